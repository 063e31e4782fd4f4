/*
 * Looks up the price of one SKU for a given phone number as a Callable and writes the outcome into
 * a Bundle supplied by the caller. The same Bundle is returned. The lookup runs synchronously
 * through the service's use-case handler.
 */
package app.billing.service;

import android.os.Bundle;

import ir.zenvadex.payment.domain.model.SonGetPrice;
import ir.zenvadex.payment.domain.usecase.GetPriceByPhoneNumber;

import java.util.concurrent.Callable;

public final class PhoneNumberPriceTask implements Callable {
    public final BillingServiceImpl service;
    public final String packageName;
    public final String sku;
    public final String phoneNumber;
    public final Bundle result;

    public PhoneNumberPriceTask(BillingServiceImpl billingServiceImpl, String packageName, String sku, String phoneNumber, Bundle bundle) {
        this.service = billingServiceImpl;
        this.packageName = packageName;
        this.sku = sku;
        this.phoneNumber = phoneNumber;
        this.result = bundle;
    }

    @Override
    public final Object call() {
        BillingServiceImpl billingServiceImpl = this.service;
        String packageName = this.packageName;
        String sku = this.sku;
        String phoneNumber = this.phoneNumber;
        Bundle bundle = this.result;
        // GetPriceByPhoneNumber.RequestValues takes the sku before packageName, which is the
        // reverse of this constructor's order.
        SonGetPrice sonGetPrice = billingServiceImpl.useCaseHandler.executeSync(billingServiceImpl.priceByPhoneNumberUseCase, new GetPriceByPhoneNumber.RequestValues(sku, packageName, phoneNumber)).getPrice();
        // When the response holds no price object, its error detail goes under RESPONSE_CODE as a
        // String. Otherwise PRICE is stored as an int and INTRODUCTORY_PRICE as a String.
        if (sonGetPrice == null || sonGetPrice.getGetPrice() == null) {
            bundle.putString("RESPONSE_CODE", sonGetPrice.getErrorDetail());
        } else {
            bundle.putInt("PRICE", sonGetPrice.getGetPrice().getPrice());
            bundle.putString("INTRODUCTORY_PRICE", sonGetPrice.getGetPrice().getIntroductoryPrice());
        }
        return bundle;
    }
}
