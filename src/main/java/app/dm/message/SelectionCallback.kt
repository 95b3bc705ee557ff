package app.dm.message

/**
 * Told when the first option of a selection list is picked.
 */
interface SelectionCallback {
    fun onSelected()
}
