package app.zenvadex.billing.ui;

import ir.zenvadex.payment.module.billing.BaseBillingContract;

/**
 * Marker type; it adds nothing to BaseBillingContract.BasePaymentPresenter.
 */
public interface PaymentPresenter extends BaseBillingContract.BasePaymentPresenter { }
