/*
 * Converts a PurchaseDetailResponseModel into a flat domain object. Scalar fields are copied, and
 * int codes are resolved to SKUTypeEnum, SubscriptionTypeEnum and GatewayEnum. Each gateway
 * metadata entry becomes an SKUGateway, and a nested purchase becomes a Purchase. All work happens
 * once in the constructor; afterwards the public fields and getters only read what it stored.
 * Optional parts of the response leave their fields null rather than empty.
 */
package ir.zenvadex.payment.domain.model;

import ir.zenvadex.Zenvadex;
import ir.zenvadex.Zenvadex.GatewayEnum;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.model.PurchaseGetwayMetadataResponseModel;
import ir.zenvadex.payment.domain.PaymentVariable.SKUTypeEnum;
import ir.zenvadex.payment.domain.PaymentVariable.SubscriptionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * SKU detail response model
 */
public class SKUDetail {

    public static final String TAG = SKUDetail.class.getSimpleName();

    /**
     * Response Variables
     */
    public String sku;
    /**
     * Null when the response's type code matches no SKUTypeEnum constant.
     */
    public SKUTypeEnum type;
    public String title;
    public String description;
    public String signature;
    public String publishDate;
    public Integer price;
    public Integer prePrice;
    public Boolean paid;
    public String producerTitle;
    public String introductoryPrice;
    public Boolean renewable;
    /**
     * Null only when the response carries a code other than 0 or 1. A missing code falls back to
     * 0, which gives prePayed.
     */
    public SubscriptionTypeEnum subscriptionType;
    /**
     * Stays null, not empty, when the response has no gateway metadata list. An empty list from
     * the response gives an empty list here.
     */
    public List<SKUGateway> payment_gateways;
    /**
     * The five metadata_ fields are filled only when the response has a metadata object; otherwise
     * all five stay null.
     */
    public String metadata_consume_keyword;
    public String metadata_recipient_id;
    public Integer metadata_short_code;
    public GatewayEnum metadata_payment_gateway;
    public String metadata_phone_number;
    public Integer subscription_period;
    public Integer trial_period;
    public Integer grace_period;
    public String introductory_price_period;
    public String application_title;
    public Purchase purchase;

    /**
     * SKU Detail Model constructor
     * @param subscription PurchaseDetailResponseModel instance
     */
    public SKUDetail(PurchaseDetailResponseModel subscription){
        this.sku = subscription.getSku();
        // getType() must be non-null here, since intValue() is called on it without a check.
        this.type = SKUTypeEnum.get(subscription.getType().intValue());
        this.title = subscription.getTitle();
        this.description = subscription.getDescription();
        this.signature = subscription.getSignature();
        this.publishDate = subscription.getPublish_date();
        this.price = subscription.getPrice();
        this.prePrice = subscription.getPre_price();
        this.paid = subscription.getPaid();
        this.producerTitle = subscription.getProducer_title();
        this.renewable = subscription.getRenewable();
        // A missing subscription type is treated as code 0. So a response with no
        // subscription_type yields prePayed, code 1 yields postPayed, and code 7 yields null.
        this.subscriptionType = SubscriptionTypeEnum.get(subscription.getSubscription_type() != null ? subscription.getSubscription_type().intValue() : 0);
        this.introductoryPrice = subscription.getIntroductory_price();

        DebugHelper.d(TAG, subscription.toString());
        if (subscription.getPayment_gateways_metadata() != null){
            payment_gateways = new ArrayList<>();
            // Entries are wrapped in iteration order, so the list keeps the response's order and
            // has the same size.
            for (PurchaseGetwayMetadataResponseModel pgmr: subscription.getPayment_gateways_metadata()){
                payment_gateways.add(new SKUGateway(pgmr));
            }
        }

        if (subscription.getMetadata() != null){
            metadata_consume_keyword = subscription.getMetadata().getConsume_keyword();
            metadata_recipient_id = subscription.getMetadata().getRecipient_id();
            metadata_short_code = subscription.getMetadata().getShort_code();
            metadata_payment_gateway = Zenvadex.GatewayEnum.get(subscription.getMetadata().getPayment_gateway());
            metadata_phone_number = subscription.getMetadata().getPhone_number();
        }

        subscription_period = subscription.getSubscription_period();
        trial_period = subscription.getTrial_period();
        grace_period = subscription.getGrace_period();
        introductory_price_period = subscription.getIntroductory_price_period();
        application_title = subscription.getApplication_title();

        // The nested purchase becomes a Purchase only when present, so purchase stays null for
        // items without one.
        if (subscription.getPurchase() != null){
            purchase = new Purchase(subscription.getPurchase());
        }
    }

    public String getApplication_title() {
        return application_title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getGrace_period() {
        return grace_period;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public String getIntroductory_price_period() {
        return introductory_price_period;
    }

    public String getMetadata_consume_keyword() {
        return metadata_consume_keyword;
    }

    public GatewayEnum getMetadata_payment_gateway() {
        return metadata_payment_gateway;
    }

    public String getMetadata_phone_number() {
        return metadata_phone_number;
    }

    public String getMetadata_recipient_id() {
        return metadata_recipient_id;
    }

    public Integer getMetadata_short_code() {
        return metadata_short_code;
    }

    public Boolean getPaid() {
        return paid;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are visible through this
     * object.
     */
    public List<SKUGateway> getPaymentGateways() {
        return payment_gateways;
    }

    public Integer getPrePrice() {
        return prePrice;
    }

    public Integer getPrice() {
        return price;
    }

    public String getProducerTitle() {
        return producerTitle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public Boolean getRenewable() {
        return renewable;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public SubscriptionTypeEnum getSubscriptionType() {
        return subscriptionType;
    }

    public Integer getSubscription_period() {
        return subscription_period;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTrial_period() {
        return trial_period;
    }

    public SKUTypeEnum getType() {
        return type;
    }

}
