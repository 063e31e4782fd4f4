package app.store.callbacks;

import android.view.View;
import android.widget.NumberPicker;

import com.green.planto.ui.yard.store.StoreDetailFragmentFertilizer;


import com.green.planto.R;

/**
 * Keeps StoreDetailFragmentFertilizer's orderCount in step with the quantity picker.
 */
public final class FertilizerDetailQuantityListener implements NumberPicker.OnValueChangeListener {

    public final StoreDetailFragmentFertilizer fragment;

    @Override
    public final void onValueChange(NumberPicker numberPicker, int i1, int i2) {

        View view = fragment.getView();
        // The value comes from the picker with id R.id.editOrderCount in the fragment's view,
        // not from the new value passed to this callback.
        fragment.orderCount = ((NumberPicker) (view == null ? null : view.findViewById(R.id.editOrderCount))).getValue();
    }

    public FertilizerDetailQuantityListener(StoreDetailFragmentFertilizer fragment) {
        this.fragment = fragment;
    }
}
