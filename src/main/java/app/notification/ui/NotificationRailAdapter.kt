/*
 * RecyclerView adapter for notification rail cards. It keeps its own item list, which setItems
 * replaces wholesale. Each row is inflated from ItemCardBinding and bound through
 * NotificationRailViewHolder with the item, its position and the current listener.
 */
package app.notification.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notification.listener.NotificationRailListener
import app.notification.ui2.NotificationRailViewHolder
import app.ui.binding2.ItemCardBinding
import com.miriria.domain.entities.notification.NotificationRailIItem

class NotificationRailAdapter(val context: Context) : RecyclerView.Adapter<NotificationRailViewHolder>() {

    /**
     * Public and mutable; a direct change here is not shown until a notify call is made.
     */
    val items = ArrayList<NotificationRailIItem>()
    /**
     * Stays null until setListener is called, and a null listener is passed to the holders as is.
     */
    private var listener: NotificationRailListener? = null

    fun setItems(list: List<NotificationRailIItem>){
        items.clear()
        // Copies the entries, so the adapter does not keep the caller's list object.
        items.addAll(list)
        // Redraws every row, because the list is replaced as a whole.
        notifyDataSetChanged()
    }

    fun setListener(listener: NotificationRailListener){
        // Rows that are already bound keep the listener they got; only rows bound afterwards
        // receive this one.
        this.listener = listener
    }

    fun markAsRead(position: Int){
        // isRead is a string flag, and "1" marks the item read. The position must be inside items,
        // or the list throws.
        items[position].isRead = "1"
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationRailViewHolder {
        val binding = ItemCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // The holder gets the adapter's context rather than the parent's.
        return NotificationRailViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: NotificationRailViewHolder, position: Int) {
        holder.bind(items[position],position,listener)

    }

    override fun getItemCount(): Int = items.size
}
