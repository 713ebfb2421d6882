/*
 * Adapts the fragment's dismissPopup call into a plain no-argument function.
 */
package app.prinezo

class DismissPopupRef(
  private val receiver: PrineZoFragment
) : () -> Unit {
  override fun invoke() {
    receiver.dismissPopup()
  }
}
