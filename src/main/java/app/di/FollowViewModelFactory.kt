/*
 * Koin factory that builds a ResponseViewModel around the CategoryRepository resolved from the
 * same scope.
 */
package app.di

import app.forum.myquestions.ResponseViewModel
import app.forum.repository.CategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FollowViewModelFactory: Scope.(ParametersHolder) -> ResponseViewModel = {
    ResponseViewModel(get<CategoryRepository>())
}
