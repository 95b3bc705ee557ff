/*
 * Binds the card item layout: it maps the inflated view tree into a twelve-slot array, hands the
 * slots to CardItemBaseBinding in the order its constructor expects, and recolors the three text
 * views through ThemeColorsKt. The only state is the dirtyFlags word, guarded by this object's
 * lock. invalidateAll sets bit 0x1 and requests a rebind, executeBindings takes and clears the
 * flags and applies the colors only when that bit was set, and hasPendingBindings reports whether
 * any bit remains. The constructor ends with invalidateAll, so the colors are applied on the first
 * rebind after construction.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;

public class CardItemBinding2 extends CardItemBaseBinding {

    public static final SparseIntArray VIEW_ID_INDEX_MAP;

    static {
        // View id -> index in the bindings array.
        VIEW_ID_INDEX_MAP = new SparseIntArray();

        // Slots 4 to 11 are found by view id. Slots 0 to 3 are filled from the views' binding
        // tags, matching the four views whose tags the constructor clears.
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.coverImage, 4);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.cardView, 5);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.badgeImage, 6);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.avatarImage, 7);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.secondaryImage, 8);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.primaryImage, 9);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.iconImage, 10);
        VIEW_ID_INDEX_MAP.put(resources.ViewIds.thumbnailImage, 11);
    }

    /**
     * -1 sets every bit, but the constructor's invalidateAll replaces it with 0x1 before
     * construction returns.
     */
    public long dirtyFlags = -1;

    public CardItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 12 is the array length, one slot for each index 0 to 11, so it must grow if a view is
        // ever mapped past index 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 12, null, VIEW_ID_INDEX_MAP));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the same lock as invalidateAll means a request arriving
        // during the swap is either taken by this pass or left set for the next one. The theme
        // calls then run outside the lock.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Example: right after construction the flags are 0x1, so the three texts are recolored. A
        // second executeBindings without a new invalidateAll sees 0 and changes nothing.
        if ((dirtyFlags & 0x1) != 0) {
            ThemeColorsKt.applyDefaultTextColorAlt(titleText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(subtitleText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(captionText, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        // Called outside the lock; ViewDataBinding schedules executeBindings instead of running it
        // here, so several invalidations before the next pass collapse into one.
        requestRebind();
    }

    public CardItemBinding2(DataBindingComponent bindingComponent, View root,
                            Object[] bindings
    ) {
        // Slot 5 becomes cardView, 9 and 8 the primary and secondary images, and 2, 1 and 3 the
        // title, subtitle and caption texts. Each cast must match the view type the layout put in
        // that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (CardView) bindings[5]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[8]
                , (SimpleDraweeView) bindings[7]
                , (AppCompatImageView) bindings[11]
                , (SimpleDraweeView) bindings[4]
                , (AppCompatImageView) bindings[6]
                , (ImageView) bindings[10]
                , (ObvaToMediumTextView) bindings[2]
                , (ObvaToRegularTextView) bindings[1]
                , (ObvaToMediumTextView) bindings[3]
        );
        final ConstraintLayout view1 = (ConstraintLayout) bindings[0];
        view1.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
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
