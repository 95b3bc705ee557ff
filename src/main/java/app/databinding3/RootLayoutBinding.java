/*
 * View binding for a layout whose root ConstraintLayout is also its content view; binding only
 * checks for null and casts.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;

public final class RootLayoutBinding
{

    public final ConstraintLayout rootView;
    public final ConstraintLayout contentView;

    public RootLayoutBinding(ConstraintLayout rootView, ConstraintLayout contentView)
    {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    public static RootLayoutBinding bind(View view)
    {
        if(view == null)
        {
            // The message names the view that was required.
            throw new NullPointerException("rootView");
        } else
        {
            ConstraintLayout constraintLayout = (ConstraintLayout)view;
            // The layout has no child with an ID, so both fields point at the same
            // ConstraintLayout; a root of another type fails on the cast.
            return new RootLayoutBinding(constraintLayout, constraintLayout);
        }
    }

    public static RootLayoutBinding inflate(LayoutInflater inflater)
    {
        // Builds a detached view: no parent and not attached.
        return inflate(inflater, null, false);
    }

    public static RootLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot)
    {
        // Inflated unattached so the layout's own root is returned, then added by hand; parent
        // must be non-null when attachToRoot is true.
        View view = inflater.inflate(LayoutIds.rootLayout, parent, false);
        if(attachToRoot)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }
}
