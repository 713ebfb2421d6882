/*
 * Bundles several unrelated one-argument callbacks into one function object, choosing the
 * behaviour by the integer kind fixed at construction. owner and arg are untyped and are cast to
 * the types each kind expects at call time, so a wrong pairing fails with ClassCastException only
 * when invoked. Country codes become analytics region labels, a collection tap opens a screen for
 * a result, kinds 3 to 5 route a Throwable to onCancel, and any other kind handles an IOException
 * under the owner's lock. invoke returns Unit on every path that does not throw.
 */
package app.beauty2

import android.content.Intent
import com.amplitude.api.AmplitudeClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.renrevo.beauty.config.BeautyConfig
import com.renrevo.beauty.setConfig
import com.seltatia.library.activity.LibraryCollectionActivity
import com.seltatia.library.model.LibraryCollection
import app.library.LibraryFragment
import app.media.AppUtils
import analytics.events.AttributionListener
import timber.log.Timber
import scheduling.HandlerHost
import storage.LockHolder
import hashing.IoFailureHandler
import kotlinx.coroutines.sync.Mutex
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Any>(1) declares arity one, matching invoke's single parameter; kind is a val, so an
 * instance keeps one behaviour for its whole life.
 */
class DispatchLambda(val owner: Any?, val kind: Int, val arg: Any?) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * What p1 holds depends on kind: a country code for kind 1, a collection for kind 2 and a
     * Throwable for the rest, while kind 0 ignores it and takes its config from arg.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                owner as BeautyThread
                arg as BeautyConfig

                // nativeHandle is read from owner.beauty inside the with block, and arg is passed
                // as the config to apply.
                with(owner.beauty) { setConfig(nativeHandle, arg) }

                return Unit
            }
            1 -> {
                val countryCode = p1 as String
                // value is not used
                Locale.FRENCH.country
                // Matching is exact and case-sensitive: "DE" gives "German Zone" and "US" gives
                // "USA", while "de" or an unlisted code such as "ZZ" falls to else and yields
                // null.
                val gzName = when (countryCode) {
                // German Zone
                    "DE", /* Germany */
                    "LU", /* Luxembourg */
                    "AT", /* Austria */
                    "CH" /* Switzerland */ -> "German Zone"

                // Western Europe
                    "GB", /* United Kingdom */
                    "DK", /* Denmark */
                    "NO", "IE", "CA", "NL", "NZ", "SE", "BE", "IS", "FI", "AU" -> "Western Europe"

                // Southern Europe
                    "FR", "MQ", "MT", "NC", "RE", "PF", "PT", "GF", "GP", "IT", "ES" -> "Southern Europe"

                // East Asia
                    "JP", /* Japan */
                    "HK", "KR", "MO", "TW", "SG", "CN" -> "East Asia"

                // Other Asia
                    "ID", /* Indonesia */
                    "MY", "TR", "VN", "PH", "TH", "KH" -> "Other Asia"

                // Russian's zone
                    "BY", /* Belarus */
                    "KZ", "RU", "UA" -> "Russian zone"

                // Eastern Europe
                    "AM", /* Armenia */
                    "AZ", "EE", "HR", "HU", "RO", "UZ", "PL", "SK", "BG", "KG",
                    "LT", "LV", "MD", "ME", "GR", "IL", "CY", "CZ" -> "East Europe"

                // Middle East and Africa
                    "AE", "JO", "KE", "KW", "OM", "ZA", "SA", "BH", "NG", "GH" -> "Middle East and Africa"

                // Tier-2
                    "IN", "BR" -> "Tier-2"

                // Tier-3
                    "AW", /* Aruba */
                    "AX", /* Aland Islands */
                    "BA", /* Bosnia and Herzegovina */
                    "CC", /* Cocos Islands */
                    "CD", /* The Democratic Republic Of The Congo */
                    "DJ", /* Djibouti */
                    "AD", "AF", "AI", "AO", "AQ", "AS", "BD", "BF", "BI", "BJ",
                    "BL", "BN", "BQ", "BT", "BV", "BW", "CF", "CG", "CI", "CK",
                    "CM", "CU", "CV", "CW", "CX", "DM", "DZ", "EG", "EH", "ER",
                    "ET", "FJ", "FK", "FM", "FO", "GA", "GD", "GE", "GG", "GI",
                    "GL", "GM", "GN", "GQ", "GS", "GW", "GY", "HM", "IM", "IO",
                    "IQ", "IR", "JE", "KI", "KM", "KN", "KP", "KY", "LA", "LB",
                    "LC", "LI", "LK", "LR", "LS", "LY", "MA", "MC", "MF", "MG",
                    "MH", "MK", "ML", "MM", "MN", "MP", "MR", "MS", "MU", "MV",
                    "MW", "MZ", "NA", "NE", "NF", "NP", "NR", "NU", "PG", "PK",
                    "PM", "PN", "PS", "PW", "QA", "RS", "RW", "SB", "SC", "SD",
                    "SH", "SI", "SJ", "SL", "SM", "SN", "SO", "SR", "SS", "ST",
                    "SX", "SY", "SZ", "TC", "TD", "TF", "TG", "TJ", "TK", "TL",
                    "TM", "TN", "TO", "TV", "TZ", "UG", "VA", "VG", "VU", "WF",
                    "WS", "XK", "YE", "YT", "ZM", "ZW",
                    "AL" -> "Tier-3" /* Albania */

                // LaTAM
                    "HN", /* Honduras */
                    "HT", /* Haiti */
                    "CR", "DO", "EC", "MX", "NI", "PA", "PY", "SV", "TT", "UY",
                    "VE", "PE", "PR", "GT", "CL", "CO", "AR", "BO" -> "Latin America"

                    "BB", /* Barbados*/
                    "AG", "BZ", "JM", "UM", "US", "VC", "VI", "BM", "BS", "GU" -> "USA"
                    else -> null
                }

                // The owner and arg casts sit inside this branch, so an unknown code never touches
                // them and a wrong owner type surfaces only for a recognised code.
                if (gzName != null) {
                    owner as AttributionListener
                    arg as AmplitudeClient

                    // The same label goes to the local attribution store under "geozone" and to
                    // Firebase as a user property, so both receive one value from a single call.
                    owner.attributionStore.putString("geozone", gzName)
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(owner.context)
                    firebaseAnalytics.setUserProperty("geozone_by_installs", gzName)

                    // Runs after the label has been put into the same store it receives.
                    AppUtils.initAuthGateway(
                        arg,
                        owner.userCache,
                        owner.attributionStore,
                        owner.eventSender
                    )
                } else {
                    // The error carries the bad code, and the method still returns Unit, so
                    // nothing is stored and the gateway is not started.
                    Timber.e(IllegalStateException("Invalid country code $countryCode"))
                }
                return Unit
            }
            2 -> {
                p1 as LibraryCollection
                val offset = LibraryCollectionActivity.NO_OFFSET

                owner as LibraryFragment
                arg as LibraryCollection

                // The extras come from arg, not from p1.
                val collectionActivityIntent =
                    Intent(owner.requireContext(), LibraryCollectionActivity::class.java)

                collectionActivityIntent.putExtra(
                    "collection_id_key",
                    arg.id
                )

                collectionActivityIntent.putExtra(
                    "collection_name_key",
                    arg.name
                )

                // Launched from the fragment, so the result under request code 450 is delivered to
                // this fragment's onActivityResult.
                owner.startActivityForResult(
                    collectionActivityIntent,
                    450
                )
                return Unit
            }
            3 -> {
                // Kinds 3, 4 and 5 share one path; onCancel picks its action by kind a second
                // time.
                onCancel(p1 as Throwable)
                return Unit
            }
            4 -> {
                onCancel(p1 as Throwable)
                return Unit
            }
            5 -> {
                onCancel(p1 as Throwable)
                return Unit
            }
            else -> {
                p1 as IOException
                owner as LockHolder
                arg as IoFailureHandler
                // handleFailure runs while holding owner's monitor, so it cannot overlap other
                // code synchronized on the same holder; returning inside the block still releases
                // the lock.
                synchronized(owner) {
                    arg.handleFailure()
                    return Unit
                }
            }
        }
    }

    /**
     * For kind 3, arg is the Runnable still queued on the owner's handler. Kinds 4, 5 and any other
     * kind unlock the mutex with arg as the owner token.
     */
    fun onCancel(p1: Throwable?) {
        // Removing a runnable that is no longer queued does nothing, but Mutex.unlock throws
        // IllegalStateException if the mutex is not currently held by arg.
        when (kind) {
            3 -> {
                (owner as HandlerHost).handler.removeCallbacks(arg as Runnable)
            }
            else -> {
                (owner as Mutex).unlock(arg)
            }
        }
    }
}
