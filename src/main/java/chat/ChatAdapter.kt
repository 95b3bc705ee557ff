/*
 * Backs a chat conversation list with two row layouts. Messages whose sender matches the userId
 * given at construction use the own-message holder. All others use the holder that also receives
 * the profile picture, sender name and listener. Older messages enter at the top through
 * prependChats and new ones at the bottom through addChat. Both holder types are given the
 * adapter's own message list.
 */
package chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.binding.CardProfileBinding
import app.dm.message.MessageListener
import chat2.ChatItemViewHolder
import chat2.ChatMessageViewHolder
import com.miriria.domain.entities.dm.ChatData

class ChatAdapter(private val context: Context, private val userId: String, private val profileUri: String, private val userFullName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: MessageListener? = null
    private val messages: ArrayList<ChatData> = arrayListOf()
    private val ownViewType = 1
    private val otherViewType = 2

    fun prependChats(chats: List<ChatData>) {
        val insertAt = messages.size
        messages.addAll(0, chats)
        // Inserting at index 0 shifts every existing row down by chats.size, so the notified range
        // starts at 0. For example, 4 rows plus 2 older ones notifies positions 0 and 1.
        notifyItemRangeInserted(0, chats.size)
    }

    fun addChat(data: ChatData) {
        messages.add(data)
        notifyDataSetChanged()
    }

    fun setListener(listener: MessageListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on the sender id, and this value is what onCreateViewHolder
        // compares against ownViewType.
        if (messages[position].senderUserId == userId) {
            return ownViewType
        }
        return otherViewType
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val data = messages[position]

        if (h is ChatItemViewHolder) {
            h.bind(data, position, context)
        } else if (h is ChatMessageViewHolder) {
            h.bind(data, position, context, profileUri, listener, userFullName)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (ownViewType == viewType) {
            val binding = CardItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            ChatItemViewHolder(binding, messages)
        } else {
            val binding = CardProfileBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            ChatMessageViewHolder(binding, messages)
        }
    }
}
