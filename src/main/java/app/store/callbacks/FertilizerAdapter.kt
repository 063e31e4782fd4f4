/*
 * Shows a list of fertilizer rows in a RecyclerView. onCreateViewHolder inflates one card per
 * holder, each holder wires its button listener once when created, and onBindViewHolder fills the
 * card from the row at that position. The adapter keeps a reference to the caller's list, so that
 * list must not change without notifying the adapter.
 */
package app.store.callbacks

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R.id as AppIds
import app.listener.ItemClickListener
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R
import com.green.planto.models.FertilizerDataRow

internal class FertilizerAdapter(
    val context: Activity,
    @JvmField val listener: ItemClickListener<FertilizerDataRow>,
    @JvmField val fertilizerDataRows: List<FertilizerDataRow>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list gives 0; otherwise the count is the list size.
     */
    override fun getItemCount(): Int = if (fertilizerDataRows.isEmpty()) 0 else fertilizerDataRows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only FertilizerViewHolder.
        val viewHolder = holder as FertilizerViewHolder
        viewHolder.bindView(fertilizerDataRows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.adapter_store_fertilizer, parent, false)
        return FertilizerViewHolder(view)
    }

    inner class FertilizerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fertilizerImage: ImageView = view.findViewById(AppIds.imageFertilizer)
        val fertilizerName: TextView = view.findViewById(AppIds.textFertilizerName)
        val buttonEnterStore: Button = view.findViewById(AppIds.btnEnterStore)
        val price: TextView = view.findViewById(AppIds.textPrice)
        val description: TextView = view.findViewById(AppIds.textDescription)

        /**
         * The listener gets the adapter and this holder, so it is built once per holder instead of
         * on every bind.
         */
        init {
            buttonEnterStore.setOnClickListener(
                FertilizerItemClickListener(this@FertilizerAdapter, this)
            )
        }

        fun bindView(fertilizerDataRow: FertilizerDataRow) {
            context.loadImageFromUrl(fertilizerImage, fertilizerDataRow.main_image, R.drawable.ic_plant)
            fertilizerName.text = fertilizerDataRow.name
            // The price string is placed as given between a fixed prefix and suffix, with no
            // number formatting.
            price.text = " \u0642\u06cc\u0645\u062a: " + fertilizerDataRow.price + " \u062a\u0648\u0645\u0627\u0646"
            description.text = fertilizerDataRow.description
        }
    }
}
