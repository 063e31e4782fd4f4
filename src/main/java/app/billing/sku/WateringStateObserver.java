/*
 * Mirrors a FeedsDataRow's watering and spraying switches into YardPlantDialog. For each switch it
 * stores a flag on the dialog, swaps the matching icon and ticks or clears the checkbox;
 * YardPlantSaveListener later reads those flags to save the row and set or cancel alarms.
 */
package app.billing.sku;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.green.planto.R;
import com.green.planto.dialog.YardPlantDialog;
import com.green.planto.models.FeedsDataRow;

public final class WateringStateObserver implements Observer<FeedsDataRow> {
	
	public final YardPlantDialog dialog;
	
	public WateringStateObserver(YardPlantDialog dialog_) {
		dialog = dialog_;
	}
	
	@Override
    public final void onChanged(FeedsDataRow data) {
		
        try {
				Boolean isWateringInMillis2;
				
				// A null row leaves the flag null, and unboxing it in the test below throws, so
				// control goes to the catch block and the views are left as they were.
				if (data == null) isWateringInMillis2 = null;
				
				else isWateringInMillis2 = data.isWateringOn();
				
				// True selects the green watering can and a ticked box; false selects the off icon
				// and clears the box.
				if (isWateringInMillis2) {
                    dialog.wateringChecked = true;
					
                    View root = dialog.getView();
					
                    ((ImageView) (root == null ? null : root.findViewById(R.id.imageLastWatering))).setImageResource(R.drawable.ic_water_can_green);
					
                    View root2 = dialog.getView();
					
                    ((CheckBox) (root2 == null ? null : root2.findViewById(R.id.checkWatering))).setChecked(true);
                }
				
                else {
							dialog.wateringChecked = false;
							
                            View root3 = dialog.getView();
							
                            ((ImageView) (root3 == null ? null : root3.findViewById(R.id.imageLastWatering))).setImageResource(R.drawable.ic_can_off);
							
                            View root4 = dialog.getView();
							
                            ((CheckBox) (root4 == null ? null : root4.findViewById(R.id.checkWatering))).setChecked(false);
                        }
				
                // Spraying is handled after watering, so if this part throws, the watering state
                // has already been applied.
                Boolean isSprayingInMillis2 = data.isSprayingOn();
				
                if (isSprayingInMillis2) {
					dialog.sprayChecked = true;
					
                    View root5 = dialog.getView();
					
                    ((ImageView) (root5 == null ? null : root5.findViewById(R.id.imageLastSpray))).setImageResource(R.drawable.ic_wiping_sprayer_green);
					
                    View root6 = dialog.getView();
					
                    ((CheckBox) (root6 == null ? null : root6.findViewById(R.id.checkSpray))).setChecked(true);
					
                    return;
                }
				
                else {
							dialog.sprayChecked = false;
							
                            View root7 = dialog.getView();
							
                            ((ImageView) (root7 == null ? null : root7.findViewById(R.id.imageLastSpray))).setImageResource(R.drawable.ic_spray_off);
							
                            View root8 = dialog.getView();
							
                            ((CheckBox) (root8 == null ? null : root8.findViewById(R.id.checkSpray))).setChecked(false);
							
                            return;
                        }
            } 
		
		catch (Exception e) {
			// Any exception, including a missing view, is only logged; the observer stays
			// registered and reacts to the next value.
			e.printStackTrace();
        }
    }
}
