/*
 * Koin factory that builds the app.forum.reply ReplyViewModel, which is distinct from the other
 * ReplyViewModel, on the scope's CategoryRepository.
 */
package app.di

import app.forum.reply.ReplyViewModel
import app.forum.repository.CategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SearchViewModelFactory: Scope.(ParametersHolder) -> ReplyViewModel = {
    ReplyViewModel(get<CategoryRepository>())
}
