/*
 * Drives the ZendeRiaFragment's loading indicator and plant list. A Success marks results as
 * visible, filters the rows and stores a new PlantsAdapter in the fragment. It then posts a
 * ScrollToAdapterRunnable to the plant RecyclerView, so the adapter is attached on a later pass of
 * that view's message queue. Failure only hides loading and Loading only shows it.
 */
package app.zenderia;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;
import app.billing.Result;

import com.green.planto.data.responses.FeedsResponse;
import com.green.planto.models.FeedsDataRow;
import com.green.planto.ui.zenderia.ZendeRiaFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;



/**
 * Rebuilds the zenderia plant list from each plant feed result, filtered by the fragment's current
 * conditionStep and careLocation.
 */
public final class PlantsObserver implements Observer {
    public final ZendeRiaFragment fragment;

    public PlantsObserver(ZendeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ZendeRiaFragment _zendeRiaFragment = this.fragment;
        Result result = (Result) obj;
        if (result instanceof Result.Success) {
            _zendeRiaFragment.resultsVisible = true;
            List<FeedsDataRow> data = ((FeedsResponse) ((Result.Success) result).data).getData();
            // Untyped list of the matching rows; it becomes the data of the new adapter.
            ArrayList arrayList = new ArrayList();
            // Keep only the plants that match the selected difficulty and placement
            for (Object next : data) {
                FeedsDataRow row = (FeedsDataRow) next;
                Integer difficulty = row.getDifficulty();
                Integer placement;
                // A row is kept only when both its difficulty and its placement are non-null and
                // equal to the fragment's values; for example, with conditionStep 2 and
                // careLocation 1, a row with difficulty 2 and a null placement is dropped.
                if (difficulty != null && difficulty.intValue() == _zendeRiaFragment.conditionStep
                        && (placement = row.getPlacement()) != null && placement.intValue() == _zendeRiaFragment.careLocation) {
                    arrayList.add(next);
                }
            }

            FragmentActivity requireActivity = _zendeRiaFragment.requireActivity();
            // The new adapter is only stored on the fragment here; ScrollToAdapterRunnable reads
            // plantListAdapter when it runs and sets it on the RecyclerView.
            _zendeRiaFragment.plantListAdapter = new PlantsAdapter(requireActivity, _zendeRiaFragment, arrayList);
            View view = _zendeRiaFragment.getView();
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerPlants))).post(new ScrollToAdapterRunnable(_zendeRiaFragment));
            // Loading is hidden right after the post, which can happen before the posted runnable
            // has attached the new adapter.
            _zendeRiaFragment.hideLoading();
        } else if (result instanceof Result.Failure) {
            _zendeRiaFragment.hideLoading();
        } else if (result instanceof Result.Loading) {
            _zendeRiaFragment.showLoading();
        }
    }
}
