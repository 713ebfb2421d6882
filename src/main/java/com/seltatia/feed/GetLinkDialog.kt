/*
 * Shows a bottom sheet where the user types an email address and requests a link for it through
 * the injected GetLinkService. onCreate injects the service and onViewCreated binds the views and
 * wires the buttons, so both are ready before any click. A valid address hides the error and sends
 * the request, while an invalid one only shows the error. On success the form view is hidden and
 * the success view is shown, and that view's button dismisses the sheet.
 */
package com.seltatia.feed

import android.os.Bundle
import android.os.Handler
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.ext.hide
import com.seltatia.ext.show
import com.seltatia.feed.service.GetLinkService
import com.seltatia.dialogs.BaseDialogFragment
import com.seltatia.rx.ValueObserver
import javax.inject.Inject

class GetLinkDialog : BaseDialogFragment() {
  @Inject lateinit var shutdownService: GetLinkService

  @BindView(R.id.get_link_view) lateinit var getLinkView: View
  @BindView(R.id.get_link_invalid_email) lateinit var invalidEmailView: View

  @BindView(R.id.get_link_success_view) lateinit var getLinkSuccessView: View

  @BindView(R.id.get_link_email) lateinit var emailEditText: EditText
  @BindView(R.id.get_link_button) lateinit var getLinkButton: View
  @BindView(R.id.got_link_button) lateinit var gotLinkButton: View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    GetLinkComponent
      .builder()
      .applicationComponent(PrismaApplication.ApplicationGraph.component(requireContext()))
      .build()
      .inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.feed_get_link, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Binding must come before the listeners below touch the lateinit @BindView fields, which stay
    // unset until this call.
    ButterKnife.bind(this, view)

    getLinkButton.setOnClickListener {
      val emailString = emailEditText.text.toString()
      if (checkEmail(emailString)) {
        invalidEmailView.hide()
        requestLinkFor(emailString)
      } else {
        invalidEmailView.show()
      }
    }

    gotLinkButton.setOnClickListener {
      dismiss()
    }

    emailEditText.requestFocus()

    // Expand the bottom sheet fully once the dialog has been shown
    dialog?.let {
      // The listener runs once the dialog is shown, and the zero-delay post defers the lookup to a
      // later pass of the main looper. The sheet container is then found by Material's
      // design_bottom_sheet id and its behavior is forced to expanded; the !! throws if that
      // container is absent.
      it.setOnShowListener { shownDialog ->
        Handler().postDelayed({
          shownDialog
            .let { it as BottomSheetDialog }
            .let { it.findViewById<FrameLayout>(R.id.design_bottom_sheet) }
            .let { BottomSheetBehavior.from(it!!) }
            .run {
              state = BottomSheetBehavior.STATE_EXPANDED
            }
        }, 0)
      }
    }
  }

  private fun checkEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

  private fun requestLinkFor(email: String) {
    // Only success is handled here: the form and success views swap when the request's single
    // value arrives, within the lifecycle binding.
    shutdownService.requestLink(email)
      .compose(bindToLifecycle())
      .subscribe(object : ValueObserver<Unit>() {
        override fun onSuccess(t: Unit) {
          getLinkView.hide()
          getLinkSuccessView.show()
        }
      })
  }

  companion object {
    @JvmField val launcher = this

    fun show(fm: FragmentManager) {
      // The BottomSheetDialog style gives the sheet its theme, and the tag lets the fragment
      // manager find this dialog by name.
      GetLinkDialog()
        .apply { setStyle(STYLE_NORMAL, R.style.BottomSheetDialog) }
        .show(fm, "GetLinkDialog")
    }
  }
}
