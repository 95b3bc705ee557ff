package common

/**
 * What a rewards host does when a way of earning points is tapped: takes the user where that act is
 * done.
 */
interface RewardActionHandler {
    fun likeViewer()
    fun likePost()
    fun commentViewer()
    fun shareViewer()
    fun createContent()
    fun joinChallenge()
    fun followCreator()
}
