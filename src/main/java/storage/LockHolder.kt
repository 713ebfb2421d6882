package storage

/**
 * An object whose monitor guards a store: failure handling for the store runs synchronized on it.
 */
interface LockHolder
