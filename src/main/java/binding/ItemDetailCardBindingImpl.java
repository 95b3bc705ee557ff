/*
 * Concrete binding for the detail card: it resolves the root card and nine views into ten slots,
 * clears the tags of the six text views, and re-applies theme text colors to them on each rebind.
 * Slots 1 to 6 hold the tagged text views, and slots 7 to 9 hold the id-mapped layout, card and
 * thumbnail. invalidateAll marks bit 0 and schedules a pass; executeBindings takes and clears the
 * flags under the lock and runs all seven color calls when bit 0 was set.
 */
package binding;

import android.view.View;

import app.bindingadapters.ThemeColorsKt;
import ids.ViewIds;
import app.bindings.ThemeColorBinder;

public class ItemDetailCardBindingImpl extends ItemDetailCardBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 7, 8 and 9, after the six tagged text views at slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.detailLayout, 7);
        sViewsWithIds.put(ViewIds.thumbnailCard, 8);
        sViewsWithIds.put(ViewIds.thumbnail, 9);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDetailCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count must cover the highest slot index, here 9, so ten slots are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public ItemDetailCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout comes from slot 7, the id-mapped detail layout, while the card in slot 0 is
        // not stored in any field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[1]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[5]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[3]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // The tags cleared here belong to the six text views from slots 1 to 6; the id-mapped
        // views keep theirs.
        this.actionText.setTag(null);
        this.detailText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.headlineText.setTag(null);
        this.nameText.setTag(null);
        // Registers this binding on the root view before the first pass is requested.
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
            // Because the flags are cleared before the colors are applied, an invalidateAll that
            // arrives during the calls below sets the flag again and triggers another pass.
            mDirtyFlags = 0;
        }
        // Example: the first pass copies 1 from invalidateAll, so all seven calls run; with no new
        // invalidation the next copy is 0 and the views keep their colors.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColorAlt(this.actionText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.detailText, 1);
            // The price is the only view here that receives a stroke color as well as a text
            // color.
            ThemeColorBinder.setTabBarStrokeColor(this.priceText, 2);
            ThemeColorsKt.applyTabBarTextColor(this.priceText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.dateText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.headlineText, 1);
            ThemeColorsKt.applyTabBarTextColor(this.nameText, 1);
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
