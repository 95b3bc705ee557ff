/*
 * Concrete binding for the list screen. It maps the layout's views into a 15-slot array, hands
 * them to ListScreenBinding, and applies fixed theme colors. pendingFlags is the dirty state and
 * is guarded by the instance lock: invalidateAll sets bit 0 and requests a rebind, and
 * executeBindings takes and clears the flags before calling the color helpers on the search input,
 * texts, icons and progress bar. No variables or observables exist, so nothing else can mark the
 * binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res2.ViewIds2;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public class ListScreenBindingImpl extends ListScreenBinding {

  // View ids mapped to their slot in the bindings array
  public static final SparseIntArray viewIndexes;

  /**
   * Starts at -1, with all bits set, so the binding reports pending work even before the
   * constructor's invalidateAll runs.
   */
  public long pendingFlags = -1;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIndexes = sparseIntArray;
    // These ids fill slots 8 to 14; slots 0 to 7 are filled by mapBindings from the layout's
    // tagged views, with slot 0 being the root.
    sparseIntArray.put(ViewIds2.contentLayout, 8);
    sparseIntArray.put(ViewIds2.card, 9);
    sparseIntArray.put(ViewIds2.divider, 10);
    sparseIntArray.put(ViewIds2.refreshLayout, 11);
    sparseIntArray.put(ViewIds2.list, 12);
    sparseIntArray.put(ViewIds2.listContainer, 13);
    sparseIntArray.put(ViewIds2.closeIcon, 14);
  }

  public ListScreenBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // 15 is the slot count and must exceed the highest index used, 14; the null argument means no
    // included layouts are mapped.
    this(component, root, ViewDataBinding.mapBindings(component, root, 15, null, viewIndexes));
  }

  public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type of its parameter position; for example, slot 13, keyed by
    // ViewIds2.listContainer, becomes header, and slot 8, keyed by ViewIds2.contentLayout, becomes
    // toolbarContainer.
    super(bindingComponent, root, 0,
        (AppCompatAutoCompleteTextView) bindings[1],
        (ImageView) bindings[14],
        (ConstraintLayout) bindings[13],
        (ObvaToMediumTextView) bindings[5],
        (ObvaToMediumTextView) bindings[4],
        (ImageView) bindings[3],
        (ImageView) bindings[2],
        (CardView) bindings[9],
        (View) bindings[10],
        (RecyclerView) bindings[12],
        (ProgressBar) bindings[7],
        (ObvaToMediumTextView) bindings[6],
        (SwipeRefreshLayout) bindings[11],
        (ConstraintLayout) bindings[8]
            );
    // Clears the tags that mapBindings used to find views; only the views from slots 0 to 7
    // carried such tags, so the id-mapped views are left alone.
    this.searchInput.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.progressBar.setTag(null);
    this.emptyText.setTag(null);
    // Stores this binding on the root view so the library can look it up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any non-zero value counts as pending, including the initial -1.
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
      // Because the flags are read and cleared under the lock, an invalidateAll that runs after
      // this point sets the flag again and causes another pass instead of being lost.
      dirtyFlags = pendingFlags;
      pendingFlags = 0L;
    }

    if ((dirtyFlags & 0x1L) != 0) {
      // Every helper gets the literal 1. With flags of 1 or -1 the bit test passes and all eight
      // calls run; with 0, none of them run.
      ThemeColorBinder.setPrimaryHintTextColor(searchInput, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(searchInput, 1);
      ThemeColorBinder.setInactiveTextColor(titleText, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(subtitleText, 1);
      ThemeColorBinder.setImageTintForState(leftIcon, 1);
      ThemeColorBinder.setPrimaryImageTint(rightIcon, 1);
      ThemeColorsKt.applyTabBarProgressTint(progressBar, 1);
      ThemeColorBinder.setButtonTextColor(emptyText, 1);
    }
  }

  /**
   * Returning false tells the caller that this binding did not take the variable.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  /**
   * Returning false means no field change ever asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
