/*
 * Binds a ConstraintLayout root to eleven required descendants, three of them ConstraintLayout
 * panels, through the static bind method. bind checks each id in turn and leaves a labeled block
 * on the first null, so the exception, built from the root's resources, names the earliest missing
 * id in lookup order. A successful call returns a holder whose final fields are the looked-up
 * views, in constructor order.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class SettingsPanelBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View headerView;

    @NonNull
    public final ConstraintLayout firstPanel;

    @NonNull
    public final View firstView;

    @NonNull
    public final ConstraintLayout secondPanel;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final ConstraintLayout thirdPanel;

    @NonNull
    public final View fourthView;

    @NonNull
    public final View fifthView;

    @NonNull
    public final View sixthView;

    @NonNull
    public final View seventhView;

    /**
     * The arguments follow the lookup order in bind rather than grouping panels and views
     * together. They are stored without any check.
     */
    public SettingsPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull View headerView,
            @NonNull ConstraintLayout firstPanel, @NonNull View firstView,
            @NonNull ConstraintLayout secondPanel, @NonNull View secondView,
            @NonNull View thirdView, @NonNull ConstraintLayout thirdPanel,
            @NonNull View fourthView, @NonNull View fifthView, @NonNull View sixthView,
            @NonNull View seventhView) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.firstPanel = firstPanel;
        this.firstView = firstView;
        this.secondPanel = secondPanel;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.thirdPanel = thirdPanel;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    @NonNull
    public static SettingsPanelBinding bind(@NonNull View rootView) {
        // Every child is required; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // first_section must resolve to a ConstraintLayout. The generic result is cast on
            // assignment, so a different view type throws ClassCastException rather than the
            // missing-id error. The same holds for content_view and last_section below.
            id = R.id.first_section;
            ConstraintLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            // end_view is looked up third and fills firstView, so the order of the id names
            // differs from the field order.
            id = R.id.end_view;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.content_view;
            ConstraintLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            // section_view_one through section_view_six fill secondView, thirdView, fourthView,
            // fifthView, sixthView and seventhView, in that order. last_section is read between
            // the second and third of them.
            id = R.id.section_view_one;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.section_view_two;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = R.id.last_section;
            ConstraintLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            id = R.id.section_view_three;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            id = R.id.section_view_four;
            View fifthView = ViewBindings.findChildViewById(rootView, id);
            if (fifthView == null) {
                break missingId;
            }

            id = R.id.section_view_five;
            View sixthView = ViewBindings.findChildViewById(rootView, id);
            if (sixthView == null) {
                break missingId;
            }

            id = R.id.section_view_six;
            View seventhView = ViewBindings.findChildViewById(rootView, id);
            if (seventhView == null) {
                break missingId;
            }

            // This point is reached only when all eleven lookups returned non-null. The cast of
            // rootView still fails if the root is not a ConstraintLayout.
            return new SettingsPanelBinding((ConstraintLayout) rootView, headerView, firstPanel,
                    firstView, secondPanel, secondView, thirdView, thirdPanel, fourthView, fifthView,
                    sixthView, seventhView);
        }
        // Example: if header_view and first_section resolve but end_view does not, id still equals
        // R.id.end_view here, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
