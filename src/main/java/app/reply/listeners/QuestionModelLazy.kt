/*
 * Supplies the question author as the Koin injection parameter for a dependency that takes the
 * author.
 */
package app.reply.listeners

import com.lansalia.forum.model.QuestionModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Injection parameters: the author of the question
class QuestionModelLazy(private val model: QuestionModel) : Function0<DefinitionParameters> {

    /**
     * Reads model.user each time Koin resolves the parameters, not when this object is built.
     */
    override fun invoke(): DefinitionParameters = parametersOf(model.user)

}
