/*
 * Binds a three-view layout, a root layout plus title and subtitle text views, that is located
 * entirely through binding tags, since mapBindings gets no id map. The constructor passes slots 1
 * and 2 to the superclass, clears the three tags, attaches itself to the root and calls
 * invalidateAll. executeBindings clears the dirty flag under the lock and, when bit 0 was set,
 * applies a theme text colour to both text views.
 */
package app.databinding6;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class TitleTextBinding extends TitleSubtitleBinding  {

    /**
     * Starts at -1 so the binding counts as pending before its first pass.
     */
    public long dirtyFlags = -1L;

    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        // Null in place of an id map means all three slots must be filled from tags; an untagged
        // view would leave its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    public TitleTextBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slot 1 goes first and slot 2 second; the superclass stores them as titleText and
        // subtitleText, which this class then reads.
        super(bindingComponent, root, 0,
                (ObvaToRegularTextView) bindings[1],
                (ObvaToRegularTextView) bindings[2]);
        final ConstraintLayout root2 = (ConstraintLayout) bindings[0];
        root2.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Called after the tags are cleared and the fields set, so the scheduled pass can colour
        // both text views.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dataDirty;
        synchronized (this) {
            dataDirty = this.dirtyFlags;
            // Read and reset together so a rebind requested during the pass still leaves the flag
            // set for the next one.
            this.dirtyFlags = 0;
        }

        // After invalidateAll the flag is 1 and the test passes; the following pass sees 0 and
        // changes nothing.
        if ((dataDirty & (long) 1) != 0) {
            ThemeColorsKt.applyDefaultTextColorAlt(this.titleText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.subtitleText, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
