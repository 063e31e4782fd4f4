/*
 * A definition function that returns a new QuestionModel on each call; it doesn't read the scope
 * or parameters.
 */
package app.di

import com.lansalia.forum.model.QuestionModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QuestionModelFactory : (Scope, DefinitionParameters) -> QuestionModel {
    override fun invoke(p1: Scope, p2: DefinitionParameters): QuestionModel = QuestionModel()
}
