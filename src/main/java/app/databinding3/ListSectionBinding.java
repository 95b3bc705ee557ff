/*
 * Holds the root layout, item list and two text views of a list section layout as final fields
 * filled through the constructor.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public abstract class ListSectionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView itemRecycler;

    @NonNull
    public final ObvaToMediumTextView primaryText;

    @NonNull
    public final ObvaToMediumTextView secondaryText;

    /**
     * Arguments are taken by position. primaryText and secondaryText share a type, so swapping
     * them still compiles, but the subclass then styles the wrong view.
     */
    public ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout rootLayout,
                                 RecyclerView itemRecycler,
                                 ObvaToMediumTextView primaryText,
                                 ObvaToMediumTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemRecycler = itemRecycler;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
