package destinations;

/** Logging destinations. */
public enum Destinations {
    BACKEND
}
