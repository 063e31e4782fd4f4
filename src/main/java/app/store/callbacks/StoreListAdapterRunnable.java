/*
 * Sets StoreFragment's StoreAdapter on the R.id.recyclerItems list. StoreFragmentObserver posts it
 * there after storing the adapter.
 */
package app.store.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.ui.yard.store.StoreFragment;

import kotlin.jvm.internal.Intrinsics;

import com.green.planto.R;

public final class StoreListAdapterRunnable implements Runnable {

    public final StoreFragment fragment;

    @Override
    public final void run() {

        View view = fragment.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerItems));
        // A destroyed view leaves nothing to attach, so the runnable does nothing.
        if (recyclerView != null) {
            StoreAdapter storeAdapter = fragment.adapter;
            if (storeAdapter != null) {
                recyclerView.setAdapter(storeAdapter);
            } else {
                // A null adapter raises Kotlin's uninitialized-property exception for "mAdapter".
                // The throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }

    public StoreListAdapterRunnable(StoreFragment fragment) {
        this.fragment = fragment;
    }
}
