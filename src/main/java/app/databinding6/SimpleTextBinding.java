/*
 * Binds a two-slot layout, a ConstraintLayout and one text view, over BaseBinding, which exposes
 * no views, so the text view is a field of this class. Each binding pass triggered by the pending
 * bit that invalidateAll sets applies the tab-bar text colour to it.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;

public class SimpleTextBinding extends BaseBinding {
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.miriria.base.presentation.customView.ObvaToRegularTextView textView;

    @SuppressWarnings("this-escape")
    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so both slots come from binding tags and both views have their tags
        // cleared in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    public SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count, matching onFieldChange, which handles nothing.
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView = (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Example: the first pass after construction copies flags 1 and colours the text; later
        // passes copy 0 and do nothing until invalidateAll sets the bit again.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyTabBarTextColor(this.textView, 1);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
