package factory;

/**
 * Supplies a value on demand.
 */
public interface ValueFactory {
    Object get();
}
