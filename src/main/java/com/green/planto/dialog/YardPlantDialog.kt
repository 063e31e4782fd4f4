/*
 * Shows the settings dialog for one yard plant, where the user picks watering and spraying
 * intervals and hours from four spinners, ticks reminder boxes and edits notes. onViewCreated
 * reads the plant row from the navigation arguments and fills the views. It also builds one
 * broadcast PendingIntent per reminder kind and asks the view model for the stored row by id. The
 * row observer reschedules both alarms from the last timestamps and ticks the boxes. Ticking a box
 * on API 33+ goes through the notification permission request. Spinner choices land in public
 * position fields, and the info and confirm buttons hand this dialog to separate listener objects.
 */
package com.green.planto.dialog

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.green.planto.R.id as AppIds
import app.billing.sku.OpenPlantInfoListener
import app.billing.sku.WateringStateObserver
import app.billing.sku.YardPlantDialogArgs
import app.billing.sku.YardPlantSaveListener
import app.ui.main.yard.StringDropdownAdapter
import app.ui.main.yard.StringSpinnerAdapter
import app.ui.main.yard.StringSpinnerAdapter as StringSpinnerAdapterB
import app.ui.main.yard.StringSpinnerAdapter as StringSpinnerAdapterC
import app.feed.adapter.FeedsViewModel
import app.plant.core.util.loadImageFromUrl
import app.billing.toast.ToastHelper
import com.green.planto.R
import com.green.planto.interfaces.IYardDialogDismissListener
import com.green.planto.models.FeedsDataRow
import com.green.planto.notification.MyNotificationPublisher
import com.green.planto.ui.splash.SplashActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class YardPlantDialog : DialogFragment(),
    AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read lazily from the fragment arguments; onViewCreated takes both the plant row and the
     * dismiss listener from it.
     */
    val navArgs: YardPlantDialogArgs by navArgs()

    val viewModel: FeedsViewModel by viewModel()

    /**
     * Koin's inject is lazy, so requireActivity() is evaluated only at the first toast, once the
     * fragment is attached.
     */
    private val customToast: ToastHelper by inject {
        parametersOf(requireActivity())
    }

    /**
     * These lateinit fields are assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alarmManager: AlarmManager
    /**
     * A single Intent serves both reminders: its extras are overwritten for spraying after the
     * watering PendingIntent has been made from it.
     */
    private  lateinit var notificationIntent:Intent
    lateinit var wateringPendingIntent: PendingIntent
    lateinit var sprayPendingIntent: PendingIntent

    /**
     * Null until onViewCreated copies it from the navigation arguments.
     */
    @JvmField var dismissListener: IYardDialogDismissListener? = null
    /**
     * Assigned first thing in onViewCreated; buildNotification and the alarm code dereference its
     * id with !!, so a row without an id throws there.
     */
    lateinit var feedsDataRow: FeedsDataRow

    @JvmField var wateringDayPosition = 0
    @JvmField var wateringHoursPosition = 0
    @JvmField var sprayDayPosition = 0
    @JvmField var sprayHoursPosition = 0

    /** The watering and spraying intervals in days that YardPlantSaveListener works out from the day positions. */
    @JvmField var lastSelectedIndex = 0
    @JvmField var lastSelectedOffset = 0

    /**
     * Set true by the row observer or by markWateringChecked/markSprayChecked, and set false only
     * when the user unchecks the matching box.
     */
    @JvmField var wateringChecked = false
    @JvmField var sprayChecked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_yard_plant, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // dialog?. skips the sizing when no dialog exists; otherwise the window takes the full
        // width and only the height its content needs.
        dialog?.window?.setLayout(width, height)

        feedsDataRow = navArgs.feedsDataRow

        context?.loadImageFromUrl(
            requireView().findViewById(AppIds.imagePlants),
            feedsDataRow.mainPic,
            R.drawable.ic_plant
        )

        requireView().findViewById<TextView>(AppIds.textPlantName).text = feedsDataRow.name
        requireView().findViewById<TextView>(AppIds.textPlantSciName).text = feedsDataRow.sciName

        // Twelve entries at positions 0 to 11. Scheduling maps each position to the interval its
        // entry names.
        val days = listOf(
            "هر روز",
            "هر دو روز",
            "هر سه روز",
            "هر چهار روز",
            "هر پنج روز",
            "هر شش روز",
            "هر هفت روز",
            "هر هشت روز",
            "هر نه روز",
            "هر ده روز",
            "هر دو هفته",
            "هر ماه"
        )

        // Twenty-four entries at positions 0 to 23. Scheduling adds the position itself as whole
        // hours, so position 0 adds nothing and position 23 adds 23 hours.
        val hours = listOf(
            " ساعت 1",
            "ساعت 2",
            "ساعت 3",
            "ساعت 4",
            "ساعت 5",
            "ساعت 6",
            "ساعت 7",
            "ساعت 8",
            "ساعت 9",
            "ساعت 10",
            "ساعت 11",
            "ساعت 12",
            "ساعت 13",
            "ساعت 14",
            "ساعت 15",
            "ساعت 16",
            "ساعت 17",
            "ساعت 18",
            "ساعت 19",
            "ساعت 20",
            "ساعت 21",
            "ساعت 22",
            "ساعت 23",
            "ساعت 24",
        )


        // StringSpinnerAdapterB and StringSpinnerAdapterC are import aliases of
        // StringSpinnerAdapter, so only the watering-day spinner uses a different adapter class.
        val spinnerDayAdapter = StringDropdownAdapter(
            activity, days
        )
        requireView().findViewById<Spinner>(AppIds.spinnerWateringDay).adapter = spinnerDayAdapter

        val spinnerHoursAdapter = StringSpinnerAdapterC(
            activity, hours
        )
        requireView().findViewById<Spinner>(AppIds.spinnerWateringHours).adapter =
            spinnerHoursAdapter

        val spinnerSprayDayAdapter = StringSpinnerAdapter(
            activity, days
        )
        requireView().findViewById<Spinner>(AppIds.spinnerSprayDay).adapter = spinnerSprayDayAdapter

        val spinnerSprayHoursAdapter = StringSpinnerAdapterB(
            activity, hours
        )
        requireView().findViewById<Spinner>(AppIds.spinnerSprayHours).adapter =
            spinnerSprayHoursAdapter


        // Saved positions are restored only when non-null; otherwise a spinner stays on its first
        // entry. This happens before the item listeners are attached further down.
        feedsDataRow.positionDaysWatering?.let {
            requireView().findViewById<Spinner>(AppIds.spinnerWateringDay).setSelection(
                it
            )
        }

        feedsDataRow.positionHoursWatering?.let {
            requireView().findViewById<Spinner>(AppIds.spinnerWateringHours).setSelection(
                it
            )
        }

        feedsDataRow.positionDaysSpray?.let {
            requireView().findViewById<Spinner>(AppIds.spinnerSprayDay).setSelection(
                it
            )
        }

        feedsDataRow.positionHoursSpray?.let {
            requireView().findViewById<Spinner>(AppIds.spinnerSprayHours).setSelection(
                it
            )
        }

        feedsDataRow.notes?.let{
            requireView().findViewById<EditText>(AppIds.editText).setText(it)
        }


        //setup notification
        alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        notificationIntent = Intent(requireContext(), MyNotificationPublisher::class.java)

        // name and id must be non-null here, or !! throws before any alarm setup.
        val  plantName = feedsDataRow.name!!
        notificationIntent.putExtra("notification-id", feedsDataRow.id!!)
        notificationIntent.putExtra("notification", buildNotification(" آبیاری گیاه $plantName یادت نره","آبیاری گیاه"))
        // The request code is the plant id. For id 7, watering uses 7 and spraying uses 20007. The
        // two broadcast intents are equal under filterEquals, because extras don't count, so the
        // request code alone keeps the two PendingIntents apart.
        wateringPendingIntent =  PendingIntent.getBroadcast(requireContext(), feedsDataRow.id!!, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        val plantName2 = feedsDataRow.name!!
        notificationIntent.putExtra("notification-id", feedsDataRow.id!! + 20000)
        notificationIntent.putExtra("notification", buildNotification(" غبارپاشی گیاه $plantName2 یادت نره","غبار پاشی گیاه"))
        sprayPendingIntent =  PendingIntent.getBroadcast(requireContext(), feedsDataRow.id!! + 20000, notificationIntent, PendingIntent.FLAG_IMMUTABLE)


        // The observers below are registered after this call. LiveData still hands an active
        // observer the latest value, so a result that is already present is not lost.
        viewModel.fetchFeedById(feedsDataRow.id!!)


        // The checkbox listener is attached before the row observer, so when the observer sets
        // isChecked to true, onCheckedChanged runs and can trigger the permission request.
        requireView().findViewById<CheckBox>(AppIds.checkWatering).setOnCheckedChangeListener(this)
        requireView().findViewById<CheckBox>(AppIds.checkSpray).setOnCheckedChangeListener(this)

        requireView().findViewById<ImageView>(AppIds.imageInfo).setOnClickListener(OpenPlantInfoListener(this))
        requireView().findViewById<Button>(AppIds.buttonConfirm).setOnClickListener(YardPlantSaveListener(this))

        // All four spinners share this dialog as their listener; onItemSelected tells them apart
        // by view id.
        requireView().findViewById<Spinner>(AppIds.spinnerWateringDay).onItemSelectedListener =
            this
        requireView().findViewById<Spinner>(AppIds.spinnerWateringHours).onItemSelectedListener =
            this
        requireView().findViewById<Spinner>(AppIds.spinnerSprayDay).onItemSelectedListener =
            this
        requireView().findViewById<Spinner>(AppIds.spinnerSprayHours).onItemSelectedListener =
            this

        // Set the listener
        dismissListener = navArgs.listener

        // Each time the row arrives, both reminders are cancelled and then re-armed only for the
        // kinds whose last timestamp, day position and hour position are all non-null. A kind
        // missing any of these stays cancelled.
        viewModel.feedByIdDataLiveData.observe(this) { dataRow ->
            wateringPendingIntent?.let {
                    alarmManager.cancel(it)
            }
            sprayPendingIntent?.let {
                alarmManager.cancel(it)
            }

            if (dataRow.lastWateringTimestamp != null && dataRow.positionDaysWatering != null && dataRow.positionHoursWatering != null) {
                alarmManager.cancel(wateringPendingIntent);

                // Adds the interval named by the day position to the last timestamp. For example,
                // day position 2 (every three days) and hour position 5 give three days after
                // last + 18,000,000 ms.
                val calculatedTimeInMillis = intervalEnd(dataRow.lastWateringTimestamp!!, dataRow.positionDaysWatering!!)
                // The hour position becomes an offset from the last timestamp, not a clock hour of
                // the day; position 5 adds 18,000,000 ms to whatever time the interval lands on.
                val calculatedHours = dataRow.positionHoursWatering!! * AlarmManager.INTERVAL_HOUR

                val finalTime = calculatedTimeInMillis + calculatedHours

                // An RTC_WAKEUP alarm whose time is already past fires right away, so an overdue
                // reminder is delivered as soon as the row is observed.
                alarmManager.set(AlarmManager.RTC_WAKEUP, finalTime, wateringPendingIntent);

                // Convert the calculated time into a readable format
                val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(Date(finalTime))

                // Print the final time
                println("Final scheduled time: $formattedDate")
            }
            if (dataRow.lastSprayTimestamp != null && dataRow.positionDaysSpray != null && dataRow.positionHoursSpray != null) {
                alarmManager.cancel(sprayPendingIntent);

                // Example: spray day position 10 gives 14 days, 1,209,600,000 ms, and hour
                // position 23 adds 82,800,000 ms more to the last spray time.
                val calculatedTimeInMillis = intervalEnd(dataRow.lastSprayTimestamp!!, dataRow.positionDaysSpray!!)
                val calculatedHours = dataRow.positionHoursSpray!! * AlarmManager.INTERVAL_HOUR

                val finalTime = calculatedTimeInMillis + calculatedHours

                alarmManager.set(AlarmManager.RTC_WAKEUP, finalTime, sprayPendingIntent);

                // Convert the calculated time into a readable format
                val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(Date(finalTime))

                // Print the final time
                println("Final scheduled time: $formattedDate")
            }

            // A non-null timestamp alone ticks the box, even when the positions are missing and no
            // alarm was set above.
            if (dataRow.lastWateringTimestamp != null){
                requireView().findViewById<ImageView>(AppIds.imageLastWatering).setImageResource(R.drawable.ic_water_can_green)
                requireView().findViewById<CheckBox>(AppIds.checkWatering).isChecked = true
                wateringChecked = true
            }

            if (dataRow.lastSprayTimestamp != null){
                requireView().findViewById<ImageView>(AppIds.imageLastSpray).setImageResource(R.drawable.ic_wiping_sprayer_green)
                requireView().findViewById<CheckBox>(AppIds.checkSpray).isChecked = true
                sprayChecked = true
            }
        }
        // The switches as the row keeps them (isWateringOn / isSprayingOn), for the save to read.
        viewModel.feedByIdDataLiveData.observe(this, WateringStateObserver(this))


    }

    /**
     * Builds the reminder that is stored in the broadcast intent. Tapping it opens SplashActivity
     * with CLEAR_TOP and SINGLE_TOP, and auto-cancel removes it. Both calls pass the same request
     * code and an equal intent, so getActivity hands both reminders the same content
     * PendingIntent.
     */
    fun buildNotification(text:String, title: String): Notification{
        val intent =
            Intent(requireContext(), SplashActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
            PendingIntent.getActivity(context,
                feedsDataRow.id!!, intent,PendingIntent.FLAG_IMMUTABLE)
        // The channel given to the constructor is replaced by setChannelId below, so "10001" is
        // the channel the built notification carries.
        var builder : NotificationCompat.Builder = NotificationCompat.Builder(requireContext(),"default")
        builder.setContentTitle(title)
        builder.setContentText(text)
        builder.setSmallIcon(R.drawable.ic_plant)
        builder.setColor(resources.getColor(R.color.white))
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        builder.setChannelId("10001")
        return builder.build()
    }

    /**
     * Maps a day position to a number of days and adds that many days to last. Position 0 gives 1
     * day, 9 gives 10, 10 gives 14 and 11 gives 30. The Int-by-Long product is computed in Long.
     */
    private fun intervalEnd(last: Long, position: Int): Long {
        // The same position-to-days table as YardPlantSaveListener.
        val days = when (position) {
            10 -> 14
            11 -> 30
            else -> position + 1
        }
        return last + days * AlarmManager.INTERVAL_DAY
    }

    /**
     * Setting isChecked to true on a box that is already checked fires no change event, so calling
     * this from the checked-change path does not loop.
     */
    fun markSprayChecked(){
        requireView().findViewById<ImageView>(AppIds.imageLastSpray).setImageResource(R.drawable.ic_wiping_sprayer_green)
        requireView().findViewById<CheckBox>(AppIds.checkSpray).isChecked = true
        sprayChecked = true
    }

    fun markWateringChecked(){
        requireView().findViewById<ImageView>(AppIds.imageLastWatering).setImageResource(R.drawable.ic_water_can_green)
        requireView().findViewById<CheckBox>(AppIds.checkWatering).isChecked = true
        wateringChecked = true
    }

    /**
     * Dispatches on the box id. Checking a box sets the flag only through
     * markWateringChecked/markSprayChecked, which on API 33+ run directly only when the permission
     * is already held. Otherwise they run later from the permission result.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id){
            R.id.checkWatering -> {
                if (isChecked){
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                       requestNotificationPermission {
                           markWateringChecked()
                       }
                   } else {
                       markWateringChecked()
                   }
                }
                else {
                    // Unchecking swaps to the off icon and clears the flag; the isChecked
                    // assignment matches the current state, so the listener is not fired again.
                    requireView().findViewById<ImageView>(AppIds.imageLastWatering).setImageResource(R.drawable.ic_can_off)
                    requireView().findViewById<CheckBox>(AppIds.checkWatering).isChecked = false
                    wateringChecked = false
                }
            }
            R.id.checkSpray -> {
                if (isChecked){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestNotificationPermission {
                            markSprayChecked()
                        }
                    } else {
                        markSprayChecked()
                    }
                }
                else {
                    requireView().findViewById<ImageView>(AppIds.imageLastSpray).setImageResource(R.drawable.ic_spray_off)
                    requireView().findViewById<CheckBox>(AppIds.checkSpray).isChecked = false
                    sprayChecked = false
                }
            }
        }
    }

    /**
     * Registered as a property so it exists before the fragment starts, which the result API
     * requires. Every box still checked when the result arrives gets marked.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Only the boxes that are still checked are marked, so a box the user unticked
                // while the request was open is left alone.
                if (requireView().findViewById<CheckBox>(AppIds.checkWatering).isChecked)
                    markWateringChecked()
                if (requireView().findViewById<CheckBox>(AppIds.checkSpray).isChecked)
                    markSprayChecked()
            } else {
                // On denial the flags keep their earlier values, and any box the user ticked stays
                // visibly checked.
                customToast.showToast("Permission Denied")
            }
    }

    /**
     * Runs the callback only when permission is already granted. Otherwise the permission is
     * requested and the result marks the boxes still checked.
     */
    fun requestNotificationPermission(function: () -> Unit) {
        // The only shown callers sit behind the TIRAMISU check, which is the API level where
        // POST_NOTIFICATIONS exists.
        when {
            ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                function() // Permission already granted
            }
            // This branch runs when the system says a rationale should be shown. It toasts and
            // then requests the permission anyway, just like the last branch.
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                customToast.showToast("Permission Denied Permanently")
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            else -> {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Selections from views with any other id are ignored.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(parent?.id){
            R.id.spinnerWateringDay -> {
                wateringDayPosition = position
            }
            R.id.spinnerWateringHours -> {
                wateringHoursPosition = position
            }
            R.id.spinnerSprayDay -> {
                sprayDayPosition = position
            }
            R.id.spinnerSprayHours -> {
               sprayHoursPosition = position
            }

        }
    }

    /**
     * With nothing selected the position fields keep their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    companion object{
        /**
         * Equal to the value the four position fields start with.
         */
        const val DEFAULT_SELECTION = 0
    }
}
