/*
 * Binds a card layout that has no data variables, so its only work is applying theme colours to
 * the card and its three text views. The constructor collects the views through mapBindings,
 * clears their binding tags and calls invalidateAll, which sets dirty bit 0 and schedules a
 * rebind. executeBindings then takes that bit and calls the theme adapters. The flag is swapped
 * under the object's lock so that an invalidate racing with a rebind is not lost.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindings.ThemeColorBinder;
import app.bindingadapters.ThemeColorsKt;
import app.res.ViewIds;

public class CardItemBinding extends ProfileCardBinding 
{
    /**
     * Maps view IDs to slots in the array that mapBindings fills; views that carry no binding tag,
     * here cardImage at slot 5, are found through this table.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    public CardItemBinding(DataBindingComponent dataBindingComponent, View view)
    {
        // Six slots: 0 to 4 hold tagged views and 5 holds the image found by ID; the filled array
        // goes to the constructor below.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, viewIndexes));
    }

    @Override
    public void executeBindings()
    {
        long flags = 0;
        synchronized(this)
        {
            // Copying and clearing under the lock means an invalidateAll arriving during this pass
            // leaves its bit for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 0 is set only by invalidateAll here, so the theme colours are applied once per
        // invalidate and skipped on other rebinds.
        if((flags & 1L) != 0L)
        {
            ThemeColorBinder.setCardBackgroundColor(cardView, 1);
            ThemeColorsKt.applyTabBarBackgroundTint(regularText, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(regularText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(boldText, 1);
            ThemeColorBinder.applyCompoundDrawableTint(mediumText, 2);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            // Any nonzero value, including the -1 set during construction, counts as pending.
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public CardItemBinding(DataBindingComponent dataBindingComponent, View view, Object bindings[])
    {
        // Slot order differs from parameter order: 1 is the card, 0 the root, 4 the regular text,
        // 5 the image, 2 the bold text and 3 the medium text.
        super(dataBindingComponent, view, 0, (CardView)bindings[1], (ConstraintLayout)bindings[0], (ObvaToRegularTextView)bindings[4], (SimpleDraweeView)bindings[5], (ObvaToBoldTextView)bindings[2], (ObvaToMediumTextView)bindings[3]);
        // Marks every bit dirty until invalidateAll below narrows the flags to bit 0.
        dirtyFlags = -1L;
        // Clears the tags mapBindings used to find these views; the image at slot 5 was found by
        // ID and is not touched.
        cardView.setTag(null);
        rootLayout.setTag(null);
        regularText.setTag(null);
        boldText.setTag(null);
        mediumText.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    static 
    {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.cardImage, 5);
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
