/*
 * Single-method fun interface, so any lambda returning an Int can serve as a Countable.
 */
package counting

fun interface Countable {
    fun count(): Int
}
