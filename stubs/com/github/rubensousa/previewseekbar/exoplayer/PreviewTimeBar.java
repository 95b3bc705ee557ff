// Stands in for com.github.rubensousa:previewseekbar-exoplayer's PreviewTimeBar (the artifact is not
// served; previewseekbar 3.1.1, its core, is). ExoPlayer's DefaultTimeBar that is a PreviewBar: the
// scrub position is its progress, the duration its max, and scrubbing drives a PreviewDelegate.
package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.github.rubensousa.previewseekbar.PreviewBar;
import com.github.rubensousa.previewseekbar.PreviewDelegate;
import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.animator.PreviewAnimator;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

public class PreviewTimeBar extends DefaultTimeBar implements PreviewBar {

    private final PreviewDelegate delegate;
    private int scrubProgress;
    private int duration;
    /**
     * Starts white and changes only through setScrubberColor, so a scrubber_color set in XML is
     * not what getScrubberColor returns; the library's view reads that attribute from the layout.
     */
    private int scrubberColor = 0xFFFFFFFF;
    private int previewViewId = -1;

    public PreviewTimeBar(Context context) {
        this(context, null);
    }

    public PreviewTimeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only previewFrameLayout is read from the layout here; the library's view also reads
        // previewEnabled, previewAnimationEnabled, previewAutoHide and previewThumbTint from it.
        if (attrs != null) {
            previewViewId = attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res-auto", "previewFrameLayout", -1);
        }
        delegate = new PreviewDelegate(this);
        delegate.setPreviewEnabled(isEnabled());
        addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                scrubProgress = (int) position;
                delegate.onScrubStart();
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                scrubProgress = (int) position;
                delegate.onScrubMove(scrubProgress, true);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                scrubProgress = (int) position;
                delegate.onScrubStop();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!delegate.isPreviewViewAttached() && previewViewId != -1 && getParent() instanceof ViewGroup) {
            FrameLayout previewView = PreviewDelegate.findPreviewView((ViewGroup) getParent(), previewViewId);
            if (previewView != null) delegate.attachPreviewView(previewView);
        }
    }

    @Override
    public void setPosition(long position) {
        super.setPosition(position);
        if (!delegate.isUserScrubbing()) {
            scrubProgress = (int) position;
            delegate.updateProgress(scrubProgress, duration);
        }
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        this.duration = (int) duration;
        delegate.updateProgress(scrubProgress, this.duration);
    }

    @Override
    public void setScrubberColor(int scrubberColor) {
        super.setScrubberColor(scrubberColor);
        this.scrubberColor = scrubberColor;
    }

    @Override public int getProgress() { return scrubProgress; }
    @Override public int getMax() { return duration; }
    // The scrubber's radius, as DefaultTimeBar pads for its default 16 dp scrubber (the library's scrubberPadding).
    @Override public int getThumbOffset() { return ((int) (16 * getResources().getDisplayMetrics().density + 0.5f) + 1) / 2; }
    @Override public int getScrubberColor() { return scrubberColor; }
    @Override public boolean isShowingPreview() { return delegate.isShowingPreview(); }
    @Override public boolean isPreviewEnabled() { return delegate.isPreviewEnabled(); }
    @Override public void setPreviewEnabled(boolean enabled) { delegate.setPreviewEnabled(enabled); }
    @Override public void showPreview() { delegate.show(); }
    @Override public void hidePreview() { delegate.hide(); }
    @Override public void setAutoHidePreview(boolean autoHide) { delegate.setAutoHidePreview(autoHide); }
    @Override public void setPreviewAnimator(PreviewAnimator animator) { delegate.setAnimator(animator); }
    @Override public void setPreviewAnimationEnabled(boolean enabled) { delegate.setAnimationEnabled(enabled); }
    @Override public void setPreviewLoader(PreviewLoader previewLoader) { delegate.setPreviewLoader(previewLoader); }
    @Override public void setPreviewThumbTint(int color) { setScrubberColor(color); }
    @Override public void setPreviewThumbTintResource(int colorResource) {
        setScrubberColor(androidx.core.content.ContextCompat.getColor(getContext(), colorResource));
    }
    @Override public void attachPreviewView(FrameLayout previewView) { delegate.attachPreviewView(previewView); }
    @Override public void addOnScrubListener(PreviewBar.OnScrubListener listener) { delegate.addOnScrubListener(listener); }
    @Override public void removeOnScrubListener(PreviewBar.OnScrubListener listener) { delegate.removeOnScrubListener(listener); }
    @Override public void addOnPreviewVisibilityListener(PreviewBar.OnPreviewVisibilityListener listener) {
        delegate.addOnPreviewVisibilityListener(listener);
    }
    @Override public void removeOnPreviewVisibilityListener(PreviewBar.OnPreviewVisibilityListener listener) {
        delegate.removeOnPreviewVisibilityListener(listener);
    }
}
