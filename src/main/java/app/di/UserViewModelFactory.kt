/*
 * Builds a CategoryRepository around the ForumParams resolved from the given scope, so it shares
 * whatever ForumParams instance that scope provides.
 */
package app.di

import app.forum.query.ForumParams
import app.forum.repository.CategoryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserViewModelFactory : (Scope, DefinitionParameters) -> CategoryRepository {
    override fun invoke(p: Scope, p2: DefinitionParameters): CategoryRepository =
        CategoryRepository(p.get<ForumParams>())
}
