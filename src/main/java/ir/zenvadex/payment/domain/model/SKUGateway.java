/*
 * Flattens one PurchaseGetwayMetadataResponseModel into a gateway option for an SKU. Title,
 * enabled flag, identifier and the OTP and phone rules come from the nested payment gateway
 * object, the SKU comes from the entry's own metadata, and the price fields come from the entry
 * itself. The constructor is the only writer here. Every nested read is null-guarded, so a missing
 * part leaves its fields at their defaults.
 */
package ir.zenvadex.payment.domain.model;

import ir.zenvadex.Zenvadex.GatewayEnum;
import ir.zenvadex.payment.data.model.PurchaseGetwayMetadataResponseModel;

public class SKUGateway {

    private static String TAG = SKUGateway.class.getSimpleName();

    public String title;
    public Boolean enabled;
    public GatewayEnum identifier;
    public String sku;
    /**
     * This field is primitive, so it reads false whenever the gateway or its metadata is absent;
     * the other fields stay null in that case.
     */
    private boolean isDefault;
    public String otpPattern;
    public Integer otpLength;
    public String phonePattern;
    public Integer price;
    public String introductoryPrice;

    public SKUGateway(PurchaseGetwayMetadataResponseModel getwayMetadata) {
        // Price and introductory price below are read even when this block and the SKU block are
        // skipped. A gateway entry with only prices therefore still yields those two values.
        if (getwayMetadata.getPayment_gateway() != null){
            this.title = getwayMetadata.getPayment_gateway().getTitle();
            this.enabled = getwayMetadata.getPayment_gateway().getEnabled();
            this.identifier = GatewayEnum.get(getwayMetadata.getPayment_gateway().getId());
            if (getwayMetadata.getPayment_gateway().getMetadata() != null){
                this.isDefault = getwayMetadata.getPayment_gateway().getMetadata().isDefault();
                this.otpPattern = getwayMetadata.getPayment_gateway().getMetadata().getOtp_pattern();
                this.otpLength = getwayMetadata.getPayment_gateway().getMetadata().getOtp_length();
                this.phonePattern = getwayMetadata.getPayment_gateway().getMetadata().getPhone_pattern();
            }
        }
        if (getwayMetadata.getMetadata() != null){
            this.sku = getwayMetadata.getMetadata().getSku();
        }
        this.price = getwayMetadata.getPrice();
        this.introductoryPrice = getwayMetadata.getIntroductoryPrice();
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public GatewayEnum getIdentifier() {
        return identifier;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public Integer getOtpLength() {
        return otpLength;
    }

    public String getOtpPattern() {
        return otpPattern;
    }

    public String getPhonePattern() {
        return phonePattern;
    }

    public Integer getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public String toString() {
        // Leaves out isDefault, phonePattern, price and introductoryPrice, so log lines built from
        // it do not show those values.
        return "SKUGateway{" +
                "title='" + title + '\'' +
                ", enabled=" + enabled +
                ", identifier=" + identifier +
                ", sku='" + sku + '\'' +
                ", otpPattern='" + otpPattern + '\'' +
                ", otpLength=" + otpLength +
                '}';
    }
}
