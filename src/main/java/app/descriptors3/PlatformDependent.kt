/*
 * Holds the c_2 name that FunctionFilter.ExcludePlatformDependent checks each function against.
 */
package app.descriptors3

import l50.c_2

object PlatformDependent {
    val PLATFORM_DEPENDENT_FQ_NAME: c_2 = c_2("kotlin.internal.PlatformDependent")
}
