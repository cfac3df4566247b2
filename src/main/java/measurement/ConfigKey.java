package measurement;

/** Key of a config flag, with its default. */
public class ConfigKey {
    public final String name;
    public final boolean defaultValue;

    public ConfigKey(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
