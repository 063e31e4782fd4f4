/*
 * Builds Koin parameters for a popup menu: the fragment's context, the anchor view and the item
 * click listener, in that order. requireContext throws if the fragment is detached at invoke time.
 */
package app.forum.question

import android.view.View
import android.widget.PopupMenu
import com.lansalia.forum.ui.question.QuestionFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class QuestionMenuProvider(
    private val fragment: QuestionFragment, private val anchorView: View,
    private val listener: PopupMenu.OnMenuItemClickListener
) : Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters {
        return parametersOf(fragment.requireContext(), anchorView, listener)
    }

}
