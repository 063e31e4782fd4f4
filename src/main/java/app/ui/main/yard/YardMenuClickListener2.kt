/*
 * Handles the yard item's popup menu for one position. Delete cancels the row's scheduled
 * broadcasts, removes the row through the fragment's view model and its feeds list, then refreshes
 * the RecyclerView. Share sends the row's picture link, names, description and a store link as
 * plain text through a chooser. The delete steps run inside the fragment's apply block, so
 * alarmManager, notificationIntent and pendingIntentWatering are the fragment's own fields. Every
 * branch returns true, which marks the click as consumed.
 */
package app.ui.main.yard

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import com.green.planto.R.id as AppIds
import com.green.planto.R
import com.green.planto.models.FeedsDataRow
import com.green.planto.notification.MyNotificationPublisher

class YardMenuClickListener2(
    val adapter: PlantsAdapter,
    val position: Int,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        when (item?.itemId) {

            R.id.delete -> {

                val yardFragment = adapter.yardFragment
                // Delete needs a non-null row and id. If either is null, the code throws here.
                val model: FeedsDataRow = adapter.items[position]!!
                yardFragment.apply {
                    alarmManager =
                        requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    notificationIntent = Intent(requireContext(), MyNotificationPublisher::class.java)

                    // AlarmManager.cancel only matches a PendingIntent with the same request code
                    // and an equivalent intent. So these codes must equal the ones the alarms were
                    // set with. For example, id 7 gives codes 7 and 20007.
                    pendingIntentWatering = PendingIntent.getBroadcast(
                        requireContext(),
                        model.id!!,
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                    val pendingIntent2 = PendingIntent.getBroadcast(
                        requireContext(),
                        model.id!! + 20000,
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                    pendingIntentWatering.cancel()
                    alarmManager.cancel(pendingIntentWatering)
                    alarmManager.cancel(pendingIntent2)

                    getViewModel().delete(model)

                    // The list change must come before the notifications. The range change then
                    // rebinds every remaining row, so each menu listener is rebuilt with its
                    // shifted position.
                    feeds.removeAt(position)
                    requireView().findViewById<RecyclerView>(AppIds.recyclerPlants).adapter?.notifyItemRemoved(
                        position
                    )

                    requireView().findViewById<RecyclerView>(AppIds.recyclerPlants).adapter?.notifyItemRangeChanged(
                        0,
                        requireView().findViewById<RecyclerView>(AppIds.recyclerPlants).adapter?.itemCount!!
                    )
                }


                true
            }
            R.id.share -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                // The row is read without a null check, so a missing field appears as the text
                // "null" in the shared message.
                var model: FeedsDataRow? = adapter.items[position]

                    putExtra(
                        Intent.EXTRA_TEXT,
                        "${model?.mainPic}" + "\n" + " ${model?.name}" + "\n" + " ${model?.sciName}" + "\n" + " ${model?.description}" + "\n" + "\n" + " https://play.google.com/store/apps/details?id=com.green.planto"
                    )

                    type = "text/plain"
                }

                // The chooser lets the user pick the target app. The adapter's activity starts it.
                val shareIntent = Intent.createChooser(sendIntent, "Share Using")
                adapter.context.startActivity(shareIntent)
                true
            }

            else -> true


        }
        return true
    }

}
