/*
 * Keeps the children of a frame layout sized to the layout and centered by redoing measure and
 * layout from a Choreographer frame callback, apart from the usual layout pass. Each constructor
 * posts a callback that lays out the children, notifies global layout listeners and stores itself
 * in frameCallback. The callback posts itself again only while attached is true.
 * onAttachedToWindow and onDetachedFromWindow set that flag and repost or remove the stored
 * callback, so the per-frame loop runs only while the view is in a window.
 */
package com.ixletor.playback.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import android.widget.FrameLayout

/**
 * Each constructor starts a frame callback that re-posts itself while attached to a window, so
 * children are measured and laid out again on every frame, whether or not a layout was requested.
 */
class BannerView : FrameLayout {
    /**
     * Each constructor posts the same callback, and only one constructor runs for each instance,
     * so each view starts only one loop.
     */
    constructor(context: Context) : super(context) {
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                manuallyLayoutChildren(); //lay out children again on every frame
                // Fires global layout listeners after each manual layout, so code waiting on
                // layout sees the children's new bounds.
                viewTreeObserver.dispatchOnGlobalLayout();
                // The callback is stored here so onAttachedToWindow can post the loop again after
                // it stopped because the view was not attached when a frame ran.
                frameCallback = this;
                if (attached) Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    /**
     * Measures each child to exactly this view's measured size, then centers it using the current
     * width and height. With no children the range 0..-1 is empty and nothing runs.
     */
    fun manuallyLayoutChildren(){
        val childCount : Int = getChildCount();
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
            // The offset is 0 when the size equals the child's measured size, otherwise half the
            // difference: a width of 1080 and a child of 1000 give x = 40, while a child 100 wider
            // than the view gives -50.
            val y : Int = (if (height <= childAt.getMeasuredHeight() && height >= childAt.getMeasuredHeight())
                0
            else
                (height - childAt.getMeasuredHeight())/2);
            childAt.layout(x, y, x +  childAt.getMeasuredWidth(), y +  childAt.getMeasuredHeight());
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                manuallyLayoutChildren(); //lay out children again on every frame
                viewTreeObserver.dispatchOnGlobalLayout();
                frameCallback = this;
                if (attached) Choreographer.getInstance().postFrameCallback(this);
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
                frameCallback = this;
                if (attached) Choreographer.getInstance().postFrameCallback(this);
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
                frameCallback = this;
                if (attached) Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    /**
     * Only the window attach callbacks change this flag, and a frame that runs while it is false
     * does not post again.
     */
    private var attached: Boolean = false;
    private var frameCallback: Choreographer.FrameCallback? = null;

    /**
     * Removing before posting keeps the stored callback queued only once, even if it is still
     * pending from an earlier frame.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        frameCallback?.let {
            Choreographer.getInstance().removeFrameCallback(it);
            Choreographer.getInstance().postFrameCallback(it);
        }
    }

    /**
     * Clearing the flag first means a frame already running will not post again, and the removal
     * drops any frame that is still queued.
     */
    override fun onDetachedFromWindow() {
        attached = false;
        frameCallback?.let { Choreographer.getInstance().removeFrameCallback(it) }
        super.onDetachedFromWindow();
    }

}
