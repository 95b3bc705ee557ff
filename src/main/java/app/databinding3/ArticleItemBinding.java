/*
 * Holds typed references to the eight views of the article item layout and creates them through
 * the data binding library. Each public field is final and set once in the constructor, which a
 * concrete subclass calls after it has located the views, so callers read views directly instead
 * of searching the tree. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutIds.articleItem, so the object returned is whichever binding class the library maps to
 * that layout id, cast to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.res.LayoutIds;

public abstract class ArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ObvaToMediumTextView subtitleText;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ObvaToBoldTextView boldText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * The three ConstraintLayout and two ObvaToMediumTextView parameters share types. Only their
   * position ties each one to its view, so reordering compiles silently.
   */
  public ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView imageView,
      ObvaToMediumTextView titleText, ObvaToMediumTextView subtitleText,
      SimpleDraweeView avatar, ConstraintLayout contentLayout, ObvaToBoldTextView boldText,
      ConstraintLayout footerLayout) {
    // The base class records the root view and the number of observable fields the subclass will
    // watch; the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.boldText = boldText;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, which is null unless one was
    // installed, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned binding's root view itself.
    return ViewDataBinding.<ArticleItemBinding>inflateInternal(inflater, LayoutIds.articleItem, root, attachToRoot, component);
  }
}
