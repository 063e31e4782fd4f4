/*
 * The view supplies the host activity and the purchase request (sku, SKU type, package name,
 * developer payload) and shows loading, accept and error state; the presenter receives the
 * screen's activity results, accept, retry and back presses.
 */
package ir.zenvadex.payment.module.billing;

import android.app.Activity;
import android.content.Intent;

import ir.zenvadex.base.BasePresenter;
import ir.zenvadex.payment.domain.PaymentVariable;

/**
 * What every payment screen (bank gateway, Cafebazaar) and its presenter offer each other.
 */
public interface BaseBillingContract {

    interface BaseView {
        Activity getActivity();

        String getSku();

        PaymentVariable.SKUTypeEnum getType();

        String getPackageName();

        String getDeveloperPayload();

        void showLoading(boolean loading);

        void enableAccept(boolean enabled);

        void clearError();

        /**
         * setResult hands the activity result code and data back through the view.
         */
        void setResult(int resultCode, Intent data);
    }

    interface BasePaymentPresenter extends BasePresenter {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);

        void onAccept();

        boolean finish();

        void onRetry();

        boolean onBackPressed();

        boolean isConfirmState();
    }
}
