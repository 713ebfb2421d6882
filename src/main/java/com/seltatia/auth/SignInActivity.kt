/*
 * Runs the email sign-in screen. onCreate inflates the binding, takes the interactors,
 * connectivity detector and gateway from the app component, and wires text watchers and click
 * handlers created with this activity and a small integer code. Those handlers can reach back into
 * signIn, fetchProfile, runWhenConnected and resetForm. The resend cooldown is read from shared
 * preferences and refreshed once a second through handler. onDestroy clears those pending ticks
 * and cancels the MainScope that every launch here uses.
 */
package com.seltatia.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.StringRes
import app.media.AppUtils
import com.seltatia.PrismaApplication
import androidx.appcompat.app.AppCompatActivity
import app.signin.SignInBinding
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network2.ApiException
import app.signin.AppleSignInResultHandler
import app.signin.AuthGateway
import app.signin.AuthSessionStore
import app.signin.ClickHandler
import app.signin.confirmToken
import com.seltatia.widgets.notification.NotificationView as DialogHelper
import app.signin.GoogleSignInResultHandler
import app.signin.ProfileInteractor
import app.signin.SignInClickHandler
import app.signin.SignInCompletion
import app.signin.SignInInteractor
import app.signin.GoogleSignInInteractor as SignInInteractorImpl
import app.signin.SignInTextWatcher
import app.signin.UserProfileRepository
import network.ConnectivityDetector
import com.seltatia.locale.LocaleHelper
import com.seltatia.widgets.notification.NotificationView.ViewConfig

/**
 * Sign in via email.
 *
 * To use this class, open it via startActivity(intent) with following extras:
 * * `EXTRA_IS_EMAIL_ALLOWANCE` - is signing with Email is allowed
 * * `EXTRA_SOURCE` - source of the sign-in request.
 */
class SignInActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var signInInteractor: SignInInteractor
    lateinit var profileInteractor: ProfileInteractor
    lateinit var connectivityDetector: ConnectivityDetector
    lateinit var authGateway: AuthGateway

    lateinit var binding: SignInBinding

    /**
     * The activity is its own CoroutineScope through this scope's context, so every launch runs on
     * the main thread until onDestroy cancels it.
     */
    val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    /**
     * Empty means the email step is active; onBackPressed leaves the screen only in that case and
     * otherwise calls resetForm.
     */
    var email = ""
    var source = ""
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that creates the
     * activity; it carries the cooldown ticks.
     */
    val handler = Handler()

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so resources resolve in the language LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.INSTANCE.applyLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.configureGroup(binding.root)

        val di = PrismaApplication.getAppComponent(this)
        signInInteractor = di.createSyncService()
        profileInteractor = di.createCoreService()
        // Throws if the component provides no connectivity detector.
        connectivityDetector = di.getConnectivity()!!
        authGateway = di.createAuthHelper()

        // setup intent params
        source = intent.getStringExtra("EXTRA_SOURCE") ?: ""

        binding.actionText.let {
            it.setNavigationIcon(2131230998)
            // install the toolbar as the support action bar
            setSupportActionBar(it)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            it.setNavigationOnClickListener { finish() }
        }

        // Replaces the finish() listener set just above, so navigation clicks go to ClickHandler
        // with code 0.
        binding.actionText.setNavigationOnClickListener(ClickHandler(this, 0))

        binding.primaryImage.isEnabled = false
        binding.secondaryImage.isEnabled = false
        binding.rightColumn.isSelected = true
        // Starts the countdown at once if an email was requested less than 60 seconds ago.
        updateResendCooldown()
        binding.fourthLabel.letterSpacing = 0f

        binding.rootFrame.addTextChangedListener(SignInTextWatcher(this, 0))
        binding.fourthLabel.addTextChangedListener(SignInTextWatcher(this, 1))
        binding.firstLabel.setOnClickListener(ClickHandler(this, 1))

        binding.thirdLabel.setOnClickListener(ClickHandler(this, 2))
        binding.progressView.setOnClickListener(ClickHandler(this, 3))
        binding.dividerView.setOnClickListener(ClickHandler(this, 4))
        binding.secondLabel.setOnClickListener(ClickHandler(this, 5))

        binding.rightColumn.setOnClickListener(ClickHandler(this, 6))

        // Focus user's attention on the input field
        binding.rootFrame.requestFocus()

        // The extra defaults to true, so focus moves to rightColumn only when a caller passes
        // false explicitly.
        if (!intent.getBooleanExtra("EXTRA_IS_EMAIL_ALLOWANCE", true)) {
            binding.rightColumn.requestFocusFromTouch()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops pending cooldown ticks, which would otherwise touch binding after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        // Cancels the MainScope job, which stops the coroutines started by onStart and
        // onActivityResult.
        cancel()
    }

    override fun onStart() {
        super.onStart()
        // Each onStart launches a new SignInCompletion, so returning to the screen runs it again.
        launch { SignInCompletion(this@SignInActivity).complete() }
    }

    override fun onBackPressed() {
        if (email.isEmpty()) {
            super.onBackPressed()
        } else {
            resetForm()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to both the Apple and Google handlers, each in its own coroutine;
        // super runs without waiting for either.
        launch { AppleSignInResultHandler(requestCode, resultCode, data, this@SignInActivity).handle() }
        launch { GoogleSignInResultHandler(requestCode, resultCode, data, this@SignInActivity).handle() }
        super.onActivityResult(requestCode, resultCode, data)
    }


    // Disables the resend button until 60 seconds have passed since the last email request
    fun updateResendCooldown() {
        // Casts the gateway to AuthSessionStore; any other implementation throws
        // ClassCastException.
        val prefs = (authGateway as AuthSessionStore).preferenceCache.sharedPreferences()
        // A missing entry reads as 0, which makes the elapsed time huge and leaves the button
        // enabled.
        val lastTime = prefs.getLong("PREFS_AUTH_LAST_EMAIL_REQUEST_TIME", 0)
        // Integer division truncates: a request 59.9 seconds ago gives 59, and the label then
        // shows 1.
        val secondsPassed = (System.currentTimeMillis() - lastTime) / 1000
        val cooldownTime: Long = 60

        // Example: a request 20 seconds ago gives 20 < 60, so the label shows 40 and another check
        // runs 1000 ms later.
        if (secondsPassed < cooldownTime) {
            binding.firstLabel.alpha = 0.5f
            binding.firstLabel.isEnabled = false

            val title = getString(2131886840, (cooldownTime - secondsPassed).toString())
            binding.firstLabel.text = title

            handler.postDelayed({ updateResendCooldown() }, 1000)
        } else {
            binding.firstLabel.alpha = 1f
            binding.firstLabel.isEnabled = true
            binding.firstLabel.setText(2131886812)
        }

    }

    suspend fun signIn(email: String) = signIn(this, email)

    suspend fun fetchProfile(subscribe: Boolean) = fetchProfile(this, subscribe)

    /**
     * Calls action only while the detector reports a connection; otherwise the no-connection
     * dialog is shown.
     */
    fun runWhenConnected(action: SignInClickHandler) {
        if (connectivityDetector.isConnected()) {
            action.invoke()
        } else {
            showNoConnectionError()
        }
    }

    /**
     * Clears the email field and the stored email, key and token, then shows the email view, hides
     * the key view and re-checks the cooldown.
     */
    fun resetForm() {
        email = ""
        (authGateway as AuthSessionStore).saveEmail("",  )
        (authGateway as AuthSessionStore).saveKey("",  )
        (authGateway as AuthSessionStore).saveToken("",  )
        AppUtils.showView(binding.vSendEmail)
        binding.vSendKey.visibility = View.GONE
        binding.rootFrame.requestFocus()
        updateResendCooldown()
    }

    fun showNoConnectionError() {
        DialogHelper.show(
            this,
            ViewConfig(2131231072, 2131886580, 2131886568)
        )
    }

    internal fun showKeyError(@StringRes msgId: Int) {
        binding.overlayView.setSelected(true)
        AppUtils.showView(binding.tvKeyError)
        binding.tvKeyError.setText(msgId)
    }


    companion object {
        const val RESULT_NONE = 0

        /**
         * Returns true only when confirmToken, run on the IO dispatcher, returns true; a false
         * result or a failure shows an error and returns false.
         */
        suspend fun signIn(activit: SignInActivity, email: String): Boolean {
            return try {
                val success = withContext(Dispatchers.IO) {
                    confirmToken(activit.signInInteractor as SignInInteractorImpl, email)
                }
                if (success) {
                    true
                } else {
                    activit.showKeyError(2131886820)
                    false
                }
            } catch (t: Throwable) {
                // Rethrowing cancellation lets coroutine cancellation keep propagating instead of
                // appearing as a key error.
                if (t is CancellationException) throw t
                // Only an IOException that is not an ApiException counts as lost connectivity; an
                // ApiException or any other non-cancellation throwable shows the key error instead.
                if (t is IOException && t !is ApiException) {
                    activit.showNoConnectionError()
                } else {
                    activit.showKeyError(2131886820)
                }
                false
            }
        }

        /**
         * Casts profileInteractor to UserProfileRepository, so any other implementation throws
         * ClassCastException.
         */
        suspend fun fetchProfile(activit: SignInActivity, subscribe: Boolean) {
            (activit.profileInteractor as UserProfileRepository)
                .setEmailNotifications(subscribe)

        }
    }
}
