/*
 * Runs use cases either through a scheduler or synchronously on the caller's thread, marking the
 * app busy in EspressoIdlingResource before each run and idle after it. For scheduled runs the
 * caller's callback is wrapped in UiCallbackWrapper, whose success and error calls go back through
 * this handler to the scheduler's notifyResponse and onError. The scheduler therefore decides
 * which thread delivers the result to the original callback.
 */
package ir.zenvadex.base;

import ir.zenvadex.helper.DebugHelper;

/**
 * Runs {@link UseCase}s using a {@link UseCaseScheduler}.
 */
public class UseCaseHandler {

    private static final String TAG = UseCaseHandler.class.getSimpleName();
    private static UseCaseHandler INSTANCE;

    private final UseCaseScheduler mUseCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }

    /**
     * Creates the shared handler with a UseCaseThreadPoolScheduler on the first call; later calls
     * return that same object.
     */
    public static UseCaseHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UseCaseHandler(new UseCaseThreadPoolScheduler());
        }
        return INSTANCE;
    }

    private <V extends UseCase.ResponseValue, U extends UseCase.ResponseError> void notifyError(U response, UseCase.UseCaseCallback<V, U> useCaseCallback) {
        mUseCaseScheduler.onError(response, useCaseCallback);
    }

    /**
     * The request values and wrapped callback are set on the use case before it is scheduled, so
     * run() finds both in place.
     */
    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue, Z extends UseCase.ResponseError> void execute(final UseCase<T, R, Z> useCase, T values, UseCase.UseCaseCallback<R, Z> callback) {
        DebugHelper.d(TAG, "execute : " + useCase.getClass().getName());
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UiCallbackWrapper<>(callback, this));

        // The increment happens on the calling thread, before scheduling, so the counter shows the
        // app as busy even while the task waits in the scheduler.
        EspressoIdlingResource.increment(); // Set app as busy.
        mUseCaseScheduler.execute(new Runnable() {
            @Override
            public void run() {
                useCase.run();

                // Skipping the decrement at zero keeps the counter from going negative, which
                // would make SimpleCountingIdlingResource throw.
                if (!EspressoIdlingResource.getIdlingResource().isIdleNow()) {
                    EspressoIdlingResource.decrement(); // Set app as idle.
                }
            }
        });
    }

    /**
     * Blocks the caller until runSync returns and hands back its value; no callback or scheduler
     * takes part.
     */
    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue, E extends UseCase.ResponseError> R executeSync(UseCase<T, R, E> useCase, T values) {
        DebugHelper.d(TAG, "executeSync : " + useCase.getClass().getName());
        useCase.setRequestValues(values);

        EspressoIdlingResource.increment(); // Set app as busy.
        R value = useCase.runSync();

        if (!EspressoIdlingResource.getIdlingResource().isIdleNow()) {
            EspressoIdlingResource.decrement(); // Set app as idle.
        }
        return value;
    }

    public <V extends UseCase.ResponseValue, E extends UseCase.ResponseError> void notifyResponse(final V response, final UseCase.UseCaseCallback<V, E> useCaseCallback) {
        mUseCaseScheduler.notifyResponse(response, useCaseCallback);
    }

    /**
     * Use to wrap {@link UseCase.UseCaseCallback} for the return to the Ui Thread flow.
     */
    public static final class UiCallbackWrapper<V extends UseCase.ResponseValue, U extends UseCase.ResponseError> implements UseCase.UseCaseCallback<V, U> {
        private final UseCase.UseCaseCallback<V, U> mCallback;
        private final UseCaseHandler mUseCaseHandler;

        public UiCallbackWrapper(UseCase.UseCaseCallback<V, U> callback, UseCaseHandler useCaseHandler) {
            mCallback = callback;
            mUseCaseHandler = useCaseHandler;
        }

        @Override
        public void onError(U error) {
            DebugHelper.d(TAG, "onError " + mCallback.getClass().getSimpleName());
            mUseCaseHandler.notifyError(error, mCallback);
        }

        @Override
        public void onSuccess(V response) {
            DebugHelper.d(TAG, "onSuccess " + mCallback.getClass().getSimpleName());
            mUseCaseHandler.notifyResponse(response, mCallback);
        }
    }
}
