/*
 * Top-level functions that hand startup and module loading to KoinGlobalContext. startKoin
 * forwards its configurer, which is KoinGlobalContext by default, together with the declaration
 * block.
 */
package app.koin

import app.di.KoinApplication
import app.module.ModuleDefinition

fun startKoin(
    koinContext: KoinConfigurer = KoinGlobalContext,
    appDeclaration: KoinApplication.() -> Unit
): KoinApplication {
     return KoinGlobalContext.startKoin(koinContext, appDeclaration)
}

fun loadModules(modules : List<ModuleDefinition>) {
    KoinGlobalContext.loadModules(modules)
}

fun loadModule(module : ModuleDefinition) {
    KoinGlobalContext.loadModule(module)
}
