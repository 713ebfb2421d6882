package consent

/** Outcome of an allow or reject request: only a server status "ok" is a success. */
enum class ConsentResult { SUCCESS, FAILURE }
