/*
 * Concrete binding for the card layout. The two-argument constructor runs mapBindings with
 * sViewIds to fill a 12-slot array. The other constructor casts those slots into the superclass
 * parameters, clears the card's binding tag, attaches itself to the root and schedules a first
 * pass through invalidateAll. A single dirty flag, guarded by the instance lock, is shared by
 * invalidateAll, executeBindings and hasPendingBindings. executeBindings applies nothing to the
 * views; it only resets the flag.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class CardBinding extends AbstractCardBinding {

    /**
     * Maps view ids to array slots for mapBindings; slots 1 to 11 come from these ids, leaving
     * slot 0 for the root view.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(com.miriria.R.id.cover, 1);
        sViewIds.put(com.miriria.R.id.title3, 2);
        sViewIds.put(com.miriria.R.id.content2, 3);
        sViewIds.put(com.miriria.R.id.photo, 4);
        sViewIds.put(com.miriria.R.id.contentLayout, 5);
        sViewIds.put(com.miriria.R.id.icon, 6);
        sViewIds.put(com.miriria.R.id.badge, 7);
        sViewIds.put(com.miriria.R.id.thumb, 8);
        sViewIds.put(com.miriria.R.id.cardTitle, 9);
        sViewIds.put(com.miriria.R.id.star, 10);
        sViewIds.put(com.miriria.R.id.arrow, 11);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    public CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields follow the parameter order, not the slot numbers: slot 7, the view whose id maps
        // to 7 above, becomes photo, and slot 0 becomes card.
        super(bindingComponent, root, 0,
            (SimpleDraweeView) bindings[7],
            (ImageView) bindings[11],
            (SimpleDraweeView) bindings[4],
            (ConstraintLayout) bindings[3],
            (ConstraintLayout) bindings[5],
            (ImageView) bindings[10],
            (ObvaToRegularTextView) bindings[9],
            (CardView) bindings[0],
            (ImageView) bindings[8],
            (ImageView) bindings[1],
            (ObvaToRegularTextView) bindings[2],
            (ObvaToRegularTextView) bindings[6]
        );

        // Slot 0 is the only slot not filled by an id, so the root card is the one view whose
        // binding tag is cleared.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock means a concurrent invalidateAll either lands before and is
            // consumed, or after and leaves the flag at 1.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 rather than -1 makes the pending check depend on a single bit.
            dirtyFlags = 1;
        }
        // Called after the lock is released; requestRebind schedules executeBindings rather than
        // running it here.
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
