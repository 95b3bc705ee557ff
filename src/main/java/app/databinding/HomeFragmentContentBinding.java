/*
 * Concrete binding for the home fragment layout. The public constructor has mapBindings fill a
 * 35-slot array: slots 8 to 34 are found through viewIdMap, and slots 0 to 7 are the views whose
 * tags the constructor clears. The private constructor casts each slot to the parent's matching
 * field and wraps slots 8 to 14 in ActionRowBinding. One dirty bit links the cycle: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it and
 * runs six theme calls on six views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import resources.ViewIds;

@SuppressWarnings("unchecked")
public class HomeFragmentContentBinding extends HomeFragmentBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    @NonNull
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 8 to 14 are the roots of the seven included action rows. The constructor wraps
        // each one with ActionRowBinding.bind.
        viewIdMap.put(ViewIds.first_action_row, 8);
        viewIdMap.put(ViewIds.second_action_row, 9);
        viewIdMap.put(ViewIds.third_action_row, 10);
        viewIdMap.put(ViewIds.fourth_action_row, 11);
        viewIdMap.put(ViewIds.fifth_action_row, 12);
        viewIdMap.put(ViewIds.sixth_action_row, 13);
        viewIdMap.put(ViewIds.seventh_action_row, 14);
        viewIdMap.put(ViewIds.bottom_container, 15);
        viewIdMap.put(ViewIds.footer_container, 16);
        viewIdMap.put(ViewIds.view_pager, 17);
        viewIdMap.put(ViewIds.tab_layout, 18);
        viewIdMap.put(ViewIds.title_text, 19);
        viewIdMap.put(ViewIds.menu_icon, 20);
        viewIdMap.put(ViewIds.close_icon, 21);
        viewIdMap.put(ViewIds.divider, 22);
        viewIdMap.put(ViewIds.back_icon, 23);
        viewIdMap.put(ViewIds.sort_icon, 24);
        viewIdMap.put(ViewIds.refresh_icon, 25);
        viewIdMap.put(ViewIds.swipe_refresh, 26);
        viewIdMap.put(ViewIds.recycler_view, 27);
        // Slot numbers do not follow field order: container is slot 28, yet it is the first view
        // argument to the parent constructor.
        viewIdMap.put(ViewIds.container, 28);
        viewIdMap.put(ViewIds.tab_container, 29);
        viewIdMap.put(ViewIds.search_icon, 30);
        viewIdMap.put(ViewIds.count_text, 31);
        viewIdMap.put(ViewIds.empty_container, 32);
        viewIdMap.put(ViewIds.shimmer_layout, 33);
        // 34 is the highest slot, which is why 35 is passed to mapBindings as the array size.
        viewIdMap.put(ViewIds.primary_text, 34);
    }
    // views
    @NonNull
    private final ConstraintLayout contentLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long dirtyFlags = -1L;

    public HomeFragmentContentBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, includes, viewIdMap));
    }
    private HomeFragmentContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // the second argument, recyclerView, comes from slot 27, and the fourth, searchInput,
        // comes from slot 4.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.miriria.presentation.customView.ObvaToEditText) bindings[4]
                , bindings[8] != null ? ActionRowBinding.bind((View) bindings[8]) : null
                , bindings[9] != null ? ActionRowBinding.bind((View) bindings[9]) : null
                , bindings[10] != null ? ActionRowBinding.bind((View) bindings[10]) : null
                , bindings[11] != null ? ActionRowBinding.bind((View) bindings[11]) : null
                , bindings[12] != null ? ActionRowBinding.bind((View) bindings[12]) : null
                , bindings[13] != null ? ActionRowBinding.bind((View) bindings[13]) : null
                , bindings[14] != null ? ActionRowBinding.bind((View) bindings[14]) : null
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[19]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[7]
                , (android.widget.ImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (android.view.View) bindings[22]
                , (android.widget.ImageView) bindings[5]
                , (androidx.viewpager2.widget.ViewPager2) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (com.google.android.material.tabs.TabLayout) bindings[18]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[33]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[34]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                );
        // Clears the tags of the views from slots 0 to 7 now that each one is held in a field.
        this.headerLayout.setTag(null);
        this.searchInput.setTag(null);
        this.subtitleText.setTag(null);
        this.filterIcon.setTag(null);
        // contentLayout, from slot 6, is kept only in this class and has no counterpart field in
        // the parent.
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.progressBar.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Called last, so the rebind request happens only after every field, including
        // contentLayout, is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit that executeBindings tests.
            dirtyFlags = 0x1L;
        }
        // Schedules a pass of executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock. An invalidateAll that arrives while the calls below
            // run sets the bit again and leads to another pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After construction dirtyFlags is 0x1, so the first pass makes all six calls. A later
        // pass with no invalidation reads 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setPrimaryTextColorNullable(this.searchInput, 1);
            ThemeColorBinder.setPrimaryTextColorNullable(this.subtitleText, 1);
            ThemeColorBinder.setButtonGradientBackground(this.filterIcon, 1);
            ThemeColorBinder.setTabBarStrokeColor(this.statusIcon, 1);
            // The progress bar goes through ThemeColorsKt; the other five calls use
            // ThemeColorBinder. Every call passes the literal 1.
            ThemeColorsKt.applyTabBarProgressTint(this.progressBar, 1);
            ThemeColorBinder.setDefaultTextColor(this.secondaryText, 1);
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
