/*
 * Declares the views of a screen with an edit-text search input, back and close icons, a title, a
 * recycler list with a progress bar, and the empty, list and content containers, and inflates that
 * layout with LayoutIds.recyclerEdit. Every reference is final and is set once by the constructor,
 * with RecyclerEditLayoutBindingImpl supplying them from its bindings array. The three-argument
 * inflate forwards to the four-argument one with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.presentation.customView.ObvaToEditText;

public abstract class RecyclerEditLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ObvaToEditText searchInput;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout emptyContainer;

  /**
   * The parameter order is not the field order: container comes first and contentLayout comes
   * last, and a subclass must cast its slots into exactly this sequence.
   */
  public RecyclerEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ObvaToEditText searchInput, ImageView backIcon,
      ImageView closeIcon, ConstraintLayout listContainer, ObvaToMediumTextView titleText,
      ConstraintLayout emptyContainer, ProgressBar progressBar, RecyclerView recyclerView,
      ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.searchInput = searchInput;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.listContainer = listContainer;
    this.titleText = titleText;
    this.emptyContainer = emptyContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static RecyclerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the inflated layout to root only when attachToRoot is true, and
    // passes the component on to the binding it creates.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.recyclerEdit, root, attachToRoot, component);
  }
}
