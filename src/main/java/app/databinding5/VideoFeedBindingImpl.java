/*
 * The concrete binding for the video feed layout. The static table maps view ids to slots 5 to 13
 * of the 14-slot array that mapBindings fills. The constructor casts each slot into the superclass
 * fields, clears tags on the views it reads directly, and marks the binding dirty. executeBindings
 * applies text colours to three text views and a gradient background to the avatar, once per
 * invalidation, guarded by one dirty bit read and cleared under the object's lock.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.miriria.presentation.utils.ReadMoreTextView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.resources.ids.ViewIds;

public class VideoFeedBindingImpl extends VideoFeedBinding  {

    /**
     * Only slots 5 to 13 are keyed by id here. Slots 0 to 4, which the constructor also reads, are
     * not in this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.videoPlayerView, 5);
        sViewsWithIds.put(ViewIds.videoPlayerContainer, 6);
        sViewsWithIds.put(ViewIds.videoThumbnailImage, 7);
        sViewsWithIds.put(ViewIds.videoBackButton, 8);
        sViewsWithIds.put(ViewIds.videoMoreButton, 9);
        sViewsWithIds.put(ViewIds.videoFooter, 10);
        sViewsWithIds.put(ViewIds.videoContainer, 11);
        sViewsWithIds.put(ViewIds.videoCommentList, 12);
        sViewsWithIds.put(ViewIds.videoTitleText, 13);
    }

    public long mDirtyFlags = -1L;

    @SuppressWarnings("unused")
    public VideoFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, one above 13, the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    public VideoFeedBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each slot feeds one field. For example, slot 12, the comment-list id, becomes videoList,
        // and slot 1 becomes avatarImage. A view of the wrong type in any slot throws
        // ClassCastException here.
        super(component, root, 0, (AppCompatImageView) bindings[8], (RecyclerView) bindings[12],
                (ConstraintLayout) bindings[11],
                (ReadMoreTextView) bindings[4],
                (AppCompatImageView) bindings[9],
                (StyledPlayerView) bindings[5],
                (ObvaToMediumTextView) bindings[13],
                (ConstraintLayout) bindings[10],
                (ObvaToRegularTextView) bindings[3],
                (ObvaToRegularTextView) bindings[2],
                (SimpleDraweeView) bindings[1],
                (SimpleDraweeView) bindings[7],
                (FrameLayout) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags are cleared on slots 0 to 4, the slots not listed in sViewsWithIds, before
        // setRootTag stores this binding on the root.
        this.descriptionText.setTag(null);
        this.likesText.setTag(null);
        this.commentsText.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Marks bit 0x1 dirty so that the first executeBindings() applies the colours.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with exactly bit 0x1, the only bit that executeBindings() tests.
            mDirtyFlags = 1L;
        }
        // Called outside the lock. ViewDataBinding schedules the actual executeBindings.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidateAll() that runs after the copy
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Apply tokens depending on bound fields.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyDefaultTextColorAlt(this.descriptionText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.likesText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.commentsText, 1);
            // Unlike the three text views, the avatar image gets ThemeColorBinder's gradient
            // background call, with argument 6 rather than 1.
            ThemeColorBinder.setButtonGradientBackground(this.avatarImage, 6);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
