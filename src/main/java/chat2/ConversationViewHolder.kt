package chat2

import android.content.Context
import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserRowBinding
import app.dm.message.MessageListener
import app.res2.StringIds
import app.ui.ShareUtils
import com.miriria.domain.entities.dm.message.MessageData

class ConversationViewHolder(
    private val binding: UserRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        context: Context,
        item: MessageData,
        position: Int,
        messageListener: MessageListener?,
        currentUserId: String
    ) {
        // Stays empty when every member is the current user, so the avatar and name clicks then
        // pass "".
        var userId = ""
        // With more than one other member, the last one in the list decides the avatar, name and
        // click target.
        item.members.forEach { member ->
            if (currentUserId != member.userId) {
                //load and set the image
                if (member.profileImageUrl.isNotEmpty() && member.profileImageUrl != "") {
                    binding.avatarImage.setImageURI(member.profileImageUrl)
                }
                //set the name
                binding.detailText.text = member.fullName
                userId = member.userId
            }
        }
        binding.nameText.text = item.lastMessage.message
        // Bold marks a last message sent to the current user that is still unread.
        if (currentUserId.contains(item.lastMessage.receiverUserId) && !item.lastMessage.readStatus) {
            binding.nameText.setTypeface(null, Typeface.BOLD)
        }
        // Check if the message is from today
        if (ShareUtils.isToday(item.lastMessage.createdAt)) {
            // Show time
            binding.statusText.text = ShareUtils.formatTime(item.lastMessage.createdAt.toString())
        } else if (ShareUtils.isYesterday(item.lastMessage.createdAt)) {
            // Show "Yesterday"
            binding.statusText.text = binding.root.context.getString(StringIds.yesterday)
        } else {
            // Show full date
            binding.statusText.text = ShareUtils.formatDate(item.lastMessage.createdAt)
        }
        binding.rootLayout.setOnClickListener {
            messageListener?.onMessageSelected(item)
        }
        // Returning true consumes the long press, so the normal click does not also fire.
        binding.rootLayout.setOnLongClickListener {
            // Passes the position captured at bind time, not the adapter's current one.
            messageListener?.onMessageAction(item, position)
            true
        }

        // The avatar and the name both open the other member found above.
        binding.avatarImage.setOnClickListener {
            messageListener?.onTextAction(userId)
        }

        binding.detailText.setOnClickListener {
            messageListener?.onTextAction(userId)
        }
    }
}
