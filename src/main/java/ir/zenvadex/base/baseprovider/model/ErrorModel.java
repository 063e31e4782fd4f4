/*
 * Holds an error as a numeric code, a detail text and a status text. Gson fills the three fields
 * from the JSON keys code, detail and status, and the full constructor lets code build one
 * directly.
 */
package ir.zenvadex.base.baseprovider.model;

import com.google.gson.annotations.SerializedName;

public class ErrorModel {

    @SerializedName("code")
    private Integer code;

    @SerializedName("detail")
    private String detail;

    @SerializedName("status")
    private String status;

    public ErrorModel() {
    }

    public ErrorModel(Integer code, String detail, String status) {
        this.code = code;
        this.detail = detail;
        this.status = status;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Wraps the fields under an ErrorModel key and quotes every value, the integer code included,
     * so a null field prints as the text null between quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"ErrorModel\":{" +
                ", \"code\":\"" + code +
                "\", \"detail\":\"" + detail +
                "\", \"status\":\"" + status +
                "\"}}";
    }
}
