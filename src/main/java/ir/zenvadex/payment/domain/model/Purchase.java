/*
 * Holds one purchase as a Serializable value object. The constructor copies nine fields out of a
 * PurchaseResponseModel, and toString and toJson render the same nine fields as a JSON object
 * string with Gson. SKUDetail builds one of these from a response's nested purchase.
 */
package ir.zenvadex.payment.domain.model;

import com.google.gson.Gson;

import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.payment.data.model.PurchaseResponseModel;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Purchase implements Serializable {

    /**
     * Log Tags
     */
    public static final String TAG = Purchase.class.getSimpleName();

    /**
     * Response Variables
     */
    public String orderId;
    public String productId;
    public String purchaseToken;
    public String packageName;
    public String developerPayload;
    public Boolean autoRenewing;
    public Integer purchaseState;
    public Long purchaseTime;
    public Integer paymentGateway;


    /**
     * Copies values one to one with no conversion, so nulls from the response stay null in the
     * boxed fields. A null argument throws NullPointerException on the first getter call.
     */
    public Purchase(PurchaseResponseModel purchase){
        this.orderId = purchase.getOrderId();
        this.productId = purchase.getProductId();
        this.purchaseTime = purchase.getPurchaseTime();
        this.purchaseState = purchase.getPurchaseState();
        this.developerPayload = purchase.getDeveloperPayload();
        this.purchaseToken = purchase.getPurchaseToken();
        this.autoRenewing = purchase.getAutoRenewing();
        this.packageName = purchase.getPackageName();
        this.paymentGateway = purchase.getPaymentGateway();
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getPaymentGateway() {
        return paymentGateway;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }


    /**
     * returns string converted instance to json format
     * @return Json format of this instance.
     */
    public String toJson() {
        // Delegates to toString, so both methods share one format and both return null when
        // serialization fails.
        return toString();
    }


    /**
     * returns string representation of this instance.
     * @return String representation of this instance.
     */
    @Override
    public String toString() {
        // A LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are
        // put here, from orderId to paymentGateway. Any exception is logged under TAG, and the
        // method then falls through to return null instead of throwing.
        try {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("orderId", this.orderId);
            map.put("productId", this.productId);
            map.put("purchaseToken", this.purchaseToken);
            map.put("packageName", this.packageName);
            map.put("developerPayload", this.developerPayload);
            map.put("autoRenewing", this.autoRenewing);
            map.put("purchaseState", this.purchaseState);
            map.put("purchaseTime", this.purchaseTime);
            map.put("paymentGateway", this.paymentGateway);
            return new Gson().toJson(map, Map.class);
        } catch (Exception e) {
            DebugHelper.e(TAG, e);
        }
        return null;
    }

}
