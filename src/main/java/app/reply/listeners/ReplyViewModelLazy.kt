package app.reply.listeners

import com.lansalia.forum.ui.reply.ReplyFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Injection parameters: the hosting activity and the report action
class ReplyViewModelLazy(
    private val fragment: ReplyFragment,
    private val listener: ReplyReportAction
) : Function0<DefinitionParameters> {

    /**
     * Read only when invoked, and requireActivity throws IllegalStateException if the fragment is
     * detached then.
     */
    override fun invoke(): DefinitionParameters = parametersOf(fragment.requireActivity(), listener)

}
