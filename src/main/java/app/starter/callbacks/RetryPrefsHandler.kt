/*
 * Serves as several consent callbacks in one class, with caseIndex choosing which one, and each
 * writes retry flags or status into owner.prefs. Indexes 0 and 3 or higher take a ConsentDecision
 * and call saveRetryChoice. Index 1 takes an error and index 2 takes an AccessState.
 */
package app.starter.callbacks

import kotlin.jvm.internal.Lambda

import com.seltatia.R

import com.seltatia.injection.access.AccessState as ConsentChoice
import consent.ConsentResult as ConsentDecision

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// caseIndex selects which consent callback this instance stands for
class RetryPrefsHandler(
    val owner: ConsentManager,
    val caseIndex: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Each branch casts value without a check, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val consentResult = value as ConsentDecision
                saveRetryChoice()
            }
            1 -> {
                val error = value as Throwable
                // After an error, the accept call is marked for retry and any pending reject retry
                // is cleared.
                owner.prefs.putBoolean("PREFS_NEED_RETRY_ACCEPT", true)
                owner.prefs.putBoolean("PREFS_NEED_RETRY_REJECT", false)
            }
            2 -> {
                val consentResult = value as ConsentChoice
                // The enum constant's name is stored as the current status.
                owner.prefs.putString("PREFS_CURRENT_STATUS", consentResult.name)
            }
            else -> {
                val consentResult = value as ConsentDecision
                saveRetryChoice()
            }
        }
    }

    /**
     * This is reached only from indexes 0 and 3 or higher; index 0 clears the accept retry, and
     * any other index clears the reject retry, sets the status REJECTED and records the time.
     */
    fun saveRetryChoice() {
        when (caseIndex) {
            0 -> owner.prefs.putBoolean("PREFS_NEED_RETRY_ACCEPT", false)
            else -> {
                owner.prefs.putBoolean("PREFS_NEED_RETRY_REJECT", false)
                val prefs = owner.prefs
                prefs.putString("PREFS_CURRENT_STATUS", "REJECTED")
                // The US locale keeps the month abbreviation in English on every device before it
                // goes into the localized string.
                val nowStr = SimpleDateFormat("d MMM HH:mm", Locale.US)
                    .format(Calendar.getInstance(Locale.US).time)
                prefs.putString(
                    "KEY_PREF_LAST_DELETE_PERSONAL_DATA",
                    owner.context.getString(R.string.preferences_time_of_delete_personal_data, nowStr)
                )
            }
        }
    }
}
