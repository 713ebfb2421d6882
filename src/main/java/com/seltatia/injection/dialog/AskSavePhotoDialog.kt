/*
 * Shows a bottom sheet that asks whether to allow a photo upload, reports the choice to an
 * injected consent gateway and then to the caller. The caller opens it through show(), which keeps
 * the two callbacks in fields; onCreate injects the gateway before any view exists. onViewCreated
 * pins the sheet's height once it is laid out, builds the styled help texts, and wires the toggle,
 * Next and Close views. Next sends the consent call matching the toggle, invokes resultCallback
 * with true or false and dismisses; Close and an outside cancel invoke cancelCallback instead.
 */
package com.seltatia.injection.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renrevo.R
import com.seltatia.PrismaApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.seltatia.ext.ext.ContextDimensionsKt as DimensionUtils
import com.seltatia.injection.Component
import app.starter.callbacks.ConsentManager as SavePhotoGateway
import com.seltatia.rx.SimpleObserver
import com.seltatia.widgets.browser.BrowserLauncher
import javax.inject.Inject

class AskSavePhotoDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * Either callback may be null, and each is then skipped. The callbacks are kept in plain
         * fields, not in the arguments Bundle.
         */
        fun show(fm: FragmentManager, cancelCallback: (() -> Unit)?, resultCallback: ((Boolean) -> Unit)?) {
            val dialog = AskSavePhotoDialog().apply {
                this.cancelCallback = cancelCallback
                this.resultCallback = resultCallback
            }
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
            dialog.show(fm, "AskSavePhotoDialog")
        }
    }

    /**
     * Set by injectMembers in onCreate, so it is ready before any click handler can reach
     * performSkip or performUpload.
     */
    @Inject
    lateinit var saveUploadPhotoGateway: SavePhotoGateway

    /**
     * Stays null until the first layout pass finds the sheet container; the learn-more link does
     * nothing before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var cancelCallback: (() -> Unit)? = null
    private var resultCallback: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ask_save_photo_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The design_bottom_sheet container is looked up only after a layout pass. The listener
        // removes itself after that first pass even if the container was not found, so the
        // behavior is configured at most once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layout = (dialog as BottomSheetDialog)
                        .findViewById<FrameLayout?>(R.id.design_bottom_sheet)
                if (layout != null) {
                    bottomSheetBehavior = BottomSheetBehavior.from(layout)
                    // Not hideable, so dragging down cannot hide the sheet.
                    bottomSheetBehavior?.setHideable(false)
                    // 500 dp converted to pixels
                    bottomSheetBehavior?.setPeekHeight(DimensionUtils.dpToPx(requireContext(), 500))
                }
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        setupHelpText()

        // Starts selected, so tapping Next without touching the toggle takes the upload path.
        requireView().findViewById<LinearLayout>(R.id.vHelpAllow).isSelected = true
        requireView().findViewById<LinearLayout>(R.id.vHelpAllow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                requireView().findViewById<LinearLayout>(R.id.vHelpAllow).isSelected =
                        !requireView().findViewById<LinearLayout>(R.id.vHelpAllow).isSelected
            }
        })
        requireView().findViewById<TextView>(R.id.vHelpNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The selection state of vHelpAllow is the only record of the user's choice.
                if (requireView().findViewById<LinearLayout>(R.id.vHelpAllow).isSelected) {
                    performUpload()
                } else {
                    performSkip()
                }
            }
        })

        // dismiss() does not trigger onCancel, so cancelCallback runs once here and is not
        // repeated through onCancel.
        requireView().findViewById<ImageView>(R.id.vClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                cancelCallback?.invoke()
                dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Component.builder()
                .application(PrismaApplication.getAppComponent(requireContext()))
                .build()
                .injectMembers(this)
    }

    /**
     * Fills three TextViews with spans built from string resources. The two link spans need
     * LinkMovementMethod on their TextViews to receive taps.
     */
    private fun setupHelpText() {
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.label_primary)
        val colorSecondary = ContextCompat.getColor(requireContext(), R.color.label_secondary)
        val clickSpan = getString(R.string.help_prisma_desc_learn_more)
        val helpDesc = SpannableString(getString(R.string.help_prisma_desc, clickSpan))
        // The span covers the last clickSpan.length characters, so the learn-more text must end
        // the formatted description. For a 30-character description ending in a 10-character link
        // text, the span covers indices 20 to 30.
        helpDesc.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Expands the sheet past its 500 dp peek height so the rest of the text shows.
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = colorPrimary
            }
        }, helpDesc.length - clickSpan.length, helpDesc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tvHelpDesc).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tvHelpDesc).highlightColor = colorPrimary
        requireView().findViewById<TextView>(R.id.tvHelpDesc).text = helpDesc

        val helpAllow = SpannableString(getString(R.string.help_prisma_allow))
        // Every character except the last is primary-colored and the last one is secondary. A
        // 12-character string gets 0 to 11 primary and 11 to 12 secondary. An empty string would
        // give an end of -1, which setSpan rejects.
        helpAllow.setSpan(
                ForegroundColorSpan(colorPrimary), 0, helpAllow.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helpAllow.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.label_secondary)),
                helpAllow.length - 1,
                helpAllow.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickSpan2 = getString(R.string.help_prisma_policy)
        val helpInfo2 = SpannableString(getString(R.string.help_prisma_info_2))
        // If the policy text is not found, indexOf returns -1 and the link falls back to the first
        // clickSpan2.length characters.
        val startIndex = Math.max(0, helpInfo2.indexOf(clickSpan2))
        helpInfo2.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                BrowserLauncher.openUrl(requireActivity(), getString(R.string.privacy_policy_url), false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = colorSecondary
            }
        }, startIndex, startIndex + clickSpan2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tvHelpInfo2).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tvHelpInfo2).highlightColor = colorSecondary
        requireView().findViewById<TextView>(R.id.tvHelpInfo2).text = helpInfo2

        requireView().findViewById<TextView>(R.id.tvHelpAllow).text = helpAllow
    }

    /**
     * Called when the dialog is cancelled rather than dismissed in code, for example by back press
     * or an outside tap.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke()
    }

    /**
     * The subscription's outcome is not awaited: the callback and dismiss run right after
     * subscribe returns.
     */
    private fun performSkip() {
        saveUploadPhotoGateway.updateConsent(true).subscribe(SimpleObserver<Any?>())
        resultCallback?.invoke(false)
        dismiss()
    }

    private fun performUpload() {
        saveUploadPhotoGateway.sendConsent().subscribe(SimpleObserver<Any?>())
        resultCallback?.invoke(true)
        dismiss()
    }

}
