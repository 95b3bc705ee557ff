/*
 * The concrete binding for the main feed layout. The static block maps view ids to slots in the
 * array that mapBindings fills. The two-argument constructor builds that 15-slot array, and the
 * three-argument one casts each slot into the superclass fields, clears the tags of the views it
 * reads directly, and marks the binding dirty. executeBindings then applies the theme colours and
 * the progress tint once per invalidation, guarded by a single dirty bit read under the object's
 * lock.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class MainFeedBindingImpl extends MainFeedBinding  {

    /**
     * Ids map to slots 4 to 14 of the bindings array. Slots 0 to 3, which the constructor also
     * reads, are not in this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Held only by this subclass: slot 1 is coloured in executeBindings but has no field in
     * MainFeedBinding.
     */
    public final ObvaToMediumTextView toolbarTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.feedEmptyState, 4);
        sViewsWithIds.put(ViewIds.feedToolbar, 5);
        sViewsWithIds.put(ViewIds.feedRootLayout, 6);
        sViewsWithIds.put(ViewIds.feedRefreshLayout, 7);
        sViewsWithIds.put(ViewIds.feedViewPager, 8);
        sViewsWithIds.put(ViewIds.feedHeaderLayout, 9);
        sViewsWithIds.put(ViewIds.feedFooterLayout, 10);
        sViewsWithIds.put(ViewIds.feedBackIcon, 11);
        sViewsWithIds.put(ViewIds.feedShareIcon, 12);
        sViewsWithIds.put(ViewIds.feedAvatarImage, 13);
        sViewsWithIds.put(ViewIds.feedTitleText, 14);
    }

    public long mDirtyFlags = -1L;

    @SuppressWarnings("unused")
    public MainFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length, one more than 14, the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    public MainFeedBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 5 and 4 hold included layouts, so they are wrapped with ItemTextBinding.bind and
        // ShimmerLoadingBinding.bind. A null slot passes null instead of throwing.
        super(component, root, 0, (ConstraintLayout) bindings[6],
                bindings[5] != null ? ItemTextBinding.bind((View) bindings[5]) : null,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (SimpleDraweeView) bindings[13],
                (ConstraintLayout) bindings[9],
                (ObvaToMediumTextView) bindings[14],
                (ObvaToRegularTextView) bindings[3],
                (ViewPager2) bindings[8],
                (SwipeRefreshLayout) bindings[7],
                (ProgressBar) bindings[2],
                bindings[4] != null ? ShimmerLoadingBinding.bind((View) bindings[4]) : null,
                (ConstraintLayout) bindings[10]
        );
        // Slots 0 to 3 are the entries read here that are absent from sViewsWithIds. Their tags
        // are cleared before setRootTag stores this binding on the root.
        this.contentLayout.setTag(null);
        // Assigned after super because the superclass constructor has no parameter for it.
        this.toolbarTitle = (ObvaToMediumTextView) bindings[1];
        this.toolbarTitle.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks bit 0x1 dirty so that the first executeBindings() applies the colours and the progress tint.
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
            // Runs after construction and after each invalidateAll. A pass with no new
            // invalidation skips all three calls.
            ThemeColorsKt.applyPrimaryTextColorAlt(this.toolbarTitle, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.subtitleText, 1);
            ThemeColorsKt.applyTabBarProgressTint(this.progressBar, 1);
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
