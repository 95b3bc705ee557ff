/*
 * Wires the item photo layout's views into ItemPhotoBinding from a 3-slot array built by
 * mapBindings. Slot 0 is the CardView root, slot 1 the photo and slot 2 the image; the last two
 * are found through sViewsWithIds. No styling or variables are bound, so the dirty flag only
 * tracks whether executeBindings has run since the last invalidateAll.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.ViewIds;

public class ItemPhotoBindingImpl extends ItemPhotoBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.photo, 1);
        sViewsWithIds.put(ViewIds.image, 2);
    }

    public ItemPhotoBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 3 must stay above the largest slot in sViewsWithIds, 2.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }

    public ItemPhotoBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                 Object[] _children) {
        super(_bindingComponent, _root, 0,
                (AppCompatImageView) _children[2],
                (SimpleDraweeView) _children[1]);
        ((CardView) _children[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Only clears the flag, since there is nothing to apply; hasPendingBindings returns false
     * after the first pass.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
