/*
 * Runs use-case work and hands its result or error to the caller's callback; each implementation
 * chooses the threads for both, as UseCaseThreadPoolScheduler does.
 */
package ir.zenvadex.base;

/**
 * Interface for schedulers, see {@link UseCaseThreadPoolScheduler}.
 */
public interface UseCaseScheduler {

    void execute(Runnable runnable);

    <V extends UseCase.ResponseValue, E extends UseCase.ResponseError> void notifyResponse(final V response, final UseCase.UseCaseCallback<V, E> useCaseCallback);

    <V extends UseCase.ResponseValue, E extends UseCase.ResponseError> void onError(final E error, final UseCase.UseCaseCallback<V, E> useCaseCallback);
}
