/*
 * A Koin definition that returns a new MyQuestionsFragment on each call and ignores scope and
 * parameters, so it can be registered directly as a factory.
 */
package app.di

import com.lansalia.forum.ui.profile.myQuestion.MyQuestionsFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MyQuestionsFactory : (Scope, DefinitionParameters) -> MyQuestionsFragment {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MyQuestionsFragment {
        return MyQuestionsFragment()
    }
}
