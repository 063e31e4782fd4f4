/*
 * Starts a new search when the keyboard's search action is pressed, and keeps the running search
 * job on the fragment so the next search can cancel it.
 */
package app.video

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.green.planto.ui.video.VideoFragment
import kotlinx.coroutines.launch

class SearchEditorActionListener(val fragment: VideoFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Each search ends the collector of the one before it.
            fragment.searchJob?.cancel()
            // Running in the view lifecycle scope also cancels the search when the fragment's view
            // is destroyed.
            fragment.searchJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.doSearch()
            }
            // True consumes the action, while any other action returns false so the default
            // handling still runs.
            return true
        }
        return false
    }
}
