/*
 * Runs the home fragment's doSearch when the keyboard's search action is pressed.
 */
package app.feed.adapter

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.green.planto.ui.home.HomeFragment

class SearchActionListener(private val fragment: HomeFragment): TextView.OnEditorActionListener{

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                fragment.apply {
                    doSearch()
                }
                true
            }
            else -> {
                // Any other action is left unconsumed, so the editor's default handling still
                // applies.
                false
            }
        }
    }

}
