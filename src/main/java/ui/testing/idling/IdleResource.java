package ui.testing.idling;

/**
 * A resource that tests can wait on until it reports idle (the shape of Espresso's IdlingResource).
 */
public interface IdleResource {

    String getName();

    boolean isIdleNow();

    void registerIdleTransitionCallback(TransitionCallback callback);

    interface TransitionCallback {
        void onTransitionToIdle();
    }
}
