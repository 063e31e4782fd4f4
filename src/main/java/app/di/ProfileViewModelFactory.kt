/*
 * Koin factory that builds a QuestionViewModel on the CategoryRepository resolved from the
 * enclosing scope.
 */
package app.di

import app.forum.question.QuestionViewModel
import app.forum.repository.CategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileViewModelFactory: Scope.(ParametersHolder) -> QuestionViewModel = {
    QuestionViewModel(get<CategoryRepository>())
}
