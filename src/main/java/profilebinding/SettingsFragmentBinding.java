/*
 * Binds the settings layout without variables or observables. The constructor collects 21 tagged
 * views once and hands them to SettingsBinding. The dirty flag only tracks whether the pending,
 * empty rebind has run.
 */
package profilebinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding6.SettingsBinding;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

/**
 * Binding of the plus_saw_profile_settings_fragment layout, made by its module's mapper: the settings
 * rows, their labels and dividers SettingsFragment reads, in the layout's binding_N order.
 */
public class SettingsFragmentBinding extends SettingsBinding {
  /**
   * -1L sets every bit, so the binding reads as pending until the constructor's invalidateAll
   * narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public SettingsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the size of the returned array, indices 0 to 20, matching the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, null));
  }

  private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 is the count of observed local fields, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[0], (View) bindings[1], (View) bindings[2], (View) bindings[3],
        (View) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6],
        (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9],
        (LinearLayout) bindings[10], (LinearLayout) bindings[11], (ObvaToRegularTextView) bindings[12],
        (ConstraintLayout) bindings[13], (ObvaToRegularTextView) bindings[14],
        (ObvaToRegularTextView) bindings[15], (ObvaToRegularTextView) bindings[16],
        (ObvaToRegularTextView) bindings[17], (ObvaToRegularTextView) bindings[18],
        (ObvaToRegularTextView) bindings[19], (ObvaToRegularTextView) bindings[20]);
    root.setTag(null);
    // Stores this binding on the root once the layout tag is cleared, so the root view leads back
    // to this binding.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so clearing the flag is what makes hasPendingBindings return
      // false.
      mDirtyFlags = 0;
    }
  }
}
