/*
 * Declares the views of the list screen layout: a search input with a clear icon, header texts and
 * icons, a card, a divider, a list with a progress bar and empty text, and a swipe refresh layout.
 * It holds no state beyond these final references, which ListScreenBindingImpl fills from its
 * bindings array before applying theme colors. Both inflate overloads end in inflateInternal with
 * LayoutIds.listScreen, and the three-argument one supplies the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res2.LayoutIds;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public abstract class ListScreenBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ObvaToMediumTextView subtitleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ObvaToMediumTextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Views are matched by position, not by name, and the parameter order differs from the field
   * order, so a subclass must cast its slots into exactly this sequence.
   */
  public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView searchInput, ImageView clearIcon, ConstraintLayout header,
      ObvaToMediumTextView titleText, ObvaToMediumTextView subtitleText, ImageView leftIcon,
      ImageView rightIcon, CardView card, View divider, RecyclerView list, ProgressBar progressBar,
      ObvaToMediumTextView emptyText, SwipeRefreshLayout refreshLayout, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.card = card;
    this.divider = divider;
    this.list = list;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    // The last parameter is named root but is stored in toolbarContainer; it is not the _root view
    // handed to the superclass.
    this.toolbarContainer = root;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through as given; the three-argument overload fills it from
    // DataBindingUtil.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.listScreen, root, attachToRoot, component);
  }
}
