/*
 * Gives every root-only layout a ViewDataBinding with nothing to bind. A single dirty flag is set
 * by the constructor and by invalidateAll, and executeBindings clears it, so a requested rebind
 * finishes without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A data binding whose layout binds the root only: no code reads its views or sets a variable.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {
  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
   * constructor's first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  protected RootOnlyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    // Stores this binding on the root view, so the data-binding library can later find the binding
    // from the view.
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
    // The layout declares no variables, so every variable id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
