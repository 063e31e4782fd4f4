package app.forum.core.ui.askquestion

import android.text.Editable
import android.text.TextWatcher
import com.lansalia.forum.ui.askQuestion.AskQuestionFragment

/** Keeps the ask form's counter at the length of the question text. */
class CharCountWatcher(private val fragment: AskQuestionFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.updateCharCount(s?.length ?: 0)
    }
}
