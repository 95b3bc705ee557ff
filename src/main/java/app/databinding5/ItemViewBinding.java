/*
 * Holds typed references to the views of one item layout. inflate creates the layout, adds it to
 * the parent if asked, and hands the root to bind. bind looks up the two icons and the label by id
 * and throws if any of them is absent. The root is a ConstraintLayout and is stored twice, once as
 * root and once as container.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final ObvaToRegularTextView labelText;

    public ItemViewBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
                            @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
                            @NonNull ObvaToRegularTextView labelText) {
        this.root = root;
        this.container = container;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.labelText = labelText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so bind receives the
        // inflated root rather than the parent. parent must be non-null when attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(LayoutIds.itemView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) rootView;
        
        int leftIconId = ViewIds.itemViewIconStart;
        int rightIconId = ViewIds.itemViewIconEnd;
        int labelId = ViewIds.itemViewLabelText;
        
        // The id of the view being looked up is kept for the error message.
        int id;
        id = leftIconId;
        ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart != null) {
            id = rightIconId;
            ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd != null) {
                id = labelId;
                ObvaToRegularTextView labelText = ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    return new ItemViewBinding(root, root, iconStart, iconEnd, labelText);
                }
            }
        }
        // id holds the last id looked up, so the message names the first view that was not found.
        // For example, if iconStart is found but iconEnd is not, id is rightIconId.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
