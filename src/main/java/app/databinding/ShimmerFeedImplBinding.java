/*
 * Binds LayoutIds.shimmerFeed to ShimmerFeedBinding and themes four of its views. The constructor
 * fills a 19-slot array from the view tree and passes fourteen views to the superclass. It keeps
 * the root, an ImageView and a LinearLayout privately, and wraps two optional subtrees with
 * IncludedViewsBinding.bind. executeBindings tints the thumbnail, progress bar, title and username
 * whenever the single dirty bit is set. That happens at construction and on each invalidateAll,
 * since the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ids.ViewIds;

public class ShimmerFeedImplBinding extends ShimmerFeedBinding  {

    /**
     * Always null. The two action holders are wrapped by hand in the constructor instead.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.feedContentLayout, 8);
        sViewsWithIds.put(ViewIds.feedTopDivider, 9);
        sViewsWithIds.put(ViewIds.feedHeaderLayout, 10);
        sViewsWithIds.put(ViewIds.feedBottomDivider, 11);
        sViewsWithIds.put(ViewIds.feedList, 12);
        sViewsWithIds.put(ViewIds.feedShimmerContainer, 13);
        sViewsWithIds.put(ViewIds.feedNameText, 14);
        sViewsWithIds.put(ViewIds.feedShimmerView, 15);
        sViewsWithIds.put(ViewIds.feedEmptyLayout, 16);
        sViewsWithIds.put(ViewIds.feedFooterLayout, 17);
        sViewsWithIds.put(ViewIds.feedCaptionText, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView thumbnailImage;
    @NonNull
    private final LinearLayout tagsLayout;
    /**
     * Null when slot 6 holds no view, so any use must check for null first.
     */
    @Nullable
    private final IncludedViewsBinding leftActionHolder;
    @Nullable
    private final IncludedViewsBinding rightActionHolder;

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    public ShimmerFeedImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ShimmerFeedImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes usernameText and slot 14 becomes nameText. Both are ObvaToBoldTextView,
        // so swapping them would compile.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[14]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[1]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[18]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[2];
        this.thumbnailImage.setTag(null);
        this.tagsLayout = (android.widget.LinearLayout) bindings[4];
        this.tagsLayout.setTag(null);
        // A missing slot leaves the holder null rather than throwing.
        this.leftActionHolder = bindings[6] != null ? IncludedViewsBinding.bind((android.view.View) bindings[6]) : null;
        this.rightActionHolder = bindings[7] != null ? IncludedViewsBinding.bind((android.view.View) bindings[7]) : null;
        // Tags are cleared only on the views located by tag, here loadingBar, titleText and
        // usernameText, plus the private views above. The id-mapped views are not cleared.
        this.loadingBar.setTag(null);
        this.titleText.setTag(null);
        this.usernameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step. A concurrent invalidation is deferred
            // to the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    // These four calls run together whenever bit 0x1 was set. No other view in
                    // this layout is bound.
                    app.bindings.ThemeColorBinder.setPrimaryImageTint(this.thumbnailImage, 1);
                    app.bindingadapters.ThemeColorsKt.applyTabBarProgressTint(this.loadingBar, 1);
                    app.bindingadapters.ThemeColorsKt.applyPrimaryTextColor(this.titleText, 1);
                    app.bindingadapters.ThemeColorsKt.applyPrimaryTextColor(this.usernameText, 1);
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
