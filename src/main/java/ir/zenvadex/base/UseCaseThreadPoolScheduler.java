package ir.zenvadex.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executes use cases on a thread pool and delivers their results on the main thread. The pool grows
 * as needed: a use case may block its thread on another one's sync run (CheckClientAccess).
 */
public class UseCaseThreadPoolScheduler implements UseCaseScheduler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService mThreadPoolExecutor = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValue, E extends UseCase.ResponseError> void notifyResponse(final V response, final UseCase.UseCaseCallback<V, E> useCaseCallback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                useCaseCallback.onSuccess(response);
            }
        });
    }

    @Override
    public <V extends UseCase.ResponseValue, E extends UseCase.ResponseError> void onError(final E error, final UseCase.UseCaseCallback<V, E> useCaseCallback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                useCaseCallback.onError(error);
            }
        });
    }
}
