/*
 * Records a no-value survey answer through the gateway.
 */
package app.prinezo

import com.seltatia.popup.cancel.PrineZoAnswer

suspend fun submitNoValueAnswer(fragment: PrineZoFragment):
    Unit = fragment.prineZoGateway.submitAnswer(PrineZoAnswer.NO_VALUE)
