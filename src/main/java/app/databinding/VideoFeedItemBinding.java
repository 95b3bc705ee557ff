/*
 * Binds a layout with a ConstraintLayout root to VideoItemBinding. It themes a comment icon, a
 * thumbnail, a loader and seven divider slots. The constructor fills 23 slots, passes 22 views and
 * three nulls to the superclass, keeps the root privately, clears binding tags and invalidates.
 * setPosition and setVideoInfo only store values. executeBindings ignores them and makes its theme
 * calls only when bit 0x8, set by invalidateAll, is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ids.ViewIds;

public class VideoFeedItemBinding extends VideoItemBinding  {

    /**
     * Always null: this layout includes no other binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.videoViewOne, 11);
        sViewsWithIds.put(ViewIds.videoLayoutTwo, 12);
        sViewsWithIds.put(ViewIds.videoLayoutThree, 13);
        sViewsWithIds.put(ViewIds.videoPager, 14);
        sViewsWithIds.put(ViewIds.videoTabs, 15);
        sViewsWithIds.put(ViewIds.videoLayoutFive, 16);
        sViewsWithIds.put(ViewIds.videoViewTwo, 17);
        sViewsWithIds.put(ViewIds.videoLayoutOne, 18);
        sViewsWithIds.put(ViewIds.videoImageThree, 19);
        sViewsWithIds.put(ViewIds.videoImageTwo, 20);
        sViewsWithIds.put(ViewIds.videoImageFour, 21);
        sViewsWithIds.put(ViewIds.videoImageOne, 22);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout5;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public VideoFeedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 covers slots 0 to 22, one fewer than the 24 in VideoFeedDetailBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private VideoFeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eleventh, twelfth and sixteenth arguments are null, so those superclass fields are
        // null for this binding. The second and fifteenth arguments come from slots 12 and 16,
        // which VideoFeedDetailBinding leaves null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (androidx.recyclerview.widget.RecyclerView) null
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) null
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.commentIcon.setTag(null);
        // thumbnail's binding tag is cleared here. VideoFeedDetailBinding makes no such call.
        this.thumbnail.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.loader.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        this.dividerFour.setTag(null);
        this.dividerFive.setTag(null);
        this.dividerSix.setTag(null);
        this.dividerSeven.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 must match the bit tested in executeBindings. These two values are the only
                // link between invalidation and theming.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
    }
    @Override
    public void setVideoInfo(@Nullable com.miriria.domain.entities.feed.VideoInfo VideoInfo) {
        this.videoInfo = VideoInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a later invalidateAll is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                    app.bindings.ThemeColorBinder.setPrimaryImageTint(this.commentIcon, 1);
                    // The thumbnail gets a gradient background with argument 6.
                    // VideoFeedDetailBinding makes no such call.
                    app.bindings.ThemeColorBinder.setButtonGradientBackground(this.thumbnail, 6);
                    app.bindingadapters.ThemeColorsKt.applyTabBarProgressTint(this.loader, 1);
                    // Divider fields are cast to ObvaToRegularTextView. The views in those slots
                    // must be of that class, or a ClassCastException is thrown.
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToRegularTextView) this.dividerOne, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToRegularTextView) this.dividerTwo, 1);
                    // dividerThree gets two calls in order: a stroke color with argument 2, then a
                    // text color with 1.
                    app.bindings.ThemeColorBinder.setTabBarStrokeColor((com.miriria.base.presentation.customView.ObvaToRegularTextView) this.dividerThree, 2);
                    app.bindingadapters.ThemeColorsKt.applyTabBarTextColor((com.miriria.base.presentation.customView.ObvaToRegularTextView) this.dividerThree, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToRegularTextView) this.dividerFour, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToRegularTextView) this.dividerFive, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToRegularTextView) this.dividerSix, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToRegularTextView) this.dividerSeven, 1);
        }
    }

  /**
   * Returning false tells callers that no variable id matched. position and videoInfo can only be
   * changed through their own setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No binding-variable ids are generated for this layout; variables go through their setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
