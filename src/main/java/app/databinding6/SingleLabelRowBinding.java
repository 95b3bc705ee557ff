/*
 * Binds the single-label row. Both of its views, the root and the label, are found by binding tag,
 * so mapBindings gets no id map. invalidateAll sets flag 0x1 under this object's lock and requests
 * a rebind; executeBindings swaps the flags to zero and, when that bit was set, applies a primary
 * text color to the label.
 */
package app.databinding6;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;

public class SingleLabelRowBinding extends SingleLabelBaseBinding {


    public long dirtyFlags = -1;

    public SingleLabelRowBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the label. A null id map means no
        // view is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, null, null));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1) != 0) {
            // Views that use ObvaToRegularTextView.
            ThemeColorsKt.applyPrimaryTextColorAlt(labelView, 1);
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

    public SingleLabelRowBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (ObvaToRegularTextView) bindings[1]
        );
        final ConstraintLayout view1 = (ConstraintLayout) bindings[0];
        view1.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Queues the first rebind, which colors the label, once the tags are cleared and the root
        // tag is set.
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
