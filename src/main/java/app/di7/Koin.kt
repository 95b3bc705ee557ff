/*
 * Wraps a scope registry and a property registry. Lookups, eager creation and closing all go
 * through the registry's root scope, while properties are read and written through the property
 * registry.
 */
package app.di7

import app.di7.logger.EmptyLogger
import app.di7.logger.Logger
import app.di7.property.PropertyRegistry
import app.di7.qualifier.Qualifier
import app.di7.scope.ScopeRegistry
import app.module.ModuleDefinition
import app.navargs.NavArgsBase
import kotlin.reflect.KClass

class Koin {
  val scopeRegistry = ScopeRegistry(this)

  private val propertyRegistry = PropertyRegistry(this)

  var logger: Logger = EmptyLogger()
    private set

  private val loadedModules = HashSet<ModuleDefinition>()

  fun close() {
    scopeRegistry.rootScope.close()
  }

  fun <T : Any> get(
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> NavArgsBase)?
  ): T {
    return scopeRegistry.rootScope.get(clazz, qualifier, parameters)
  }

  fun <T : Any> getProperty(key: String): T {
    // The property is fetched untyped and cast to T unchecked, so a type mismatch surfaces where
    // the caller uses the value, not here.
    return propertyRegistry.getProperty<Any>(key) as T
  }

  fun loadModules(modules: List<ModuleDefinition>, createAtStart: Boolean = false) {
    // Modules go into a HashSet, so loading the same definition twice keeps one entry, while the
    // scope registry still receives the whole list.
    loadedModules.addAll(modules)
    scopeRegistry.loadModules(modules)
    // With createAtStart true, the root scope's eager instances are created straight after loading.
    if (createAtStart) {
      scopeRegistry.rootScope.createEagerInstances()
    }
  }

  fun setProperty(key: String, value: Any) = propertyRegistry.setProperty(key, value)
}
