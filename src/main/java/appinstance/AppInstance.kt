/*
 * Adds an extension on c_2 that returns whatever f_2.o() returns.
 */
package appinstance

import remoteconfig.c_2
import remoteconfig.f_2

fun c_2.app(): f_2 {
    return f_2.o()
}
