/*
 * Shows a fixed list of FeedsDataRow items as annotation cards in a RecyclerView. Each card has an
 * image from mainPic (R.drawable.ic_plant as fallback), a name, a scientific name and a
 * percentage. onCreateViewHolder inflates adapter_annotation into an AnnotationHolder, which
 * attaches its click handler once. onBindViewHolder then fills that holder for each position.
 */
package app.annotate.adapter.click

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R.id as AppIds
import app.listener.ItemClickListener
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R
import com.green.planto.models.FeedsDataRow
import com.makeramen.roundedimageview.RoundedImageView

class PlantAnnotationAdapter(val context: Activity, val data:List<FeedsDataRow>, val listener:ItemClickListener<FeedsDataRow>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int {
        return if (data.isNullOrEmpty()) 0 else data.size
    }
    /**
     * probability is multiplied by 100 and cut to four characters, so 0.8734 gives "87.3 %"; a
     * null probability throws at the !! assertion.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast succeeds because onCreateViewHolder only ever builds AnnotationHolder; any
        // other holder type would throw ClassCastException.
        val annotationHolder =  holder as PlantAnnotationAdapter.AnnotationHolder
        context.loadImageFromUrl(annotationHolder.plantImage,data[position].mainPic,R.drawable.ic_plant)
        annotationHolder.plantName?.text = plants(position).name
        annotationHolder.scientificName?.text = plants(position).sciName
        // probability shown as a percentage, cut to at most four characters
        annotationHolder.probability?.text = "${(plants(position).probability!!*100).toString().take(4)} %"

    }
    private fun plants(position: Int): FeedsDataRow = data[position]
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_annotation, parent, false)
        return AnnotationHolder(view)
    }
    inner class AnnotationHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The image and card are declared non-null, so a layout without these ids throws when the
         * holder is built; the nullable TextViews are skipped by ?. instead.
         */
        val plantImage:RoundedImageView = itemView.findViewById(AppIds.imagePlants)
        val plantName:TextView?=itemView.findViewById(AppIds.textPlantName)
        val probability:TextView?=itemView.findViewById(AppIds.textProbability)
        val scientificName:TextView?=itemView.findViewById(AppIds.textPlantScientificName)
        val cardView:CardView=itemView.findViewById(AppIds.cardAnnotation)
        init{
            // Set once per inflated holder rather than on every bind, so a recycled holder keeps
            // the same handler, which gets both this adapter and this holder.
            cardView.setOnClickListener(AnnotateItemClickListener(this@PlantAnnotationAdapter,this))
        }
    }
}
