/*
 * Callbacks for selecting a message, a message action at a position, and text actions.
 */
package app.dm.message

import com.miriria.domain.entities.dm.message.MessageData

interface MessageListener {
    fun onMessageSelected(messageInfo: MessageData)
    fun onMessageAction(messageInfo: MessageData, position: Int)
    fun onTextAction(text: String)
}
