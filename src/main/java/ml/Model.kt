package ml

/**
 * A style model loaded into the native beauty engine, known by its native handle (the tiling style
 * spec hands it to the engine).
 */
class Model(val handle: Long)
