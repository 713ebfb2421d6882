package functional;

/** Generic no-arg factory. */
public interface Supplier {
    /**
     * Callers must cast the untyped result to the type they expect.
     */
    Object get();
}
