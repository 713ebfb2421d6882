package com.renrevo.beauty.bundle

/**
 * Assets the native engine is initialized with: shader sources and serialized models, by name.
 */
class ModelBundle(
    val shaders: Map<String, ByteArray>,
    val models: Map<String, ByteArray>
)
