package app.editor.actions2

/**
 * A Function0<Unit> whose invoke does nothing, with two shared instances held in its companion.
 */
class UnitResultFunction(
    id: Int
) : Function0<Unit> {

    // No-op callback.
    override operator fun invoke() {
    }

    companion object {
        val defaultInstance = UnitResultFunction(0)
        val secondaryInstance = UnitResultFunction(1)
    }
}
