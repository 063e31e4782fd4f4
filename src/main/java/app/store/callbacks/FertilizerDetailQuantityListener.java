package app.store.callbacks;

import android.view.View;
import android.widget.NumberPicker;

import com.green.planto.ui.yard.store.StoreDetailFragmentFertilizer;

import kotlin.jvm.internal.Intrinsics;

import app.AppIds;

/**
 * Keeps StoreDetailFragmentFertilizer's orderCount in step with the quantity picker.
 */
public final class FertilizerDetailQuantityListener implements NumberPicker.OnValueChangeListener {

    public final StoreDetailFragmentFertilizer fragment;

    @Override
    public final void onValueChange(NumberPicker numberPicker, int i1, int i2) {

        StoreDetailFragmentFertilizer this$0 = this.fragment;
        int i = StoreDetailFragmentFertilizer.UNSET_VALUE;
        Intrinsics.e(this$0, "this$0");

        View view = this$0.getView();
        // The value comes from the picker with id AppIds.editOrderCount in the fragment's view,
        // not from the new value passed to this callback.
        this$0.orderCount = ((NumberPicker) (view == null ? null : view.findViewById(AppIds.editOrderCount))).getValue();
    }

    public FertilizerDetailQuantityListener(StoreDetailFragmentFertilizer fragment) {
        this.fragment = fragment;
    }
}
