/*
 * Forwards a confirm callback to PaymentConfirmActivity by passing the wrapped handler's activity
 * to its static access$2200 helper.
 */
package com.paypal.android.sdk.payments;

final class ConfirmClickHandler implements ConfirmCallback {
    private ConfirmationHandler target;

    ConfirmClickHandler(ConfirmationHandler confirmationHandler) {
        this.target = confirmationHandler;
    }

    @Override
    public final void onConfirm() {
        PaymentConfirmActivity.access$2200(this.target.activity);
    }
}
