/*
 * Pages FeedsDataRow items into a RecyclerView of plant cards. Each card shows an image from
 * mainPic (R.drawable.ic_plant as fallback), plus name and sciName in VerticalTextViews. As a
 * PagingDataAdapter it takes pages from PagingData rather than a fixed list. FeedDiffCallback
 * decides which rows stayed, moved or changed between submissions. onCreateViewHolder inflates
 * adapter_plants into a FeedViewHolder, whose click handler is attached once; onBindViewHolder
 * fills it from getItem.
 */
package app.feed.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import app.listener.ItemClickListener
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R
import com.green.planto.models.FeedsDataRow
import com.green.planto.util.views.VerticalTextView
import com.makeramen.roundedimageview.RoundedImageView

class FeedsAdapter(
    val context: Activity,
    @JvmField val listener: ItemClickListener<FeedsDataRow>,
    zenvadexPayment: BillingManager
) : PagingDataAdapter<FeedsDataRow,RecyclerView.ViewHolder>(
    FeedDiffCallback
){
    inner class FeedViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val plantImage: RoundedImageView = itemView.findViewById(R.id.imagePlants)
        val plantName = itemView.findViewById<VerticalTextView>(R.id.textPlantName)
        val scientificName = itemView.findViewById<VerticalTextView>(R.id.textPlantSciName)
        val layout= itemView.findViewById<ConstraintLayout>(R.id.constraint)
        init {
            // The handler gets this adapter and this holder, and stays with the holder across
            // rebinds.
            layout.setOnClickListener(FeedClickListener(this@FeedsAdapter,this))
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feed = holder as FeedViewHolder
        // getItem returns null for a position whose page is not yet loaded when placeholders are
        // on; the holder is then left untouched.
        getItem(position)?.also {
            context.loadImageFromUrl(feed.plantImage,it.mainPic,R.drawable.ic_plant)
            feed.plantName.text=it.name
            feed.scientificName.text=it.sciName
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.adapter_plants, parent, false)
        return FeedViewHolder(view)
    }
    object FeedDiffCallback : DiffUtil.ItemCallback<FeedsDataRow>() {
        override fun areItemsTheSame(oldItem: FeedsDataRow, newItem: FeedsDataRow): Boolean {
            // Matching ids mark the same row, so an edited row is rebound in place instead of
            // removed and reinserted.
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: FeedsDataRow, newItem: FeedsDataRow): Boolean {
            // Any inequality under FeedsDataRow's equals rebinds that position.
            return oldItem == newItem
        }
    }
}
