/*
 * Shows chat queue progress on top of the current activity by listening to a chat UI client and
 * its inner client. State, wait-time and position callbacks update a ChatView that is built
 * lazily, and the queue style decides which numbers reach it. Building the widget registers it and
 * starts connecting. Reaching Connected or a chat end removes the listeners, and load adds them
 * back.
 */
package app.chat2

import android.app.Activity
import ads.BannerAdView
import chat.AdListener
import chat.ChatStateListener
import chat.QueueListener
import chatui.ChatUIClient
import queueview.ChatView
import chatstate.AdRequest2
import chatstate.EndReason
import queuestyle.QueueStyle
import lifecycle.ActivityRef
import lifecycle.ActivityTracker

open class ChatWidget(
    private val chatUIClient: ChatUIClient,
    private val activityTracker: ActivityTracker,
    private val queueStyle: QueueStyle,
    private val minimumWaitTime: Int,
    private val maximumWaitTime: Int,
) : BannerAdView, ChatStateListener, QueueListener {

    private var chatClient: AdListener? = null
    private var chatView: ChatView? = null

    private var connectionState: AdRequest2 = AdRequest2.Ready
    /**
     * Both queue numbers stay -1 until the first wait-time or position callback, and are passed to
     * the view as they are.
     */
    private var positionInQueue: Int = -1
    private var estimatedWaitTime: Int = -1
    private var activityRef: ActivityRef<Activity>? = ActivityRef.empty()

    init {
        register()
        chatUIClient.connect()
        connectionState = AdRequest2.Initializing
    }

    private fun register() {
        chatUIClient.addListener(this)
        chatUIClient.getClient().addListener(this)
    }

    /**
     * The view is built once with the first activity seen and reused afterwards, even when a later
     * call passes a different activity.
     */
    private fun showChatView(activity: Activity, state: AdRequest2) {
        if (chatView == null)
            chatView = ChatView(activity, queueStyle, minimumWaitTime, maximumWaitTime)

        chatView?.update(state, positionInQueue, estimatedWaitTime)
    }

    private fun setActivityRef(activity: Activity) {
        activityRef = ActivityRef.of(activity)
    }

    override fun onStateChanged(state: AdRequest2) {
        connectionState = state
        show()

        // Connected is drawn first, then the listeners are removed, so later queue callbacks no
        // longer reach this widget.
        if (state == AdRequest2.Connected)
            release()
    }

    override fun onChatEnded(endReason: EndReason) {
        release()
        chatView?.end(endReason)
    }

    override fun onWaitTimeChanged(estimatedWaitTime: Int, positionInQueue: Int) {
        this.estimatedWaitTime = estimatedWaitTime
        this.positionInQueue = positionInQueue
        // The values are stored for every style, but only the EstimatedWaitTime style pushes them
        // to the view here.
        if (queueStyle == QueueStyle.EstimatedWaitTime) {
            chatView?.updateWaitTime(estimatedWaitTime, positionInQueue)
        }
    }

    override fun onPositionChanged(position: Int) {
        this.positionInQueue = position
        if (queueStyle == QueueStyle.Position)
            chatView?.updatePosition(position)
    }


    open fun unregister() {
        chatUIClient.removeListener(this)
        chatUIClient.getClient().removeListener(this)
    }

    override fun release() {
        unregister()
    }

    override fun attachTo(activity: Activity) {
    }

    /**
     * Unregisters and then registers again, so listeners removed by release or by reaching
     * Connected are attached anew.
     */
    override fun load() {
        unregister()
        register()
    }

    override fun setListener(chatClient: AdListener) {
        this.chatClient = chatClient
    }

    override fun getRequest(): AdRequest2 = connectionState

    override fun show() {
        // Reuse the remembered activity while it is still held, else ask the tracker
        val activity = if (activityRef != null && activityRef!!.get() != null) {
            activityRef!!.get()
        } else {
            activityTracker.currentActivity()
        }

        // Nothing is drawn when no activity is available; otherwise the activity is remembered for
        // later calls to show.
        if (activity != null) {
            showChatView(activity, getRequest())
            setActivityRef(activity = activity)
        }
    }
}
