/*
 * Fills the web page binding from four slots and, on each binding pass after an invalidation,
 * applies the primary text color to the title through ThemeColorsKt.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;

import app.res.layout.IdResources;
import app.bindingadapters.ThemeColorsKt;

public class WebPageBindingImpl extends WebPageBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // The close icon and WebView are found by ID in slots 2 and 3; the root in slot 0 and the
    // title in slot 1 have no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.closeIcon, 2);
    sViewsWithIds.put(IdResources.webView, 3);
  }

  public long mDirtyFlags = -1L;

  public WebPageBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public WebPageBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (AppCompatImageView) bindings[2],
        (ObvaToBoldTextView) bindings[1],
        (WebView) bindings[3]);
    // The title and the root have no ID, so their tags are cleared once mapBindings has located
    // them.
    this.tvTitle.setTag(null);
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
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: invalidateAll sets the flags to 1, and 1 & 0x1 is 1, so the color is applied; a
    // later pass with flags 0 leaves the title as it is.
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorsKt.applyPrimaryTextColor(this.tvTitle, 1);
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
