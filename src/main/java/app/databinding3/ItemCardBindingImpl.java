/*
 * Locates the card's views in a 4-slot array built by mapBindings, then styles the card and its
 * label with theme colors. Slot 0 is the CardView root, kept in cardView, and slot 1 is the label,
 * found without an id entry. Slots 2 and 3 come from sViewsWithIds. invalidateAll sets bit 0 of
 * mDirtyFlags, and executeBindings clears it and applies the styling.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res.ViewIds;

public class ItemCardBindingImpl extends ItemCardBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Declared only in this subclass, so code holding an ItemCardBinding cannot reach it without a
     * cast.
     */
    @NonNull
    public final CardView cardView;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.photo, 2);
        sViewsWithIds.put(ViewIds.icon, 3); // icon
    }

    public ItemCardBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 4 must stay above the largest slot in sViewsWithIds, 3.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    public ItemCardBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                Object[] _children) {
        super(_bindingComponent, _root, 0,
                (AppCompatImageView) _children[3],
                (ObvaToRegularTextView) _children[1],
                (SimpleDraweeView) _children[2]);
        this.cardView = (CardView) _children[0];
        // Slots 0 and 1, which have no id entry, get their tags set to null.
        this.cardView.setTag(null);
        this.label.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0 was set, for example with flags 1 after construction. The photo and
        // icon are left unstyled.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setCardBackgroundColor(this.cardView, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.label, 1);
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
