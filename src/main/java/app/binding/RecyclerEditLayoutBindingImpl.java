/*
 * Concrete binding for the recycler edit layout. mapBindings fills an 11-slot array, and the
 * constructor hands the typed views to RecyclerEditLayoutBinding, clears the tags on the tagged
 * views and schedules a first rebind. executeBindings takes a snapshot of pendingFlags under the
 * lock and, when bit 0 is set, applies a text color to the search input and the title and a
 * gradient background to the back icon.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res2.ViewIds2;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.presentation.customView.ObvaToEditText;

public class RecyclerEditLayoutBindingImpl extends RecyclerEditLayoutBinding {

  // View ids mapped to their slot in the bindings array
  public static final SparseIntArray viewIndexes;

  public long pendingFlags = -1;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIndexes = sparseIntArray;
    // These ids fill slots 4 to 10; slots 0 to 3 come from tagged views, with 0 the root, 1 the
    // title, 2 the search input and 3 the back icon.
    sparseIntArray.put(ViewIds2.contentLayout, 4);
    sparseIntArray.put(ViewIds2.recyclerView, 5);
    sparseIntArray.put(ViewIds2.listContainer, 6);
    sparseIntArray.put(ViewIds2.closeIcon, 7);
    sparseIntArray.put(ViewIds2.emptyContainer, 8);
    sparseIntArray.put(ViewIds2.container, 9);
    sparseIntArray.put(ViewIds2.progressBar, 10);
  }

  public RecyclerEditLayoutBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // 11 slots cover indexes 0 through 10, and no included layouts are mapped.
    this(component, root,
        ViewDataBinding.mapBindings(component, root, 11, null, viewIndexes));
  }

  public RecyclerEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, slot 9, keyed by ViewIds2.container, is the first argument and becomes
    // container, while slot 4, keyed by ViewIds2.contentLayout, is the last argument and becomes
    // contentLayout.
    super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[9],
        (ObvaToEditText) bindings[2],
        (ImageView) bindings[3],
        (ImageView) bindings[7],
        (ConstraintLayout) bindings[6],
        (ObvaToMediumTextView) bindings[1],
        (ConstraintLayout) bindings[8],
        (ProgressBar) bindings[10],
        (RecyclerView) bindings[5],
        (ConstraintLayout) bindings[4]
            );
    // Only slots 0 to 3 carried binding tags, so only those four views have them cleared.
    this.searchInput.setTag(null);
    this.backIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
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
      dirtyFlags = pendingFlags;
      // Clearing inside the lock means a later invalidateAll sets bit 0 again instead of being
      // overwritten.
      pendingFlags = 0L;
    }

    if ((dirtyFlags & 0x1L) != 0) {
      // Each of the three helpers gets the literal 1; with flags at 0, none of them run.
      ThemeColorsKt.applyPrimaryTextColorAlt(searchInput, 1);
      ThemeColorBinder.setButtonGradientBackground(backIcon, 1);
      ThemeColorBinder.setInactiveTextColor(titleText, 1);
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
