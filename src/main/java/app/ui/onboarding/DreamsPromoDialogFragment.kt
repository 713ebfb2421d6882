package app.ui.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.seltatia.R
import timber.log.Timber

/** Promo for the companion app: a close button and a "get the app" link to the store. */
class DreamsPromoDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lensa_promo_activity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.vClose).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.vGetApp).setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.lensa_link))))
                dismiss()
            } catch (e: Exception) {
                // No app can open the link: the dialog stays open.
                Timber.e(e)
            }
        }
    }
}
