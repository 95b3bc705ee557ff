/*
 * Builds the list section binding from a 5-slot array made by mapBindings and applies theme
 * styling to its two text views. The rootLayout field is slot 3, a ConstraintLayout found through
 * sViewsWithIds. It is not the slot 0 root view, whose tag is cleared instead. Slots 1 and 2 hold
 * secondaryText and primaryText and are located without an id entry.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res.ViewIds;

public class ListSectionBindingImpl extends ListSectionBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.listLayout, 3); // rootLayout
        sViewsWithIds.put(ViewIds.listRecycler, 4);
    }

    public ListSectionBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 5 must stay above the largest mapped slot, 4.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
    }

    public ListSectionBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                   Object[] _children) {
        super(_bindingComponent, _root, 0,
                (ConstraintLayout) _children[3],
                (RecyclerView) _children[4],
                (ObvaToMediumTextView) _children[2],
                (ObvaToMediumTextView) _children[1]);
        ((ConstraintLayout) _children[0]).setTag(null);
        // Together with slot 0 above, every slot without an id entry has its tag set to null.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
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
        // primaryText gets a compound drawable tint and a text color, while secondaryText gets
        // only the text color. Both run only while bit 0 is set.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.applyCompoundDrawableTint(this.primaryText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.primaryText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.secondaryText, 1);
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
