/*
 * Handles each Result of StoreDetailFragment's order request. Loading shows the spinner. Success
 * shows a confirmation toast, hides the spinner and navigates up one destination. Failure hides
 * the spinner and shows an error toast. If that failure holds an HttpException with code 401 or
 * 403, StoreDetailLogoutRunnable is also posted to the main looper 1000 ms later.
 */
package app.store.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.billing.Result;

import com.green.planto.ui.yard.store.StoreDetailFragment;


import retrofit2.HttpException;

public final class StoreDetailObserver implements Observer {

    public final StoreDetailFragment fragment;


    @Override
    public final void onChanged(Object obj) {
        // The cast assumes the observed LiveData emits Result values. Any other Result subtype
        // passes every branch below and is ignored.
        Result it = (Result) obj;
        if (it instanceof Result.Success) {

            fragment.getToastHelper().showMessage("درخواست شما با موفقیت ثبت شد");
            fragment.hideLoading();
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigateUp();
            return;
        }
        if (it instanceof Result.Failure) {
            fragment.hideLoading();
            fragment.getToastHelper().showMessage("خطا در ثبت اطلاعات");
            if (!(((Result.Failure) it).exception instanceof HttpException)) {
                return;
            }
            // The code must be exactly 401 or 403 to log out. For example, a 404 stops here after
            // the error toast.
            if (((HttpException) ((Result.Failure) it).exception).code() != 401 && ((HttpException) ((Result.Failure) it).exception).code() != 403) {
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new StoreDetailLogoutRunnable(fragment), 1000L);
            return;
        }
        if (!(it instanceof Result.Loading)) {
            return;
        }
        fragment.showLoading();
    }


    public StoreDetailObserver(StoreDetailFragment fragment) {
        this.fragment = fragment;
    }
}
