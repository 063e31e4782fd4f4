/*
 * Declares a single action taking a typed view and an item.
 */
package app.forum.callback

import android.view.View

interface ItemAction<V: View, T> {
    fun perform(view: V, item: T)
}
