/*
 * Shows each category as a card in a RecyclerView, with an icon loaded by Glide and a title.
 * onCreateViewHolder inflates the same card layout for every row. Each holder runs its setup once
 * per created view: it may fix the card height, and it attaches a click listener that receives
 * this adapter and the holder. onBindViewHolder then fills the icon and title from models at the
 * bound position.
 */
package app.forum.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forum.callback.ItemBinder
import app.main.DrawableIds
import com.green.planto.R.layout as LayoutIds
import com.green.planto.R.id as ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import com.lansalia.forum.model.CategoryModel

class CategoryAdapter(val context: Context,
                      @JvmField val models: List<CategoryModel>,
                      @JvmField val listener: ItemBinder<View, CategoryModel>,
                      val itemHeight: Int?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds CategoryViewHolder.
        with(holder as CategoryViewHolder){
            // The URL comes from the file stored under the model's picKey; if that file is null,
            // Glide gets a null model and shows the notloaded_category drawable, as it does when a
            // load fails.
            Glide.with(iconImage.context)
                    .load(models[position].getParseFile(models[position].picKey)?.url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(DrawableIds.notloaded_category)
                    .into(iconImage)

            titleText.text = models[position].title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(LayoutInflater.from(context).inflate(LayoutIds.adapter_category_forum, parent, false))
    }

    inner class CategoryViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        val cardView : MaterialCardView = itemView.findViewById(ResourceIds.cardView)
        val iconImage: ImageView = itemView.findViewById(ResourceIds.imageIcon)
        val titleText: TextView = itemView.findViewById(ResourceIds.textTitle)

        init {

            // A null itemHeight keeps the height from the layout; otherwise it replaces it in
            // pixels, so 300 makes every card 300 px tall.
            itemHeight?.let {
                with(cardView){
                    layoutParams.height = it
                }
            }

            // Setting the listener here rather than on bind gives each recycled card exactly one
            // listener.
            cardView.setOnClickListener(CategoryItemClickListener(this@CategoryAdapter, this))


        }

    }

}
