/*
 * Concrete binding for the radio item. It maps three views, passes the button and the label to
 * RadioItemBinding, and on each executeBindings run with bit 0 of pendingFlags set, applies the
 * radio tint and the label text color. invalidateAll and executeBindings share pendingFlags under
 * the instance lock.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class RadioItemBindingImpl extends RadioItemBinding {

  public long pendingFlags = -1L;

  public RadioItemBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // Three slots and no id map, so every view is found by its binding tag: slot 0 is the root,
    // slot 1 the label and slot 2 the button.
    this(component, root,
        ViewDataBinding.mapBindings(component, root, 3, null, null));
  }

  public RadioItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is passed first because the superclass takes the button before the label.
    super(bindingComponent, root, 0,
        (RadioButton) bindings[2],
        (ObvaToRegularTextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.radioButton.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock keeps a concurrent invalidateAll from being
      // lost, because it sets the flag again for the next pass.
      dirtyFlags = pendingFlags;
      pendingFlags = 0L;
    }

    if ((dirtyFlags & 0x1L) != 0) {
      // Both helpers receive the literal 1; with flags at 0, neither runs.
      ThemeColorBinder.setRadioButtonTint(radioButton, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(label, 1);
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
