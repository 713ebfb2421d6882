/*
 * Runs the action for one sign-in button, chosen by the kind number given at construction. Kind 0
 * starts email validation. Kind 1 runs the email sign-in handler in the activity's coroutine
 * scope. Kinds 2 and 3 open the Google and Apple sign-in screens for a result, and any other value
 * closes the activity. Taps for email, Google and Apple send a sign_in_tap analytics event with
 * the method and the activity's source.
 */
package app.signin

import android.content.Intent
import app.analytics.ObjectHolder as AnalyticsEvent
import analytics.destinations.DestinationNames
import launcher.CoroutineLauncher
import kotlinx.coroutines.launch
import com.seltatia.auth.AppleSignInActivity
import com.seltatia.auth.SignInActivity

class SignInClickHandler(
    private val activity: SignInActivity,
    private val kind: Int
) : Function0<Unit> {

    /**
     * Implementing Function0 lets an instance be passed wherever a no-argument callback is
     * expected.
     */
    override fun invoke() {
        dispatch()
    }

    fun dispatch() {
        when (kind) {
            0 -> {
                val intentExtras = activity.intent.extras
                // Missing extras count as not coming from the welcome screen, so the analytics
                // event is still sent.
                val fromWelcome = intentExtras?.getBoolean("EXTRA_FROM_WELCOME", false) ?: false
                if (!fromWelcome) {
                    val source = activity.source
                    val eventParams = mapOf("method" to "email", "source" to source)
                    AnalyticsEvent("sign_in_tap", eventParams, DestinationNames.firebaseFacebookAmplitudeList, 8)
                        .sendAnalyticsEvent()
                }
                CoroutineLauncher.launch(activity, null, EmailValidationCoroutine(activity, null), 3)
            }

            1 -> {
                activity.launch { EmailSignInHandler(activity).handle() }
            }

            2 -> {
                val source = activity.source
                val eventParams = mapOf("method" to "google", "source" to source)
                AnalyticsEvent("sign_in_tap", eventParams, DestinationNames.firebaseFacebookAmplitudeList, 8)
                    .sendAnalyticsEvent()
                val interactor = activity.signInInteractor
                val intent = interactor.getSignInIntent()
                // Request code 200 comes back with the Google result, which lets the activity tell
                // it apart from the Apple result under 300.
                activity.startActivityForResult(intent, 200)
            }

            3 -> {
                val source = activity.source
                val eventParams = mapOf("method" to "apple", "source" to source)
                AnalyticsEvent("sign_in_tap", eventParams, DestinationNames.firebaseFacebookAmplitudeList, 8)
                    .sendAnalyticsEvent()
                val intent = Intent(activity, AppleSignInActivity::class.java)
                activity.startActivityForResult(intent, 300)
            }

            else -> {
                // Any kind outside 0 to 3, such as 4 or -1, finishes the activity.
                activity.finish()
            }
        }
    }
}
