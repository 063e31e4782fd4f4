/*
 * Builds a MoreMenu from three positional Koin parameters, the context, the anchor view and the
 * menu click listener, which callers must pass in exactly that order.
 */
package app.di

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import app.forum.menu.MoreMenu
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PopupMenuFactory : (Scope, DefinitionParameters) -> MoreMenu {
    override fun invoke(scope: Scope, params: DefinitionParameters): MoreMenu {
        val context = params.component1<Context>()
        val anchor = params.component2<View>()
        val listener = params.component3<PopupMenu.OnMenuItemClickListener>()

        return MoreMenu(context, anchor, listener)
    }
}
