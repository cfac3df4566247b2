package measurement;

/** A consent value; UNINITIALIZED means unset. */
public enum ConsentStatus {
    UNINITIALIZED, GRANTED, DENIED, POLICY
}
