package app.beauty2

/** Commands an editing session posts to the beauty engine. */
enum class SessionCommand {
    /** Free the engine when the editor closes. */
    RELEASE
}
