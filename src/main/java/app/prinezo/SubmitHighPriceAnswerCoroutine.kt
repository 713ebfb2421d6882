/*
 * Records a high-price survey answer through the gateway.
 */
package app.prinezo

import com.seltatia.popup.cancel.PrineZoAnswer

suspend fun submitHighPriceAnswer(fragment: PrineZoFragment):
    Unit = fragment.prineZoGateway.submitAnswer(PrineZoAnswer.HIGH_PRICE)
