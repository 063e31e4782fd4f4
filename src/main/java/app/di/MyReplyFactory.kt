/*
 * A definition function that creates a new MyReplyFragment on each call without reading scope or
 * parameters. It is registered as a factory.
 */
package app.di

import com.lansalia.forum.ui.profile.myReply.MyReplyFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MyReplyFactory : (Scope, DefinitionParameters) -> MyReplyFragment {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MyReplyFragment {
        return MyReplyFragment()
    }
}
