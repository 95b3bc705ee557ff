/*
 * Binds the main fragment layout. mapBindings fills a 39-slot array, the constructor casts the
 * slots into MainFragmentBinding's fields and binds the included sections, and executeBindings
 * applies theme colours to eight views. Slots listed in sViewsWithIds are found by id, and the
 * rest, including the root and the coloured views, by their tags, which the constructor then
 * clears. A single dirty bit set by invalidateAll drives one colour pass per invalidation.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import resources.ResourceIds;

public class MainFragmentBindingImpl extends MainFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 11 to 38 except 14 and 18, so those two include roots are found by tag,
     * like slots 0 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.headed_content, 11);
        sViewsWithIds.put(ResourceIds.content_section, 12);
        sViewsWithIds.put(ResourceIds.content_header_details, 13);
        sViewsWithIds.put(ResourceIds.content_details, 15);
        sViewsWithIds.put(ResourceIds.tertiary_content, 16);
        sViewsWithIds.put(ResourceIds.tertiary_section, 17);
        sViewsWithIds.put(ResourceIds.app_bar, 19);
        sViewsWithIds.put(ResourceIds.collapsingToolbar, 20);
        sViewsWithIds.put(ResourceIds.toolbarContent, 21);
        sViewsWithIds.put(ResourceIds.profileImage, 22);
        sViewsWithIds.put(ResourceIds.topLayout, 23);
        sViewsWithIds.put(ResourceIds.editIcon, 24);
        sViewsWithIds.put(ResourceIds.backIcon, 25);
        sViewsWithIds.put(ResourceIds.mainFragmentContainer, 26);
        sViewsWithIds.put(ResourceIds.toolbar, 27);
        sViewsWithIds.put(ResourceIds.headerLayout, 28);
        sViewsWithIds.put(ResourceIds.moreIcon, 29);
        sViewsWithIds.put(ResourceIds.thumbnail, 30);
        sViewsWithIds.put(ResourceIds.shareIcon, 31);
        sViewsWithIds.put(ResourceIds.refreshLayout, 32);
        sViewsWithIds.put(ResourceIds.contentLayout, 33);
        sViewsWithIds.put(ResourceIds.shimmerLayout, 34);
        sViewsWithIds.put(ResourceIds.contentShimmerLayout, 35);
        sViewsWithIds.put(ResourceIds.bottomFragment, 36);
        sViewsWithIds.put(ResourceIds.recyclerView, 37);
        sViewsWithIds.put(ResourceIds.badgeIcon, 38);
    }

    public MainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates slots 0 to 38, so the count 39 must stay greater than the largest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument names its slot, for instance contentLayout at 33 and nameText at 5.
        // Include slots are wrapped only when non-null, so a missing include leaves its field
        // null. A present include whose children are missing makes bind throw.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.fragment.app.FragmentContainerView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[22]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[5]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[7]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[36]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[32]
            , (bindings[11] != null) ? DualHeaderBinding.bind((View) bindings[11]) : null
            , (bindings[15] != null) ? DualFooterBinding.bind((View) bindings[15]) : null
            , (bindings[13] != null) ? DualHeaderBinding.bind((View) bindings[13]) : null
            , (bindings[17] != null) ? DualFooterBinding.bind((View) bindings[17]) : null
            , (bindings[12] != null) ? DualHeaderBinding.bind((View) bindings[12]) : null
            , (bindings[16] != null) ? DualFooterBinding.bind((View) bindings[16]) : null
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[34]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[8]).setTag(null);
        // included layout that has no field; it is bound but not kept
        if (bindings[14] != null) {
            // HeaderItemBinding.bind here only checks for null and casts the slot to
            // ConstraintLayout.
            HeaderItemBinding.bind((View) bindings[14]);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[9]).setTag(null);
        // included layout that has no field; it is bound but not kept
        if (bindings[18] != null) {
            // Unlike slot 14, this bind does two child lookups and throws when either secondary
            // child is missing.
            DualFooterBinding.bind((View) bindings[18]);
        }
        // These eight views are the targets of executeBindings; their locating tags are cleared
        // once the slots are read.
        this.nameText.setTag(null);
        this.headerTitle.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.coverImage.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first colour pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a concurrent invalidateAll set the bit again and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        // All eight calls run together because only one dirty bit exists, and each passes 1 as its
        // second argument.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColor(this.nameText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.headerTitle, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.messageText, 1);
            ThemeColorsKt.applyDefaultTextColor(this.titleText, 1);
            ThemeColorsKt.applyDefaultTextColor(this.countText, 1);
            // coverImage gets a background tint through ThemeColorBinder rather than a text
            // colour.
            ThemeColorBinder.setDefaultBackgroundTint(this.coverImage, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.statusText, 1);
            ThemeColorsKt.applyDefaultTextColor(this.subtitleText, 1);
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
