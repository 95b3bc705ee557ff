package app.feed.vertical

import androidx.viewpager2.widget.ViewPager2
import com.miriria.feed.vertical.VerticalFeedFragment
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Handles page change events of the vertical feed pager.
 *
 */
class VerticalPageListener(private val fragment: VerticalFeedFragment) :
    ViewPager2.OnPageChangeCallback() {

    /**
     * Starts at the pager's current item, or 0 when the binding or pager is not available yet.
     */
    private var currentPage: Int = fragment.binding?.viewPager?.currentItem ?: 0

    /**
     * && binds tighter than ||, so this runs while loading and pages remain, or while loading with
     * totalPages still 0. With 10 items loaded, reloadFeed fires at position 6 and the local
     * storage check at position 9.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //if responsible for loading data when user scroll the view pager
        //it loads the next page.
        if (fragment.canLoadMore && fragment.currentPage < fragment.totalPages || (fragment.totalPages == 0) && fragment.canLoadMore) {
            //if condition to check difference of current page and page size
            if (position === fragment.loadedItemCount - 4){
                fragment.refreshOrRetry()
            }

            if (position === fragment.loadedItemCount - 1){
                if (fragment.feedAdapter != null && !fragment.feedAdapter!!.isVideoListEmpty() &&
                    fragment.isForYouTab
                ){
                    Logger.log("LocalStorage->checkLocalStorage ")
                    // checkLocalStorage runs in a coroutine tied to the fragment's lifecycle.
                    fragment.lifecycleScope.launch {
                        fragment.checkLocalStorage(false, false)
                    }
                }
            }

            //check is this is loading more page first time or its a load more event.
            if (fragment.isPendingRefresh) {
                //set current page to zero
                currentPage = 0
                //set isPendingRefresh flag to false
                fragment.isPendingRefresh = false
            }

            //check if current page is less than scrolled position and set to current position
            if (position > currentPage) {
                //set current page to scrolled position
                currentPage = position

                if (fragment.isForYouTab){
                    fragment.apply {
                        //get current video info.
                        feedAdapter?.getVideoAt(position)?.let {
                            feedListener?.onVideoMuteChanged(true, it)
                            loadDeeplink()
                        }
                    }
                }
                // noOpFlag ends up true after a forward move and false after a backward one.
                fragment.noOpFlag = true
                //check if current page is greater than scrolled position
            } else if (position < currentPage) {
                //check if user is on for you tab
                if (fragment.isForYouTab) {

                    // The previous video is read before currentPage is overwritten. The label
                    // selects this listener's field, not the fragment's currentPage.
                    fragment.apply {
                        //get current video on currentPage.
                        feedAdapter?.getVideoAt(this@VerticalPageListener.currentPage)?.let {
                            //call unlike for current page video.
                            feedListener?.onVideoUnlike(it)
                        }
                    }
                }
                //set current page to new position.
                currentPage = position

                if (fragment.isForYouTab) {
                    fragment.apply {
                        feedAdapter?.getVideoAt(position)?.let {
                            feedListener?.onVideoLike(it)
                            loadDeeplink()
                        }
                    }
                }

                fragment.noOpFlag = false

            }
        }

        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val scope = CoroutineScope(Dispatchers.Main)

        if (currentPage != position) {
            scope.launch {
                fragment.player?.pause()
            }
        }

        // Resumes only when the selected page is the tracked one and the player reports it is not
        // playing; a null player does nothing.
        if (currentPage == position) {
            scope.launch {
                if (fragment.player?.isPlaying == false) {
                    fragment.player?.play()
                }
            }
        }

        // Reaching the second page, position 1, marks the creator coach mark as done.
        if (position == 1) {
                fragment.lifecycleScope.launch{
                    fragment.feedViewModel.isDoneCreatorCoachMark(true)
                }
            }

        // Interstitials are shown only when an ad id is configured. With afterItem 5 they appear
        // at positions 4, 9, 14 and so on; afterItem 0 or below disables them. listScrollPosition
        // prevents a repeat at the same position.
        if (!fragment.configStore.getConfig().adsData.admob.interstitialAds.adId.isBlank()){
            val after = fragment.configStore.getConfig().adsData.admob.interstitialAds.afterItem
            if (position > 0 && after > 0 && (position+1) % after == 0 &&
                fragment.listScrollPosition != position){
                fragment.activityListener?.showInterstitialAd()
                fragment.listScrollPosition = position
            }
        }
    }
}
