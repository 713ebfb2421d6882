/*
 * Sends the NOT_NOW answer for the skip buttons' click handlers.
 */
package app.prinezo

import com.seltatia.popup.cancel.PrineZoAnswer

internal suspend fun PrineZoFragment.onNotNow() {
    prineZoGateway.submitAnswer(PrineZoAnswer.NOT_NOW)
}
