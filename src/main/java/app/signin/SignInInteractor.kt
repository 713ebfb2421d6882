package app.signin

import android.content.Intent

/**
 * Starts a sign-in and turns its activity result into a stored session.
 */
interface SignInInteractor {
    fun getSignInIntent(): Intent

    /** Null when the result is not this sign-in's; else whether the session was stored. */
    suspend fun handleSignInResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean?
}
