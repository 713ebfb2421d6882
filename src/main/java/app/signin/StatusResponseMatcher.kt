package app.signin

/**
 * Predicate over raw string responses: mode 0 accepts every response,
 * any other mode checks it against an escaped JSON "status" key.
 */
class StatusResponseMatcher(private val mode: Int) : (String) -> Boolean {
    override fun invoke(response: String): Boolean =
        when (mode) {
            0 -> true
            else -> response.startsWith("\"{\\\"status\\\"", false)
        }

    companion object {
        @JvmField
        val ACCEPT_ALL = StatusResponseMatcher(0)

        /**
         * Every non-zero mode behaves like STATUS. Only mode 0 accepts all responses.
         */
        @JvmField
        val STATUS = StatusResponseMatcher(1)
    }
}
