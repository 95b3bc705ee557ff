/*
 * Concrete binding for the main activity layout. It finds nine views, passes them to
 * MainActivityBinding, and applies the default text color to the toolbar title on the first rebind
 * after each invalidation. invalidateAll sets 0x1 and schedules a rebind. executeBindings swaps
 * the flags for 0 under the lock and acts only on what it took. hasPendingBindings reports whether
 * any flag remains.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class MainScreenBinding extends MainActivityBinding{
  /**
   * Slots 2 to 8 are found by these ids. Slot 0, the root, and slot 1, the toolbar title, come
   * from the views' binding tags, which is why the constructor clears those two tags.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.mainLayout, 2);
    sViewsWithIds.put(ViewIds.toolbar, 3);
    sViewsWithIds.put(ViewIds.appBarLayout, 4);
    sViewsWithIds.put(ViewIds.leftIcon, 5);
    sViewsWithIds.put(ViewIds.rightIcon, 6);
    sViewsWithIds.put(ViewIds.backButton, 7);
    sViewsWithIds.put(ViewIds.fragmentContainer, 8);
  }

  public MainScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is one more than the highest slot used, 8. The null means no includes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  public MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes parentLayout. The root in slot 0 is not stored in any field and is only used
    // to clear its tag.
    super(bindingComponent, root, 0
        , (FragmentContainerView) bindings[8]
        , (AppCompatImageView) bindings[7]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ObvaToMediumTextView) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (Toolbar) bindings[3]
        , (ConstraintLayout) bindings[2]
    );
    // This is replaced by 0x1 when invalidateAll() runs below.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.toolbarTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared in one locked step. An invalidateAll that arrives while the
    // colors are applied sets a fresh bit and triggers another pass, so it is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The title color is applied once after each invalidateAll(), because 0x1 is the only bit invalidateAll() sets.
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorsKt.applyDefaultTextColor(this.toolbarTitle, 1);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The flags become exactly 0x1, replacing whatever bits were there before.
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
