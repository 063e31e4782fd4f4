/*
 * Renders a pest detail screen from a Result stream. A Success fills the four text views from the
 * PestsIdResponse payload, rebuilds the fragment's shared subscriptions slide list from the
 * picture URLs, hands that list to the image slider and hides the loading indicator. A Loading
 * state shows the indicator, and a Failure only logs its exception message. The fragment's view
 * must exist whenever a Success arrives.
 */
package app.pests.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.codesgood.views.JustifiedTextView;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.green.planto.data.responses.PestsIdResponse;
import com.green.planto.ui.pests.PestsInfoFragment;

import com.green.planto.R;
import app.billing.Result;

import java.util.Iterator;

public final class PestInfoStateObserver implements Observer{

    public final PestsInfoFragment fragment;

    public PestInfoStateObserver(PestsInfoFragment pestsInfoFragment) {

        this.fragment = pestsInfoFragment;
    }

    @Override
    public final void onChanged(final Object obj) {

        // The raw Observer is untyped, so the value is cast to Result here; any other type throws
        // ClassCastException.
        PestInfoStateObserver.handleChange(this.fragment, (Result) obj);
    }

    private static void handleChange(PestsInfoFragment pestsInfoFragment, final Result state) {

        if (state instanceof Result.Success) {
            ((TextView) pestsInfoFragment.getView().findViewById(R.id.textPestName)).setText(((PestsIdResponse) ((Result.Success) state).data).getData().getPersianName());
            ((TextView) pestsInfoFragment.getView().findViewById(R.id.textPestScientificName)).setText(((PestsIdResponse) ((Result.Success) state).data).getData().getEnglishName());
            ((JustifiedTextView) pestsInfoFragment.getView().findViewById(R.id.textDescription)).setText(((PestsIdResponse) ((Result.Success) state).data).getData().getDescription());
            ((JustifiedTextView) pestsInfoFragment.getView().findViewById(R.id.textPestControlDescription)).setText(((PestsIdResponse) ((Result.Success) state).data).getData().getPestControl());

            var pics2 = (Iterable) ((PestsIdResponse) ((Result.Success) state).data).getData().getPics();
            // With no pictures the list is left as it was, so the slider below is given the
            // previous Success's slides again.
            if (pics2 != null) {
                // Clearing first keeps repeated Success emissions from stacking slides, so three
                // URLs give exactly three FIT-scaled slides.
                pestsInfoFragment.subscriptions.clear();
                Iterator iterator = pics2.iterator();
                while (iterator.hasNext()) {
                    SlideModel obj2 = new SlideModel((String) iterator.next(), ScaleTypes.FIT);
                    pestsInfoFragment.subscriptions.add(obj2);
                }
            }

            ((ImageSlider) pestsInfoFragment.getView().findViewById(R.id.imageSlider)).setImageList(pestsInfoFragment.subscriptions);
            pestsInfoFragment.hideLoading();
        } else {
            if (state instanceof Result.Failure) {
                // String.valueOf turns a null exception message into the text null instead of
                // throwing.
                pestsInfoFragment.logDebug(String.valueOf((((Result.Failure) state)).exception.getMessage()));
            } else {
                if (state instanceof Result.Loading) {
                    pestsInfoFragment.showLoading();
                }
            }
        }
    }
}
