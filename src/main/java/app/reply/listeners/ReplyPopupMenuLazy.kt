package app.reply.listeners

import android.view.View
import android.widget.PopupMenu
import com.lansalia.forum.ui.reply.ReplyFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Injection parameters: context, anchor view and menu item listener of the popup menu
class ReplyPopupMenuLazy (
    private val fragment: ReplyFragment,
    private val view: View,
    private val listener: PopupMenu.OnMenuItemClickListener
) : Function0<DefinitionParameters> {

    /**
     * Read only when invoked; requireContext throws IllegalStateException if the fragment is
     * detached then.
     */
    override fun invoke(): DefinitionParameters = parametersOf(fragment.requireContext(), view, listener)

}
