package app.library.mapping

/**
 * Maps a map entry to a pair of its key and value, both as strings.
 */
object EntryToPairMapper : (Map.Entry<*, *>) -> Pair<String, String> {
    /**
     * A null key or value becomes the string "null", never an exception.
     */
    override fun invoke(entry: Map.Entry<*, *>): Pair<String, String> {
        val key = entry.key
        val value = entry.value
        return key.toString() to value.toString()
    }
}
