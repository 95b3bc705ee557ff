/*
 * Binds the product grid layout declared by ProductGridBinding; with no variables, its work is
 * tinting the badge and colouring the title and price from the theme. mapBindings fills seven
 * slots, the constructor clears binding tags and calls invalidateAll, and the next executeBindings
 * sees bit 0 and applies the three adapters once.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.bindings.ThemeColorBinder;
import app.bindingadapters.ThemeColorsKt;
import app.res.ViewIds;

public class ProductListItemBinding extends ProductGridBinding
{
    /**
     * ID-to-slot table for views without binding tags: contentLayout 4, thumbnailImage 5,
     * itemFooter 6.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    public ProductListItemBinding(DataBindingComponent dataBindingComponent, View view)
    {
        // Seven slots: 0 to 3 are tagged views and 4 to 6 are found through viewIndexes.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, null, viewIndexes));
    }

    @Override
    public void executeBindings()
    {
        long flags = 0;
        synchronized(this)
        {
            // The swap happens under the lock so that bits set by a concurrent invalidateAll
            // survive into the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 0 comes only from invalidateAll, so the colours are applied once after each
        // invalidate.
        if((flags & 1L) != 0L)
        {
            ThemeColorBinder.setTabBarImageTint(badgeView, 1);
            ThemeColorBinder.setSecondaryTextColor(titleView, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(priceView, 1);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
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

    public ProductListItemBinding(DataBindingComponent dataBindingComponent, View view, Object bindings[])
    {
        // Slots map onto the base fields as container 0, badge 2, title 3, image 5, info container
        // 4, price 1 and footer 6.
        super(dataBindingComponent, view, 0, (ConstraintLayout)bindings[0], (AppCompatImageView)bindings[2], (ObvaToMediumTextView)bindings[3], (SimpleDraweeView)bindings[5], (ConstraintLayout)bindings[4], (ObvaToBoldTextView)bindings[1], (ConstraintLayout)bindings[6]);
        // Everything is marked pending during construction; invalidateAll below narrows this to
        // bit 0.
        dirtyFlags = -1L;
        // The four tagged views lose the tags mapBindings used to find them; the image and the two
        // layouts found by ID keep whatever tags they had.
        container.setTag(null);
        badgeView.setTag(null);
        titleView.setTag(null);
        priceView.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(view);
        invalidateAll();
    }

    static 
    {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.contentLayout, 4);
        viewIndexes.put(ViewIds.thumbnailImage, 5);
        viewIndexes.put(ViewIds.itemFooter, 6);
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
