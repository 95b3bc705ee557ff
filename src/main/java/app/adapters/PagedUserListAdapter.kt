/*
 * Shows a paged list of user profiles, each with avatar, name, optional verified icon, username
 * and a follow button. Callers grow the list with appendUsers, empty it with clear and register a
 * UserFollowListener with setListener, and taps on a row call back into that listener. The follow
 * button's state does not come from the item but from FeedState's shared feedItems list of IDs.
 * Each row holder installs an observer on that list at bind and removes its previous one, and the
 * observer also writes the item's isFollowing flag, which the follow tap checks.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigStore
import app.config.UserSettings
import app.databinding6.UserProfileItemBinding
import app.feed.util.ActivityUtils
import app.bindingadapters.getTabBarColor
import app.listeners2.UserFollowListener
import app.resources.DrawableIds
import app.resources.StringIds
import app.user.UserDataInfo
import com.miriria.domain.entities.profile.UserDetails
import feedstate.FeedState
import org.koin.java.KoinJavaComponent

class PagedUserListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val settings: ConfigStore
) : RecyclerView.Adapter<PagedUserListAdapter.PagedUserViewHolder>() {

    private val items = ArrayList<UserDetails>()
    private var listener: UserFollowListener? = null

    // The signed-in user, read from the session on each use (null when signed out).
    private val currentUser: UserDataInfo?
        get() = KoinJavaComponent.get<UserSettings>(UserSettings::class.java).getUser()

    override fun onBindViewHolder(holder: PagedUserViewHolder, position: Int) {
        holder.bind(listener, items[position],settings)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagedUserViewHolder {
        val binding = UserProfileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PagedUserViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The count is read before clearing so the removal notice covers every old row. On an empty
     * list it is 0 and nothing is announced.
     */
    fun clear() {
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * New users go after the existing ones. For example, with 20 rows and 10 appended, rows 20 to
     * 29 are announced as inserted.
     */
    fun appendUsers(users: List<UserDetails>) {
        val startPosition = items.size
        items.addAll(users)
        notifyItemRangeInserted(startPosition, users.size)
    }

    fun setListener(listener: UserFollowListener) {
        this.listener = listener
    }

    inner class PagedUserViewHolder(val binding: UserProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // The feedItems observer of this row's last bind, removed when the row is bound again.
        private var followObserver: Observer<List<String>?>? = null

        /**
         * Avatar, name and username taps all go to onUnfollowClicked with the same arguments, and
         * nothing is sent when no listener is set.
         */
        private fun onImageClick(
            listener: UserFollowListener?,
            holder: PagedUserViewHolder,
            item: UserDetails,
            view: View
        ) {
            listener?.onUnfollowClicked(holder.p(), item)
        }

        private fun onNameClick(
            listener: UserFollowListener?,
            holder: PagedUserViewHolder,
            item: UserDetails,
            view: View
        ) {
            listener?.onUnfollowClicked(holder.p(), item)
        }

        private fun onUsernameClick(
            listener: UserFollowListener?,
            holder: PagedUserViewHolder,
            item: UserDetails,
            view: View
        ) {
            listener?.onUnfollowClicked(holder.p(), item)
        }


        /**
         * Only a user whose item is not marked following reaches onFollowClicked. That flag is
         * kept current by the feedItems observer installed in bind.
         */
        private fun onFollowClick(
            item: UserDetails,
            listener: UserFollowListener?,
            holder: PagedUserViewHolder,
            view: View
        ) {
            if (!item.isFollowing) {
                listener?.onFollowClicked(holder.p(), item)
            }
        }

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

            // Removing the last observer first keeps a recycled holder from reacting to feedItems
            // changes for the user it showed before. The observer is registered on the adapter's
            // lifecycleOwner, not on the row, so it would otherwise live on.
            followObserver?.let { FeedState.instance.feedItems.removeObserver(it) }
            followObserver = Observer {
                // A null list counts as not following. There are three outcomes: a followed user
                // other than the signed-in one gets the non-clickable following style, the
                // signed-in user's own row hides the button, and anyone else gets the clickable
                // follow style.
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
            // Once the owner is at least started, the new observer receives the current list, so
            // the button is styled right after binding. The observer is dropped when the owner is
            // destroyed.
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
     * Sets the flag and asks RecyclerView to rebind that row, which installs a fresh observer.
     * position must be a valid index.
     */
    fun markFollowing(position: Int) {
        items[position].isFollowing = true
        notifyItemChanged(position)
    }
}
