/*
 * Single-method callback that receives the text of a text action.
 */
package app.dm.message

interface TextActionListener {
    fun onTextAction(text: String)
}
