/*
 * Lifecycle hooks that a presenter exposes to its view.
 */
package ir.zenvadex.base;

public interface BasePresenter {

    void onStart();

    void onInitialize();
}
