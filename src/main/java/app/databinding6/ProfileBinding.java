/*
 * Concrete binding for the profile item layout. It maps a 9-slot array and passes eight of the
 * slots to AbstractProfileBinding in its parameter order. It clears the binding tags of the root
 * card, heading and subtitle, attaches itself to the root and calls invalidateAll. executeBindings
 * reads and clears the dirty flag under the lock; while bit 0 is set it applies a theme text
 * colour to heading and subtitle with the argument 1.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;

public class ProfileBinding extends AbstractProfileBinding {

    /**
     * Ids fill slots 3 to 8; slots 0 to 2 hold the tagged root card, heading and subtitle.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(com.miriria.R.id.cover, 3);
        sViewIds.put(com.miriria.R.id.photo, 4);
        sViewIds.put(com.miriria.R.id.badge, 5);
        sViewIds.put(com.miriria.R.id.thumb, 6);
        sViewIds.put(com.miriria.R.id.star, 7);
        sViewIds.put(com.miriria.R.id.arrow, 8);
    }

    /**
     * Starts at -1 so hasPendingBindings is true before the first pass.
     */
    public long dirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 9 must cover the highest slot number used, 8 here, or mapBindings has
        // nowhere to put that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes photo, 8 badge, 4 cover, 7 thumb, 2 heading, 6 star, 3 arrow and 1
        // subtitle, following the superclass parameter order.
        super(bindingComponent, root, 0,
            (SimpleDraweeView) bindings[5],
            (ImageView) bindings[8],
            (SimpleDraweeView) bindings[4],
            (ImageView) bindings[7],
            (ObvaToRegularTextView) bindings[2],
            (ImageView) bindings[6],
            (ImageView) bindings[3],
            (ObvaToRegularTextView) bindings[1]
        );

        // The root is a CardView held only by the base class, so a local cast is used to clear its
        // tag.
        final CardView root2 = (CardView) bindings[0];
        root2.setTag(null);
        this.heading.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Called after all fields are set because the scheduled pass colours heading and subtitle.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dataDirty;
        synchronized (this) {
            dataDirty = this.dirtyFlags;
            // Copying and zeroing in one locked block means no invalidateAll between the read and
            // the reset is dropped.
            this.dirtyFlags = 0;
        }

        // Flag 1 gives 1 & 1, a nonzero result, so the colours are set; after the reset the next
        // pass finds 0 and skips.
        if ((dataDirty & (long) 1) != 0) {
            ThemeColorsKt.applyDefaultTextColorAlt(this.heading, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(this.subtitle, 1);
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
            dirtyFlags = 1;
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
