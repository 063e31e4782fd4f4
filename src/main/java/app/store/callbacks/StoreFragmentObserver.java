/*
 * Turns each Result from the store list request into UI updates for StoreFragment. Loading shows
 * the spinner. Success wraps the response's StoreDataRow list in a new StoreAdapter, keeps it on
 * the fragment, and posts StoreListAdapterRunnable to the RecyclerView to attach it. Failure hides
 * the spinner, and only HTTP 401 or 403 also triggers StoreLogoutRunnable after 1000 ms.
 */
package app.store.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.Result;

import com.green.planto.data.responses.StoreResponse;
import com.green.planto.models.StoreDataRow;
import com.green.planto.ui.yard.store.StoreFragment;

import java.util.List;


import retrofit2.HttpException;

import com.green.planto.R;

public final class StoreFragmentObserver implements Observer {

    public final StoreFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Result it = (Result) obj;

        if (it instanceof Result.Success) {

            // requireActivity throws if the fragment is detached when the success value arrives.
            FragmentActivity fragmentActivity0 = fragment.requireActivity();

            List<StoreDataRow> list = ((StoreResponse) ((Result.Success) it).data).getData();
            StoreAdapter storeAdapter = new StoreAdapter(fragmentActivity0, fragment, list);
            // This assignment has to come first, because the posted StoreListAdapterRunnable reads
            // fragment.adapter and throws when it is null.
            fragment.adapter = storeAdapter;

            View view = fragment.getView();
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.recyclerItems))).post(new StoreListAdapterRunnable(fragment));
            fragment.hideLoading();
            return;
        }
        if (it instanceof Result.Failure) {
            fragment.hideLoading();
            // Non-HTTP failures stop with only the spinner hidden, and no message is shown.
            if (!(((Result.Failure) it).exception instanceof HttpException)) {
                return;
            }
            if (((HttpException) ((Result.Failure) it).exception).code() != 401 && ((HttpException) ((Result.Failure) it).exception).code() != 403) {
                return;
            }
            // The delayed runnable checks the activity again, since the fragment may detach within
            // that second.
            new Handler(Looper.getMainLooper()).postDelayed(new StoreLogoutRunnable(fragment), 1000L);
            return;
        }
        if (!(it instanceof Result.Loading)) {
            return;
        }
        fragment.showLoading();
    }

    public StoreFragmentObserver(StoreFragment fragment) {
        this.fragment = fragment;
    }
}
