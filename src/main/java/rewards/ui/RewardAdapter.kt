/*
 * Renders reward rules as cards. For each RewardDefinition it picks a title, icon and description
 * by matching the event against the RewardEvent values. The adapter-wide hidden flag collapses
 * every card and holds back click listeners, while visible cards report taps through
 * onRewardClick. Rows are matched by toString() and compared by equality.
 */
package rewards.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ItemRewardBinding
import events.RewardEvent
import com.miriria.domain.entities.feed.config.RewardDefinition
import resources.R

class RewardAdapter(private val onRewardClick: (RewardDefinition) -> Unit) : ListAdapter<RewardDefinition, RewardAdapter.RewardViewHolder>(RewardDiffCallback()
) {


    /**
     * Read only inside bind, so a change reaches a card the next time that card is bound. Nothing
     * here rebinds existing rows when the flag changes.
     */
    var hidden: Boolean = false

    /**
     * The binding is public, unlike in the other adapters, so code outside the holder can reach
     * its views.
     */
    inner class RewardViewHolder(val binding: ItemRewardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("StringFormatMatches")
        fun bind(reward: RewardDefinition) {
            // GONE collapses rootLayout so it takes up no space, rather than only hiding it.
            binding.rootLayout.visibility =
                if (hidden) View.GONE
                else View.VISIBLE

            // Each matching branch sets the title and icon as side effects and returns the
            // description string as the value of the when. Example: pointsEarned 10 and eventCount
            // 3 give "+10 " plus the points label, then " 3 " plus the count label.
            val text = when (reward.event) {

                RewardEvent.LIKE_VIEWER.value -> {
                    binding.titleText.text =
                        binding.root.context.getString(R.string.like_viewer_title)

                    binding.iconView.setImageResource(R.drawable.ic_like)
                    "+${reward.pointsEarned} ${
                        binding.root.context.getString(
                            R.string.like_points_label
                        )
                    } ${reward.eventCount} ${
                        binding.root.context.getString(
                            R.string.like_count_label
                        )
                    }"

                }


                // Uses the same like icon and like labels as LIKE_VIEWER; only the title string
                // differs.
                RewardEvent.LIKE_POST.value -> {

                    binding.titleText.text =
                        binding.root.context.getString(R.string.like_post_title)

                    binding.iconView.setImageResource(R.drawable.ic_like)
                    "+${reward.pointsEarned} ${
                        binding.root.context.getString(
                            R.string.like_points_label
                        )
                    } ${reward.eventCount} ${
                        binding.root.context.getString(
                            R.string.like_count_label
                        )
                    }"

                }


                RewardEvent.COMMENT_VIEWER.value -> {

                    binding.titleText.text =
                        binding.root.context.getString(R.string.comment_title)

                    binding.iconView.setImageResource(R.drawable.ic_comment)
                    "+${reward.pointsEarned} ${
                        binding.root.context.getString(
                            R.string.comment_points_label
                        )
                    } ${reward.eventCount} ${
                        binding.root.context.getString(
                            R.string.comment_count_label
                        )
                    }"
                }


                RewardEvent.SHARE_VIEWER.value -> {

                    binding.titleText.text =
                        binding.root.context.getString(R.string.share_title)

                    binding.iconView.setImageResource(R.drawable.ic_share)
                    "+${reward.pointsEarned} ${
                        binding.root.context.getString(
                            R.string.share_points_label
                        )
                    } ${reward.eventCount} ${
                        binding.root.context.getString(
                            R.string.share_count_label
                        )
                    }"

                }


                // CREATE_CONTENT, JOIN_CHALLENGE and FOLLOW_CREATOR each use their own title, icon
                // and pair of labels, and build the text in the same pattern.
                RewardEvent.CREATE_CONTENT.value -> {

                    binding.titleText.text =
                        binding.root.context.getString(R.string.create_content_title)

                    binding.iconView.setImageResource(R.drawable.ic_create_content)
                    "+${reward.pointsEarned} ${
                        binding.root.context.getString(
                            R.string.create_content_points_label
                        )
                    } ${reward.eventCount} ${
                        binding.root.context.getString(
                            R.string.create_content_count_label
                        )
                    }"

                }


                RewardEvent.JOIN_CHALLENGE.value -> {

                    binding.titleText.text =
                        binding.root.context.getString(R.string.join_challenge_title)

                    binding.iconView.setImageResource(R.drawable.ic_join_challenge)
                    "+${reward.pointsEarned} ${
                        binding.root.context.getString(
                            R.string.join_challenge_points_label
                        )
                    } ${reward.eventCount} ${
                        binding.root.context.getString(
                            R.string.join_challenge_count_label
                        )
                    }"

                }


                RewardEvent.FOLLOW_CREATOR.value -> {

                    binding.titleText.text =
                        binding.root.context.getString(R.string.follow_creator_title)

                    binding.iconView.setImageResource(R.drawable.ic_follow_creator)
                    "+${reward.pointsEarned} ${
                        binding.root.context.getString(
                            R.string.follow_creator_points_label
                        )
                    } ${reward.eventCount} ${
                        binding.root.context.getString(
                            R.string.follow_creator_count_label
                        )
                    }"

                }
                else -> null
            }

            // Unknown events leave the description untouched
            if (text != null) {
                // Title and icon are not reset on the null path either. A recycled card bound to
                // an unknown event therefore keeps the previous row's title, icon and description.
                binding.descriptionText.text = text
            }

            // No listener is set while hidden, but a listener attached during an earlier visible
            // bind of this holder stays on the recycled view.
            if (!hidden) {
                binding.root.setOnClickListener {
                    onRewardClick(reward)
                }
            }
        }
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RewardViewHolder {

        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        val binding =
            ItemRewardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RewardViewHolder,
        position: Int
    ) {

        // getItem reads from the list most recently applied by submitList.
        val reward = getItem(position)
        holder.bind(reward)

    }

    class RewardDiffCallback :
        DiffUtil.ItemCallback<RewardDefinition>() {

        override fun areItemsTheSame(
            oldItem: RewardDefinition,
            newItem: RewardDefinition
        ): Boolean {

            // Identity rests on the toString() form, so two definitions count as one row only when
            // every part of that string matches. Otherwise DiffUtil removes and reinserts the card
            // instead of rebinding it.
            return oldItem.toString() == newItem.toString()

        }

        override fun areContentsTheSame(
            oldItem: RewardDefinition,
            newItem: RewardDefinition
        ): Boolean {
            // Equality decides whether a matched row is rebound. A change to hidden alone alters
            // no item, so it causes no rebind through this check.
            return oldItem == newItem
        }

    }

}
