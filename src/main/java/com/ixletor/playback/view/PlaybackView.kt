package com.ixletor.playback.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactContext
import com.ixletor.AppTheme
import com.ixletor.playback.model.ResourceMetaData
import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.view.playercontrols.TVPlayerControls

/**
 * Each constructor starts a frame callback that re-posts itself while the view is attached, so
 * children are measured and laid out again on every frame, whether or not a layout was requested.
 */
class PlaybackView : FrameLayout {
    constructor(context: Context) : super(context) {
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                manuallyLayoutChildren(); //lay out children again on every frame
                // Global-layout observers are notified after each manual pass, so they see the
                // sizes set here.
                viewTreeObserver.dispatchOnGlobalLayout();
                // A Choreographer callback fires only once, so re-posting here is what keeps the
                // per-frame pass running.
                if (isAttachedToWindow) Choreographer.getInstance().postFrameCallback(this) else { frameCallback = this }
            }
        });
    }

    /**
     * Children are measured to exactly this view's measured size. Until this view is first
     * measured, that size is 0, so every child becomes 0x0.
     */
    fun manuallyLayoutChildren(){
        val childCount : Int = getChildCount();
        // With no children, 0..-1 is an empty range and the loop does nothing.
        for (i in 0..childCount - 1)
        {
            val childAt : View = getChildAt(i);
            //force view to take size of parent
            childAt.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY) );
            //center the child in parent
            val x : Int = (if (width <= childAt.getMeasuredWidth() && width >= childAt.getMeasuredWidth())
                0
            else
                (width - childAt.getMeasuredWidth())/2);
            // The two comparisons together mean "equal", giving offset 0. Otherwise the offset is
            // half the difference, e.g. width 1080 and child 1000 gives 40. A larger child gets a
            // negative offset.
            val y : Int = (if (height <= childAt.getMeasuredHeight() && height >= childAt.getMeasuredHeight())
                0
            else
                (height - childAt.getMeasuredHeight())/2);
            // Right and bottom always come from the fresh measured size.
            childAt.layout(x, y, x +  childAt.getMeasuredWidth(), y +  childAt.getMeasuredHeight());
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                manuallyLayoutChildren(); //lay out children again on every frame
                viewTreeObserver.dispatchOnGlobalLayout();
                if (isAttachedToWindow) Choreographer.getInstance().postFrameCallback(this) else { frameCallback = this }
            }
        });
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                manuallyLayoutChildren(); //lay out children again on every frame
                viewTreeObserver.dispatchOnGlobalLayout();
                if (isAttachedToWindow) Choreographer.getInstance().postFrameCallback(this) else { frameCallback = this }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                manuallyLayoutChildren(); //lay out children again on every frame
                viewTreeObserver.dispatchOnGlobalLayout();
                if (isAttachedToWindow) Choreographer.getInstance().postFrameCallback(this) else { frameCallback = this }
            }
        });
    }

    // What the player controls read, set by QpNxgPlayerViewManager from the React Native props.
    var reactContext: ReactContext? = null
    var resourceMetaData: ResourceMetaData? = null
    var appTheme: AppTheme? = null
    var clientName: String? = null
    var upNextData: List<UpNextData>? = null
    var episodeList: List<UpNextData>? = null
    var episodeUpNextData: UpNextData? = null
    var selectedVideoQuality: String? = null
    var showPremiumTag = false
    var showKeyFrames = false
    var showChromeCast = false
    var isDownloadedContentPlayback = false
    var enableLivePlayerControls = false
    var liveOffset = 0L
    /** "true" once the lock description was shown, so it shows once. */
    var playerControlLockStatus = "false"
    var isRatingShown = false

    /** The TV control set, which acts on the D-pad keys that pass through this view. */
    var tvPlayerControls: TVPlayerControls? = null

    /** The per-frame callback while it is paused because the view is not attached. */
    private var frameCallback: Choreographer.FrameCallback? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        frameCallback?.let {
            frameCallback = null
            Choreographer.getInstance().postFrameCallback(it)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        tvPlayerControls?.dispatchKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

}
