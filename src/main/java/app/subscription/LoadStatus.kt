package app.subscription

/** Progress of a load the home screen waits on; FINISHED ends the wait. */
enum class LoadStatus {
    LOADING,
    FINISHED
}
