package app.di

import org.koin.dsl.module

/**
 * Both modules only wrap the shared ModuleConfigurator instances, and neither creates its
 * definitions at start.
 */
object AppModules {

    /**
     * Users, models, repositories, dialogs, menus and fragments
     */
    val appModule =
        module(createdAtStart = false, override = false, moduleDeclaration = ModuleConfigurator.uiModuleInstance)

    /**
     * View models
     */
    val dataModule =
        module(createdAtStart = false, override = false, moduleDeclaration = ModuleConfigurator.dataModuleInstance)
}
