/*
 * Callbacks for a tapped user, keyed by video position, and tapped text.
 */
package app.listeners2

import com.miriria.domain.entities.feed.UserInfo

interface UserInfoListener {
    fun onUserClicked(videoPosition: Int, userInfo: UserInfo)
    fun onTextClicked(text:String)
}
