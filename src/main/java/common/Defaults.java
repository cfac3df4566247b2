package common;

/** Holds the shared default payload. */
public final class Defaults {
    public static final DefaultValue VALUE = new DefaultValue();
}
