package app.zenvadex.billing.ui;

import ir.zenvadex.payment.module.billing.BaseBillingContract;

/**
 * Marker type; it adds nothing to BaseBillingContract.BaseView.
 */
public interface PaymentView extends BaseBillingContract.BaseView {
}
