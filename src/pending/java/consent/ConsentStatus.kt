package consent

/** The save-photos consent as the server and the preferences keep it. */
enum class ConsentStatus { UNKNOWN, ALLOWED, REJECTED }
