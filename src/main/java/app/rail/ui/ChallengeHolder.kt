/*
 * Binds a hashtag challenge row: a banner, a "#title", a video count, and a three-column grid of
 * the challenge's videos. The title container is shown only when the UGC layout worked out from
 * the config and user settings is FULL_UGC. Clicks on the title container and on the hashtag view
 * are forwarded to the VideoActionListener with the row position. A new HashtagVideoAdapter is
 * built on every bind.
 */
package app.rail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.feed.config.ConfigResultData
import app.databinding3.ChallengeBinding
import app.discover.adapters.HashtagVideoAdapter
import app.feed.listener.VideoActionListener
import app.feed.util.getUgcType
import app.feed.util.ActivityUtils
import app.model.UgcLayout
import app.config.UserSettings

class ChallengeHolder(
    private val binding: ChallengeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bindChallenge(item: RailItem, position: Int, context: Context?, listener: VideoActionListener?, userSettings: UserSettings?, data: ConfigResultData?, configModel: ConfigModel?) {

        // Gives the title container a rounded background with a 50f radius; when context is null,
        // null is passed and the background is cleared.
        binding.titleContainer.setBackgroundDrawable(context?.let { ActivityUtils.roundedBackground(it, 50.0f) })

        val videos = item.challenge.videos
        val backgroundImage = item.challenge.backgroundImage
        val title = item.challenge.title

        // An empty background image or title leaves the banner or title view unchanged from any
        // earlier bind. For example, the title "dance" shows as "#dance".
        if (backgroundImage.isEmpty().not()) {
            binding.bannerView.setImageURI(backgroundImage)
        }
        if (title.isEmpty().not()) {
            binding.titleView.text = "#" + title
        }
        binding.videoCountView.text = item.challenge.videoCount.toString()

        val videoAdapter = HashtagVideoAdapter(
            videos = videos,
            hashtagId = item.challenge.hashtagId
        )
        val titleContainerView = binding.titleContainer
        val ugcType = getUgcType(data, configModel, userSettings)
        // Any UGC type other than FULL_UGC hides the title container entirely.
        if(UgcLayout.FULL_UGC == ugcType){
            titleContainerView.visibility = View.VISIBLE
        }else {
            titleContainerView.visibility = View.GONE
        }
        videoAdapter.listener = listener
        binding.videoList.run {
            layoutManager = GridLayoutManager(context, 3)
            setAdapter(videoAdapter)
        }

        // The title container click reports the item's displayName, while the hashtag click
        // reports the challenge's hashtagId.
        binding.titleContainer.setOnClickListener {
            listener?.onVideoOpened(position, item.displayName)
        }

        binding.hashtagView.setOnClickListener {
            val hashtagId = item.challenge.hashtagId
            listener?.onCommentsOpened(position, hashtagId)
        }
    }
}
