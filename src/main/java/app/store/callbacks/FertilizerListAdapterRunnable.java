/*
 * Attaches the fragment's FertilizerAdapter to its R.id.recyclerItems list.
 * FertilizerFragmentObserver posts it onto that RecyclerView after storing the adapter on the
 * fragment.
 */
package app.store.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.ui.yard.store.StoreFragmentFertilizer;

import kotlin.jvm.internal.Intrinsics;

import com.green.planto.R;

public final class FertilizerListAdapterRunnable implements Runnable {

    public final StoreFragmentFertilizer fragment;


    @Override
    public final void run() {

        View view = fragment.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerItems));
        // If the view is gone by the time the post runs, nothing is attached.
        if (recyclerView != null) {

            FertilizerAdapter fertilizerAdapter = fragment.adapter;
            if (fertilizerAdapter != null) {
                recyclerView.setAdapter(fertilizerAdapter);
            } else {
                // A missing adapter raises Kotlin's uninitialized-property exception naming
                // "mAdapter". The throw null that follows only marks this branch as never
                // continuing.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }

    public FertilizerListAdapterRunnable(StoreFragmentFertilizer fragment) {
        this.fragment = fragment;
    }
}
