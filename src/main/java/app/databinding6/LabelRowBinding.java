/*
 * Binds a two-text row on top of TwoTextBinding, using a three-slot array: both texts are found by
 * id and the root by its binding tag. It applies nothing to the views. executeBindings only clears
 * dirtyFlags under this object's lock, so the rebind that invalidateAll requests just empties the
 * flag that hasPendingBindings reports.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class LabelRowBinding extends TwoTextBinding {

    public static final SparseIntArray VIEW_ID_INDEX_MAP;

    static {
        // View id -> index in the bindings array.
        VIEW_ID_INDEX_MAP = new SparseIntArray();

        // Ids fill slots 1 and 2. Slot 0 is the tagged root, the only view whose tag the
        // constructor clears.
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.rowSecondaryText, 1);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.rowPrimaryText, 2);
    }

    public long dirtyFlags = -1;

    public LabelRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, null, VIEW_ID_INDEX_MAP));
    }

    @Override
    public void executeBindings() {
        // Zeroing under the lock keeps hasPendingBindings in step: it turns false once this pass
        // has run and stays false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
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

    public LabelRowBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings
    ) {
        // Slot 2 (rowPrimaryText) is passed before slot 1 (rowSecondaryText), following the id map
        // rather than slot order.
        super(bindingComponent, root, 0
                , (ObvaToRegularTextView) bindings[2]
                , (ObvaToRegularTextView) bindings[1]
        );
        final ConstraintLayout view1 = (ConstraintLayout) bindings[0];
        view1.setTag(null);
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
