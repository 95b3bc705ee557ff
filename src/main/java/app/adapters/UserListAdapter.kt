/*
 * Shows a list of users through ListAdapter, which diffs submitted lists using UserDiffCallback:
 * items match by userId and contents match by full equality. Each row shows the picture, full
 * name, username and a verified icon. That icon appears only when the ConfigStore flag is on and
 * the user is verified. Clicks on the title and picture go to the listener set by setListener, and
 * do nothing while none is set.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigStore
import app.databinding6.AvatarCardBinding
import app.listeners2.UserInfoListener
import com.miriria.domain.entities.feed.UserInfo

class UserListAdapter(private val settings: ConfigStore) : ListAdapter<UserInfo, UserListAdapter.UserViewHolder>(UserDiffCallback()) {

    private var listener: UserInfoListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val comment = getItem(position)
        holder.bind(comment)
    }

    fun setListener(l: UserInfoListener) {
        listener = l
    }

    inner class UserViewHolder(private val binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: UserInfo) {
            binding.apply {
                photo.setImageURI(user.profilePicUrl)
                footerText.text = user.fullName
                // The config is read on every bind, so a change in the verified setting shows on
                // rows as they are rebound.
                iconImage.visibility = if (settings.getConfig().verifiedProfiles.enabled && user.isVerified) View.VISIBLE else View.GONE
                subtitleText.text = user.userName

                titleText.setOnClickListener {
                    onItemClick(this@UserViewHolder, user)
                }

                photo.setOnClickListener {
                    onAvatarClick(user)
                }
            }
        }

        private fun onAvatarClick(user: UserInfo) {
            if (listener != null) {
                listener?.onTextClicked(user.userId)
            }
        }

        private fun onItemClick(holder: UserViewHolder, user: UserInfo) {
            listener

            // bindingAdapterPosition is read at click time, so it reflects the row's current place
            // after diffs have moved it. It can be NO_POSITION while the row is being removed.
            listener?.onUserClicked(holder.bindingAdapterPosition, user)
        }
    }


    class UserDiffCallback : DiffUtil.ItemCallback<UserInfo>() {

        override fun areItemsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            return oldItem == newItem
        }
    }
}
