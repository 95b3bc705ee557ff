/*
 * Shows hashtag challenge cards in a RecyclerView, optionally capped to a short preview. Each bind
 * fills the card from a Data item and wires two click targets to the adapter's
 * VideoActionListener. It also shows or hides the label view based on the UGC layout type, which
 * is computed from user settings and config. The listener is read at bind time, so it should be
 * set before rows are bound.
 */
package app.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.UserSettings
import app.databinding3.ProfileCardBinding
import app.feed.listener.VideoActionListener
import app.feed.util.getUgcType
import app.model.UgcLayout
import app.res.StringIds
import com.app.usecase.config.ConfigModel
import com.miriria.base.presentation.customView.ObvaToRegularTextView
import com.miriria.domain.entities.discover.challenges.Data
import com.miriria.domain.entities.feed.config.ConfigResultData

class ChallengeAdapter(
    private val challenges: List<Data>,
    private val context: Context,
    val limited: Boolean,
    private val accessChecker: UserSettings,
    private val configData: ConfigResultData,
    private val configModel: ConfigModel
) : RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder>() {
    /**
     * Passed into the click lambdas during onBindViewHolder, so setting it later only reaches rows
     * bound afterwards.
     */
    var listener: VideoActionListener? = null
    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        holder.bind(challenges[position], position, context, listener)
    }

    /**
     * The second argument is the view type RecyclerView passes, not a position. It is ignored, so
     * every row uses ProfileCardBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ChallengeViewHolder {
        return ChallengeViewHolder(
            /* binding = */ ProfileCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Shows the given view only when getUgcType returns FULL_UGC. Any other layout type sets it to
     * GONE, so it takes no space.
     */
    private fun updateUgcVisibility(
        accessChecker: UserSettings,
        configData: ConfigResultData,
        configModel: ConfigModel,
        ugcCreateBtn: ObvaToRegularTextView
    ) {
        val ugcType = getUgcType(configData, configModel, accessChecker)
        if (ugcType == UgcLayout.FULL_UGC) {
            ugcCreateBtn.visibility = View.VISIBLE
        } else {
            ugcCreateBtn.visibility = View.GONE
        }
    }

    /**
     * In limited mode the count is capped at 4 once there are more than 3 items: 10 challenges
     * show 4, 4 show 4, and 2 show 2. Without limited, every item is shown.
     */
    override fun getItemCount(): Int = if (limited) {
        if (challenges.size > 3) {
            4
        } else {
            challenges.size
        }
    } else {
        challenges.size
    }

    inner class ChallengeViewHolder(private val binding: ProfileCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reports a tap on the label as onVideoOpened, with the row position and the challenge
         * title.
         */
        private fun onTitleClick(listener: VideoActionListener?, position: Int, data: Data, v: View) {
            listener?.onVideoOpened(position, data.title)
        }

        /**
         * Reports a tap on the whole card as onCommentsOpened, with the challenge's hashtagId.
         */
        private fun onHashtagClick(data: Data, listener: VideoActionListener?, position: Int, v: View) {
            val hashtagId = data.hashtagId
            listener?.onCommentsOpened(position, hashtagId)
        }

        fun bind(challenge: Data, position: Int, context: Context, listener: VideoActionListener?) {
            binding.boldText.text = String.format("#%s", challenge.title)
            binding.regularText.text = context.getString(StringIds.hashtagLabel)
            val postfix = context.getString(StringIds.videosLabel)
            // The count and the localized suffix are joined by a space; for example, a videoCount
            // of 12 shows as 12 followed by the videos label.
            binding.mediumText.text = "${challenge.videoCount.toString()} $postfix"
            if (challenge.image.isNotEmpty()) {
                binding.avatar.setImageURI(challenge.image)
            }
            binding.regularText.setOnClickListener { v ->
                onTitleClick(
                    listener,
                    position,
                    challenge,
                    v
                )
            }
            binding.rootLayout.setOnClickListener { v ->
                onHashtagClick(
                    challenge,
                    listener,
                    position,
                    v
                )
            }
            // Runs on every bind, so the label's visibility is recomputed for recycled holders.
            // The view affected is the same regularText that carries the title click.
            updateUgcVisibility(accessChecker, configData, configModel, binding.regularText)
        }
    }
}
