/*
 * Receives a permission result for the yard plant dialog. When the permission is granted, it
 * schedules watering if the watering checkbox is checked, otherwise spray if the spray checkbox is
 * checked. When it is denied, it shows a Permission Denied toast through the dialog's toast
 * helper.
 */
package app.billing.sku;

import android.view.View;
import android.widget.CheckBox;

import app.common.core.ViewIds;
import app.billing.toast.ToastHelper;

import com.green.planto.dialog.YardPlantDialog;

public final class WateringPermissionCallback implements e.a.e.a {
    public final YardPlantDialog dialog;

    public WateringPermissionCallback(YardPlantDialog yardPlantDialog) {
        this.dialog = yardPlantDialog;
    }

    @Override
    public final void onActivityResult(Object result) {
        YardPlantDialog dialog = this.dialog;
        // The result is cast and unboxed, so it must be a non-null Boolean.
        Boolean isGranted = (Boolean) result;
        if (isGranted) {
            // Continue with the option that is checked once permission is granted
            View view = dialog.getView();
            // Watering takes precedence: spray is looked at only when watering is unchecked, so at
            // most one task is scheduled per result.
            if (((CheckBox) (view == null ? null : view.findViewById(ViewIds.checkWatering))).isChecked()) {
                dialog.scheduleWatering();
            } else {
                View view2 = dialog.getView();
                if (((CheckBox) (view2 == null ? null : view2.findViewById(ViewIds.checkSpray))).isChecked()) {
                    dialog.scheduleSpray();
                }
            }
        } else {
            ((ToastHelper) dialog.toastHelper.getValue()).show("Permission Denied");
        }
    }
}
