/*
 * Binds a large screen layout whose only bound work is handing its toolbar, banner, plain views,
 * list container, progress bar and text views to ThemeColorBinder and ThemeColorsKt helpers. The
 * three-argument constructor fills a 67-slot array from the view tree. It binds any of six
 * included action-bar and toolbar layouts that are present, plus one more include, and passes
 * everything to HomeScreenBaseBinding. It also keeps two extra plain views itself. After that, a
 * single dirty bit drives rendering: invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings consumes the bit under the instance lock and makes every helper call in one
 * pass.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import resources.ViewIds;

public class ScreenBinding extends HomeScreenBaseBinding {

    /**
     * Slots 30 to 66 belong to views found by id through this map; slots 0 to 29 hold the root, at
     * slot 0, and the views mapBindings finds without an id entry.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new android.util.SparseIntArray();
        // The six include roots get slots 30 to 35: action bars at 30, 31 and 32, and toolbars at
        // 33, 34 and 35.
        sViewIds.put(ViewIds.actionBarIncludeOne, 30);
        sViewIds.put(ViewIds.actionBarIncludeTwo, 31);
        sViewIds.put(ViewIds.actionBarIncludeThree, 32);
        sViewIds.put(ViewIds.toolbarIncludeOne, 33);
        sViewIds.put(ViewIds.toolbarIncludeTwo, 34);
        sViewIds.put(ViewIds.toolbarIncludeThree, 35);
        sViewIds.put(ViewIds.coordinatorLayout, 36);
        sViewIds.put(ViewIds.appBarLayout, 37);
        sViewIds.put(ViewIds.headerImage, 38);
        sViewIds.put(ViewIds.headerContent, 39);
        sViewIds.put(ViewIds.toolbarContent, 40);
        sViewIds.put(ViewIds.navigationIcon, 41);
        sViewIds.put(ViewIds.infoLayout, 42);
        sViewIds.put(ViewIds.infoIcon, 43);
        sViewIds.put(ViewIds.primaryActionIcon, 44);
        sViewIds.put(ViewIds.secondaryActionIcon, 45);
        sViewIds.put(ViewIds.headerIcon, 46);
        sViewIds.put(ViewIds.statsLayout, 47);
        sViewIds.put(ViewIds.statsRow, 48);
        sViewIds.put(ViewIds.firstStatLayout, 49);
        sViewIds.put(ViewIds.secondStatRow, 50);
        sViewIds.put(ViewIds.thirdStatLayout, 51);
        sViewIds.put(ViewIds.contentHeaderLayout, 52);
        sViewIds.put(ViewIds.screenToolbar, 53);
        sViewIds.put(ViewIds.toolbarLayout, 54);
        sViewIds.put(ViewIds.toolbarImage, 55);
        sViewIds.put(ViewIds.toolbarActionIcon, 56);
        sViewIds.put(ViewIds.listHeaderLayout, 57);
        sViewIds.put(ViewIds.swipeRefreshLayout, 58);
        sViewIds.put(ViewIds.secondaryList, 59);
        sViewIds.put(ViewIds.primaryList, 60);
        sViewIds.put(ViewIds.fragmentContainer, 61);
        sViewIds.put(ViewIds.bottomLayout, 62);
        sViewIds.put(ViewIds.overlayIcon, 63);
        sViewIds.put(ViewIds.secondShimmerLayout, 64);
        sViewIds.put(ViewIds.thirdShimmerLayout, 65);
        sViewIds.put(ViewIds.loadingProgressBar, 66);
    }

    /**
     * Declared in this class rather than passed to the base; both are assigned from slots 14 and
     * 11 in the constructor and later given a background tint.
     */
    @NonNull
    public final android.view.View overlayView;
    @NonNull
    public final android.view.View dividerView;
    /**
     * All bits are set at first; the invalidateAll at the end of construction leaves only 0x1.
     */
    public long mDirtyFlags = -1L;

    /**
     * Lets mapBindings walk root and collect the views before delegating to the array constructor.
     */
    public ScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 67 slots are needed because the highest index used is 66, the loading progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, null, sViewIds));
    }

    public ScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each include
        // slot is bound only when a view with that id exists, otherwise null is passed for that
        // binding. The action-bar and toolbar bindings alternate, pairing slot 30 with 33, 31 with
        // 34, and 32 with 35.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[66]
                , (com.google.android.material.appbar.AppBarLayout) bindings[37]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.LinearLayout) bindings[50]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (android.widget.ImageView) bindings[63]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[56]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[55]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.RelativeLayout) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[60]
                , (android.widget.ImageView) bindings[43]
                , (androidx.fragment.app.FragmentContainerView) bindings[61]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[23]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[22]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
                , (androidx.recyclerview.widget.RecyclerView) bindings[59]
                , (android.widget.LinearLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
                , (android.widget.ProgressBar) bindings[8]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[36]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[26]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[64]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[65]
                , bindings[30] != null ? app.databinding6.ActionBarBinding.bind((android.view.View) bindings[30]) : null
                , bindings[33] != null ? app.databinding6.ToolbarBinding.bind((android.view.View) bindings[33]) : null
                , bindings[31] != null ? app.databinding6.ActionBarBinding.bind((android.view.View) bindings[31]) : null
                , bindings[34] != null ? app.databinding6.ToolbarBinding.bind((android.view.View) bindings[34]) : null
                , bindings[32] != null ? app.databinding6.ActionBarBinding.bind((android.view.View) bindings[32]) : null
                , bindings[35] != null ? app.databinding6.ToolbarBinding.bind((android.view.View) bindings[35]) : null
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[58]
                , (androidx.appcompat.widget.Toolbar) bindings[53]
                , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[17]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[18]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[6]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[9]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[10]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[12]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[13]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[15]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[16]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[24]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[20]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[19]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[5]
                , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[4]
        );
        // Tags are cleared on the root, on slots 27 and 28, which get no field, on every view used
        // in executeBindings, and on firstShimmerLayout.
        this.collapsingToolbar.setTag(null);
        this.bannerImage.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The cast is to a plain View, so any view type at slot 11 is accepted; the field is
        // final, so it must be set here.
        this.dividerView = (android.view.View) bindings[11];
        this.dividerView.setTag(null);
        // Slot 14 goes to overlayView the same way; both fields are read by executeBindings.
        this.overlayView = (android.view.View) bindings[14];
        this.overlayView.setTag(null);
        // the included layout is bound, but its binding is not kept
        if (bindings[29] != null) {
            app.databinding6.ProfileHeaderBinding.bind((android.view.View) bindings[29]);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[27]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[28]).setTag(null);
        this.footerText.setTag(null);
        this.emptyStateText.setTag(null);
        this.sectionTitleText.setTag(null);
        this.sectionSubtitleText.setTag(null);
        this.sectionBodyText.setTag(null);
        this.listContainer.setTag(null);
        this.listProgressBar.setTag(null);
        // firstShimmerLayout is the one view here whose tag is cleared but which is never passed
        // to a helper.
        this.firstShimmerLayout.setTag(null);
        this.headerTitleText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.priceText.setTag(null);
        this.ratingText.setTag(null);
        this.detailText.setTag(null);
        this.captionOne.setTag(null);
        this.captionTwo.setTag(null);
        this.captionThree.setTag(null);
        this.actionText.setTag(null);
        this.footerHeadingText.setTag(null);
        setRootTag(root);
        // Runs last, so that every field, including dividerView and overlayView, is set before the
        // rebind it requests reaches executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: with one bit in use, 0x1 is the complete dirty state.
            mDirtyFlags = 0x1L;
        }

        // requestRebind defers the work instead of binding inline, so several invalidations before
        // the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag counts as pending; the result turns false only after executeBindings
        // has cleared the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the value is ignored and true is reported for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable field can mark this
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the same lock as invalidateAll keeps an invalidation that
        // arrives mid-pass from being lost: it sets 0x1 again and requests another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: right after construction the snapshot is 0x1, so all 25 helper calls run; a
        // second pass without invalidateAll sees 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0L) {
            // The first four calls and the listContainer call go through ThemeColorBinder; every
            // other call uses a ThemeColorsKt helper.
            ThemeColorBinder.setContentScrimColor(this.collapsingToolbar, 1);
            ThemeColorBinder.setTabBarBackgroundTintList(this.bannerImage, 1);
            // dividerView and overlayView, the two fields owned by this class, are both passed to
            // setDefaultBackgroundTint.
            ThemeColorBinder.setDefaultBackgroundTint(this.dividerView, 1);
            ThemeColorBinder.setDefaultBackgroundTint(this.overlayView, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.footerText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.emptyStateText, 1);
            // sectionTitleText and timeText use applyTabBarTextColor instead of the default or
            // primary text helper.
            ThemeColorsKt.applyTabBarTextColor(this.sectionTitleText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.sectionSubtitleText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.sectionBodyText, 1);
            ThemeColorBinder.setButtonGradientBackground(this.listContainer, 2);
            ThemeColorsKt.applyTabBarProgressTint(this.listProgressBar, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.headerTitleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.statusText, 1);
            ThemeColorsKt.applyTabBarTextColor(this.timeText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.dateText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.nameText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.countText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.priceText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.ratingText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.detailText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.captionOne, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.captionTwo, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.captionThree, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.actionText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.footerHeadingText, 1);
        }
    }
}
