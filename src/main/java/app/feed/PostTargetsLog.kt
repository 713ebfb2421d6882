package app.feed

/** What failed to load in a What's-new post; reported lower-cased as the whats_new_error error_type. */
enum class PostTargetsLog {
    LOAD_PHOTO,
    LOAD_VIDEO,
}
