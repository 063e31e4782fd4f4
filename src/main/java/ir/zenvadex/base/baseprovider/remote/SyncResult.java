package ir.zenvadex.base.baseprovider.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;

/**
 * The outcome of a blocking call: the result, or the error when it failed.
 */
public class SyncResult<T> {

    private T result;

    private ErrorModel error;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ErrorModel getError() {
        return error;
    }

    public void setError(ErrorModel error) {
        this.error = error;
    }
}
