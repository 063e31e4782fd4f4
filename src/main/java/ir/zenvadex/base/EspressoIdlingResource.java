/*
 * Keeps a process-wide counter of pending work under the name "GLOBAL"; UseCaseHandler increments
 * it before running a use case and decrements it afterwards.
 */
package ir.zenvadex.base;

import ui.testing.idling.IdleResource;

public class EspressoIdlingResource {

    private static final String RESOURCE = "GLOBAL";

    private static final SimpleCountingIdlingResource DEFAULT_INSTANCE = new SimpleCountingIdlingResource(RESOURCE);

    public static void decrement() {
        DEFAULT_INSTANCE.decrement();
    }

    public static IdleResource getIdlingResource() {
        return DEFAULT_INSTANCE;
    }

    public static void increment() {
        DEFAULT_INSTANCE.increment();
    }
}
