/*
 * Fills the no-data binding from four slots, with slot 0 the root layout and slots 1 to 3 from the
 * ID table; its binding pass only clears the dirty flags, because nothing in the layout is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;

import app.res.layout.IdResources;

public class NoDataBindingImpl extends NoDataBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the constructor's casts: image 1, title 2, message 3, so the message
    // argument is taken from slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.noDataImage, 1);
    sViewsWithIds.put(IdResources.noDataTitle, 2);
    sViewsWithIds.put(IdResources.noDataMessage, 3);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;

  public NoDataBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public NoDataBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (AppCompatImageView) bindings[1],
        (ObvaToBoldTextView) bindings[3],
        (ObvaToBoldTextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Only resets the flags, so hasPendingBindings reports false until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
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
