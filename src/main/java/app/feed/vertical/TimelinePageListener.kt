package app.feed.vertical

import androidx.viewpager2.widget.ViewPager2
import com.miriria.feed.vertical.TimelineVerticalActivity

/**
 * TimelinePageListener responsible for Handling page change events
 *
 */
class TimelinePageListener(private val activity: TimelineVerticalActivity) : ViewPager2.OnPageChangeCallback() {

    /**
     * Starts at the pager's current item, or 0 when the binding or pager is not available yet.
     */
    private var currentPage: Int = activity.binding?.pager?.currentItem ?: 0

    /**
     * The next page is requested four items before the end of the loaded list. For example, with
     * 20 items loaded it fires at position 16. isPageLoadable is then cleared, so only one request
     * goes out per page.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //if responsible for loading data when user scroll the view pager
        //it loads the next page.
        if (activity.pageLoadable &&
            activity.page < activity.totalPage
        ) {
            //if condition to check difference of current page and page size
            if (position === activity.loadedCount - 4) {
                //increase current page count
                activity.page = activity.page + 1
                //reload videos for next page.
                activity.reloadVideos()
                //set page loadable to false.

                activity.pageLoadable = false
            }

            //check is this is loading more page first time or its a load more event.
            if (activity.loadingMore) {
                //set current page to zero
                currentPage = 0
                //set isLoadingMore flag to false
                activity.loadingMore = false
            }

            //check if current page is less than scrolled position and set to current position
            if (position > currentPage) {
                // A position change in either direction reloads recent videos; an unchanged
                // position does not.
                currentPage = position
                //load recent videos
                activity.loadRecentVideos()

                //check if current page is greater than scrolled position
            } else if (position < currentPage) {
                //set current page to scrolled position
                currentPage = position
                //load recent videos
                activity.loadRecentVideos()
            }
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /**
     * Pauses playback when the selected page differs from the position last tracked in
     * onPageScrolled.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        //check current page with position
        if (currentPage != position) {
            //pause the current playing player.
            activity.exoPlayer?.pause()
        }
    }
}
