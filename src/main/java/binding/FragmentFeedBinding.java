/*
 * Holds typed references to the views of the feed fragment layout, stored once in final fields by
 * the constructor. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, which builds the binding class for the layout id and passes the
 * resolved views into the constructor. The three-argument inflate delegates to the four-argument
 * one with the library's default binding component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import ids.RewardsLayoutIds;

public abstract class FragmentFeedBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final ImageView coverImage;

  public final ConstraintLayout emptyLayout;

  /**
   * Unlike the other fields, this is a binding object of its own that wraps the views of an
   * included layout.
   */
  public final IncludedFeedBinding includedBinding;

  public final SwipeRefreshLayout swipeRefresh;

  public final ObvaToRegularTextView titleText;

  public final ObvaToBoldTextView headerText;

  public final ObvaToRegularTextView subtitleText;

  public final CardView videoCard;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  /**
   * Parameters follow field order. contentLayout, emptyLayout and rootLayout share a type, so
   * swapping them still compiles but binds the wrong views.
   */
  public FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView coverImage, ConstraintLayout emptyLayout,
      IncludedFeedBinding includedBinding, SwipeRefreshLayout swipeRefresh,
      ObvaToRegularTextView titleText, ObvaToBoldTextView headerText,
      ObvaToRegularTextView subtitleText, CardView videoCard, RecyclerView recyclerView,
      ConstraintLayout rootLayout) {
    // The base class records the component, the root view and the count of observed fields before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.emptyLayout = emptyLayout;
    this.includedBinding = includedBinding;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.videoCard = videoCard;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  public static FragmentFeedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil currently holds as its default, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id selects which binding class is built; with attachToRoot true the inflated view
    // is also added to root, as with LayoutInflater.
    return ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, RewardsLayoutIds.fragmentFeed, root, attachToRoot, component);
  }
}
