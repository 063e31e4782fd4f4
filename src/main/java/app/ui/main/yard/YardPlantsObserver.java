/*
 * Switches the yard screen between its plant list and its empty state whenever the observed plant
 * list changes. A non-empty list shows the RecyclerView, hides the add-plants prompt, image and
 * backdrop, stores a mutable copy in the fragment's feeds, and posts a YardAdapterSetter that
 * builds the adapter from that copy. An empty list reverses the four visibilities.
 */
package app.ui.main.yard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.ui.yard.YardFragment;

import com.green.planto.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class YardPlantsObserver implements Observer{

    public final YardFragment fragment;

    public YardPlantsObserver(YardFragment yardFragment) {

        this.fragment = yardFragment;
    }

    @Override
    public final void onChanged(final Object obj) {

        YardPlantsObserver.handleChange(this.fragment, (List) obj);
    }

    private static void handleChange(YardFragment yardFragment, final List list) {

        // An empty list leaves any earlier adapter attached but hidden.
        if (!list.isEmpty()) {
            ((RecyclerView) yardFragment.getView().findViewById(R.id.recyclerPlants)).setVisibility(View.VISIBLE);
            ((TextView) yardFragment.getView().findViewById(R.id.textViewAddPlants)).setVisibility(View.GONE);
            ((ImageView) yardFragment.getView().findViewById(R.id.imageView)).setVisibility(View.GONE);
            yardFragment.getView().findViewById(R.id.viewBack).setVisibility(View.GONE);
            // The adapter receives this new copy rather than the observed list, so later edits to
            // feeds do not change the emitted list.
            yardFragment.feeds = CollectionsKt.toMutableList(list);
            ((RecyclerView) yardFragment.getView().findViewById(R.id.recyclerPlants)).post(new YardAdapterSetter(yardFragment, yardFragment.feeds));
            return;
        }

        ((RecyclerView) yardFragment.getView().findViewById(R.id.recyclerPlants)).setVisibility(View.GONE);
        ((TextView) yardFragment.getView().findViewById(R.id.textViewAddPlants)).setVisibility(View.VISIBLE);
        ((ImageView) yardFragment.getView().findViewById(R.id.imageView)).setVisibility(View.VISIBLE);
        yardFragment.getView().findViewById(R.id.viewBack).setVisibility(View.VISIBLE);
    }
}
