/*
 * Describes one payment gateway as read from JSON: its title, id, enabled flag and a nested
 * PurchaseGetwayMetaResponseModel, all exposed through public fields and matching accessors.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public final class PurchaseGetwayResponseModel {

    @SerializedName("title")
    public String title;

    /**
     * enabled is a boxed Boolean that stays null when the key is absent, so a test such as if
     * (getEnabled()) throws NullPointerException on unboxing. Boolean.TRUE.equals(getEnabled())
     * instead treats null as false.
     */
    @SerializedName("enabled")
    public Boolean enabled;

    @SerializedName("id")
    public Integer id;

    @SerializedName("metadata")
    public PurchaseGetwayMetaResponseModel metadata;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PurchaseGetwayMetaResponseModel getMetadata() {
        return metadata;
    }

    public void setMetadata(PurchaseGetwayMetaResponseModel metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "PurchaseGetwayResponseModel{" +
                "title='" + title + '\'' +
                ", enabled=" + enabled +
                ", id=" + id +
                ", metadata=" + metadata +
                '}';
    }
}
