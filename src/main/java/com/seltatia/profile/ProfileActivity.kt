/*
 * Builds the profile screen in code, with no layout file. onCreate takes the connectivity
 * detector, core service and auth helper from the application component, then adds the e-mail text
 * and a delete button. The button opens a confirmation dialog whose positive button hands this
 * activity to ProfileDialogClickListener, and failures come back through notifyProfileError. The
 * coroutine context the activity exposes belongs to a MainScope that onDestroy cancels, so work
 * started in it stops with the screen.
 */
package com.seltatia.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.api.auth.UserApi
import app.base.BaseActivity
import app.editor.actions.ProfileDialogClickListener
import app.editor.actions.SimpleDialogClickListener
import app.signin.AuthGateway
import app.signin.ProfileInteractor
import com.seltatia.PrismaApplication
import com.seltatia.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The signed-in user's profile: shows the account e-mail and lets the user delete the account
 * (confirmed in a dialog; the deletion runs in ProfileInitializer, which finishes this screen).
 */
class ProfileActivity : BaseActivity() {

    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so one failing child does not
     * cancel its siblings, and resumed work runs on the UI thread.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    lateinit var profileApi: UserApi
    lateinit var profileInteractor: ProfileInteractor
    lateinit var authGateway: AuthGateway

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PrismaApplication.getAppComponent(this)
        connectivityDetector = component.getConnectivity()
        val repository = component.createCoreService()
        // The core service is both the profile interactor and the source of profileApi, so both
        // fields read the same repository instance.
        profileInteractor = repository
        profileApi = repository.profileApi
        authGateway = component.createAuthHelper()

        // Converts 16dp to pixels: a density of 2.0 gives 32 px, and toInt truncates, so 1.33 × 16
        // = 21.28 becomes 21.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        val profile = profileInteractor.getProfile()
        // A null profile and a null or empty e-mail all show the signed-out text, because orEmpty
        // turns null into "" and ifEmpty then swaps in the string.
        content.addView(TextView(this).apply { text = profile?.email.orEmpty().ifEmpty { getString(R.string.profile_signed_out) } })
        content.addView(Button(this).apply {
            setText(R.string.delete_account_delete)
            setOnClickListener { confirmDeleteAccount() }
        })
        setContentView(content)
        // The up arrow is handled by onSupportNavigateUp, which only finishes this screen rather
        // than navigating to a declared parent.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun confirmDeleteAccount() {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_account_warning_title)
            .setMessage(R.string.delete_account_warning_desc)
            .setPositiveButton(R.string.delete_account_delete, ProfileDialogClickListener(this, 1))
            .setNegativeButton(android.R.string.cancel, SimpleDialogClickListener(6))
            .show()
    }

    /** Called on the main thread when deleting the account failed; the user stays signed in. */
    fun notifyProfileError() {
        Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops coroutines still running in the scope, so none
        // resumes against a destroyed activity.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Takes no extras, because the screen reads everything it shows from the application
            // component.
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }
    }
}
