/*
 * Concrete binding for the form layout. It maps an 8-slot array, casts the slots into
 * AbstractFormBinding's parameters and clears the binding tags of the four tagged views. Then it
 * attaches itself to the root and calls invalidateAll. On each executeBindings it takes the dirty
 * flag under the lock and, when bit 0 is set, applies theme colours to the input, progress bar and
 * action text with the argument 1.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.miriria.presentation.customView.ObvaToEditText;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

public class FormBinding extends AbstractFormBinding {

    /**
     * Only slots 4 to 7 come from ids; slots 0 to 3 are the tagged views whose tags are cleared in
     * the constructor.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(com.miriria.R.id.hint, 4);
        sViewIds.put(com.miriria.R.id.input, 5);
        sViewIds.put(com.miriria.R.id.caption, 6);
        sViewIds.put(com.miriria.R.id.heading, 7);
    }
    /**
     * Initialised to -1 so a binding reads as pending from the moment it exists.
     */
    public long dirtyFlags = -1L;

    public FormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    public FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: slot 7 becomes heading, 6 hint, 2 input, 5
        // caption, 4 container, 3 progress and 1 action.
        super(bindingComponent, root, 0,
            (ObvaToMediumTextView) bindings[7],
            (ObvaToRegularTextView) bindings[6],
            (ObvaToEditText) bindings[2],
            (ObvaToRegularTextView) bindings[5],
            (ConstraintLayout) bindings[4],
            (ProgressBar) bindings[3],
            (ObvaToRegularTextView) bindings[1]
        );

        this.input.setTag(null);
        // The root is not a field of this class, so it is cast locally just to clear its tag.
        final ConstraintLayout root2 = (ConstraintLayout) bindings[0];
        root2.setTag(null);
        this.progress.setTag(null);
        this.action.setTag(null);
        setRootTag(root);
        // Marks the flag and requests a rebind, so the theme colours are applied on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dataDirty;
        synchronized (this) {
            // Copied and reset together under the lock so a rebind request arriving mid-pass is
            // kept for the next pass.
            dataDirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // After invalidateAll the flag is 1, and 1 & 1 is 1, so the colours are applied; a second
        // call finds 0 and skips them.
        if ((dataDirty & (long) 1) != 0) {
            ThemeColorBinder.setSecondaryTextColor(this.input, 1);
            ThemeColorsKt.applyTabBarProgressTint(this.progress, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.action, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
