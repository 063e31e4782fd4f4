/*
 * Gives the question's user as the only Koin parameter, used when QuestionAdapter injects its
 * "OTHER_USER" UserInfo2.
 */
package app.forum.question

import com.lansalia.forum.model.QuestionModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class QuestionModelProvider(private val model: QuestionModel) :
    Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters {
        return parametersOf(model.user)
    }

}
