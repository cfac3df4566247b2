package app.billing;

/** Key and value that a ConfigEntry copies once. */
public final class ConfigEntryBuilder {
    public String key;
    public String value;
}
