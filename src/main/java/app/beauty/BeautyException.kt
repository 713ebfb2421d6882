package app.beauty

/** A call into the native beauty engine failed. */
class BeautyException(message: String, cause: Throwable? = null) : Exception(message, cause)
