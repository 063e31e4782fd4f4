/*
 * On a successful lookup, the plant-not-found dialog is filled and shown. The scientific-name line
 * comes from the fragment's speciesNameLatin, and the second line comes from the response's
 * getPerisanName value, which is also stored as speciesNameCommon. A Failure shows an error toast,
 * and Loading shows the loader.
 */
package app.camera;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.green.planto.R;
import app.billing.Result;
import app.billing.sku.PlantNotFoundDialog;

import com.green.planto.R;
import com.green.planto.data.responses.SciNameResponse;
import com.green.planto.ui.camera.CameraPlantFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

// Observes the scientific-name lookup and shows the plant name dialog.
public final class SciNameObserver implements Observer {

    public final CameraPlantFragment fragment;

    public SciNameObserver(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object i) {
        // A value that is not a Result makes this cast throw; a Result of any other subtype
        // changes nothing.
        Result state = (Result) i;
        if (state instanceof Result.Success) {
            PlantNotFoundDialog dialog = (PlantNotFoundDialog) fragment.plantNotFoundDialog.getValue();
            // PlantResultNavigator stores this name just before it calls sciNameTranslate, so it
            // holds the first named candidate from that run.
            String name = fragment.speciesNameLatin;
            Result.Success success = (Result.Success) state;
            String persianName = ((SciNameResponse) success.data).getPerisanName();
            Objects.requireNonNull(dialog);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.textPlantName))
                    .setText(Intrinsics.stringPlus("\u0646\u0627\u0645 \u0639\u0644\u0645\u06cc: ", name));
            boolean isEmpty;
            // A null or empty persianName clears the Persian name view.
            if (persianName != null && !(persianName.length() == 0)) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            // stringPlus concatenates the label and the value, and a null value would be written
            // as "null"; the check above only lets a non-empty persianName reach this branch.
            if (!isEmpty) {
                ((TextView) dialog.findViewById(R.id.textPlantNamePersian))
                        .setText(Intrinsics.stringPlus("\u0646\u0627\u0645 \u0641\u0627\u0631\u0633\u06cc: ", persianName));
            } else {
                ((TextView) dialog.findViewById(R.id.textPlantNamePersian)).setText("");
            }

            ((TextView) dialog.findViewById(R.id.textPlantName)).postInvalidate();
            ((TextView) dialog.findViewById(R.id.textPlantNamePersian)).postInvalidate();
            // The same getPerisanName value is read again and kept on the fragment as
            // speciesNameCommon, null and empty values included.
            String commonName = ((SciNameResponse) success.data).getPerisanName();
            fragment.speciesNameCommon = commonName;
            // Success and Failure both hide loading through getLoadingDialog(), and Loading shows it.
            fragment.getLoadingDialog().hideLoading();
            ((PlantNotFoundDialog) fragment.plantNotFoundDialog.getValue()).show();
        } else if (state instanceof Result.Failure) {
            fragment.getToastHelper().showMessage(fragment.getString(R.string.error_loading_picture));
            fragment.getLoadingDialog().hideLoading();
        } else if (state instanceof Result.Loading) {
            fragment.getLoadingDialog().showLoading();
        }
    }
}
