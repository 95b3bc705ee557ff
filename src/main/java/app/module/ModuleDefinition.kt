/*
 * Holds a module's flags, bean definitions and scope qualifiers, builds per-bean Options from the
 * module flags, and lists modules together.
 */
package app.module

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Options
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

class ModuleDefinition(
    private val createAtStart: Boolean,
    private val override: Boolean
) {
    var enabled: Boolean = false

    // bean definitions related
    val beanDefinitions = HashSet<BeanDefinition<*>>()

    // scopes
    val rootScope: Qualifier = ScopeRegistry.rootScopeQualifier
    val scopes = ArrayList<Qualifier>()

    /**
     * Each option is on if either the module or the call sets it; e.g. module override=false with
     * call override=true gives true.
     */
    fun createOptions(override: Boolean, createdAtStart: Boolean = false): Options {
        return Options(
            createAtStart || createdAtStart,
            this.override || override
        )
    }

    internal infix fun plusModules(modules: List<ModuleDefinition>): List<ModuleDefinition> = listOf(this) + modules

    infix fun pairWith(module: ModuleDefinition): List<ModuleDefinition> = listOf(this, module)
}
