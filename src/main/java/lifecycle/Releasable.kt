package lifecycle

/** Frees what its owner holds (textures, scopes, bitmaps) when the editor goes away. */
interface Releasable {
    fun release()
}
