/*
 * Shows a list of user profiles with avatar, name, optional verified icon, username and a follow
 * button, using the same row layout and click handling as PagedUserListAdapter. The signed-in user
 * is whatever was last passed to setCurrentUser, kept in a field rather than read from the
 * session. Both clear and appendUsers refresh every row at once. Each row holder watches
 * FeedState's shared feedItems list of IDs to style its follow button and to set the item's
 * isFollowing flag, which the follow tap checks before calling the listener.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigStore
import app.databinding6.UserProfileItemBinding
import app.feed.util.ActivityUtils
import app.bindingadapters.getTabBarColor
import app.listeners2.UserFollowListener
import app.resources.DrawableIds
import app.resources.StringIds
import app.user.UserDataInfo
import com.miriria.domain.entities.profile.UserDetails
import feedstate.FeedState

class UserListAdapter2(
    private val lifecycleOwner: LifecycleOwner,
    private val settings: ConfigStore
) : RecyclerView.Adapter<UserListAdapter2.UserViewHolder>() {

    private val items = ArrayList<UserDetails>()
    private var listener: UserFollowListener? = null

    /**
     * Each row's observer reads this whenever feedItems delivers. A later setCurrentUser therefore
     * takes effect on the next delivery, not immediately.
     */
    private var currentUser: UserDataInfo? = null

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(listener, items[position],settings)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = UserProfileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UserViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A full refresh rebinds all rows, and every bind swaps that row's observer.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Unlike a range insert, this rebinds the rows already shown as well as the new ones.
     */
    fun appendUsers(users: List<UserDetails>) {
        items.addAll(users)
        notifyDataSetChanged()
    }

    fun setCurrentUser(currentUser: UserDataInfo?) {
        this.currentUser = currentUser
    }

    fun setListener(listener: UserFollowListener) {
        this.listener = listener
    }

    inner class UserViewHolder(val binding: UserProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // The feedItems observer of this row's last bind, removed when the row is bound again.
        private var followObserver: Observer<List<String>?>? = null

        /**
         * Avatar, name and username taps all go to onUnfollowClicked, and nothing is sent when no
         * listener is set.
         */
        private fun onImageClick(
            listener: UserFollowListener?,
            holder: UserViewHolder,
            item: UserDetails,
            view: View
        ) {
            listener?.onUnfollowClicked(holder.p(), item)
        }

        private fun onNameClick(
            listener: UserFollowListener?,
            holder: UserViewHolder,
            item: UserDetails,
            view: View
        ) {
            listener?.onUnfollowClicked(holder.p(), item)
        }

        private fun onUsernameClick(
            listener: UserFollowListener?,
            holder: UserViewHolder,
            item: UserDetails,
            view: View
        ) {
            listener?.onUnfollowClicked(holder.p(), item)
        }


        /**
         * A user already marked following by the observer never reaches onFollowClicked.
         */
        private fun onFollowClick(
            item: UserDetails,
            listener: UserFollowListener?,
            holder: UserViewHolder,
            view: View
        ) {
            if (!item.isFollowing) {
                listener?.onFollowClicked(holder.p(), item)
            }
        }

        @SuppressLint("NewApi")
        fun bind(
            listener: UserFollowListener?,
            item: UserDetails,
            settings: ConfigStore
        ) {
            binding.avatar.setImageURI(item.profileImageUrl)
            binding.nameText.text = item.fullName
            binding.icon.visibility =
                if (settings.config.verifiedProfiles.enabled && item.verified) View.VISIBLE else View.GONE
            binding.subtitleText.text = item.userName

            // The previous observer belongs to the user this holder showed before recycling. It is
            // tied to the adapter's lifecycleOwner rather than to the row, so removing it stops
            // that user's state from being drawn over this one.
            followObserver?.let { FeedState.instance.feedItems.removeObserver(it) }
            followObserver = Observer {
                // A null list means not following. For example, with feedItems of ["a", "b"] and
                // currentUser "b", row "a" shows the disabled following style, row "b" hides the
                // button, and row "c" shows the clickable follow style.
                val isFollowing = it?.contains(item.userId) ?: false

                val currentUserId = currentUser?.userId
                if (isFollowing || item.userId == currentUserId) {

                     // The signed-in user's own entry gets no follow button.
                     if (item.userId != currentUser?.userId) {
                        binding.titleText.visibility = View.VISIBLE
                        binding.titleText.isClickable = false
                       binding.titleText.background = binding.avatar.context.resources.getDrawable(DrawableIds.followingBackground)
                           binding.titleText.background.setTint(Color.parseColor(ActivityUtils.getFollowedBackgroundColor(binding.root.context)))

                       binding.titleText.setTextColor(Color.parseColor(ActivityUtils.getFollowedTextColor(binding.root.context)));
                       binding.titleText.text = binding.titleText.context.resources.getString(
                           StringIds.followingText)
                       item.isFollowing = true
                    } else {
                        binding.titleText.visibility = View.INVISIBLE
                        item.isFollowing = false
                    }

                } else {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.isClickable = true
                       binding.titleText.background = binding.titleText.context.resources.getDrawable(DrawableIds.followBackground)
                           binding.titleText.background.setTint(Color.parseColor(getTabBarColor(binding.root.context)))

                       binding.titleText.setTextColor(Color.parseColor(ActivityUtils.getFollowTextColor(binding.root.context)));
                    binding.titleText.text = binding.titleText.context.resources.getString(StringIds.followText)
                    item.isFollowing = false

                }
            }
            // Once the owner is at least started, the observer receives the current list, so
            // styling follows straight after binding. It is removed when the owner is destroyed.
            FeedState.instance.feedItems.observe(lifecycleOwner, followObserver!!)

            binding.avatar.setOnClickListener {
                onImageClick(listener, this, item, it)

            }
            binding.nameText.setOnClickListener {
                onNameClick(listener, this, item, it)
            }
            binding.subtitleText.setOnClickListener {
                onUsernameClick(listener, this, item, it)

            }
            binding.titleText.setOnClickListener {
                    onFollowClick(item, listener, this, it)

            }
        }
    }

    /**
     * Sets the flag and rebinds that row through notifyItemChanged. position must be a valid
     * index.
     */
    fun markFollowing(position: Int) {
        items[position].isFollowing = true
        notifyItemChanged(position)
    }
}
