/*
 * Wraps a ConstraintLayout root and three required descendants found by id. bind checks
 * action_first, then action_second, then content_view, and stops at the first one that is absent,
 * so the exception names the earliest missing id in that order. ShimmerListBindingImpl calls bind
 * on each non-null item slot to build its ActionButtonHolder fields.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ActionButtonHolder {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    public ActionButtonHolder(@NonNull ConstraintLayout rootLayout, @NonNull View firstView,
            @NonNull View secondView, @NonNull View thirdView) {
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @NonNull
    public static ActionButtonHolder bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_first;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.action_second;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.content_view;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            // The cast assumes the passed view is a ConstraintLayout. Any other view type fails
            // here with a ClassCastException, even when all three children were found.
            return new ActionButtonHolder((ConstraintLayout) rootView, firstView, secondView,
                    thirdView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
