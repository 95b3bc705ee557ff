/*
 * Binds a ConstraintLayout root to sixteen required descendants, twelve plain views and four
 * LinearLayout panels, through one static bind call. bind looks the ids up one at a time in a
 * fixed order. The first lookup that returns null sends control to a single error path, which
 * throws a NullPointerException naming that id, read from the root's resources. When every lookup
 * succeeds, the constructor stores each view as given, so the binding is only a typed holder with
 * no state of its own.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ProfileHeaderBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final View thirdView;

    @NonNull
    public final LinearLayout thirdPanel;

    @NonNull
    public final LinearLayout fourthPanel;

    @NonNull
    public final View fourthView;

    @NonNull
    public final View fifthView;

    @NonNull
    public final View sixthView;

    @NonNull
    public final View seventhView;

    @NonNull
    public final View eighthView;

    @NonNull
    public final View ninthView;

    @NonNull
    public final View tenthView;

    @NonNull
    public final View eleventhView;

    @NonNull
    public final View twelfthView;

    /**
     * The argument order must match the call at the end of bind. Several neighbouring parameters
     * share a type, so swapping two of them still compiles.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull View firstView,
            @NonNull View secondView, @NonNull LinearLayout firstPanel,
            @NonNull LinearLayout secondPanel, @NonNull View thirdView,
            @NonNull LinearLayout thirdPanel, @NonNull LinearLayout fourthPanel,
            @NonNull View fourthView, @NonNull View fifthView, @NonNull View sixthView,
            @NonNull View seventhView, @NonNull View eighthView, @NonNull View ninthView,
            @NonNull View tenthView, @NonNull View eleventhView, @NonNull View twelfthView) {
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdView = thirdView;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // Every child is required; the first missing id is reported below.
        int id;
        // Each step sets id before its lookup, so when a break leaves this block, id holds exactly
        // the id that failed. For example, if first_view and second_view are found but first_panel
        // is not, the message names first_panel.
        missingId: {
            id = R.id.first_view;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.second_view;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.first_panel;
            // findChildViewById returns a generic type, so assigning its result to LinearLayout
            // inserts a cast. A view with this id but of another type throws ClassCastException
            // here instead of taking the missing-id path.
            LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            // The field names do not follow the ids: item_one fills secondPanel, header_view fills
            // thirdView, title_text fills fifthView and end_view fills twelfthView.
            id = R.id.item_one;
            LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = R.id.header_view;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = R.id.third_panel;
            LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            id = R.id.fourth_panel;
            LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
            if (fourthPanel == null) {
                break missingId;
            }

            id = R.id.fourth_view;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            id = R.id.title_text;
            View fifthView = ViewBindings.findChildViewById(rootView, id);
            if (fifthView == null) {
                break missingId;
            }

            id = R.id.sixth_view;
            View sixthView = ViewBindings.findChildViewById(rootView, id);
            if (sixthView == null) {
                break missingId;
            }

            id = R.id.seventh_view;
            View seventhView = ViewBindings.findChildViewById(rootView, id);
            if (seventhView == null) {
                break missingId;
            }

            id = R.id.eighth_view;
            View eighthView = ViewBindings.findChildViewById(rootView, id);
            if (eighthView == null) {
                break missingId;
            }

            id = R.id.ninth_view;
            View ninthView = ViewBindings.findChildViewById(rootView, id);
            if (ninthView == null) {
                break missingId;
            }

            id = R.id.tenth_view;
            View tenthView = ViewBindings.findChildViewById(rootView, id);
            if (tenthView == null) {
                break missingId;
            }

            id = R.id.eleventh_view;
            View eleventhView = ViewBindings.findChildViewById(rootView, id);
            if (eleventhView == null) {
                break missingId;
            }

            id = R.id.end_view;
            View twelfthView = ViewBindings.findChildViewById(rootView, id);
            if (twelfthView == null) {
                break missingId;
            }

            // The root itself is never checked. A root that is not a ConstraintLayout throws
            // ClassCastException only after all sixteen lookups have succeeded.
            return new ProfileHeaderBinding((ConstraintLayout) rootView, firstView, secondView,
                    firstPanel, secondPanel, thirdView, thirdPanel, fourthPanel, fourthView,
                    fifthView, sixthView, seventhView, eighthView, ninthView, tenthView,
                    eleventhView, twelfthView);
        }
        // getResourceName turns the numeric id back into its full package:type/name string for the
        // message. If the id is unknown to these resources, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
