/*
 * Concrete binding for the search screen. mapBindings fills twenty-two slots: slots 0 to 6 come
 * from binding tags in the layout and slots 7 to 21 from the id table below. The constructor
 * converts four slots into nested bindings and passes the rest to SearchScreenBinding, keeps a
 * progress bar for itself, clears tags and marks the state dirty. Each binding pass then makes six
 * theming calls on five views. No variables or observable fields are handled, so only
 * invalidateAll leads to another pass.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res.ViewIds;

public class SearchScreenBindingImpl extends SearchScreenBinding  {

    /**
     * Ids map to slots 7 through 21; for example, the view with ViewIds.shimmerFrame lands at
     * bindings[21] and becomes shimmerFrame.
     */
    public static final android.util.SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.featuredLayout, 7);
        sViewsWithIds.put(ViewIds.searchToolbar, 8);
        sViewsWithIds.put(ViewIds.latestLayout, 9);
        sViewsWithIds.put(ViewIds.popularLayout, 10);
        sViewsWithIds.put(ViewIds.errorIcon, 11);
        sViewsWithIds.put(ViewIds.toolbarLayout, 12);
        sViewsWithIds.put(ViewIds.imageView, 13);
        sViewsWithIds.put(ViewIds.divider, 14);
        sViewsWithIds.put(ViewIds.constraintLayout, 15);
        sViewsWithIds.put(ViewIds.recyclerView, 16);
        sViewsWithIds.put(ViewIds.constraintLayout4, 17);
        sViewsWithIds.put(ViewIds.constraintLayout2, 18);
        sViewsWithIds.put(ViewIds.errorLayout, 19);
        sViewsWithIds.put(ViewIds.imageView5, 20);
        sViewsWithIds.put(ViewIds.shimmerFrame, 21);
    }
    /**
     * Slot 4, a progress bar that has no field in SearchScreenBinding, so it is kept here for the
     * tint applied in executeBindings.
     */
    @NonNull
    public final android.widget.ProgressBar mboundView4;

    public long mDirtyFlags = -1L;

    public SearchScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 7 tagged slots (0 to 6) plus the 15 id slots (7 to 21).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    public SearchScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is bound only when mapBindings found its view; otherwise null is
        // passed for that field. Slot 0, the root, becomes emptyLayout.
        super(bindingComponent, root, 0
            , bindings[8] != null ? FourPanelBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , bindings[7] != null ? MainSectionsBinding.bind((android.view.View) bindings[7]) : null
            , bindings[9] != null ? ContentHeaderBinding.bind((android.view.View) bindings[9]) : null
            , bindings[10] != null ? ContentHeaderBinding.bind((android.view.View) bindings[10]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.view.View) bindings[14]
            , (com.miriria.base.presentation.customView.ObvaToMediumAutoCompleteView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[21]
            );
        // Assigned after super returns, since a field of this subclass cannot be set before the
        // base constructor runs.
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[6]).setTag(null);
        // Clears the tags that placed the tagged views in slots 2, 0, 3, 1 and 5; the
        // ConstraintLayout in slot 6 is cleared through the array because it has no field.
        this.imageView2.setTag(null);
        this.emptyLayout.setTag(null);
        this.iconView1.setTag(null);
        this.autoCompleteText.setTag(null);
        this.contentHeader.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass that applies the theming calls.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            // Copying and clearing under the lock means any invalidateAll calls made before this
            // read are served by this one pass, and any later call triggers another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // All six calls run together whenever bit 0x1 is set, and their numeric arguments
                // go to the helpers unchanged.
                ThemeColorsKt.applyTabBarProgressTint(this.mboundView4, 1);
                ThemeColorBinder.setImageTintForState(this.imageView2, 2);
                ThemeColorBinder.setTabBarBackgroundTint(this.iconView1, 1);
                // autoCompleteText receives a hint colour with argument 1 and then a text colour
                // with argument 2, in that order on each pass.
                ThemeColorBinder.setPrimaryHintTextColor(this.autoCompleteText, 1);
                ThemeColorsKt.applyPrimaryTextColor(this.autoCompleteText, 2);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.contentHeader, 1);
        }
    }
}
