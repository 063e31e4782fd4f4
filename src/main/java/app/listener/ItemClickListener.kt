/*
 * Callback for a tap on a list item, with the view, position and item.
 */
package app.listener

import android.view.View

interface ItemClickListener<M> {
    fun onItemClick(view: View, position: Int, item: M)
}
