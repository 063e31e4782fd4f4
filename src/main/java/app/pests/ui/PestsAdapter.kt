/*
 * Shows pages of PestsDataRow in a RecyclerView. PagingDataAdapter receives the PagingData, and
 * PestDiffCallback decides which rows changed. onCreateViewHolder inflates each row from
 * adapter_pests, and onBindViewHolder fills in its image and two names. Each holder wires its row
 * click once, when it is created, to a PestItemClickListener built from this adapter and that
 * holder.
 */
package app.pests.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemClickListener
import com.green.planto.R
import com.green.planto.R.id as AppIds
import app.plant.core.util.loadImageFromUrl
import com.green.planto.models.PestsDataRow
import com.green.planto.util.views.VerticalTextView
import com.makeramen.roundedimageview.RoundedImageView

class PestsAdapter constructor(
    private val activity: Activity, val listener: ItemClickListener<PestsDataRow>
) : PagingDataAdapter<PestsDataRow, PestsAdapter.PestViewHolder>(PestDiffCallback) {
    /**
     * Rows with the same id count as the same item, and their contents are compared with == on the
     * whole row. So a changed row with an unchanged id is rebound in place instead of being
     * removed and inserted.
     */
    object PestDiffCallback : DiffUtil.ItemCallback<PestsDataRow>() {
        override fun areItemsTheSame(oldItem: PestsDataRow, newItem: PestsDataRow): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PestsDataRow, newItem: PestsDataRow): Boolean =
            oldItem == newItem
    }

    inner class PestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val constraintLayout: ConstraintLayout = view.findViewById(AppIds.constraint)
        val imagePests: RoundedImageView = view.findViewById(AppIds.imagePests)
        val persianNameView = view.findViewById<VerticalTextView>(AppIds.textPestsPersianName)
        val englishNameView = view.findViewById<VerticalTextView>(AppIds.textPestsEnglishName)

        /**
         * The listener is attached once per holder rather than on every bind, so a recycled holder
         * never collects extra listeners.
         */
        init {
            constraintLayout.setOnClickListener(
                PestItemClickListener(this@PestsAdapter, this)
            )
        }
    }

    override fun onBindViewHolder(holder: PestViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a placeholder whose page has not loaded yet; the holder then
        // keeps whatever it showed before.
        if (item != null) {
            activity.loadImageFromUrl(
                iv = holder.imagePests,
                url = item.mainPhoto,
                placeHolderId = R.drawable.ic_plant
            )
            holder.persianNameView.text = item.persianName
            holder.englishNameView.text = item.englishName
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PestsAdapter.PestViewHolder =
        PestViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.adapter_pests, parent, false)
        )
}
