/*
 * Concrete binding for the tab-pager layout. mapBindings fills five slots, with slots 1 to 4 found
 * by id through sViewIdMap; the constructor assigns them to the parent's fields and clears the
 * root container's tag. executeBindings only resets mDirtyFlags, so hasPendingBindings reports
 * true from construction until the first pass runs.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabPagerBindingImpl extends TabPagerBinding {

  // View ids mapped to their slot in the bindings array
  public static final SparseIntArray sViewIdMap;

  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(resources.ViewIds.leftIcon, 1);
    sViewIdMap.put(resources.ViewIds.rightIcon, 2);
    sViewIdMap.put(resources.ViewIds.pagerTabs, 3);
    sViewIdMap.put(resources.ViewIds.contentPager, 4);
  }

  public long mDirtyFlags = -1L;

  @SuppressWarnings("this-escape")
  public TabPagerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root container, and 1 to 4 come from sViewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIdMap));
  }

  public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ViewPager) bindings[4], (TabLayout) bindings[3]
      );
    // Slot 0 has no field and is used only to clear its tag.
    ConstraintLayout cl = (ConstraintLayout) bindings[0];
    cl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
  public void executeBindings() {
    // No binding expressions in this layout; only the dirty flags are cleared
    synchronized(this) {
      // The lock still matters: hasPendingBindings reads the flag under the same lock and turns
      // false only after this reset.
      mDirtyFlags = 0;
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
