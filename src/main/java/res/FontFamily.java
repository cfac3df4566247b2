package res;

/**
 * A font family declared in resources.
 */
public class FontFamily {
    public final FontEntry[] entries;

    public FontFamily(FontEntry... entries) {
        this.entries = entries;
    }
}
