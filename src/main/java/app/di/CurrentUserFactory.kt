/*
 * Looks up the UserInfo2 registered under the CURRENT_USER qualifier in the given scope and wraps
 * it in a new ForumParams; the parameters are ignored.
 */
package app.di

import app.forum.query.ForumParams
import app.forum.user.UserInfo2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object CurrentUserFactory : (Scope, DefinitionParameters) -> ForumParams {
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): ForumParams =
        ForumParams(p1.get<UserInfo2>(named("CURRENT_USER")))
}
