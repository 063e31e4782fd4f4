/*
 * Watches a boolean flag on the plant info screen and hides the add-to-yard image once the flag
 * becomes true.
 */
package app.info.observers;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.green.planto.R;

import com.green.planto.ui.info.PlantInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlantInfoObserver implements Observer {

    public final PlantInfoFragment fragment;

    public PlantInfoObserver(PlantInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment fragment = this.fragment;
        Boolean added = (Boolean) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(added, "it");
        // Only true changes the view; false leaves the image as it is, so this observer never
        // makes the image visible again once hidden.
        if (added) {
            View view = fragment.getView();
            ((ImageView) (view == null ? null : view.findViewById(R.id.imageAddToYard)))
                    .setVisibility(View.GONE);
        }

    }


}
