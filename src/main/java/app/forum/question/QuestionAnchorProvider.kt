/*
 * Supplies Koin parameters on demand: the fragment's activity and a ReportCallback.
 * requireActivity throws if the fragment is detached when invoked.
 */
package app.forum.question

import com.lansalia.forum.ui.question.QuestionFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class QuestionAnchorProvider(
    private val fragment: QuestionFragment,
    private val report: ReportCallback
) : Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters {
        return parametersOf(fragment.requireActivity(), report)
    }

}
