/*
 * Binds a grid item layout with no data variables; its only effect is tinting the image and
 * colouring three text views from the theme. mapBindings fills eight slots from binding tags and
 * viewIndexes, and the constructor clears those tags and calls invalidateAll. That sets dirty bit
 * 0 and schedules executeBindings, which swaps the flags under the lock and applies the colours
 * once per invalidate.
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

public class ProductGridItemBinding extends ArticleItemBinding 
{
    /**
     * Slots for views found by ID instead of by tag: contentLayout at 5, thumbnailImage at 6 and
     * itemFooter at 7.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    public ProductGridItemBinding(DataBindingComponent dataBindingComponent, View view)
    {
        // Eight slots: 0 to 4 are tagged views and 5 to 7 come from viewIndexes.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, null, viewIndexes));
    }

    @Override
    public void executeBindings()
    {
        long flags = 0;
        synchronized(this)
        {
            // Flags are taken and cleared together under the lock, so a concurrent invalidateAll
            // is handled in the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 0 here, so plain rebinds that follow leave the views
        // untouched.
        if((flags & 1L) != 0L)
        {
            ThemeColorBinder.setTabBarImageTint(imageView, 1);
            ThemeColorBinder.setSecondaryTextColor(titleText, 1);
            ThemeColorBinder.setSecondaryTextColor(subtitleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(boldText, 1);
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

    public ProductGridItemBinding(DataBindingComponent dataBindingComponent, View view, Object bindings[])
    {
        // Slots 4 and 3 are both medium text views and are passed in that order; 6 is the
        // thumbnail, 5 the content layout, 1 the bold text and 7 the footer.
        super(dataBindingComponent, view, 0, (ConstraintLayout)bindings[0], (AppCompatImageView)bindings[2], (ObvaToMediumTextView)bindings[4], (ObvaToMediumTextView)bindings[3], (SimpleDraweeView)bindings[6], (ConstraintLayout)bindings[5], (ObvaToBoldTextView)bindings[1], (ConstraintLayout)bindings[7]);
        // -1 marks everything pending until invalidateAll replaces it with bit 0.
        dirtyFlags = -1L;
        // Clears the binding tags of the five tagged views; the three views found by ID are left
        // alone.
        rootLayout.setTag(null);
        imageView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        boldText.setTag(null);
        // Records this binding on the root view so it can be found from that view.
        setRootTag(view);
        invalidateAll();
    }

    static 
    {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.contentLayout, 5);
        viewIndexes.put(ViewIds.thumbnailImage, 6);
        viewIndexes.put(ViewIds.itemFooter, 7);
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
