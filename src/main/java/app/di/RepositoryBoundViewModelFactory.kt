/*
 * Koin factory that builds an AskQuestionViewModel with the CategoryRepository that the calling
 * scope resolves.
 */
package app.di

import app.forum.repository.CategoryRepository
import app.ui.askquestion.AskQuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RepositoryBoundViewModelFactory: Scope.(ParametersHolder) -> AskQuestionViewModel = {
    AskQuestionViewModel(get<CategoryRepository>())
}
