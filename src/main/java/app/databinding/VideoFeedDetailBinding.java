/*
 * Binds a layout with a CardView root to VideoItemBinding. It themes a comment icon, a loader and
 * seven divider slots. The constructor collects 24 slots, passes 23 views and two nulls to the
 * superclass, keeps the card privately, clears binding tags and invalidates. setPosition and
 * setVideoInfo only store their arguments. executeBindings reads neither and acts only on bit 0x8,
 * which invalidateAll sets under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.ids.ViewIds;

public class VideoFeedDetailBinding extends VideoItemBinding  {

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
        sViewsWithIds.put(ViewIds.videoThumbnail, 10);
        sViewsWithIds.put(ViewIds.videoLayoutThree, 11);
        sViewsWithIds.put(ViewIds.videoLayoutFour, 12);
        sViewsWithIds.put(ViewIds.videoViewOne, 13);
        sViewsWithIds.put(ViewIds.videoPager, 14);
        sViewsWithIds.put(ViewIds.videoTabs, 15);
        sViewsWithIds.put(ViewIds.videoViewTwo, 16);
        sViewsWithIds.put(ViewIds.videoList, 17);
        sViewsWithIds.put(ViewIds.videoTitleText, 18);
        sViewsWithIds.put(ViewIds.videoLayoutOne, 19);
        sViewsWithIds.put(ViewIds.videoImageThree, 20);
        sViewsWithIds.put(ViewIds.videoImageTwo, 21);
        sViewsWithIds.put(ViewIds.videoImageFour, 22);
        sViewsWithIds.put(ViewIds.videoImageOne, 23);
    }
    // views
    @NonNull
    private final CardView cardRoot;

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x8.
     */
    private long mDirtyFlags = -1L;

    public VideoFeedDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 covers slots 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private VideoFeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second and fifteenth arguments are null here, so the matching VideoItemBinding
        // fields are null in this binding. Code shared with other subclasses must allow for that.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.commentIcon.setTag(null);
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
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
                // 0x8 is the only bit set here and the only bit executeBindings tests. Changing
                // one value without the other would stop the theming from running.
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
            // The flags are read and cleared under the lock, so a following invalidateAll is
            // recorded for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                    app.bindings.ThemeColorBinder.setPrimaryImageTint(this.commentIcon, 1);
                    app.bindingadapters.ThemeColorsKt.applyTabBarProgressTint(this.loader, 1);
                    // Each divider field is cast to a text view class before theming. dividerOne
                    // to dividerFive use ObvaToMediumTextView, dividerSix uses
                    // MiriRiaSemiboldTextView and dividerSeven uses ObvaToBoldTextView.
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToMediumTextView) this.dividerOne, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToMediumTextView) this.dividerTwo, 1);
                    // dividerThree gets two calls in order: a stroke color with argument 2, then a
                    // text color with 1.
                    app.bindings.ThemeColorBinder.setTabBarStrokeColor((com.miriria.base.presentation.customView.ObvaToMediumTextView) this.dividerThree, 2);
                    app.bindingadapters.ThemeColorsKt.applyTabBarTextColor((com.miriria.base.presentation.customView.ObvaToMediumTextView) this.dividerThree, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToMediumTextView) this.dividerFour, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToMediumTextView) this.dividerFive, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.MiriRiaSemiboldTextView) this.dividerSix, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable((com.miriria.base.presentation.customView.ObvaToBoldTextView) this.dividerSeven, 1);
        }
    }

  /**
   * Returning false tells callers that no variable id matched. Setting position or videoInfo
   * through setVariable therefore leaves both fields unchanged.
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
