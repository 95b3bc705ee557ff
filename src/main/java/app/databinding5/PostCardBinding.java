/*
 * Holds fifteen views of a post card layout as public final fields, set once by the constructor.
 * ItemPostBinding finds the views and passes them by position after ViewDataBinding receives the
 * root, component and local field count. The class declares no inflate method and no binding
 * logic. executeBindings and the other abstract methods of ViewDataBinding are left to subclasses.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class PostCardBinding extends ViewDataBinding {
  public final ConstraintLayout actionLayout;

  public final SimpleDraweeView avatarImage;

  public final ObvaToMediumTextView captionText;

  public final ConstraintLayout contentLayout;

  public final ObvaToRegularTextView countText;

  /**
   * dividerView and dividerView2 are both plain View, so only their constructor position tells
   * them apart.
   */
  public final View dividerView;

  public final View dividerView2;

  public final ConstraintLayout footerLayout;

  public final FrameLayout frameContainer;

  public final ObvaToMediumTextView headlineText;

  public final AppCompatImageView menuIcon;

  public final ObvaToMediumTextView nameText;

  public final ObvaToRegularTextView subtitleText;

  public final ObvaToRegularTextView timeText;

  public final ObvaToRegularTextView titleText;

  /**
   * The parameter order differs from the field order: dividerView comes first and captionText
   * last. Callers must match it position by position. Several neighbouring parameters share a
   * type, so swapping two of them would still compile and would put the views in the wrong fields.
   */
  public PostCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView,
      FrameLayout frameContainer, ObvaToRegularTextView titleText, ObvaToRegularTextView subtitleText,
      ObvaToMediumTextView nameText, ObvaToRegularTextView timeText, ObvaToRegularTextView countText,
      ConstraintLayout contentLayout, View dividerView2, AppCompatImageView menuIcon, ConstraintLayout footerLayout,
      SimpleDraweeView avatarImage, ConstraintLayout actionLayout, ObvaToMediumTextView headlineText,
      ObvaToMediumTextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.avatarImage = avatarImage;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.footerLayout = footerLayout;
    this.frameContainer = frameContainer;
    this.headlineText = headlineText;
    this.menuIcon = menuIcon;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
