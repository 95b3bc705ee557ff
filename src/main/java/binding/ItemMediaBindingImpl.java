/*
 * Concrete binding for the media item that only resolves views: each non-root view is found by id
 * into six slots and stored in the base fields, and no expression is applied. The dirty flag still
 * follows the common cycle: invalidateAll sets it and executeBindings clears it.
 */
package binding;

import android.view.View;

import ids.ViewIds;

public class ItemMediaBindingImpl extends ItemMediaBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All five views have ids, so none depends on a binding tag; only the root's tag is
        // cleared later.
        sViewsWithIds.put(ViewIds.image, 1);
        sViewsWithIds.put(ViewIds.labelText, 2);
        sViewsWithIds.put(ViewIds.subtitleText, 3);
        sViewsWithIds.put(ViewIds.bodyText, 4);
        sViewsWithIds.put(ViewIds.headerText, 5);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public ItemMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order differs from slot order: headerText comes from slot 5 and image from slot 1.
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[5]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        setRootTag(root);
        // From this point hasPendingBindings reports true until the scheduled pass clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // With nothing to apply, a pass only clears the flags under the lock.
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
