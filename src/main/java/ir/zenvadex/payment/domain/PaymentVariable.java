/*
 * Central table of constants for the payment code: string keys, integer result codes and request
 * codes, plus two enums that translate between a numeric code and a lowercase string name. The
 * enum constants are the only state kept here. Callers read the constants directly and use each
 * enum's get(int) or get(String) to turn a received value back into a constant. Both lookups
 * return null rather than throwing when no constant matches, so callers must handle null.
 */
package ir.zenvadex.payment.domain;

import java.util.Locale;

public class PaymentVariable {
    /**
     * These two strings equal the string values of SKUTypeEnum.inApp and SKUTypeEnum.subs, so
     * changing one side without the other would make SKUTypeEnum.get(String) stop matching these
     * constants.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";
    public static final String GET_SKU_DETAILS_ITEM_TYPE_LIST = "ITEM_TYPE_LIST";
    public static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    public static final String RESPONSE_GET_PURCHASE_BY_SKU_INTRODUCTORY_PRICE = "INTRODUCTORY_PRICE";
    public static final String RESPONSE_GET_PURCHASE_BY_SKU_PRICE = "PRICE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String RESPONSE_INAPP_USER_TOKEN = "INAPP_DATA_USER_TOKEN";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_USER_INFO = "INAPP_DATA_USER_INFO";
    public static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String RESPONSE_SUB_EXPIRATION_LIST = "INAPP_EXTRA_DATA_LIST";
    public static final String RESPONSE_PAYMENT_GATEWAY_LIST = "PAYMENT_GATEWAY_LIST";
    public static final String RESPONSE_PAYMENT_GATEWAY = "PAYMENT_GATEWAY";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_CANCEL_SUBSCRIBE_INTENT = "CANCEL_SUBSCRIBE__INTENT";
    public static final String REQUEST_INTENT_PURCHASE_TOKEN = "INTENT_PURCHASE_TOKEN";
    public static final String REQUEST_INTENT_IS_POST_PAID = "INTENT_IS_POST_PAID";
    /**
     * Result codes fall into two ranges: non-negative values from 0 to 8 and negative values from
     * -1002 to -1011. No two codes share a value, so comparing a received code with == picks out
     * exactly one constant.
     */
    public static final int RESPONSE_RESULT_OK = 0; // success
    public static final int RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESPONSE_RESULT_ITEM_UNAVAILABLE = 4; // Requested product is not available for purchase
    public static final int RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int RESPONSE_RESULT_ERROR = 6;
    public static final int RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7; // Failure to purchase since item is already owned
    public static final int RESPONSE_RESULT_ITEM_NOT_OWNED = 8; // Failure to consume since item is not owned
    public static final int RESPONSE_RESULT_USER_CANCELLED = -1005; // User cancelled
    public static final int RESPONSE_RESULT_SEND_INTENT_FAILED = -1004; // Send intent failed
    public static final int RESPONSE_RESULT_PURCHASE_SIGNATURE_VERIFICATION_FAILED = -1003; // The purchase signature verification failed
    public static final int RESPONSE_RESULT_BAD_RESPONSE_RECEIVED = -1002; // The response received was invalid
    public static final int RESPONSE_RESULT_UNKNOWN_PURCHASE_RESPONSE = -1006; // Received wrong response code for purchase
    public static final int RESPONSE_RESULT_MISSING_TOKEN = -1007; // Token parameter is missing from the purchase response
    public static final int RESPONSE_RESULT_UNKNOWN_ERROR = -1008; // Unknown error
    public static final int RESPONSE_RESULT_SUBSCRIPTIONS_NOT_AVAILABLE = -1009; // Subscriptions are not available
    public static final int RESPONSE_RESULT_INVALID_CONSUMPTION_ATTEMPT = -1010; // the purchase is not correct for consuming
    public static final int RESPONSE_RESULT_NOT_FOUND_CAFE_BAZAAR = -1011; // cafe bazaar base application is not exist


    public static final String GET_BUY_PHONE = "BUY_PHONE";
    public static final String GET_BUY_PHONE_EDITABLE = "BUY_PHONE_EDITABLE";
    //Request code for Cafe bazaar activity result
    public static final int RC_REQUEST_CAFE_BAZAAR_PAYMENT = 3001;
    //Request code for parsian activity result
    public static final int RC_REQUEST_PARSIAN_PAYMENT = 2001;
    public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    public static final String SKUKey = "SKU";
    public static final String PackageNameKey = "PackageName";
    public static final String SKUTypeKey = "SKUType";
    public static final String PhoneKey = "phone";
    public static final String PhoneEditableKey = "phoneEditable";
    public static final String DeveloperPayloadKey = "DeveloperPayload";

    /**
     * Maps each item kind to an integer code and a lowercase name. SKUDetail and SkuDetails
     * receive the int form from their response models, and SkuDetails exposes the string form as
     * its type.
     */
    public enum SKUTypeEnum {

        inApp(0, "inapp"),
        subs(1, "subs");
        public String stringValue;
        public int intValue;

        SKUTypeEnum(int value, String STRING_VALUE) {
            intValue = value;
            stringValue = STRING_VALUE;
        }

        /**
         * Linear search over values() that returns the first constant whose intValue equals value,
         * for example get(1) gives subs, and null for any other code such as 2 or -1.
         */
        public static SKUTypeEnum get(int value) {
            for (SKUTypeEnum status : SKUTypeEnum.values()) {
                if (status.getIntValue() == value) {
                    return status;
                }
            }
            return null;
        }

        public int getIntValue() {
            return intValue;
        }

        public String getStringValue() {
            return stringValue;
        }

        /**
         * Returns null for null input. Otherwise it lowercases value with the default locale and
         * compares it exactly with each constant's stringValue, so "INAPP" resolves to inApp and
         * "Subs" to subs, while "in-app" yields null.
         */
        public static SKUTypeEnum get(String value) {
            if (value == null) {
                return null;
            }
            for (SKUTypeEnum status : SKUTypeEnum.values()) {
                if (status.getStringValue().compareTo(value.toLowerCase(Locale.getDefault())) == 0) {
                    return status;
                }
            }
            return null;
        }

    }

    /**
     * Follows the same code-and-name mapping as SKUTypeEnum, here for the subscription mode.
     * SKUDetail resolves it by int code and falls back to code 0 when the response omits it.
     */
    public enum SubscriptionTypeEnum {

        prePayed(0, "post-payed"),
        postPayed(1, "pre-payed");

        public String stringValue;
        public int intValue;

        SubscriptionTypeEnum(int value, String STRING_VALUE) {
            intValue = value;
            stringValue = STRING_VALUE;
        }

        /**
         * Returns the constant whose intValue equals value: 0 gives prePayed, 1 gives postPayed,
         * and anything else gives null.
         */
        public static SubscriptionTypeEnum get(int value) {
            for (SubscriptionTypeEnum status : SubscriptionTypeEnum.values()) {
                if (status.getIntValue() == value) {
                    return status;
                }
            }
            return null;
        }

        public int getIntValue() {
            return intValue;
        }

        public String getStringValue() {
            return stringValue;
        }

        /**
         * Matches case-insensitively against stringValue after lowercasing with the default
         * locale. Null or unmatched input returns null.
         */
        public static SubscriptionTypeEnum get(String value) {
            if (value == null) {
                return null;
            }
            for (SubscriptionTypeEnum status : SubscriptionTypeEnum.values()) {
                if (status.getStringValue().compareTo(value.toLowerCase(Locale.getDefault())) == 0) {
                    return status;
                }
            }
            return null;
        }
    }
}
