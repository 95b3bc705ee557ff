/*
 * Binds a layout that has no variables or observed fields. The constructor finds the list and
 * label views, hands them to RecyclerTextBinding and marks the binding dirty, so one rebind is
 * requested. executeBindings then only clears the flag, because there is nothing to write into the
 * views.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

/**
 * Binding of the recycler_text layout (a search-result tab: the list and the label shown instead
 * when nothing is found), made by the discover module's mapper.
 */
public class RecyclerTextBindingImpl extends RecyclerTextBinding {
  /**
   * Starting at -1L sets every bit, so the binding counts as pending until executeBindings resets
   * the flags to 0.
   */
  private long mDirtyFlags = -1L;

  public RecyclerTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (RecyclerView) root.findViewById(app.R.id.recycler),
        (ObvaToRegularTextView) root.findViewById(app.R.id.label));
    root.setTag(null);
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
    // The layout declares no variable, so every id is refused with false.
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
