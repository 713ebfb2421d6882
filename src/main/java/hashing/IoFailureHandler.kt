package hashing

/**
 * Handles an I/O failure of a store (for example by dropping what could not be written).
 */
interface IoFailureHandler {
    fun handleFailure()
}
