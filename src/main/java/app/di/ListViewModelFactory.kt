/*
 * Koin factory that makes a new QuestionDetailViewModel, with no dependencies and ignoring its
 * parameters.
 */
package app.di

import app.forum.question.QuestionDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ListViewModelFactory: Scope.(ParametersHolder) -> QuestionDetailViewModel = {
    QuestionDetailViewModel()
}
