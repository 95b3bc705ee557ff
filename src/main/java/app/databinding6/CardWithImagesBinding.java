/*
 * Concrete binding for card_item's cover-image variant: it finds the card's views, passes them to
 * CardItemBinding's eleven-view constructor, and on each binding pass applies a default text
 * colour to the subtitle. One dirty bit in mDirtyFlags links the methods: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports it, and executeBindings takes and clears it
 * under the lock before applying the colour.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;

public class CardWithImagesBinding extends CardItemBinding {
    /**
     * Maps view ids to slots 2 to 10 of the binding array; slots 0 and 1 are not listed, so
     * mapBindings fills them from the views' binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(resources.ViewIds.cardAvatar, 2);
        sViewsWithIds.put(resources.ViewIds.cardView, 3);
        sViewsWithIds.put(resources.ViewIds.cardIcon, 4);
        sViewsWithIds.put(resources.ViewIds.cardMoreInfoLayout, 5);
        sViewsWithIds.put(resources.ViewIds.cardTitleText, 6);
        sViewsWithIds.put(resources.ViewIds.cardPhoto, 7);
        sViewsWithIds.put(resources.ViewIds.cardCoverImage, 8);
        sViewsWithIds.put(resources.ViewIds.cardOptionsMenuImage, 9);
        sViewsWithIds.put(resources.ViewIds.cardEndImage, 10);
    }
    /**
     * Starts with every bit set so the binding counts as pending from the moment it exists; the
     * constructor then narrows it to bit 0 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("this-escape")
    public CardWithImagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an 11-slot array, indices 0 to 10, which the
        // next constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public CardWithImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts select the eleven-view CardItemBinding constructor; for example slot 3 becomes
        // cardView and slot 0 becomes mainLayout, so the badge-variant fields stay null.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[6]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
            );
        // The two views found by tag rather than id, slots 0 and 1, have their tags cleared once
        // mapped.
        this.mainLayout.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view, which is what lets
        // DataBindingUtil.getBinding(root) return it later.
        setRootTag(root);
        invalidateAll();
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyDefaultTextColorAlt(this.subtitleText, 1);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
