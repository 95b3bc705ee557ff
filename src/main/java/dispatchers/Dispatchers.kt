/*
 * Declares an empty Koin module named dispatcher, with no definitions.
 */
package dispatchers

import org.koin.dsl.module

val dispatcher = module { }
