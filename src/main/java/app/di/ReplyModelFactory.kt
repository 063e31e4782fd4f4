/*
 * Returns a new ReplyModel on every call and reads neither the scope nor the parameters.
 */
package app.di

import com.lansalia.forum.model.ReplyModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReplyModelFactory : (Scope, DefinitionParameters) -> ReplyModel {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ReplyModel = ReplyModel()
}
