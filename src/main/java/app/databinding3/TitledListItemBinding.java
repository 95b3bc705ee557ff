/*
 * Binds a titled list layout with no data variables: invalidateAll sets bit 0, and the next
 * executeBindings tints the title's compound drawables and colours both text views from the theme.
 * mapBindings fills five slots, two of them found by ID, and the constructor clears the tags of
 * the three tagged views before scheduling the first pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindings.ThemeColorBinder;
import app.bindingadapters.ThemeColorsKt;
import app.res.ViewIds;

public class TitledListItemBinding extends TitledListBinding 
{
    /**
     * The constraintPair view goes to slot 3 and itemList to slot 4; slots 0 to 2 come from
     * binding tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    public TitledListItemBinding(DataBindingComponent dataBindingComponent, View view)
    {
        // Five slots: 0 is the layout root, 1 and 2 are the text views, and 3 and 4 come from
        // viewIndexes.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewIndexes));
    }

    @Override
    public void executeBindings()
    {
        long flags = 0;
        synchronized(this)
        {
            // The swap under the lock keeps a concurrent invalidate's bit for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 0 is set only by invalidateAll, so the theme is applied once per invalidate.
        if((flags & 1L) != 0L)
        {
            // The title receives both a drawable tint and a text colour; the subtitle receives
            // only the text colour.
            ThemeColorBinder.applyCompoundDrawableTint(titleView, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(titleView, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(subtitleView, 1);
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

    public TitledListItemBinding(DataBindingComponent dataBindingComponent, View view, Object bindings[])
    {
        // The base root field gets slot 3, the constraintPair found by ID; slot 2 becomes the
        // title and slot 1 the subtitle.
        super(dataBindingComponent, view, 0, (ConstraintLayout)bindings[3], (ObvaToRegularTextView)bindings[2], (ObvaToRegularTextView)bindings[1], (RecyclerView)bindings[4]);
        // Everything is marked pending until invalidateAll narrows the flags to bit 0.
        dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(view);
        invalidateAll();
    }

    static 
    {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.constraintPair, 3);
        viewIndexes.put(ViewIds.itemList, 4);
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
