package measurement;

/** Kinds of consent; the lower-case name is the key in consent bundles. */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA
}
