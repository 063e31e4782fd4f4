/*
 * Runnable that attaches the fragment's current plantListAdapter to the plant RecyclerView. It
 * does nothing when the fragment has no view or that view has no such RecyclerView, and it throws
 * if the adapter has not been set yet.
 */
package app.zenderia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;

import com.green.planto.ui.zenderia.ZendeRiaFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToAdapterRunnable implements Runnable {
    public final ZendeRiaFragment fragment;

    public ScrollToAdapterRunnable(ZendeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ZendeRiaFragment _zendeRiaFragment = this.fragment;

        View view = _zendeRiaFragment.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerPlants));
        if (recyclerView != null) {
            // The adapter is read when the runnable runs, not when it is posted, so a newer
            // adapter stored in between is the one attached.
            PlantsAdapter adapter = _zendeRiaFragment.plantListAdapter;
            if (adapter == null) {
                // This call always throws Kotlin's uninitialized-property exception, so the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            recyclerView.setAdapter(adapter);
        }
    }
}
