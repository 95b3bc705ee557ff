package app.animation.value;

import java.util.List;

public interface AnimatableValue<K, A> {

  /**
   * Creates the animation for this value.
   */
  o4.a_2<K, A> createAnimation();

  /**
   * Whether this animatable value is set to a static value.
   */
  boolean isStatic();

  /**
   * May throw where no single keyframe list exists, as SplitPointValue does.
   */
  List<y4.a_2<K>> getKeyframes();

}
