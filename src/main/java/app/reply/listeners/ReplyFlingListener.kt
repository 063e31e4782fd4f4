/*
 * Hands a fling on the replies list on to the nested-scrolling parent as well.
 */
package app.reply.listeners

import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R.id as ResourceIds
import com.lansalia.forum.ui.reply.ReplyFragment

class ReplyFlingListener(private val fragment: ReplyFragment) : RecyclerView.OnFlingListener(){

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        // Throws if the fragment has no view or no view with this ID.
        fragment.view?.findViewById<RecyclerView>(
            ResourceIds.recycleView
        )!!.dispatchNestedFling(velocityX.toFloat(), velocityY.toFloat(), false)
        // Returning false means the fling was not consumed, so the RecyclerView also flings
        // itself.
        return false
    }

}
