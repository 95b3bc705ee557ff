/*
 * isSDR is true only when b() returns 0 or 1.
 */
package app.camera

import c0.y_2

fun y_2.isSDR(): Boolean = b() == 1 || b() == 0
