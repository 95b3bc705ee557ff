/*
 * Locates the text item's root and text view and, on each rebind, gives the root a disabled
 * background tint and the text a primary text color. No view ids are mapped, so mapBindings fills
 * its two slots from binding tags alone: slot 0 is the root and slot 1 is the text. The one dirty
 * bit set by invalidateAll drives executeBindings.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MediumTextItemBindingImpl extends MediumTextItemBinding {

    public long mDirtyFlags = -1;

    public MediumTextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    public MediumTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
            );

        // Both views were found through binding tags, so both markers are cleared before
        // setRootTag registers the binding on the root.
        this.root.setTag(null);
        this.text.setTag(null);

        setRootTag(root);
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed under the lock, and then both helpers run with
        // argument 1.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.bindings.ThemeColorBinder.setDisabledBackgroundTint(this.root, 1);
            app.bindingadapters.ThemeColorsKt.applyPrimaryTextColorAlt(this.text, 1);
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
