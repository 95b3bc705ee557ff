/*
 * Concrete binding for the card title item: it resolves the root card and four views into five
 * slots, then re-applies theme colors to titleText and actionText whenever a rebind runs. Only the
 * image and subtitle are found by id; the other two views come from slots 1 and 2, and they have
 * their tags cleared after lookup. invalidateAll sets bit 0 and schedules a pass, and
 * executeBindings consumes the flags under the lock before applying the colors.
 */
package binding;

import android.view.View;

import app.bindingadapters.ThemeColorsKt;
import ids.ViewIds;
import app.bindings.ThemeColorBinder;

public class ItemCardTitleBindingImpl extends ItemCardTitleBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.image, 3);
        sViewsWithIds.put(ViewIds.subtitleText, 4);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCardTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, two tagged views at 1 and 2, and the two id-mapped views at 3
        // and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ItemCardTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view in its slot; the arguments are handed over by
        // slot rather than in slot order, with slot 2 passed before slot 1.
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        // Only the two views that receive color calls have their tags cleared; the image and
        // subtitle are left untouched.
        this.actionText.setTag(null);
        setRootTag(root);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag ever set, so every nonzero state, including the initial all-ones
        // value, runs all three calls.
        if ((dirtyFlags & 0x1L) != 0) {
            // The title receives two separate calls, a stroke color and then a text color, each
            // with its own fixed argument.
            ThemeColorBinder.setTabBarStrokeColor(this.titleText, 2);
            ThemeColorsKt.applyTabBarTextColor(this.titleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.actionText, 1);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No binding-variable ids are generated for this layout; variables go through their setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
