/*
 * Declares the operations a banner ad implementation provides, from attaching to an Activity
 * through to release.
 */
package ads

import android.app.Activity

import listener.AdListener

import request.AdRequest

interface BannerAdView {
    fun attachTo(activity: Activity)
    fun load()
    fun setListener(listener: AdListener)
    fun request(): AdRequest
    fun show()
    fun release()
}
