/*
 * Runs as a posted task that attaches a fresh PlantsAdapter over the given plant list to the yard
 * fragment's plant RecyclerView. It does nothing if the fragment's view or the RecyclerView can no
 * longer be found.
 */
package app.ui.main.yard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.ui.yard.YardFragment;

import com.green.planto.R;

import java.util.List;

public final class YardAdapterSetter implements Runnable{

    public final YardFragment fragment;
    public final List data;

    public YardAdapterSetter(YardFragment yardFragment, List list) {

        this.fragment = yardFragment;
        this.data = list;
    }

    @Override
    public final void run() {

        YardAdapterSetter.handleRun(this.fragment, this.data);
    }

    private static void handleRun(YardFragment yardFragment, List list) {

        // The fragment's view may already be gone when this posted task runs.
        View view = yardFragment.getView();
        var recyclerPlants = (RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerPlants));
        if (recyclerPlants != null) {
            var requireActivity = yardFragment.requireActivity();

            // The fragment fills two constructor parameters; requireActivity throws
            // IllegalStateException if the fragment is no longer attached to an activity.
            recyclerPlants.setAdapter(new PlantsAdapter(requireActivity, list, yardFragment, yardFragment));
        }
    }
}
