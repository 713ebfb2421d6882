package com.seltatia.login.auth

import app.signin.UserProfileRepository
import kotlinx.coroutines.runBlocking

/**
 * Ends the signed-in session the way the app's own sign-out does (the server's logout, then the local session);
 * it returns once the session is cleared.
 */
class SessionManager(private val userProfileRepository: UserProfileRepository) {
  fun signOut() {
    runBlocking { userProfileRepository.clearSession() }
  }
}
