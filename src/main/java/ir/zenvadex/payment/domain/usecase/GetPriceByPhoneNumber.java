/*
 * Finds the price of one SKU for a given phone number. executeUseCaseSync looks up the SKU details
 * synchronously through GetSKUDetails and parses the first JSON entry. It then takes the first
 * payment gateway whose phone pattern matches the number according to StringHelper.isMatch. A
 * gateway-specific price overrides the SKU-level price. Failures come back as a SonGetPrice with
 * error code 6 and a message, not as a ResponseError, and only the synchronous path does any work.
 */
package ir.zenvadex.payment.domain.usecase;

import android.util.Log;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.helper.StringHelper;
import ir.zenvadex.payment.data.model.PurchaseGetwayMetadataResponseModel;
import ir.zenvadex.payment.domain.model.GetPrice;
import ir.zenvadex.payment.domain.model.SkuDetails;
import ir.zenvadex.payment.domain.model.SonGetPrice;
import ir.zenvadex.payment.domain.model.SonSkuDetails;

import java.util.ArrayList;
import java.util.List;

public class GetPriceByPhoneNumber extends UseCase<GetPriceByPhoneNumber.RequestValues, GetPriceByPhoneNumber.ResponseValue, GetPriceByPhoneNumber.ResponseError> {


    public GetSKUDetails skuDetailsUseCase;
    public UseCaseHandler useCaseHandler;

    public GetPriceByPhoneNumber(UseCaseHandler useCaseHandler,
                                 GetSKUDetails skuDetailsUseCase) {
        // Both collaborators are injected and stored without null checks.
        this.useCaseHandler = useCaseHandler;
        this.skuDetailsUseCase = skuDetailsUseCase;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {

        Throwable throwable = new Throwable("executeUseCase not implement");

    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {

        SonSkuDetails sonSkuDetails = null;
        ResponseValue responseValue = null;
        try {
            // The single SKU is wrapped in a list because GetSKUDetails takes a list.
            List<String> skus = new ArrayList<>();
            skus.add(requestValues.getSku());

            sonSkuDetails = useCaseHandler.executeSync(skuDetailsUseCase, new GetSKUDetails.RequestValues(skus, null, requestValues.getPackageName())).getSkus();

        } catch (Exception ex) {
            // A lookup exception is logged and becomes a generic error response, and sonSkuDetails
            // stays null.
            Log.e("GetPriceByPhoneNumber", "failed parsing result", ex);
            SonGetPrice sonGetPrice = new SonGetPrice(null);
            sonGetPrice.setErrorCode(6);
            sonGetPrice.setErrorDetail("خطایی رخ داده است.");
            responseValue = new ResponseValue(sonGetPrice);
        }

        // Only a non-null, non-zero lookup error code takes this branch; its code is appended to
        // the message.
        if (sonSkuDetails != null && sonSkuDetails.getErrorCode() != null &&
                sonSkuDetails.getErrorCode() != 0) {
            Log.e("GetPriceByPhoneNumber", "query skuDetails returned error code " + sonSkuDetails.getErrorCode());
            SonGetPrice sonGetPrice = new SonGetPrice(null);
            sonGetPrice.setErrorCode(6);
            sonGetPrice.setErrorDetail("خطا در دریافت اطلاعات محصول SKU را بررسی کنید. کد:"
                    + sonSkuDetails.getErrorCode()
            );
            responseValue = new ResponseValue(sonGetPrice);
        } else {
            try {

                // If the lookup threw, sonSkuDetails is null, so this call throws and the catch
                // below rebuilds the generic error.
                List<String> skuDetailsList = sonSkuDetails.getSkus();
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    SkuDetails skuDetails = SkuDetails.fromJson(skuDetailsList.get(0));
                    for (PurchaseGetwayMetadataResponseModel gatewayModel : skuDetails.getPayment_gateways_metadata()) {
                        // Gateways are tried in metadata order, and the first whose phone pattern
                        // matches the number decides the price.
                        if (StringHelper.isMatch(requestValues.getPhoneNumber(), gatewayModel.getPayment_gateway().getMetadata().getPhone_pattern())) {
                            int price;
                            String introductoryPrice;
                            // The fallback parses the SKU price string as an int, so "5000"
                            // becomes 5000; a non-numeric string throws and is caught below.
                            if (gatewayModel.getPrice() != null) {
                                price = gatewayModel.getPrice();
                                introductoryPrice = gatewayModel.getIntroductoryPrice();
                            } else {
                                price = Integer.parseInt(skuDetails.getPrice());
                                introductoryPrice = skuDetails.getIntroductoryPrice();
                            }

                            SonGetPrice sonGetPrice = new SonGetPrice(new GetPrice(introductoryPrice, price));
                            responseValue = new ResponseValue(sonGetPrice);
                            break;
                        }
                    }

                } else {
                    // The appended error code can only be null or 0 here, because non-zero codes
                    // took the earlier branch.
                    Log.e("GetPriceByPhoneNumber", "not found this SKU" + sonSkuDetails.getErrorCode());
                    SonGetPrice sonGetPrice = new SonGetPrice(null);
                    sonGetPrice.setErrorCode(6);
                    sonGetPrice.setErrorDetail("خطا در دریافت اطلاعات محصول SKU را بررسی کنید. کد:"
                            + sonSkuDetails.getErrorCode()
                    );
                    responseValue = new ResponseValue(sonGetPrice);
                }


            } catch (Exception ex) {
                // Parsing failures, and a gateway lacking metadata, all end in this generic error.
                Log.e("GetPriceByPhoneNumber", "failed parsing result", ex);
                SonGetPrice sonGetPrice = new SonGetPrice(null);
                sonGetPrice.setErrorCode(6);
                sonGetPrice.setErrorDetail("خطایی رخ داده است.");
                responseValue = new ResponseValue(sonGetPrice);
            }

        }


        // When no gateway pattern matches the number, responseValue stays null and null is
        // returned.
        return responseValue;
    }

    public static class RequestValues implements UseCase.RequestValues {

        public final String phoneNumber;
        public final String sku;
        public final String packageName;

        public RequestValues(String sku,
                             String packageName,
                             String phoneNumber) {

            this.sku = PreconditionsHelper.checkNotNull(sku, "skus cannot be null!");
            this.packageName = PreconditionsHelper.checkNotNull(packageName, "packageName cannot be null!");
            // The SKU, the package name and the phone number are all required at construction.
            this.phoneNumber = PreconditionsHelper.checkNotNull(phoneNumber, "mPhoneNumber cannot be null!");
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getSku() {
            return sku;
        }
    }

    public class ResponseValue implements UseCase.ResponseValue {

        public final SonGetPrice price;

        public ResponseValue(SonGetPrice price) {
            // A null SonGetPrice is rejected, so every assigned response carries either a price or
            // an error code.
            this.price = PreconditionsHelper.checkNotNull(price, "getPrice cannot be null!");

        }


        public SonGetPrice getPrice() {
            return price;
        }
    }

    public static class ResponseError implements UseCase.ResponseError {

        public int code;
        public String message;

        public ResponseError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
