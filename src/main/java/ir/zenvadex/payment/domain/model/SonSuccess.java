package ir.zenvadex.payment.domain.model;

import java.io.Serializable;

/**
 * errorCode is a boxed Integer and stays null until set, so unboxing an unset one throws
 * NullPointerException.
 */
public class SonSuccess implements Serializable {

    private Integer errorCode;
    private String errorDetail;


    public Integer getErrorCode() {
        return errorCode;
    }


    public String getErrorDetail() {
        return errorDetail;
    }


    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }


    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }


}
