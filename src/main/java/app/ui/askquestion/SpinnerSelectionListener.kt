/*
 * Relays spinner selections to AskQuestionFragment: it stores the chosen position and sets the
 * fragment's isEnabled to false.
 */
package app.ui.askquestion

import android.view.View
import android.widget.AdapterView
import com.lansalia.forum.ui.askQuestion.AskQuestionFragment

class SpinnerSelectionListener(val fragment: AskQuestionFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.apply {
            isEnabled = false
            selectedPosition = position
        }
    }

    /**
     * With nothing selected, selectedPosition keeps its previous value.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }
}
