/*
 * Concrete binding for a home screen layout. It finds its views, clears their binding tags, and
 * applies theme colors to two of them on the first rebind after each invalidation. The constructor
 * maps the view tree into a ten-slot array, hands the slots to HomePagerBinding, and registers the
 * included toolbar binding. invalidateAll sets bit 0x2, resets the toolbar and schedules a rebind.
 * executeBindings takes and clears the flags under the lock, applies the colors when 0x2 was set,
 * then rebinds the toolbar. hasPendingBindings reports work left in either.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class HomeScreenBinding extends HomePagerBinding{
  /**
   * Slot 1's view contains one include, tagged plus_saw_feed_tool_bar. Its binding is stored in
   * slot 4 and inflated from LayoutIds.plus_saw_feed_tool_bar. The 10 is the slot count.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots for views found by id. Slots 0 to 3 come from the views' own binding
   * tags, and slot 4 comes from the include.
   */
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final TextView mboundView2;

  /**
   * Pending-update bits, read and written only under the lock on this.
   */
  public long mDirtyFlags;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, new String[] {"plus_saw_feed_tool_bar"}, new int[] {4}, new int[] {app.resources.ids.LayoutIds.plus_saw_feed_tool_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.pagerRefreshLayout, 5);
    sViewsWithIds.put(ViewIds.viewPager, 6);
    sViewsWithIds.put(ViewIds.backButton, 7);
    sViewsWithIds.put(ViewIds.contentContainer, 8);
    sViewsWithIds.put(ViewIds.titleView, 9);
  }

  public HomeScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 must cover every slot indexed below, 0 through 9, or the casts would read past the
    // array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public HomeScreenBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[8]
        , (AppCompatImageView) bindings[7]
        , (ObvaToMediumTextView) bindings[9]
        , (ViewPager2) bindings[6]
        , (SwipeRefreshLayout) bindings[5]
        , (ProgressBar) bindings[3]
        , (HeaderTextBinding) bindings[4]
    );
    this.mDirtyFlags = -1L;
    // Clears the binding tags that mapBindings read, leaving each of these views' tags null.
    this.parentLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.loadingBar.setTag(null);
    // Registering the toolbar as contained lets it follow this binding's lifecycle owner.
    setContainedBinding(this.toolBar);
    setRootTag(root);
    // mDirtyFlags was -1. invalidateAll replaces it with 0x2 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x2 is nonzero, so both colors
    // are applied. A later call without invalidation reads 0 and skips them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This class uses bit 0x2, so the bit invalidateAll() sets and the bit tested here must stay the same.
    if ((dirtyFlags & 0x2L) != 0) {
      ThemeColorsKt.applyDefaultTextColor(this.mboundView2, 1);
      ThemeColorsKt.applyTabBarProgressTint(this.loadingBar, 1);
    }
    // The toolbar is rebound on every call, whether or not this binding's own bit was set.
    ViewDataBinding.executeBindingsOn(this.toolBar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The toolbar is checked outside the lock, so only this binding's own flags are read under it.
    if (toolBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The toolbar is reset as well, before requestRebind() runs.
    toolBar.invalidateAll();
    requestRebind();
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
