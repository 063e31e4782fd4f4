/*
 * Saves the YardPlantDialog form and schedules reminders. A click turns the two day spinner
 * positions into day intervals, copies positions, notes and the two switch flags into the dialog's
 * FeedsDataRow, starts an asynchronous update through FeedsViewModel, then sets or cancels a
 * repeating alarm for watering and one for spraying. Finally it notifies the dismiss listener and
 * closes the dialog. The flags read here are the ones WateringStateObserver and the form keep on
 * the dialog.
 */
package app.billing.sku;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.view.View;
import android.widget.EditText;

import app.feed.adapter.FeedsViewModel;
import app.feed.adapter.UpdateFeedsDataRowCoroutine;

import com.green.planto.R;
import com.green.planto.dialog.YardPlantDialog;
import com.green.planto.interfaces.IYardDialogDismissListener;
import com.green.planto.models.FeedsDataRow;

import java.util.Calendar;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class YardPlantSaveListener implements View.OnClickListener {
	
	public final YardPlantDialog dialog;
	
	public YardPlantSaveListener(YardPlantDialog dialog_) {
		dialog = dialog_;
	}
	
	@Override
    public final void onClick(View v) {
		
		// spinner position -> interval in days
        switch (dialog.wateringDayPosition) {
            case 0: {
                dialog.lastSelectedIndex = 1;
                break;
            }
            case 1: {
                dialog.lastSelectedIndex = 2;
                break;
            }
            case 2: {
                dialog.lastSelectedIndex = 3;
                break;
            }
            case 3: {
                dialog.lastSelectedIndex = 4;
                break;
            }
            case 4: {
                dialog.lastSelectedIndex = 5;
                break;
            }
            case 5: {
                dialog.lastSelectedIndex = 6;
                break;
            }
            case 6: {
                dialog.lastSelectedIndex = 7;
                break;
            }
            case 7: {
                dialog.lastSelectedIndex = 8;
                break;
            }
            case 8: {
                dialog.lastSelectedIndex = 9;
                break;
            }
            case 9: {
                dialog.lastSelectedIndex = 10;
                break;
            }
            case 10: {
                dialog.lastSelectedIndex = 14;
                break;
            }
            case 11: {
                dialog.lastSelectedIndex = 30;
                break;
            }
        }
		
		
        // Same table for spraying, stored in lastSelectedOffset, which becomes the spray interval
        // in days.
        switch (dialog.sprayDayPosition) {
            case 0: {
                dialog.lastSelectedOffset = 1;
                break;
            }
            case 1: {
                dialog.lastSelectedOffset = 2;
                break;
            }
            case 2:  {
                dialog.lastSelectedOffset = 3;
                break;
            }
            case 3:  {
                dialog.lastSelectedOffset = 4;
                break;
            }
            case 4: {
                dialog.lastSelectedOffset = 5;
                break;
            }
            case 5: {
                dialog.lastSelectedOffset = 6;
                break;
            }
            case 6: {
                dialog.lastSelectedOffset = 7;
                break;
            }
            case 7: {
                dialog.lastSelectedOffset = 8;
                break;
            }
            case 8: {
                dialog.lastSelectedOffset = 9;
                break;
            }
            case 9:  {
                dialog.lastSelectedOffset = 10;
                break;
            }
            case 10: {
                dialog.lastSelectedOffset = 14;
                break;
            }
            case 11: {
                dialog.lastSelectedOffset = 30;
                break;
            }
        }
		
		
        FeedsDataRow plantRow;
		
        plantRow = dialog.feedsDataRow;
		
        // The row stores the raw spinner positions rather than the day counts computed above.
        plantRow.setPositionDaysWatering(dialog.wateringDayPosition);
		
        plantRow = dialog.feedsDataRow;
		
        plantRow.setPositionHoursWatering(dialog.wateringHoursPosition);
		
        plantRow = dialog.feedsDataRow;
		
        plantRow.setPositionDaysSpray(dialog.sprayDayPosition);
		
        plantRow = dialog.feedsDataRow;
		
        plantRow.setPositionHoursSpray(dialog.sprayHoursPosition);
		
        plantRow = dialog.feedsDataRow;
		
        View rootView = dialog.getView();
		
        // Notes come from the editText field of the dialog's view, which must exist at click time.
        plantRow.setNotes(((EditText) (rootView == null ? null : rootView.findViewById(R.id.editText))).getText().toString());
		
        plantRow = dialog.feedsDataRow;
		
        plantRow.setWateringOn(dialog.wateringChecked);
		
        plantRow = dialog.feedsDataRow;
		
        plantRow.setSprayingOn(dialog.sprayChecked);
		
        // The update runs in the view model's scope, so it outlives this dialog; launch returns at
        // once and the alarms below are set without waiting for the save.
        FeedsViewModel viewModel = dialog.getViewModel();
        plantRow = dialog.feedsDataRow;
		
        FeedsDataRow row = plantRow;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new UpdateFeedsDataRowCoroutine(viewModel, row).invoke(continuation));
		
        if (dialog.wateringChecked) {
            int intervalDays = dialog.lastSelectedIndex;
            // Hour spinner positions start at 0 for 1 o'clock, so position 7 means 08:00.
            int hour = dialog.wateringHoursPosition + 1;
			
            Calendar calendar = Calendar.getInstance();
			
            // Field 5 is DAY_OF_MONTH and 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and
            // MILLISECOND: the first alarm fires the chosen number of days from today at the whole
            // hour. Example: 14 days and position 7 give today plus 14 days at 08:00:00.000.
            calendar.add(5, intervalDays);
            calendar.set(11, hour);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
			
            long triggerAtMillis = calendar.getTimeInMillis();
			
            AlarmManager alarmManager = dialog.alarmManager;
			
            // INTERVAL_DAY is a long, so the product is computed in long; 14 days gives
            // 1,209,600,000 ms between repeats.
            long intervalMillis = intervalDays * AlarmManager.INTERVAL_DAY;
			
            PendingIntent operation = dialog.wateringPendingIntent;
			
            // RTC_WAKEUP uses wall-clock time and wakes the device; setting again with the same
            // PendingIntent replaces any earlier watering alarm.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, operation);
        }
		
        else {
            // With watering off, the PendingIntent itself is cancelled and any alarm registered
            // with it is removed.
            PendingIntent operation = dialog.wateringPendingIntent;
			
            operation.cancel();
            {
                AlarmManager alarmManager = dialog.alarmManager;
				
                PendingIntent operation2 = dialog.wateringPendingIntent;
				
                alarmManager.cancel(operation2);
            }
        }
		
        // Spraying follows the same steps with its own interval, hour and PendingIntent, so the
        // two reminders are independent.
        if (dialog.sprayChecked) {
            int intervalDays = dialog.lastSelectedOffset;
            int hour = dialog.sprayHoursPosition + 1;
			
            Calendar calendar = Calendar.getInstance();
			
            calendar.add(Calendar.DAY_OF_MONTH, intervalDays);
            calendar.set(11, hour);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
			
            long triggerAtMillis = calendar.getTimeInMillis();
			
            AlarmManager alarmManager = dialog.alarmManager;
			
            long intervalMillis = intervalDays * AlarmManager.INTERVAL_DAY;
			
            PendingIntent operation = dialog.sprayPendingIntent;
			
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, operation);
        }
		
        else {
            // With spraying off, both the spray PendingIntent and its alarm are cancelled.
            PendingIntent operation = dialog.sprayPendingIntent;
			
            operation.cancel();
            {
                AlarmManager alarmManager = dialog.alarmManager;
				
                PendingIntent operation2 = dialog.sprayPendingIntent;
				
                alarmManager.cancel(operation2);
            }
        }
		
        // The listener hears first, then the dialog closes; the database save may still be running
        // at this point.
        IYardDialogDismissListener listener = dialog.dismissListener;
		
        listener.onDismiss();
        dialog.dismiss();
    }
}
