package theme;

/**
 * A theme helper (ViewController kind 14 takes one but does not keep it).
 */
public class ThemeHelper {
}
