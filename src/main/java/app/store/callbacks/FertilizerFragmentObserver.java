/*
 * Turns each Result from the fertilizer list request into UI updates for StoreFragmentFertilizer.
 * Loading shows the spinner. Success builds a FertilizerAdapter over the response rows, stores it
 * on the fragment, and posts FertilizerListAdapterRunnable to the RecyclerView to attach it.
 * Failure only hides the spinner, except that HTTP 401 or 403 also schedules
 * FertilizerLogoutRunnable one second later. Unlike the detail observers, it shows no toast on
 * failure.
 */
package app.store.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.Result;

import com.green.planto.data.responses.FertilizerResponse;
import com.green.planto.models.FertilizerDataRow;
import com.green.planto.ui.yard.store.StoreFragmentFertilizer;

import java.util.List;


import retrofit2.HttpException;

import com.green.planto.R;

public final class FertilizerFragmentObserver implements Observer {

    public final StoreFragmentFertilizer fragment;

    @Override
    public final void onChanged(Object obj) {
        Result it = (Result) obj;

        if (it instanceof Result.Success) {

            // Success requires the fragment to be attached, because requireActivity throws
            // otherwise.
            FragmentActivity fragmentActivity0 = fragment.requireActivity();

            List<FertilizerDataRow> list = ((FertilizerResponse) ((Result.Success) it).data).getData();
            FertilizerAdapter fertilizerAdapter = new FertilizerAdapter(fragmentActivity0, fragment, list);
            // The adapter must be stored before the runnable is posted, because
            // FertilizerListAdapterRunnable reads fragment.adapter and throws if it is still null.
            fragment.adapter = fertilizerAdapter;

            View view = fragment.getView();
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerItems))).post(new FertilizerListAdapterRunnable(fragment));
            fragment.hideLoading();
            return;
        }
        if (it instanceof Result.Failure) {
            fragment.hideLoading();
            // Failures other than HttpException end here with only the spinner hidden.
            if (!(((Result.Failure) it).exception instanceof HttpException)) {
                return;
            }
            if (((HttpException) ((Result.Failure) it).exception).code() != 401 && ((HttpException) ((Result.Failure) it).exception).code() != 403) {
                return;
            }
            // The posted runnable checks again that the activity still exists, because the
            // fragment may detach within the 1000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new FertilizerLogoutRunnable(fragment), 1000L);
            return;
        }
        if (!(it instanceof Result.Loading)) {
            return;
        }
        fragment.showLoading();
    }

    public FertilizerFragmentObserver(StoreFragmentFertilizer fragment) {
        this.fragment = fragment;
    }
}
