package ir.zenvadex.base;

/**
 * A unit of work run by {@link UseCaseHandler}: asynchronously through run(), which reports to the
 * callback, or on the caller's thread through runSync(), which returns the response.
 *
 * @param <Q> the request type
 * @param <P> the response type
 * @param <E> the error type
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue, E extends UseCase.ResponseError> {

    private Q mRequestValues;

    private UseCaseCallback<P, E> mUseCaseCallback;

    public void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }

    public UseCaseCallback<P, E> getUseCaseCallback() {
        return mUseCaseCallback;
    }

    public void setUseCaseCallback(UseCaseCallback<P, E> useCaseCallback) {
        mUseCaseCallback = useCaseCallback;
    }

    void run() {
        executeUseCase(mRequestValues);
    }

    P runSync() {
        return executeUseCaseSync(mRequestValues);
    }

    protected abstract void executeUseCase(Q requestValues);

    protected abstract P executeUseCaseSync(Q requestValues);

    /**
     * Data passed to a request.
     */
    public interface RequestValues {
    }

    /**
     * Data received from a request.
     */
    public interface ResponseValue {
    }

    /**
     * An error with its code and message.
     */
    public interface ResponseError {
        int getCode();

        String getMessage();
    }

    public interface UseCaseCallback<R, E> {
        void onSuccess(R response);

        void onError(E error);
    }
}
