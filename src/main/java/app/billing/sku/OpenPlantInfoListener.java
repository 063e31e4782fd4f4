/*
 * Click handler that opens the plant info screen from the yard plant dialog. It takes the row from
 * the dialog's navigation arguments, puts it in a Bundle under the key feedsDataRow, and navigates
 * along the dialog's action to the plant info fragment using the dialog's own NavController.
 */
package app.billing.sku;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.green.planto.R;
import com.green.planto.dialog.YardPlantDialog;
import com.green.planto.models.FeedsDataRow;

import java.io.Serializable;

public final class OpenPlantInfoListener implements View.OnClickListener {
    public final YardPlantDialog dialog;

    public OpenPlantInfoListener(YardPlantDialog yardPlantDialog) {
        this.dialog = yardPlantDialog;
    }

    @Override
    public final void onClick(View view) {
        YardPlantDialog dialog = this.dialog;
        // The controller is found from the dialog fragment, so the dialog must still be attached
        // to a navigation host when the click arrives.
        NavController controller = NavHostFragment.findNavController(dialog);
        FeedsDataRow feedsDataRow = dialog.getNavArgs().getFeedsDataRow();
        Bundle bundle = new Bundle();
        // The row goes into the bundle as Parcelable or Serializable, whichever the class supports
        if (Parcelable.class.isAssignableFrom(FeedsDataRow.class)) {
            bundle.putParcelable("feedsDataRow", (Parcelable) (Object) feedsDataRow);
        } else {
            if (!Serializable.class.isAssignableFrom(FeedsDataRow.class)) {
                // A class that is neither Parcelable nor Serializable fails here at click time,
                // before any navigation.
                throw new UnsupportedOperationException(FeedsDataRow.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("feedsDataRow", (Serializable) feedsDataRow);
        }
        // The destination receives the row under the key feedsDataRow; no navigation options are
        // passed.
        controller.navigate(R.id.action_yardPlantDialog_to_plantInfoFragment, bundle, null);
    }
}
