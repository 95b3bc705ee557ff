/*
 * Builds TabsBinding from a 4-slot array filled by mapBindings. Slot 0 is the ConstraintLayout
 * root, whose tag is cleared, and slots 1 to 3 are the card, tabs and pager found by id. No
 * styling or variables are bound, so executeBindings only clears the pending flag that
 * invalidateAll sets.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ViewIds;

public class TabsBindingImpl extends TabsBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts as -1 so the binding reports pending work until the constructor's invalidateAll sets
     * it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardView, 1);
        sViewsWithIds.put(ViewIds.tabLayout, 2); // tabLayout
        sViewsWithIds.put(ViewIds.viewPager, 3); // viewPager
    }

    public TabsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 4 must stay above the largest mapped slot, 3.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    public TabsBindingImpl(DataBindingComponent _bindingComponent, View _root,
                            Object[] _children) {
        super(_bindingComponent, _root, 0,
                (CardView) _children[1],
                (TabLayout) _children[2],
                (ViewPager2) _children[3]);
        ((ConstraintLayout) _children[0]).setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * After this runs, hasPendingBindings returns false until invalidateAll is called again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
