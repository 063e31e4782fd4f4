/*
 * Lists plant store rows in a RecyclerView, built the same way as the fertilizer list but showing
 * both the listed price and a discounted price. Each holder sets its button listener once when
 * created. Binding fills the image and texts from the row and strikes through the listed price.
 */
package app.store.callbacks

import android.app.Activity
import android.graphics.Paint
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
import com.green.planto.models.StoreDataRow

internal class StoreAdapter(
    val context: Activity,
    @JvmField val listener: ItemClickListener<StoreDataRow>,
    @JvmField val storeDataRows: List<StoreDataRow>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = if (storeDataRows.isEmpty()) 0 else storeDataRows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only StoreViewHolder is ever created, so the cast holds.
        val viewHolder = holder as StoreViewHolder
        viewHolder.bindView(storeDataRows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.adapter_store, parent, false)
        return StoreViewHolder(view)
    }

    inner class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val buttonEnterStore: Button = view.findViewById(AppIds.btnEnterStore)
        val plantImage: ImageView = view.findViewById(AppIds.imagePlants)
        val plantName: TextView = view.findViewById(AppIds.textPlantName)
        val priceReal: TextView = view.findViewById(AppIds.textPriceReal)
        val priceOff: TextView = view.findViewById(AppIds.textPriceOff)

        init {
            buttonEnterStore.setOnClickListener(StoreItemClickListener(this@StoreAdapter, this))
        }

        fun bindView(storeDataRow: StoreDataRow) {
            context.loadImageFromUrl(plantImage, storeDataRow.main_image, R.drawable.ic_plant)
            plantName.text = storeDataRow.name
            priceReal.text = " \u0642\u06cc\u0645\u062a: " + storeDataRow.price + " \u062a\u0648\u0645\u0627\u0646"
            // The new price is price minus price times discount over 100, in Int arithmetic with
            // the product divided first. Price "1000" and discount "15" give 1000 - 15000/100 =
            // 850. Price "999" with "15" gives 999 - 149 = 850, because the division truncates. A
            // null field throws at !!, and a non-integer string makes parseInt throw
            // NumberFormatException.
            priceOff.text = "\u0642\u06cc\u0645\u062a \u062c\u062f\u06cc\u062f: " + (Integer.parseInt(storeDataRow.price!!) - Integer.parseInt(
                storeDataRow.price
            ) * Integer.parseInt(
                storeDataRow.discount!!
            ) / 100) + " \u062a\u0648\u0645\u0627\u0646"
            // The OR keeps the existing paint flags and adds strike-through. It is reapplied on
            // each bind, so recycled holders keep it.
            priceReal.paintFlags = priceReal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
