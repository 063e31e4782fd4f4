/*
 * Shows a fixed list of FeedsDataRowPest items as pest annotation cards in a RecyclerView. Each
 * card has an image from mainPhoto (R.drawable.ic_plant as fallback), persianName as the title,
 * englishName as the scientific name, and score as a percentage. onCreateViewHolder inflates
 * adapter_annotation_pest into a PestAnnotationHolder, whose init attaches a PestItemClickListener
 * to the card. onBindViewHolder fills that holder by position.
 */
package app.annotate.pest.adapter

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
import com.green.planto.models.FeedsDataRowPest
import com.makeramen.roundedimageview.RoundedImageView

class PestAnnotationAdapter(
    val context: Activity,
    val data: List<FeedsDataRowPest>,
    val listener: ItemClickListener<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int {
        return if (data.isNullOrEmpty()) 0 else data.size
    }

    /**
     * score is multiplied by 100 and cut to four characters, so 0.42 gives "42.0 %"; a null score
     * throws at !!.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only PestAnnotationHolder is created by onCreateViewHolder, so this cast holds for every
        // bind.
        val pestHolder = holder as PestAnnotationHolder
        context.loadImageFromUrl(pestHolder.pestImage,data[position].mainPhoto,R.drawable.ic_plant)
        pestHolder.pestName?.text = data[position].persianName
        pestHolder.scientificName?.text = data[position].englishName
        // score shown as a percentage, cut to at most four characters
        pestHolder.probability?.text = "${(data[position].score!!*100).toString().take(4)} %"

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_annotation_pest, parent, false)
        return PestAnnotationHolder(view)
    }
    inner class PestAnnotationHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * A missing imagePests or cardAnnotation id throws here, since both fields are non-null;
         * the TextViews may be null.
         */
        val pestImage:RoundedImageView = itemView.findViewById(AppIds.imagePests)
        val pestName:TextView?=itemView.findViewById(AppIds.textPestName)
        val probability:TextView?=itemView.findViewById(AppIds.textProbability)
        val scientificName:TextView?=itemView.findViewById(AppIds.textPestScientificName)
        val cardView:CardView=itemView.findViewById(AppIds.cardAnnotation)
        init{
            // Attached once per holder, with the adapter and this holder passed in.
            cardView.setOnClickListener(PestItemClickListener(this@PestAnnotationAdapter,this))
        }
    }
}
