/*
 * Concrete binding for the radio option layout. mapBindings gathers three slots, and the
 * constructor assigns slots 2 and 1 to the radio button and label, clears their tags and schedules
 * a first pass. executeBindings hands both views to the helpers when flag 0x1 is set. mDirtyFlags
 * is shared by invalidateAll, hasPendingBindings and executeBindings under the object's lock.
 */
package app.databinding6;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

public class RadioOptionBindingImpl extends RadioOptionBinding {

  public long mDirtyFlags = -1L;

  @SuppressWarnings("this-escape")
  public RadioOptionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes null for both the include map and the id map, so no slot is found by view id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  public RadioOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0, (RadioButton) bindings[2], (ObvaToRegularTextView) bindings[1]
      );
    // Slot 0 is the root container; it has no field and is used only to clear its tag.
    ConstraintLayout cl = (ConstraintLayout) bindings[0];
    cl.setTag(null);
    this.optionRadio.setTag(null);
    this.optionLabel.setTag(null);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x1 is used: with the 1L set by invalidateAll both helpers run, and with 0 neither
    // does.
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setRadioButtonTint(this.optionRadio, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.optionLabel, 1);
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
