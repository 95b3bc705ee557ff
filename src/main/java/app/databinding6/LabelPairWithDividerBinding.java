/*
 * Binds the label-pair layout: it maps the tree into four slots and passes the primary label,
 * secondary label and divider to LabelPairBaseBinding. It then gives the divider a disabled
 * background color from ThemeColorBinder. invalidateAll sets flag 0x1 under this object's lock and
 * requests a rebind; executeBindings swaps the flags to zero and colors the divider only when that
 * bit was set. The constructor's final invalidateAll makes the first pass apply the color.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindings.ThemeColorBinder;

public class LabelPairWithDividerBinding extends LabelPairBaseBinding {

    public static final SparseIntArray VIEW_ID_INDEX_MAP;

    static {
        // View id -> index in the bindings array.
        VIEW_ID_INDEX_MAP = new SparseIntArray();

        // The labels are found by id in slots 2 and 3. Slot 0 (the root) and slot 1 (the divider)
        // come from binding tags, matching the two tags the constructor clears.
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.secondaryLabel, 2);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.primaryLabel, 3);
    }

    public long dirtyFlags = -1;

    public LabelPairWithDividerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, null, VIEW_ID_INDEX_MAP));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1) != 0) {
            // Views that use View.
            ThemeColorBinder.setDisabledBackgroundColor(dividerView, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    public LabelPairWithDividerBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings
    ) {
        // Note the crossover: slot 3 becomes primaryLabel and slot 2 becomes secondaryLabel, as
        // the id map places them.
        super(bindingComponent, root, 0
                , (ObvaToRegularTextView) bindings[3]
                , (ObvaToRegularTextView) bindings[2]
                , (View) bindings[1]
        );
        final ConstraintLayout view1 = (ConstraintLayout) bindings[0];
        view1.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
