/*
 * Displays a fixed list of FeedsDataRow plants, binding each row's mainPic image through
 * loadImageFromUrl and its name. The list is taken once at construction and never changed here, so
 * counts and positions come straight from it; each view holder registers one click listener at
 * creation, given both the adapter and the holder.
 */
package app.zenderia

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemClickListener
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R.id as AppIds
import com.green.planto.R
import com.green.planto.models.FeedsDataRow

class PlantsAdapter(private val context: Activity, @JvmField val listener : ItemClickListener<FeedsDataRow> , @JvmField val plants : List<FeedsDataRow>) :
    RecyclerView.Adapter<PlantsAdapter.PlantViewHolder>() {

    override fun getItemCount(): Int {
        // An empty list gives 0, which equals plants.size anyway, so both branches return the list
        // size.
        return if (plants.isEmpty()) 0 else plants.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlantViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_condition_plants, parent, false)
        return PlantViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PlantViewHolder, position: Int) {
        // RecyclerView passes positions from 0 until getItemCount, so this index stays in range as
        // long as plants itself is not changed.
        val plant = plants[position]
        context.loadImageFromUrl(holder.plantImage, plant.mainPic,R.drawable.ic_plant)
        holder.plantName.text = plant.name
    }

    inner class PlantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout: ConstraintLayout = itemView.findViewById(AppIds.constraint)
        val plantImage: ImageView = itemView.findViewById(AppIds.imagePlants)
        val plantName: TextView = itemView.findViewById(AppIds.textPlantName)

        init {
            // Registered once per holder rather than in onBindViewHolder, so rebinding a recycled
            // holder does not create a new listener.
            constraintLayout.setOnClickListener(PlantClickListener(this@PlantsAdapter, this))
        }
    }
}
