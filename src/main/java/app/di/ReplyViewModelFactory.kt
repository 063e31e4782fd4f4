/*
 * Koin factory that builds the app.reply.listeners ReplyViewModel on the scope's
 * CategoryRepository.
 */
package app.di

import app.forum.repository.CategoryRepository
import app.reply.listeners.ReplyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ReplyViewModelFactory: Scope.(ParametersHolder) -> ReplyViewModel = {
    ReplyViewModel(get<CategoryRepository>())
}
