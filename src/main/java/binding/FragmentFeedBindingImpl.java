/*
 * Hands the layout's views, found by id, to the superclass and runs the data binding dirty-flag
 * cycle with nothing to bind. invalidateAll marks a rebind, requestRebind schedules it, and
 * executeBindings only clears the flag. The flag is read and written inside synchronized blocks.
 */
package binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

/**
 * The coupons screen's binding: its views found by id (the layout binds no expressions).
 */
public class FragmentFeedBindingImpl extends FragmentFeedBinding {
  /**
   * The flag starts at -1, with all bits set. The constructor's invalidateAll sets it to 1, and
   * executeBindings resets it to 0, after which hasPendingBindings returns false.
   */
  private long mDirtyFlags = -1L;

  public FragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The arguments are positional, and the 0 declares no observed local fields. If a view under a
    // cast id has another type, the cast throws ClassCastException.
    super(bindingComponent, root, 0,
        (ConstraintLayout) root.findViewById(app.R.id.contentLayout),
        root.findViewById(app.R.id.coverImage),
        (ConstraintLayout) root.findViewById(app.R.id.emptyLayout),
        IncludedFeedBinding.bind(root.findViewById(app.R.id.includedBinding)),
        (SwipeRefreshLayout) root.findViewById(app.R.id.swipeRefresh),
        (ObvaToRegularTextView) root.findViewById(app.R.id.titleText),
        (ObvaToBoldTextView) root.findViewById(app.R.id.headerText),
        (ObvaToRegularTextView) root.findViewById(app.R.id.subtitleText),
        (CardView) root.findViewById(app.R.id.videoCard),
        (RecyclerView) root.findViewById(app.R.id.recyclerView),
        (ConstraintLayout) root.findViewById(app.R.id.rootLayout));
    // The root's tag is cleared first, and then setRootTag ties this binding to the root view.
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
    // The layout declares no variables, so every variable id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, no observed field change ever requires a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
