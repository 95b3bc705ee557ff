/*
 * Binds a ConstraintLayout root to two required descendants, found by the ids action_button and
 * divider. The static bind method looks each one up in turn and returns a holder of all three
 * views, or throws a NullPointerException naming the first id it could not find.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ActionBarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View actionButton;

    @NonNull
    public final View divider;

    public ActionBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull View actionButton,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.divider = divider;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. The variable
        // id still holds the id that was just tried.
        missingId: {
            id = R.id.action_button;
            View actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ActionBarBinding((ConstraintLayout) rootView, actionButton, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
