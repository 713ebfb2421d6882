package com.seltatia.login.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.auth.SignInActivity
import com.seltatia.common.ActionListener
import com.seltatia.login.session.LoginManager

/**
 * Asks a signed-out user to sign in before a social action: "Sign in" opens the app's sign-in screen, and when
 * the user comes back signed in the action runs; the terms link runs the terms action.
 */
class LoginDialogFragment : DialogFragment() {
  private var loginListener: ActionListener? = null
  private var termsListener: ActionListener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    AlertDialog.Builder(requireContext())
      .setTitle(R.string.sign_in_dialog_title)
      .setMessage(R.string.social_sign_in_message)
      .setPositiveButton(R.string.sign_in_key_confirm, null)
      .setNeutralButton(R.string.terms_of_use, null)
      .create()
      .apply {
        setOnShowListener {
          getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { startActivity(Intent(context, SignInActivity::class.java)) }
          getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { termsListener?.onAction() }
        }
      }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Recreated by the system (rotation, restored process), the dialog has lost its host's actions: it closes, and
    // the user starts the action again.
    if (loginListener == null) dismissAllowingStateLoss()
  }

  override fun onResume() {
    super.onResume()
    if (LoginManager(PrismaApplication.getAppComponent(requireContext()).provideAuthGateway()).isLoggedIn) {
      dismissAllowingStateLoss()
      loginListener?.onAction()
    }
  }

  companion object {
    const val TAG = "login_dialog"

    fun show(fragmentManager: FragmentManager, onLogin: ActionListener, onTerms: ActionListener) {
      LoginDialogFragment().apply {
        loginListener = onLogin
        termsListener = onTerms
      }.show(fragmentManager, TAG)
    }
  }
}
