/*
 * Finds the price of one SKU for a mobile operator. executeUseCaseSync looks up the SKU details
 * synchronously through GetSKUDetails and parses the first JSON entry. It then walks that entry's
 * payment gateway metadata and takes the first gateway whose id matches the operator: irancell for
 * MTN, mci for any other operator. Failures do not use ResponseError; they come back as a
 * SonGetPrice carrying error code 6 and a message. Only the synchronous path does any work.
 */
package ir.zenvadex.payment.domain.usecase;

import android.util.Log;

import ir.zenvadex.Zenvadex;
import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.payment.Operator;
import ir.zenvadex.payment.data.model.PurchaseGetwayMetadataResponseModel;
import ir.zenvadex.payment.domain.model.GetPrice;
import ir.zenvadex.payment.domain.model.SkuDetails;
import ir.zenvadex.payment.domain.model.SonGetPrice;
import ir.zenvadex.payment.domain.model.SonSkuDetails;

import java.util.ArrayList;
import java.util.List;

public class GetPriceByOperator extends UseCase<GetPriceByOperator.RequestValues, GetPriceByOperator.ResponseValue, GetPriceByOperator.ResponseError> {

    public GetSKUDetails skuDetailsUseCase;
    public UseCaseHandler useCaseHandler;

    public GetPriceByOperator(UseCaseHandler useCaseHandler,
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
        GetPriceByOperator.ResponseValue responseValue = null;
        try {
            // GetSKUDetails takes a list, so the single requested SKU is wrapped in a one-element
            // list.
            List<String> skus = new ArrayList<>();
            skus.add(requestValues.getSku());

            sonSkuDetails = useCaseHandler.executeSync(skuDetailsUseCase, new GetSKUDetails.RequestValues(skus, null, requestValues.getPackageName())).getSkus();

        } catch (Exception ex) {
            // An exception from the lookup is logged and becomes a generic error response, and
            // sonSkuDetails stays null.
            Log.e("GetPriceByOperator", "failed parsing result", ex);
            SonGetPrice sonGetPrice = new SonGetPrice(null);
            sonGetPrice.setErrorCode(6);
            sonGetPrice.setErrorDetail("خطایی رخ داده است.");
            responseValue = new GetPriceByOperator.ResponseValue(sonGetPrice);
        }

        // A non-zero error code from the lookup gives an error whose message ends with that code;
        // for example, code 3 gives a message ending in "3". A null or zero code is treated as
        // success.
        if (sonSkuDetails != null && sonSkuDetails.getErrorCode() != null && sonSkuDetails.getErrorCode() != 0) {
            Log.e("GetPriceByOperator", "query skuDetails returned error code " + sonSkuDetails.getErrorCode());
            SonGetPrice sonGetPrice = new SonGetPrice(null);
            sonGetPrice.setErrorCode(6);
            sonGetPrice.setErrorDetail("خطا در دریافت اطلاعات محصول SKU را بررسی کنید. کد:"
                    + sonSkuDetails.getErrorCode()
            );
            responseValue = new GetPriceByOperator.ResponseValue(sonGetPrice);
        } else {
            // If the lookup threw, sonSkuDetails is null here, so getSkus throws and the catch
            // below replaces the response with the same generic error.
            try {
                List<String> skuDetailsList = sonSkuDetails.getSkus();
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    // Only the first entry is parsed, because exactly one SKU was requested.
                    SkuDetails skuDetails = SkuDetails.fromJson(skuDetailsList.get(0));
                    for (PurchaseGetwayMetadataResponseModel gatewayModel : skuDetails.getPayment_gateways_metadata()) {
                        int price;
                        String introductoryPrice;
                        // A gateway-specific price overrides the SKU's own price. The fallback
                        // parses the SKU price string, so "5000" becomes 5000, while a non-numeric
                        // string throws and reaches the catch below.
                        if (gatewayModel.getPrice() != null) {
                            price = gatewayModel.getPrice();
                            introductoryPrice = gatewayModel.getIntroductoryPrice();
                        } else {
                            price = Integer.parseInt(skuDetails.getPrice());
                            introductoryPrice = skuDetails.getIntroductoryPrice();
                        }

                        // Any operator other than MTN is matched against the mci gateway id.
                        if (requestValues.getOperator() == Operator.MTN) {
                            if (Zenvadex.GatewayEnum.irancell.getId() == gatewayModel.getPayment_gateway().getId()) {
                                SonGetPrice sonGetPrice = new SonGetPrice(new GetPrice(introductoryPrice, price));
                                responseValue = new GetPriceByOperator.ResponseValue(sonGetPrice);
                                // The first matching gateway wins, and later entries are never
                                // inspected.
                                break;
                            }


                        } else {
                            if (Zenvadex.GatewayEnum.mci.getId() == gatewayModel.getPayment_gateway().getId()) {
                                SonGetPrice sonGetPrice = new SonGetPrice(new GetPrice(introductoryPrice, price));
                                responseValue = new GetPriceByOperator.ResponseValue(sonGetPrice);
                                break;
                            }

                        }

                    }


                } else {
                    // The error code here can only be null or 0, since other values took the
                    // branch above. The message therefore ends in "null" or "0".
                    Log.e("GetPriceByOperator", "not found this SKU" + sonSkuDetails.getErrorCode());
                    SonGetPrice sonGetPrice = new SonGetPrice(null);
                    sonGetPrice.setErrorCode(6);
                    sonGetPrice.setErrorDetail("خطا در دریافت اطلاعات محصول SKU را بررسی کنید. کد:"
                            + sonSkuDetails.getErrorCode()
                    );
                    responseValue = new GetPriceByOperator.ResponseValue(sonGetPrice);
                }


            } catch (Exception ex) {
                // Parsing and number-format failures inside this block all become the same generic
                // error.
                SonGetPrice sonGetPrice = new SonGetPrice(null);
                sonGetPrice.setErrorCode(6);
                sonGetPrice.setErrorDetail("خطایی رخ داده است.");
                responseValue = new GetPriceByOperator.ResponseValue(sonGetPrice);
                Log.e("GetPriceByOperator", "failed parsing result", ex);
            }

        }


        // If no gateway matched, responseValue was never assigned and null is returned.
        return responseValue;
    }

    public static class RequestValues implements UseCase.RequestValues {

        public final String sku;
        public final String packageName;
        public final Operator operator;

        public RequestValues(String sku,
                             String packageName,
                             Operator operator) {
            // All three request fields are required, and a null one fails at construction.
            this.sku = PreconditionsHelper.checkNotNull(sku, "skus cannot be null!");
            this.packageName = PreconditionsHelper.checkNotNull(packageName, "packageName cannot be null!");
            this.operator = PreconditionsHelper.checkNotNull(operator, "operator cannot be null!");
        }

        public Operator getOperator() {
            return operator;
        }

        public String getPackageName() {
            return packageName;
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
