/*
 * Lists conversation rows from MessageData entries, binding each through ConversationViewHolder
 * with the context, listener and user id. setMessages keeps a reference to the caller's list
 * rather than copying it. Later calls to appendMessages, clearMessages and removeMessageAt
 * therefore change that same list.
 */
package chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserRowBinding
import app.dm.message.MessageListener
import chat2.ConversationViewHolder
import com.miriria.domain.entities.dm.message.MessageData

class MessageAdapter(private val context: Context, private val userId: String) : RecyclerView.Adapter<ConversationViewHolder>() {

    private var messages: ArrayList<MessageData> = arrayListOf()
    private var listener: MessageListener? = null

    fun setMessages(messages: ArrayList<MessageData>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    fun appendMessages(list: List<MessageData>) {
        val insertPosition = messages.size
        // The new range starts at the old size. For example, 10 rows plus 5 new ones notifies
        // positions 10 to 14.
        messages.addAll(list)
        notifyItemRangeInserted(insertPosition, list.size)
    }

    fun clearMessages() {
        messages.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(h: ConversationViewHolder, position: Int) {
        val message = messages[position]

        h.bind(context, message, position, listener, userId)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ConversationViewHolder {
        val binding = UserRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        return ConversationViewHolder(binding)
    }

    fun removeMessageAt(i: Int) {
        // Indexes at or past the end are ignored, so a removal on an emptied list does nothing.
        if (messages.size > i) {
            messages.removeAt(i)
            notifyItemRemoved(i)
        }
    }

    fun setListener(listener: MessageListener) {
        this.listener = listener
    }
}
