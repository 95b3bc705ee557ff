/*
 * Orders VideoInfo items by ascending rank, so sorting with it puts the lowest rank first.
 */
package app.feed4

import com.miriria.domain.entities.feed.VideoInfo
import java.util.Comparator

class VideoRankComparator : Comparator< VideoInfo> {
    override fun compare(video1: VideoInfo, video2: VideoInfo): Int {
        return compareValues(video1.rank, video2.rank)
    }
}
