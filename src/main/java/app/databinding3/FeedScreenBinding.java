/*
 * Holds direct, final references to every view of the feed screen layout, so callers reach them
 * without lookups. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view in the field of the same name. All fields are set once at
 * construction and never reassigned. footerBinding is the only field that may be null. Every other
 * field is annotated @NonNull, so the subclass must find each of those views in the inflated
 * layout before it calls this constructor.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

/**
 * Abstract: FeedScreenBindingImpl locates the views and applies theme colors, while this type only
 * exposes them.
 */
public abstract class FeedScreenBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ObvaToMediumTextView titleText;

    /**
     * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
     * at once.
     */
    @NonNull
    public final Group titleGroup;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Shimmer container for a loading placeholder; nothing in this class starts or stops its
     * animation.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerTop;

    @NonNull
    public final RecyclerView recyclerTop;

    @NonNull
    public final ObvaToMediumTextView headerText;

    @NonNull
    public final Group sectionGroup;

    @NonNull
    public final ConstraintLayout sectionLayout;

    @NonNull
    public final RecyclerView sectionRecycler;

    @NonNull
    public final ObvaToMediumTextView sectionText;

    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final RecyclerView emptyRecycler;

    @NonNull
    public final ObvaToMediumTextView emptyText;

    @NonNull
    public final ShimmerFrameLayout shimmerBottom;

    @NonNull
    public final ObvaToMediumTextView footerText;

    /**
     * Nullable because the subclass builds it only when the included section view exists, so code
     * using it must check for null first.
     */
    @Nullable
    public final MainSectionsBinding footerBinding;

    @NonNull
    public final ObvaToMediumTextView actionText;

    /**
     * The only text view here typed ObvaToRegularTextView; every other text field is an
     * ObvaToMediumTextView.
     */
    @NonNull
    public final ObvaToRegularTextView subtitleText;

    @NonNull
    public final ShimmerFrameLayout shimmerMiddle;

    @NonNull
    public final Group bottomGroup;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final RecyclerView bottomRecycler;

    @NonNull
    public final ObvaToMediumTextView bottomText;

    @NonNull
    public final ObvaToMediumTextView bottomActionText;

    /**
     * The subclass passes arguments by position. Many parameters share a type (several
     * ObvaToMediumTextView, Group, ConstraintLayout, RecyclerView and ShimmerFrameLayout), so
     * reordering them still compiles but wires the wrong view into a field.
     */
    public FeedScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                NestedScrollView scrollView,
                                ObvaToMediumTextView titleText,
                                Group titleGroup,
                                ConstraintLayout contentLayout,
                                ShimmerFrameLayout shimmerTop,
                                RecyclerView recyclerTop,
                                ObvaToMediumTextView headerText,
                                Group sectionGroup,
                                ConstraintLayout sectionLayout,
                                RecyclerView sectionRecycler,
                                ObvaToMediumTextView sectionText,
                                Group emptyGroup,
                                ConstraintLayout emptyLayout,
                                RecyclerView emptyRecycler,
                                ObvaToMediumTextView emptyText,
                                ShimmerFrameLayout shimmerBottom,
                                ObvaToMediumTextView footerText,
                                MainSectionsBinding footerBinding,
                                ObvaToMediumTextView actionText,
                                ObvaToRegularTextView subtitleText,
                                ShimmerFrameLayout shimmerMiddle,
                                Group bottomGroup,
                                ConstraintLayout bottomLayout,
                                RecyclerView bottomRecycler,
                                ObvaToMediumTextView bottomText,
                                ObvaToMediumTextView bottomActionText) {
        // The local field count is forwarded unchanged; FeedScreenBindingImpl passes 0 because no
        // observable fields are bound.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.titleGroup = titleGroup;
        this.contentLayout = contentLayout;
        this.shimmerTop = shimmerTop;
        this.recyclerTop = recyclerTop;
        this.headerText = headerText;
        this.sectionGroup = sectionGroup;
        this.sectionLayout = sectionLayout;
        this.sectionRecycler = sectionRecycler;
        this.sectionText = sectionText;
        this.emptyGroup = emptyGroup;
        this.emptyLayout = emptyLayout;
        this.emptyRecycler = emptyRecycler;
        this.emptyText = emptyText;
        this.shimmerBottom = shimmerBottom;
        this.footerText = footerText;
        // Stored as given, possibly null.
        this.footerBinding = footerBinding;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.shimmerMiddle = shimmerMiddle;
        this.bottomGroup = bottomGroup;
        this.bottomLayout = bottomLayout;
        this.bottomRecycler = bottomRecycler;
        this.bottomText = bottomText;
        this.bottomActionText = bottomActionText;
    }
}
