/*
 * Concrete binding for the photo-with-text item: it resolves the root card, four tagged text views
 * and an id-mapped photo into six slots, clears the text views' tags, and re-applies theme text
 * colors to the four texts on each rebind. invalidateAll sets bit 0 and schedules a pass;
 * executeBindings copies and clears the flags under the lock and applies the colors when that bit
 * was set.
 */
package binding;

import android.view.View;

import app.bindingadapters.ThemeColorsKt;
import ids.ViewIds;

public class ItemPhotoTextBindingImpl extends ItemPhotoTextBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the photo is found by id, at slot 5; slots 1 to 4 are the text views, which are
        // located through their binding tags.
        sViewsWithIds.put(ViewIds.image, 5);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPhotoTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the four text views at 1 to 4 and the photo at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public ItemPhotoTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText, subtitleText and descriptionText come from slots 4, 3 and 2, and footerText
        // from slot 1, so each cast must follow the slot rather than the field order.
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // The four tags cleared are the ones mapBindings used to find the text views; the photo,
        // found by id, is left alone.
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass is scheduled only once every field and tag is in place.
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
            // Clearing in the same lock as the read keeps an invalidateAll from another thread
            // from being dropped: it is either consumed now or left for the next pass.
            mDirtyFlags = 0;
        }
        // Example: the first pass after construction copies 1 and applies all four colors; a pass
        // with no new invalidation copies 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Only the title takes the tab bar text color; the other three texts share the
            // alternate primary text color.
            ThemeColorsKt.applyTabBarTextColor(this.titleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.subtitleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.descriptionText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.footerText, 1);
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
