/*
 * Bottom sheet that shows a title built from the cached subscription's auth type and reports a
 * confirm tap or a dismissal through two callbacks. show() creates the sheet and sets onConfirm
 * and onDismiss before displaying it. onCreate then logs the show event and resolves the
 * subscription service. onCreateView binds the three text views, and onViewCreated fills the title
 * and wires the two taps. onViewCreated needs both onCreate and onCreateView to have set their
 * lateinit fields first.
 */
package app.signin

import analytics.events.AppComponent
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.ObjectHolder
import com.seltatia.PrismaApplication
import di.LibraryMapper
import app.subscription.SubscriptionManager
import com.seltatia.R
import analytics.destinations.DestinationNames as ContextColors
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.seltatia.feedback.FeedbackSender
import java.util.Locale
import viewbinding.BindingHolder
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.FragmentManager

class DoubleSubsSignInDialog : BottomSheetDialogFragment() {

    /**
     * Both callbacks are set only by show(). When they are null, the taps and the cancel do
     * nothing, because every call site uses ?.invoke().
     */
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    private lateinit var subscriptionService: SubscriptionManager

    private lateinit var feedbackSender: FeedbackSender

    private lateinit var binding: BindingHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.component_dialog_doublesubs_signin, container, false)
        // missingId always holds the ID of the lookup about to be tried, so when a lookup returns
        // null the exception below names that view. Each successful lookup moves it on to the next
        // ID.
        var missingId = R.id.componentHeaderSecondary
        val text = ViewBindings.findChildViewById(view, R.id.componentHeaderSecondary) as TextView?
        if (text != null) {
            missingId = R.id.componentHeaderTertiary
            val contentView = ViewBindings.findChildViewById(view, R.id.componentHeaderTertiary) as TextView?
            if (contentView != null) {
                missingId = R.id.componentHeaderSecondaryContent
                val paddedContent = ViewBindings.findChildViewById(view, R.id.componentHeaderSecondaryContent) as TextView?
                if (paddedContent != null) {
                    // All three views were found, so the root is cast to LinearLayout and bound; a
                    // root of any other type throws ClassCastException here.
                    binding = BindingHolder(view as LinearLayout, text, contentView, paddedContent, 21)
                    val layout = binding.layout
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title format receives the auth type with its first letter upper-cased in the US
        // locale, so "google" becomes "Google". With no cached subscription, user info or auth
        // type, it receives an empty string.
        super.onViewCreated(view, savedInstanceState)

        (binding.text as TextView).text = getString(
            R.string.component_doublesubs_title,
            subscriptionService.subscriptionCache.getSubscriptionDto()?.deviceUserInfo?.authType
                .orEmpty().replaceFirstChar { it.titlecase(Locale.US) }
        )

        (binding.contentView as TextView).setOnClickListener {
            // The tap handlers only run the callbacks; closing the sheet is left to them.
            onConfirm?.invoke()
        }

        (binding.paddedContent as TextView).setOnClickListener {
            onDismiss?.invoke()
        }
    }

    /**
     * Cancelling the sheet, for example with back, is reported the same way as the dismiss tap.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismiss?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is logged on every onCreate, so a recreated sheet logs the show again.
        ObjectHolder("double_subs_sign_in_alert_show", destinations = ContextColors.DEFAULT).sendAnalyticsEvent()

        val appComponent = PrismaApplication.appComponent(requireContext())
        val serviceProvider = LibraryMapper.createBuilder().component(appComponent).build()

        feedbackSender = serviceProvider.provideTaskRunner()
        // The built component's source is cast to AppComponent to reach the subscription service.
        subscriptionService = (serviceProvider.source as AppComponent).getSubscriptionService()
    }

    companion object {
        /** Shows the sheet with its confirm and dismiss callbacks. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, onConfirm: () -> Unit, onDismiss: () -> Unit) {
            val dialog = DoubleSubsSignInDialog()
            dialog.onConfirm = onConfirm
            dialog.onDismiss = onDismiss
            // The tag lets the fragment manager find this sheet by name.
            dialog.show(fragmentManager, "DoubleSubsSignInDialog")
        }
    }
}
