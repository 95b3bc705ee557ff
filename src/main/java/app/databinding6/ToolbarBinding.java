/*
 * Binds a ConstraintLayout root to three required descendants found by toolbar_start,
 * toolbar_center and toolbar_end, checked in that order. bind stops at the first null lookup and
 * throws a NullPointerException whose message carries that id's resource name. Otherwise it
 * returns a holder of the three views plus the root.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ToolbarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    public ToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull View firstView,
            @NonNull View secondView, @NonNull View thirdView) {
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar_start;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.toolbar_center;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.toolbar_end;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            // The cast of rootView is not checked until here. A root that is not a
            // ConstraintLayout fails with ClassCastException only after all three children have
            // been found.
            return new ToolbarBinding((ConstraintLayout) rootView, firstView, secondView, thirdView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
