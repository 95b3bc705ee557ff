/*
 * Concrete time bar binding that maps five slots, all but the root found by view ID. It binds no
 * data, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ids.ViewIds;

public class TimeBarBindingImpl extends TimeBarBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // The constructor passes slot 4 first and slot 3 second, so current time and duration match
    // the parameter order of TimeBarBinding.
    sViewsWithIds.put(ViewIds.timeBar, 1);
    sViewsWithIds.put(ViewIds.timeContainer, 2);
    sViewsWithIds.put(ViewIds.durationText, 3);
    sViewsWithIds.put(ViewIds.currentTimeText, 4);
  }

  public TimeBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public TimeBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // The root is the one slot not found by ID, and its tag is the only one cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting 1 makes hasPendingBindings true until the scheduled executeBindings resets the
      // flag to 0.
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
    synchronized(this) {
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
