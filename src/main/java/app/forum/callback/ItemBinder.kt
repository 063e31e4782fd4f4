/*
 * Declares a single method that applies an item to a typed view.
 */
package app.forum.callback

import android.view.View

interface ItemBinder<V: View, T> {
    fun bind(view: V, item: T)
}
