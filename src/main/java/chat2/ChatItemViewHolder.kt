/*
 * Binds one chat entry into a card row with its message, a time string, a read-state icon and a
 * day footer. The footer shows only on the first row of each day, so chatList must be the same
 * list, in the same order, that the adapter indexes.
 */
package chat2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.res2.StringIds
import app.res2.ViewIds
import app.ui.ShareUtils
import com.miriria.domain.entities.dm.ChatData
import android.view.View

class ChatItemViewHolder(
    private val binding: CardItemBinding,
    private val chatList: List<ChatData>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * If context is null, the Today or Yesterday label gets null text, while the full-date branch
     * still works.
     */
    fun bind(
        item: ChatData,
        position: Int,
        context: Context?
    ) {
        binding.valueText.text = item.message
        binding.titleText.text = ShareUtils.formatTime(item.createdAt.toString())
        // The icon is set on both branches of every bind, so a recycled holder never keeps the
        // last item's icon.
        if (item.read) {
            binding.icon.setImageResource(ViewIds.secondaryId)
        } else {
            binding.icon.setImageResource(ViewIds.primaryId)
        }
        // Check if the message is from today
        if (ShareUtils.isToday(item.createdAt)) {
            // Show "Today"
            binding.footerText.text =
                context?.getString(StringIds.today)
        } else if (ShareUtils.isYesterday(item.createdAt)) {
            // Show "Yesterday"
            binding.footerText.text =
                context?.getString(StringIds.yesterday)
        } else {
            // Show full date
            binding.footerText.text = ShareUtils.formatDate(item.createdAt)
        }

        // Both dates go through formatDate, so entries at 09:00 and 23:30 on one day compare equal
        // and the later row hides its footer; position 0 always shows it.
        if (position > 0) {
            val prevMessage = chatList[position - 1]
            val prevFormattedDate = ShareUtils.formatDate(item.createdAt)
            val currentFormattedDate = ShareUtils.formatDate(prevMessage.createdAt)

            // Show the date only if it differs from the previous message's date
            if (prevFormattedDate.equals(currentFormattedDate, ignoreCase = true)) {
                binding.footerText.visibility = View.GONE
            } else {
                binding.footerText.visibility = View.VISIBLE
            }
        } else {
            binding.footerText.visibility = View.VISIBLE
        }
    }
}
