/*
 * Fills the profile binding from ten slots located by mapBindings, with slot 0 the root and slots
 * 1 to 9 from the ID table, then clears the root's tag and requests a first rebind. Its binding
 * pass binds nothing and only resets the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.res.layout.IdResources;

public class ProfileBindingImpl extends ProfileBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must agree with the constructor's casts; for example footerLayout's slot 1
    // feeds the ninth view argument, footerLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.footerLayout, 1);
    sViewsWithIds.put(IdResources.nameText, 2);
    sViewsWithIds.put(IdResources.emailText, 3);
    sViewsWithIds.put(IdResources.bodyLayout, 4);
    sViewsWithIds.put(IdResources.buttonLayout, 5);
    sViewsWithIds.put(IdResources.avatarImage, 6);
    sViewsWithIds.put(IdResources.titleText, 7);
    sViewsWithIds.put(IdResources.editIcon, 8);
    sViewsWithIds.put(IdResources.subtitleText, 9);
  }

  /**
   * Starts with all bits set; invalidateAll in the constructor replaces this with 1.
   */
  public long mDirtyFlags = -1L;

  public ProfileBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  public ProfileBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Passes 0 observable local fields to the base class.
    super(
        bindingComponent,
        root,
        0,
        (ConstraintLayout) bindings[0],
        (ObvaToBoldTextView) bindings[7],
        (AppCompatImageView) bindings[6],
        (AppCompatImageView) bindings[8],
        (ObvaToMediumTextView) bindings[9],
        (ConstraintLayout) bindings[4],
        (ObvaToBoldTextView) bindings[2],
        (ObvaToBoldTextView) bindings[3],
        (ConstraintLayout) bindings[1],
        (ConstraintLayout) bindings[5]);
    // rootLayout is the root view, so this clears the root's tag once mapBindings has used it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only this binding's own flags matter, as the layout includes no nested binding.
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
    // Resetting the flags is the whole pass; hasPendingBindings then returns false until
    // invalidateAll runs again.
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
