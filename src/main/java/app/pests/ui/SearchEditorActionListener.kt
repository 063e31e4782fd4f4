package app.pests.ui

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.green.planto.R.id as AppIds
import com.green.planto.ui.pests.PestsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Starts a search when the keyboard's search action is pressed.
class SearchEditorActionListener(private val fragment: PestsFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        tv: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        // Only the search action is consumed. Returning false leaves other actions to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch(fragment)
            return true
        }
        return false
    }
}

// Searches pests by the trimmed text of the search field and feeds the results into the adapter.
fun doSearch(fragment: PestsFragment) {
    // The work runs in the view's lifecycle scope, so collection stops when the view is destroyed
    // or the next search starts.
    fragment.pestsJob?.cancel()
    fragment.pestsJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
        (fragment.view?.findViewById<View>(AppIds.editSearchPest) as EditText).text.toString()
            .trim().let {
                // Search results replace the adapter's content. The full list comes back only by
                // loading it again.
                fragment.pestsViewModel.pestsRepository.searchPests(it)
                    .collectLatest { data ->
                        fragment.mAdapter.submitData(
                            data
                        )
                    }
            }
    }
}
