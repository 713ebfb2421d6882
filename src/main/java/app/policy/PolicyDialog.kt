/*
 * Bottom-sheet dialog that shows policy text with colored, link-styled spans and three buttons.
 * onCreate loads settings from the application component, onCreateView inflates the layout and
 * stores a binding of its required views, and onViewCreated then styles the texts and wires the
 * buttons, so binding must be set before onViewCreated runs. All three buttons use
 * PolicyClickListener, told apart by index, and cancelling the sheet runs the optional onDismiss
 * callback.
 */
package app.policy

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bottomsheet.BottomSheetLayoutListener
import app.starter.callbacks.ConsentManager as Settings
import app.policy.PolicyBinding as j_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltatia.PrismaApplication
import com.seltatia.R
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PolicyDialog : BottomSheetDialogFragment() {
    internal lateinit var callback: (Any?) -> Unit
    /**
     * Called from onCancel only, so dismissing the dialog in code does not run it.
     */
    @JvmField internal var onDismiss: (() -> Unit)? = null
    /**
     * Assigned in onCreateView and read in onViewCreated.
     */
    internal lateinit var binding: j_2

    var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Assigned in onCreate, before any view exists.
     */
    internal lateinit var settings: Settings

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment adds the returned view itself.
        val inflate = layoutInflater.inflate(R.layout.view_dialog_policy, viewGroup, false)

        // Fails with the resource name of the first missing child view
        fun <T : View> requireChild(id: Int): T = inflate.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

        val appCompatTextView = requireChild<TextView>(R.id.message)
        val policyFirstLink = requireChild<TextView>(R.id.first_link)
        val policySecondLink = requireChild<TextView>(R.id.second_link)
        val profileConsent = requireChild<ImageView>(R.id.profile_consent)
        val linearLayout = requireChild<LinearLayout>(R.id.linearLayout)
        val errorToast = requireChild<ImageView>(R.id.error_toast)
        val errorMessage = requireChild<TextView>(R.id.error_message)
        val btnOkay = requireChild<TextView>(R.id.btn_okay)
        val imageView = requireChild<TextView>(R.id.btn_cancel)
        return inflate.also {
            // The layout root must be a LinearLayout, otherwise this cast throws.
            j_2(
                 inflate as LinearLayout,
                 appCompatTextView,
                 policyFirstLink,
                 policySecondLink,
                 profileConsent,
                 linearLayout,
                 errorToast,
                 errorMessage,
                 btnOkay,
                 imageView
            ).also { policyBinding -> binding = policyBinding }
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(this, view, 1))
        // Red goes to the first link and the message text; blueRose to the second link and the
        // message's last character.
        val color = ContextCompat.getColor(requireContext(), R.color.foundationTorchRed)
        val color2 = ContextCompat.getColor(requireContext(), R.color.blueRose)
        val link = getString(R.string.link)
        val fullText = getString(R.string.check_this_link, link)
        val withoutLink = SpannableString(fullText)
        // The span covers the last link.length characters, so it relies on the link ending
        // fullText; with fullText "Read terms" and link "terms" it spans 5 to 10.
        withoutLink.setSpan(
            ActionModeCallbackWrapper(
                color,
                0,
                this
            ), fullText.length - link.length, fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod lets clickable spans in the text receive taps.
        binding.firstLink.movementMethod = LinkMovementMethod.getInstance()
        binding.firstLink.highlightColor = color
        binding.firstLink.text = withoutLink

        val whatsApp = getString(R.string.whatsapp)

        val string5 = getString(R.string.policy_third_text)
        val withLinkRedColor = SpannableString(string5)
        // All but the last character are red and the last is blueRose; for a 10-character text
        // that is 0 to 9 red and 9 to 10 blue. The text must not be empty, since the bounds would
        // go negative.
        withLinkRedColor.setSpan(
            ForegroundColorSpan(color),
            0,
            withLinkRedColor.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        withLinkRedColor.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blueRose
                )
            ),
            withLinkRedColor.length - 1,
            withLinkRedColor.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val withoutLink2 = SpannableString(getString(R.string.second_link))
        val startLink2 = withoutLink2.indexOf(whatsApp)
        // indexOf gives -1 when the WhatsApp string is absent; clamping to 0 then places the span
        // at the start of the text instead.
        val posLink2 = maxOf(0, startLink2)

        withoutLink2.setSpan(
            ActionModeCallbackWrapper(
                color2,
                1,
                this
            ),
            posLink2,
            posLink2 + whatsApp.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.secondLink.movementMethod = LinkMovementMethod.getInstance()
        binding.secondLink.highlightColor = color2
        binding.secondLink.text = withoutLink2
        binding.message.text = withLinkRedColor
        // The option starts selected before any click.
        binding.allowOption.isSelected = true
        // The index tells the shared PolicyClickListener which button it serves: 0 here, 1 for OK,
        // 2 for close.
        binding.allowOption.setOnClickListener(
            PolicyClickListener(
                this,
                0
            )
        )
        binding.okButton.setOnClickListener(
            PolicyClickListener(
                this,
                1
            )
        )
        binding.close.setOnClickListener(
            PolicyClickListener(
                this,
                2
            )
        )
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        onDismiss?.invoke()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set here, before onCreateView and onViewCreated run.
        settings = PrismaApplication.getAppComponent(requireContext()).getSettings()
    }
}
