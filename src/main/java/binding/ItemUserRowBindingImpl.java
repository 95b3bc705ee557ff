/*
 * Concrete binding for the user row: it resolves the root card, five tagged text views and the two
 * id-mapped views into eight slots, clears the text views' tags, and re-applies theme text colors
 * to all five texts on each rebind. The views with the thumbnailCard and thumbnail ids fill the
 * avatarCard and avatar fields. invalidateAll sets bit 0 and schedules a pass; executeBindings
 * copies and clears the flags under the lock, then applies the colors when that bit was set.
 */
package binding;

import android.view.View;

import app.bindingadapters.ThemeColorsKt;
import ids.ViewIds;

public class ItemUserRowBindingImpl extends ItemUserRowBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two ids land in slots 6 and 7 and become the avatarCard and avatar fields.
        sViewsWithIds.put(ViewIds.thumbnailCard, 6);
        sViewsWithIds.put(ViewIds.thumbnail, 7);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemUserRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, the five text views at 1 to 5 and the two id-mapped views at
        // 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public ItemUserRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // labelText comes from slot 2 and valueText from slot 1, so the slot order does not follow
        // the field order.
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[5]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // Tags are cleared only on the five text views found by tag; the avatar views, found by
        // id, keep theirs.
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.userName.setTag(null);
        this.userStatus.setTag(null);
        this.statusBadge.setTag(null);
        setRootTag(root);
        // The first pass is scheduled only after every field and tag is in place and the root tag
        // is set.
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
            // Clearing within the lock leaves a concurrent invalidateAll either consumed here or
            // pending for the next pass.
            mDirtyFlags = 0;
        }
        // Example: after construction the copy is 1, so all five calls run once; without another
        // invalidateAll the next pass copies 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColorAlt(this.labelText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.valueText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.userName, 1);
            // The status and badge take the tab bar text color, while the label, value and name
            // share the alternate primary text color.
            ThemeColorsKt.applyTabBarTextColor(this.userStatus, 1);
            ThemeColorsKt.applyTabBarTextColor(this.statusBadge, 1);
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
