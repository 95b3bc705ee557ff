package feedstate

import androidx.lifecycle.MutableLiveData
import com.miriria.domain.entities.feed.ShoppableInfo
import com.miriria.domain.entities.feed.VideoInfo

/**
 * Process-wide singleton: its values outlive screens and are shared by every caller until the
 * process ends.
 */
object FeedState {

     /**
      * LiveData created without a value hold null until first set; loadingFlag and refreshFlag
      * start at false.
      */
     var loadingState = MutableLiveData<Boolean>()
     val visibleState = MutableLiveData<Boolean>()

     val sizes = MutableLiveData<Pair<Int, Int>>()


    var isLive = false
    val headers = hashMapOf<String, String>()
    val cookies = hashMapOf<String, String>()

    var videos: List<VideoInfo> = ArrayList()
    var activeHandler = ConnectionQuality.GOOD

    var isPaused: Boolean = false
    var isMuted: Boolean = false
    var isRunning: Boolean = false

    val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    val refreshFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at -1, outside any list index.
     */
    var position = -1
    var pair = Pair("", -1)

    val pageSize: Int = 60

    val feedItems = MutableLiveData<List<String>>()

    val sessionId = "00000000-0000-0000-0000-000000000000"

    val shoppable = MutableLiveData<ShoppableInfo>()
    val tags = MutableLiveData<List<String>>()
    val extras = MutableLiveData<Any>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()

    // Raised for a moment each time the network comes back (TimelineVerticalActivity's callback).
    var networkAvailable: MutableLiveData<Boolean>? = MutableLiveData(false)

    // The ids of the users the viewer follows, seeded from the config result.
    val followingList = MutableLiveData<MutableList<String>?>()

    // The home feed's session: the coupons the viewer redeemed (meta ids), a request to scroll the
    // feed back to its first video, and whether the SDK start has run in this process.
    val redeemedCoupons = MutableLiveData<MutableList<String>?>()
    val scrollToTopEvent = MutableLiveData<Boolean>()
    var isSdkInitialized = false


}
