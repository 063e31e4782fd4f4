package app.store.callbacks;

import android.view.View;
import android.widget.NumberPicker;

import com.green.planto.ui.yard.store.StoreDetailFragment;


import com.green.planto.R;

/**
 * Keeps the fragment's orderCount in step with the quantity picker.
 */
public final class StoreDetailQuantityListener implements NumberPicker.OnValueChangeListener {

    public final StoreDetailFragment fragment;

    @Override
    public final void onValueChange(NumberPicker numberPicker, int i1, int i2) {

        View view = fragment.getView();
        // The value is read from the picker found by R.id.editOrderCount in the fragment's view,
        // not from the callback's arguments.
        fragment.orderCount = ((NumberPicker) (view == null ? null : view.findViewById(R.id.editOrderCount))).getValue();
    }

    public StoreDetailQuantityListener(StoreDetailFragment fragment) {
        this.fragment = fragment;
    }
}
