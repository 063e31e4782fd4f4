package ir.zenvadex.base;

import ui.testing.idling.IdleResource;

import ir.zenvadex.helper.PreconditionsHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * A naive implementation of {@link IdleResource} that keeps a locally synchronized counter of
 * the number of successes required until it is considered to be idle again.
 *
 * <p>When transitioning to zero, callbacks installed via
 * {@link SimpleCountingIdlingResource#registerIdleTransitionCallback(IdleResource.TransitionCallback)} are called to
 * notify the counting resource's state change.
 *
 * <p>The type internally synchronizes access to the internal counter via atomic integers in order
 * to provide safe access across different threads.
 */

public final class SimpleCountingIdlingResource implements IdleResource {
    private final String mResourceName;
    private final AtomicInteger counter = new AtomicInteger(0);
    /**
     * Volatile so a callback registered on one thread is seen by decrement on another. Only one
     * callback is held, and a later registration replaces the earlier one.
     */
    private volatile IdleResource.TransitionCallback resourceCallback;

    /**
     * @param resourceName for debugging purposes, not null.
     */
    public SimpleCountingIdlingResource(String resourceName) {
        mResourceName = PreconditionsHelper.checkNotNull(resourceName);
    }

    /**
     * Decrements the internal counter.
     *
     * @throws IllegalArgumentException if the counter hits a negative state.
     */
    public void decrement() {
        int counterVal = counter.decrementAndGet();
        // The callback runs on whichever thread brings the counter to zero.
        if (counterVal == 0) {
            // we've gone from non-zero to zero. That means we're idle now! Tell callbacks.
            if (null != resourceCallback) {
                resourceCallback.onTransitionToIdle();
            }
        }

        // The counter is left negative after the throw. For example, 0 → -1 throws, and the next
        // increment returns it to 0 without a callback.
        if (counterVal < 0) {
            throw new IllegalArgumentException("Counter has been corrupted!");
        }
    }

    public String getName() {
        return mResourceName;
    }

    /**
     * Increments the internal counter.
     */
    public void increment() {
        // Going busy triggers no callback.
        counter.getAndIncrement();
    }

    @Override
    public boolean isIdleNow() {
        return counter.get() == 0;
    }

    public void registerIdleTransitionCallback(IdleResource.TransitionCallback resourceCallback) {
        this.resourceCallback = resourceCallback;
    }
}
