/*
 * Binds one chat message into a profile-style row with the sender's name, avatar, message text and
 * time, and sends taps on the avatar or name to a MessageListener. The day label reads Today,
 * Yesterday or a full date, and is hidden when the previous chatList entry formats to the same
 * date.
 */
package chat2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardProfileBinding
import app.dm.message.MessageListener
import app.res2.StringIds
import app.ui.ShareUtils
import com.miriria.domain.entities.dm.ChatData

class ChatMessageViewHolder(
    private val binding: CardProfileBinding,
    private val chatList: List<ChatData>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The day labels are read from binding.root.context, not from the context argument.
     */
    fun bind(
        item: ChatData,
        position: Int,
        context: Context,
        profilePicture: String,
        messageListener: MessageListener?,
        userName: String
    ) {
        binding.nameText.text = item.message
        binding.primaryText.text = userName
        binding.avatarImage.setImageURI(profilePicture)
        binding.subtitleText.text = ShareUtils.formatTime(item.createdAt.toString())
        // Check if the message is from today
        if (ShareUtils.isToday(item.createdAt)) {
            // Show "Today"
            binding.secondaryText.text = binding.root.context.getString(StringIds.today)
        } else if (ShareUtils.isYesterday(item.createdAt)) {
            // Show "Yesterday"
            binding.secondaryText.text = binding.root.context.getString(StringIds.yesterday)
        } else {
            // Show full date
            binding.secondaryText.text = ShareUtils.formatDate(item.createdAt)
        }
        // Indexing chatList[position - 1] needs chatList in adapter order; at position 3 the row
        // is compared with entry 2 and goes GONE when both format to one date.
        if (position > 0) {
            val prevMessage = chatList[position - 1]
            val prevFormattedDate = ShareUtils.formatDate(item.createdAt)
            val currentFormattedDate = ShareUtils.formatDate(prevMessage.createdAt)

            // Show the date only if it differs from the previous message's date
            if (prevFormattedDate.equals(currentFormattedDate, ignoreCase = true)) {
                binding.secondaryText.visibility = View.GONE
            } else {
                binding.secondaryText.visibility = View.VISIBLE
            }
        } else {
            binding.secondaryText.visibility = View.VISIBLE
        }

        // Both listeners are set on each bind and replace those of the holder's last item, so taps
        // report this item's senderUserId; with a null listener a tap does nothing.
        binding.avatarImage.setOnClickListener {
            messageListener?.onTextAction(item.senderUserId)
        }
        binding.primaryText.setOnClickListener {
            messageListener?.onTextAction(item.senderUserId)
        }
    }
}
