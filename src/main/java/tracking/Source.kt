package tracking

/** Screen an analytics event comes from; sent as its lower-case name. */
enum class Source {
    EDITOR
}
