/*
 * Spinner adapter that shows each category title in a TextView built in code, centred and styled
 * with the app font and text colour. The closed view adds a dropdown icon, while drop-down rows
 * are plain text. Neither method reuses convertView, so each call allocates a new view.
 */
package app.ui.askquestion

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.main.R
import com.lansalia.forum.model.CategoryModel

class CategorySpinnerAdapter(
    val context: Context,
    val categories: List<CategoryModel>
) : BaseAdapter(), SpinnerAdapter {

    /**
     * Converts pixels to density-independent units by dividing by densityDpi/160. For example, 48
     * px at 480 dpi gives 48 / 3 = 16.
     */
    fun toDp(f: Float, context: Context): Float {
        return f / (context.getResources().getDisplayMetrics().densityDpi / 160f)
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val textView = TextView(context)

        textView.setPadding(16, 16, 16, 16)
        // getDimension returns pixels, while setTextSize(float) expects sp, so the size is
        // converted back first. Padding stays in raw pixels.
        textView.setTextSize(toDp(textView.getContext().getResources().getDimension(R.dimen.f_textSizeMedium), textView.context))
        textView.setGravity(Gravity.CENTER)
        textView.setTypeface(ResourcesCompat.getFont(textView.context, R.font.custom))
        textView.text = categories[position].title
        textView.setTextColor(textView.context!!.resources.getColor(R.color.f_textColor))
        return textView
    }

    override fun getItem(position: Int): Any {
        // A position outside the list throws IndexOutOfBoundsException.
        return categories.get(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val categoryTextView = TextView(context).apply {
            setPadding(16, 16, 16, 16)
            setTextSize(toDp(getContext().getResources().getDimension(R.dimen.f_textSizeMedium), context))
            setGravity(Gravity.CENTER)
            setTypeface(ResourcesCompat.getFont(context, R.font.custom))
            text = categories[position].title
            setTextColor(context!!.resources.getColor(R.color.f_textColor))
        }

        val drawable = categoryTextView.context.resources
            .getDrawable(R.drawable.ic_dropdown)

        // setCompoundDrawables draws only with explicit bounds, so without this the icon would not
        // appear. The size is 25x20 raw pixels at any density.
        drawable.setBounds(0, 0, 25, 20)
        categoryTextView.setCompoundDrawables(drawable, null, null, null)

        return categoryTextView
    }

    override fun getItemId(position: Int): Long {
        // Uses the position as the id, so ids are not tied to the categories themselves.
        return position.toLong()
    }
}
