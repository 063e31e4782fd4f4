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

/**
 * Save button of YardPlantDialog: writes the chosen settings into feedsDataRow, saves it, then
 * sets or cancels the watering and spray alarms, and finally notifies the listener and dismisses.
 */
public final class YardPlantSaveListener implements View.OnClickListener {
	
	public final YardPlantDialog dialog;
	
	public YardPlantSaveListener(YardPlantDialog dialog_) {
		dialog = dialog_;
	}
	
	@Override
    public final void onClick(View v) {
		YardPlantDialog this_ = dialog;
		
		// spinner position -> interval in days
        switch (this_.wateringDayPosition) {
            case 0: {
                this_.lastSelectedIndex = 1;
                break;
            }
            case 1: {
                this_.lastSelectedIndex = 2;
                break;
            }
            case 2: {
                this_.lastSelectedIndex = 3;
                break;
            }
            case 3: {
                this_.lastSelectedIndex = 4;
                break;
            }
            case 4: {
                this_.lastSelectedIndex = 5;
                break;
            }
            case 5: {
                this_.lastSelectedIndex = 6;
                break;
            }
            case 6: {
                this_.lastSelectedIndex = 7;
                break;
            }
            case 7: {
                this_.lastSelectedIndex = 8;
                break;
            }
            case 8: {
                this_.lastSelectedIndex = 9;
                break;
            }
            case 9: {
                this_.lastSelectedIndex = 10;
                break;
            }
            case 10: {
                this_.lastSelectedIndex = 14;
                break;
            }
            case 11: {
                this_.lastSelectedIndex = 30;
                break;
            }
        }
		
		
        // Spraying uses the same position-to-days table and stores the result in
        // lastSelectedOffset.
        switch (this_.sprayDayPosition) {
            case 0: {
                this_.lastSelectedOffset = 1;
                break;
            }
            case 1: {
                this_.lastSelectedOffset = 2;
                break;
            }
            case 2:  {
                this_.lastSelectedOffset = 3;
                break;
            }
            case 3:  {
                this_.lastSelectedOffset = 4;
                break;
            }
            case 4: {
                this_.lastSelectedOffset = 5;
                break;
            }
            case 5: {
                this_.lastSelectedOffset = 6;
                break;
            }
            case 6: {
                this_.lastSelectedOffset = 7;
                break;
            }
            case 7: {
                this_.lastSelectedOffset = 8;
                break;
            }
            case 8: {
                this_.lastSelectedOffset = 9;
                break;
            }
            case 9:  {
                this_.lastSelectedOffset = 10;
                break;
            }
            case 10: {
                this_.lastSelectedOffset = 14;
                break;
            }
            case 11: {
                this_.lastSelectedOffset = 30;
                break;
            }
        }
		
		
        FeedsDataRow plantRow;
		
        plantRow = this_.feedsDataRow;
		
        // The row stores the raw spinner positions. The day counts computed above are used only
        // for the alarms.
        plantRow.setPositionDaysWatering(this_.wateringDayPosition);
		
        plantRow = this_.feedsDataRow;
		
        plantRow.setPositionHoursWatering(this_.wateringHoursPosition);
		
        plantRow = this_.feedsDataRow;
		
        plantRow.setPositionDaysSpray(this_.sprayDayPosition);
		
        plantRow = this_.feedsDataRow;
		
        plantRow.setPositionHoursSpray(this_.sprayHoursPosition);
		
        plantRow = this_.feedsDataRow;
		
        View rootView = this_.getView();
		
        plantRow.setNotes(((EditText) (rootView == null ? null : rootView.findViewById(R.id.editText))).getText().toString());
		
        plantRow = this_.feedsDataRow;
		
        plantRow.setWateringOn(this_.wateringChecked);
		
        plantRow = this_.feedsDataRow;
		
        plantRow.setSprayingOn(this_.sprayChecked);
		
        FeedsViewModel viewModel = this_.getViewModel();
        plantRow = this_.feedsDataRow;
		
        // Every field must be set before this call, because this same row object is handed to
        // UpdateFeedsDataRowCoroutine.
        FeedsDataRow row = plantRow;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new UpdateFeedsDataRowCoroutine(viewModel, row).invoke(continuation));
		
        if (this_.wateringChecked) {
            int intervalDays = this_.lastSelectedIndex;
            // The hour spinner is zero-based, so position 0 means 01:00.
            int hour = this_.wateringHoursPosition + 1;
			
            Calendar calendar = Calendar.getInstance();
			
            // Calendar fields 5 and 11-14 are DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and
            // MILLISECOND. The first alarm fires N days from today at the chosen hour, exactly on
            // the hour. For example, positions 2 and 7 give 3 days ahead at 08:00.
            calendar.add(5, intervalDays);
            calendar.set(11, hour);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
			
            long triggerAtMillis = calendar.getTimeInMillis();
			
            AlarmManager alarmManager = this_.alarmManager;
			
            // An int times a long is computed as a long. For example, 14 days gives 14 ×
            // 86,400,000 = 1,209,600,000 ms.
            long intervalMillis = intervalDays * AlarmManager.INTERVAL_DAY;
			
            PendingIntent operation = this_.wateringPendingIntent;
			
            // setRepeating replaces any alarm already set with the same PendingIntent, so saving
            // twice does not double the reminders.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, operation);
        }
		
        else {
            PendingIntent operation = this_.wateringPendingIntent;
			
            // Cancels the PendingIntent itself and also removes it from AlarmManager.
            operation.cancel();
            {
                AlarmManager alarmManager = this_.alarmManager;
				
                PendingIntent operation2 = this_.wateringPendingIntent;
				
                alarmManager.cancel(operation2);
            }
        }
		
        if (this_.sprayChecked) {
            int intervalDays = this_.lastSelectedOffset;
            int hour = this_.sprayHoursPosition + 1;
			
            Calendar calendar = Calendar.getInstance();
			
            // The spray alarm follows the same timing rules as watering but uses its own
            // PendingIntent.
            calendar.add(Calendar.DAY_OF_MONTH, intervalDays);
            calendar.set(11, hour);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
			
            long triggerAtMillis = calendar.getTimeInMillis();
			
            AlarmManager alarmManager = this_.alarmManager;
			
            long intervalMillis = intervalDays * AlarmManager.INTERVAL_DAY;
			
            PendingIntent operation = this_.sprayPendingIntent;
			
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, operation);
        }
		
        else {
            PendingIntent operation = this_.sprayPendingIntent;
			
            operation.cancel();
            {
                AlarmManager alarmManager = this_.alarmManager;
				
                PendingIntent operation2 = this_.sprayPendingIntent;
				
                alarmManager.cancel(operation2);
            }
        }
		
        IYardDialogDismissListener listener = this_.dismissListener;
		
        // The listener runs after the save has been launched and the alarms updated, and before
        // the dialog is dismissed.
        listener.onDismiss();
        this_.dismiss();
    }
}
