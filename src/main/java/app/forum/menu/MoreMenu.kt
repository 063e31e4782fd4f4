/*
 * Popup menu anchored to a view and filled from the menu_more resource. Before the caller's click
 * listener is attached, each item title is wrapped in a span that applies a custom font and the
 * f_moreMenu color.
 */
package app.forum.menu

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.iterator
import com.green.planto.R
import app.main.CustomIds
import app.main.MenuIds
import com.lansalia.forum.utils.CustomTypeFaceSpan

class MoreMenu(context: Context, view: View, listener: PopupMenu.OnMenuItemClickListener) : PopupMenu(context, view) {

    init {

        menuInflater.inflate(MenuIds.menu_more, menu)

        val typeface: Typeface? = ResourcesCompat.getFont(context, CustomIds.custom)
        val titleColor = context.resources.getColor(R.color.f_moreMenu, null)

        // If the font cannot be loaded, every title keeps its plain text.
        for (menuItem in menu.iterator()) {
            if (typeface != null) {
                val mi = SpannableString(menuItem.title)
                // The span covers the whole title, and its inclusive flags also cover text
                // inserted at either end.
                mi.setSpan(CustomTypeFaceSpan("", typeface, titleColor), 0, mi.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                menuItem.setTitle(mi)
            }
        }

        setOnMenuItemClickListener(listener)

    }

}
