/*
 * Wraps the root ConstraintLayout of a header item; bind only rejects null and casts, looking up
 * no children.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public HeaderItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static HeaderItemBinding bind(@NonNull View rootView) {
        // A null argument throws an exception with the message rootView instead of failing later
        // on the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HeaderItemBinding((ConstraintLayout) rootView);
    }
}
