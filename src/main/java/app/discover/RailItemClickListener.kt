/*
 * Handles a tap on a discover rail entry by opening an in-app VIEW intent whose target depends on
 * the tapped item's type. A video opens the video screen with the rail's video ids, the tapped one
 * first. A hashtag opens either the challenge screen or the hashtag screen, according to
 * isChallenge. Each intent's URI comes from a string resource run through getLocalizedString with
 * the fragment's search repository, and every intent is limited to the app's own package.
 */
package app.discover

import android.content.Intent
import android.net.Uri
import com.miriria.discover.fragment.DiscoverFragment
import com.miriria.domain.entities.discover.allVideo.HashtagItem
import com.miriria.domain.entities.feed.VideoInfo
import feedstate.FeedState
import listener.ItemClickListener
import navigation.getLocalizedString
import res.R

class RailItemClickListener(private val fragment: DiscoverFragment) : ItemClickListener {
    override fun onItemClick(position: Int) {
        val items = DiscoverFragment.getSuggestionAdapter(fragment)?.items
        // Taps are ignored when the position is beyond the adapter's list or there is no adapter.
        if (items != null && items.size > position) {
            val item = items[position]
            if (item is VideoInfo) {
                val videoInfo = item
                // Ids come from the suggestion items, not the adapter list. Moving the tapped id
                // to the front turns [a, b, c] with b tapped into [b, a, c]. If the id is absent,
                // remove does nothing and the id is still prepended.
                val videoIds = DiscoverFragment.extractVideoIds(fragment, DiscoverFragment.getSuggestionItems(fragment))
                videoIds.remove(videoInfo.videoId)
                videoIds.add(0, videoInfo.videoId)
                val action = Intent(Intent.ACTION_VIEW)
                    .setPackage(fragment.context?.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


                // The URI resource is chosen by the shared FeedState.isPaused flag.
                val shareVideoPrefix = if (FeedState.isPaused) {
                    fragment.context?.getString(R.string.share_video_prefix)?.let {
                        getLocalizedString(
                            DiscoverFragment.getSearchRepository(fragment).value,
                            it
                        )
                    }
                }  else {
                    fragment.context?.getString(R.string.share_video_default)?.let {
                        getLocalizedString(
                            DiscoverFragment.getSearchRepository(fragment).value,
                            it
                        )
                    }
                }

                action.data = Uri.parse(shareVideoPrefix)
                action.putExtra("from", "DiscoverVideoRail")
                action.putStringArrayListExtra("VIDEO_ID", videoIds)
                // When the fragment has no context, startActivity is skipped.
                fragment.context?.startActivity(action)
            } else if (item is HashtagItem) {
                val hashTagItems = item
                // Only isChallenge values 1 and 0 open a screen; any other value does nothing.
                if (hashTagItems.isChallenge == 1) {
                    val action = Intent(Intent.ACTION_VIEW)
                        .setPackage(fragment.context?.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action.data =
                        Uri.parse(fragment.context?.getString(R.string.share_challenge)
                            ?.let {
                                getLocalizedString(
                                    DiscoverFragment.getSearchRepository(fragment).value,
                                    it
                                )
                            })
                    action.putExtra("hashtag_id", hashTagItems.hashtagId)
                    fragment.context?.startActivity(action)
                } else if (hashTagItems.isChallenge == 0) {
                    val action = Intent(Intent.ACTION_VIEW)
                        .setPackage(fragment.context?.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action.data =
                        Uri.parse(fragment.context?.getString(R.string.share_hashtag)
                            ?.let {
                                getLocalizedString(
                                    DiscoverFragment.getSearchRepository(fragment).value,
                                    it
                                )
                            })
                    action.putExtra("hashtag_title", hashTagItems.title)
                    fragment.context?.startActivity(action)
                }
            }
        }
    }
}
