/*
 * Binds a collapsing tabbed header whose only bound work is passing the collapsing toolbar, cover
 * image and two text views to ThemeColorBinder and ThemeColorsKt helpers. The constructors fill a
 * 16-slot array, bind the included panel at slot 6, and pass the rest to TabbedScreenBaseBinding.
 * A single dirty bit, set by invalidateAll and consumed under the instance lock by
 * executeBindings, decides when the four calls run. No variables or observable fields exist, so
 * only invalidateAll starts a new pass.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindings.ThemeColorBinder;
import app.bindingadapters.ThemeColorsKt;
import resources.ViewIds;

public class TabbedHeaderBinding extends TabbedScreenBaseBinding {

    /**
     * Slots 7 to 15 belong to the id-mapped views; slots 0 to 6 hold the root, the include and the
     * remaining views.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(ViewIds.coordinatorLayout, 7);
        sViewIds.put(ViewIds.appBarLayout, 8);
        sViewIds.put(ViewIds.toolbarContent, 9);
        sViewIds.put(ViewIds.navigationIcon, 10);
        sViewIds.put(ViewIds.tabLayout, 11);
        sViewIds.put(ViewIds.toolbar, 12);
        sViewIds.put(ViewIds.toolbarMenuIcon, 13);
        sViewIds.put(ViewIds.backgroundImage, 14);
        sViewIds.put(ViewIds.viewPager, 15);
    }

    public long mDirtyFlags = -1L;

    public TabbedHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 to 15; viewPager, at 15, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewIds));
    }

    public TabbedHeaderBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order; for
        // example, slot 8 comes first and slot 1 second.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[15]
                , (com.google.android.material.tabs.TabLayout) bindings[11]
                , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
        );
        // Tags are cleared on the root and on each view used later, plus shimmerLayout, which is
        // never passed to a helper.
        this.collapsingToolbar.setTag(null);
        this.coverImage.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // the included layout is bound, but its binding is not kept
        if (bindings[6] != null) {
            app.databinding6.SettingsPanelBinding.bind((android.view.View) bindings[6]);
        }
        this.titleText.setTag(null);
        this.shimmerLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before the requested rebind reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and its value ignored; there is nothing to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll during the pass re-marks 0x1
        // and requests another pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0L) {
            ThemeColorBinder.setContentScrimColor(this.collapsingToolbar, 1);
            ThemeColorBinder.setTabBarBackgroundTintList(this.coverImage, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.titleText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.subtitleText, 1);
        }
    }
}
