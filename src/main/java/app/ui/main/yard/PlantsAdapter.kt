/*
 * Shows the yard's plant rows in a RecyclerView. onCreateViewHolder inflates one item layout per
 * row, and onBindViewHolder fills the image, names and note from the row at that position. Clicks
 * are handled outside the adapter. A tap on the row's container goes to a YardItemClickListener
 * built once per holder. The menu icon gets a YardMenuClickListener that is rebuilt on every bind
 * with the current position. The adapter exposes items and yardFragment so those listeners can
 * read rows and act on the fragment.
 */
package app.ui.main.yard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.green.planto.R.id as AppIds
import app.listener.ItemClickListener
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R
import com.green.planto.models.FeedsDataRow
import com.green.planto.ui.yard.YardFragment
import com.makeramen.roundedimageview.RoundedImageView

class PlantsAdapter(
    @JvmField val context: Activity,
    @JvmField var items: @JvmSuppressWildcards List<FeedsDataRow?>,
    @JvmField val listener: ItemClickListener<FeedsDataRow>,
    val yardFragment: YardFragment

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        if (items.isEmpty())
            return 0
        else
            return items.size
    }

    /**
     * Rows may be null. A null row still binds, and its name fields get null text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only creates PlantViewHolder.
        val viewHolder = holder as PlantViewHolder
        var model: FeedsDataRow? = items[position]

        context.loadImageFromUrl(viewHolder.imagePlants, model?.mainPic, R.drawable.ic_plant)


        viewHolder.nameText.text = model?.name
        viewHolder.sciNameText.text = model?.sciName

        // A missing note shows a fixed placeholder text instead of a blank line.
        if (items[position]?.notes == null)
            viewHolder.noteText.text = "یادداشتی وجود ندارد"
        else
            viewHolder.noteText.text = items[position]?.notes

        // A new listener is set on each bind so it carries this row's current position, which
        // changes after removals.
        viewHolder.menuButton.setOnClickListener(YardMenuClickListener(this, viewHolder, position))


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return PlantViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.adapter_yard, parent, false)
        )
    }

    inner class PlantViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imagePlants = view.findViewById<RoundedImageView>(AppIds.imagePlants)
        val nameText = view.findViewById<TextView>(AppIds.textPlantName)
        val sciNameText = view.findViewById<TextView>(AppIds.textPlantSciName)
        val constraint = view.findViewById<ConstraintLayout>(AppIds.constraint)
        @JvmField val menuButton = view.findViewById<ImageView>(AppIds.yardMenu)
        val noteText = view.findViewById<TextView>(AppIds.textNote)

        /**
         * This is set once per holder, not per bind, so the item listener works from the holder it
         * receives and not from a bound position.
         */
        init {

            constraint.setOnClickListener(YardItemClickListener(this@PlantsAdapter, this))
        }

    }
}
