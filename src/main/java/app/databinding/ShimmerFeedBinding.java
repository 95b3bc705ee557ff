/*
 * Holds typed references to the views of LayoutIds.shimmerFeed and inflates that layout. The views
 * are four ConstraintLayout sections, a ProgressBar, a RecyclerView, a ShimmerFrameLayout with its
 * container, four text views and two divider Views. inflate supplies the default binding component
 * to inflateWith, which calls ViewDataBinding.inflateInternal and returns the concrete subclass.
 * Each field is final and is set once by the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ShimmerFeedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final ConstraintLayout shimmerContainerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ObvaToBoldTextView nameText;

  @NonNull
  public final ObvaToBoldTextView usernameText;

  @NonNull
  public final ObvaToRegularTextView captionText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Parameter order must match the field order used by subclasses. Two ConstraintLayout or two
   * ObvaToBoldTextView arguments can be swapped without any compile error.
   */
  protected ShimmerFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      ConstraintLayout emptyLayout, ProgressBar loadingBar, RecyclerView feedList,
      ConstraintLayout shimmerContainerLayout, ShimmerFrameLayout shimmerView,
      ObvaToMediumTextView titleText, ObvaToBoldTextView nameText,
      ObvaToBoldTextView usernameText, ObvaToRegularTextView captionText, View topDivider,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    // ShimmerFeedImplBinding fills these fields from non-adjacent array slots; headerLayout, for
    // example, comes from slot 10 and contentLayout from slot 8.
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
    this.loadingBar = loadingBar;
    this.feedList = feedList;
    this.shimmerContainerLayout = shimmerContainerLayout;
    this.shimmerView = shimmerView;
    this.titleText = titleText;
    this.nameText = nameText;
    this.usernameText = usernameText;
    this.captionText = captionText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static ShimmerFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root. With false,
    // root only supplies layout parameters and the caller attaches the view.
    return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShimmerFeedBinding inflateWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ShimmerFeedBinding>inflateInternal(inflater, LayoutIds.shimmerFeed, root, attachToRoot, _bindingComponent);
  }
}
