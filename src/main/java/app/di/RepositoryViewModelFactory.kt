/*
 * Koin factory that builds a CategoryViewModel around the CategoryRepository resolved from the
 * same scope.
 */
package app.di

import app.forum.category.CategoryViewModel
import app.forum.repository.CategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RepositoryViewModelFactory: Scope.(ParametersHolder) -> CategoryViewModel = {
    CategoryViewModel(get<CategoryRepository>())
}
