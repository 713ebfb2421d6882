/*
 * Keeps the trial cancel survey state in a StateFlow that starts from the preference cache, and a
 * coroutine launched at construction writes later state changes back to that cache. The mutators
 * change the flow atomically with update. submitAnswer then reports to the server through
 * syncTrial, and a failed report sets a persisted retry flag that retryPendingSync checks. fetch
 * copies the server's shown flag into the state unless a push forced the survey.
 */
package com.seltatia.popup.cancel

import android.os.Parcelable
import app.prinezo.PrineZoApi
import prefs.PreferenceCache as KeyValueCache
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import com.squareup.moshi.Json

class PrineZoGateway @Inject constructor(
    private val preferenceCache: KeyValueCache,
    private val prineZoApi: PrineZoApi
) {

    /**
     * A fresh State has isTrialPrineZoShowed true and no answer, so shouldShowSurvey stays false
     * until forcePush or fetch sets the flag to false.
     */
    @Parcelize
    data class State(
        @field:Json(name = "is_trial_cancel_survey_showed") val isTrialPrineZoShowed: Boolean = true,
        @field:Json(name = "trial_cancel_survey_answer") val trialPrineZoAnswer: PrineZoAnswer? = null,
        @field:Json(name = "is_trial_cancel_survey_offer_closed") val isTrialPrineZoOfferClosed: Boolean = false,
        @field:Json(name = "is_trial_cancel_survey_forced_by_push") val isTrialPrineZoForcedByPush: Boolean = false
    ) : Parcelable {

        /**
         * Pending means an answer exists but the offer has not been closed; closeOffer turns it
         * into finalized.
         */
        val isAnswerPending: Boolean
            get() = trialPrineZoAnswer != null && !isTrialPrineZoOfferClosed

        val isAnswerFinalized: Boolean
            get() = trialPrineZoAnswer != null && isTrialPrineZoOfferClosed

        val shouldShowSurvey: Boolean
            get() = !isTrialPrineZoShowed && trialPrineZoAnswer == null
    }

    /**
     * When the cache returns null, the default State is used.
     */
    private val mutableState = MutableStateFlow(preferenceCache.get(PREFS_TRIAL_CANCEL_SURVEY_STATE_V2, PrineZoGateway.State::class.java) ?: PrineZoGateway.State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Stored in preferences rather than memory, so a failed sync can still be retried after the
     * process restarts.
     */
    private var needRetrySync: Boolean
        get() = preferenceCache.getBoolean(PREFS_NEED_RETRY_SYNC, false)
        set(value) = preferenceCache.putBoolean(PREFS_NEED_RETRY_SYNC, value)

    init {
        subscribeStateCacheSync()
    }

    private fun writeCache(state: PrineZoGateway.State) {
        preferenceCache.put(PREFS_TRIAL_CANCEL_SURVEY_STATE_V2, state, PrineZoGateway.State::class.java)
    }

    // The initial value came from the cache, so only later changes are written back.
    private fun subscribeStateCacheSync(): Job = GlobalScope.launch {
        mutableState.drop(1).collect { state -> writeCache(state) }
    }

    suspend fun submitAnswer(answer: PrineZoAnswer) {
        // Clearing the forced flag lets later fetch calls read the server again.
        mutableState.update { it.copy(isTrialPrineZoShowed = true, trialPrineZoAnswer = answer, isTrialPrineZoForcedByPush = false) }
        syncTrial()
    }

    fun closeOffer() {
        mutableState.update { it.copy(isTrialPrineZoOfferClosed = true) }
    }

    suspend fun syncTrial() {
        withContext(Dispatchers.IO) {
            val isSuccess = try {
                prineZoApi.setShowed()
                true
            } catch (e: Throwable) {
                Timber.e(e)
                false
            }
            // A success clears the retry flag and a failure sets it.
            needRetrySync = !isSuccess
        }
    }

    fun markShown() {
        mutableState.update {
            it.copy(isTrialPrineZoShowed = true, trialPrineZoAnswer = null,
                isTrialPrineZoOfferClosed = false, isTrialPrineZoForcedByPush = false)
        }
    }

    fun forcePush() {
        val current = mutableState.value
        // A survey that already has an answer is not reopened by a push.
        if (current.trialPrineZoAnswer != null) return
        mutableState.update {
            it.copy(
                isTrialPrineZoShowed = false, isTrialPrineZoOfferClosed = false,
                isTrialPrineZoForcedByPush = true
            )
        }
    }

    suspend fun fetch() {
        // A forced survey keeps its local showed = false instead of being overwritten by the
        // server value.
        if (mutableState.value.isTrialPrineZoForcedByPush) return
        try {
            val response = prineZoApi.getShowed()
            // A null wasShown counts as not shown, which makes the survey eligible again if no
            // answer is stored.
            mutableState.update { it.copy(isTrialPrineZoShowed = response.wasShown == true) }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    suspend fun retryPendingSync() {
        if (needRetrySync) {
            syncTrial()
        }
    }

    companion object {
        private const val PREFS_TRIAL_CANCEL_SURVEY_STATE_V2 = "cancel_survey_state"
        private const val PREFS_NEED_RETRY_SYNC = "PREFS_NEED_RETRY_SYNC"
    }
}
