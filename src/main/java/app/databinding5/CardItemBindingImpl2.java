/*
 * Binds the card item layout to the FeedItemBinding fields and gives its two text views the
 * primary text color. The two-argument constructor lets mapBindings fill an 11-slot array from the
 * view tree. It uses sViewsWithIds for slots 3 to 10, and the array constructor then casts each
 * slot into a superclass field by position. invalidateAll marks bit 0x1 dirty and requests a
 * rebind. executeBindings takes and clears the flags under the lock and applies the color only
 * while that bit was set. Nothing is observed or settable, so theming is the only work a rebind
 * does.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class CardItemBindingImpl2 extends FeedItemBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 2 are not keyed here, and
     * the constructor clears their tags once the fields are set.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.videoImage, 3);
        sViewsWithIds.put(ViewIds.deleteLayout, 4);
        sViewsWithIds.put(ViewIds.choiceLayout, 5);
        sViewsWithIds.put(ViewIds.closeIcon, 6);
        sViewsWithIds.put(ViewIds.topLine, 7);
        sViewsWithIds.put(ViewIds.editLayout, 8);
        sViewsWithIds.put(ViewIds.dateText, 9);
        sViewsWithIds.put(ViewIds.disableView, 10);
    }

    public CardItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: the root at 0, nameText and countText at 2 and 1, and the eight
        // id-keyed views at 3 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public CardItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields take slots by argument position, not by the id names in the static map: slot 5,
        // keyed by choiceLayout, becomes actionsLayout, and slot 9, keyed by dateText, becomes
        // countLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag, and narrows them to 0x1 before the
        // first rebind.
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
            // Clearing inside the lock means an invalidate that lands after this point sets fresh
            // flags and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    ThemeColorsKt.applyPrimaryTextColor(this.nameText, 1);
                    ThemeColorsKt.applyPrimaryTextColor(this.countText, 1);
        }
    }
    // Pending rebind flags; all bits set until the first binding pass.
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
