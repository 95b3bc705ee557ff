/*
 * Wraps a row layout's root and its two required child views, found by id; bind throws if either
 * child is absent.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class IncludeRowBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public final View headerShimmer;
    public final View footerShimmer;

    public IncludeRowBinding(@NonNull ConstraintLayout rootView, @NonNull View headerShimmer,
                              @NonNull View footerShimmer) {
        this.rootView = rootView;
        this.headerShimmer = headerShimmer;
        this.footerShimmer = footerShimmer;
    }

    @NonNull
    public static IncludeRowBinding bind(@NonNull View view) {
        int viewId;
        View headerShimmer;
        View footerShimmer;

        // viewId is updated before each lookup, so after a miss it names the child that was not
        // found; if the header is absent, the footer is never searched.
        viewId = ViewIds.headerShimmer;
        headerShimmer = ViewBindings.findChildViewById(view, viewId);
        if (headerShimmer != null) {
            viewId = ViewIds.footerShimmer;
            footerShimmer = ViewBindings.findChildViewById(view, viewId);
            if (footerShimmer != null) {
                // The root must be a ConstraintLayout; any other view type makes this cast throw.
                return new IncludeRowBinding((ConstraintLayout) view, headerShimmer, footerShimmer);
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
