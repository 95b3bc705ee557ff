/*
 * Adds bean definitions to a set, rejecting duplicates unless the new bean allows override.
 */
package app.module

import org.koin.core.definition.BeanDefinition
import org.koin.core.error.DefinitionOverrideException

internal fun HashSet<BeanDefinition<*>>.addDefinition(bean: BeanDefinition<*>) {
    val added = this.add(bean)
    if (!added && !bean.options.override) {
        throw DefinitionOverrideException("Definition '$bean' try to override existing definition. Please use override option to fix it")
    } else if (!added && bean.options.override) {
        // add keeps the existing equal element, so removing first puts the new instance in.
        this.remove(bean)
        this.add(bean)
    }
}
