/*
 * Concrete binding for the shimmer list layout. mapBindings fills a 14-slot array, and the
 * constructor passes ten typed views to ShimmerListBinding, clears tags, checks the two views in
 * slots 6 and 7 through IncludedLayoutBinding.bind, and schedules a first rebind. executeBindings
 * takes and clears pendingFlags under the instance lock and, when bit 0 is set, applies text
 * colors, a background tint and a progress tint.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.ThemeColorsKt;
import app.res2.ViewIds2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class ShimmerListBindingImpl extends ShimmerListBinding {

  // View ids mapped to their slot in the bindings array
  public static final SparseIntArray viewIndexes;

  public long pendingFlags = -1L;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIndexes = sparseIntArray;
    // These ids fill slots 8 to 13; slots 0 to 7 come from tagged views, including slot 4, a
    // LinearLayout, and slots 6 and 7, none of which get a field.
    sparseIntArray.put(ViewIds2.shimmerContainer, 8);
    sparseIntArray.put(ViewIds2.shimmerRecycler, 9);
    sparseIntArray.put(ViewIds2.shimmerLayout, 10);
    sparseIntArray.put(ViewIds2.contentContainer, 11);
    sparseIntArray.put(ViewIds2.listContainer, 12);
    sparseIntArray.put(ViewIds2.captionText, 13);
  }

  public ShimmerListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 slots cover indexes 0 through 13.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 14, null,viewIndexes));
  }

  public ShimmerListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, slot 8, keyed by ViewIds2.shimmerContainer, becomes container, and slot 12,
    // keyed by ViewIds2.listContainer, becomes footer.
    super(bindingComponent, root, 0,
        (ObvaToRegularTextView) bindings[3],
        (ObvaToMediumTextView) bindings[2],
        (ConstraintLayout) bindings[8],
        (ConstraintLayout) bindings[12],
        (ConstraintLayout) bindings[11],
        (ProgressBar) bindings[5],
        (RecyclerView) bindings[9],
        (ShimmerFrameLayout) bindings[10],
        (ObvaToMediumTextView) bindings[1],
        (ObvaToRegularTextView) bindings[13]
    );
    this.title.setTag(null);
    this.subtitle.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[4]).setTag(null);
    // Each non-null view in slots 6 and 7 goes to IncludedLayoutBinding.bind, which throws
    // NullPointerException naming the id if that view lacks either required child; the returned
    // binding is not stored.
    View view = (View) bindings[6];
    if (view != null) { IncludedLayoutBinding.bind(view); }
    view = (View) bindings[7];
    if (view != null) { IncludedLayoutBinding.bind(view); }
    this.progressBar.setTag(null);
    this.actionText.setTag(null);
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
      // Reading and clearing under the lock lets an invalidateAll that races with this pass set
      // the flag for the next one.
      pendingFlags = 0L;
    }

    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorsKt.applyTabBarTextColor(title, 1);
      // subtitle receives two helpers, a text color first and then a background tint; both get the
      // literal 1.
      ThemeColorsKt.applyDefaultTextColorAlt(subtitle, 1);
      ThemeColorsKt.applyTabBarBackgroundTint(subtitle, 1);
      ThemeColorsKt.applyTabBarProgressTint(progressBar, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(actionText, 1);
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
