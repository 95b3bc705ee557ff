/*
 * Base for animatable values that keep their keyframe list as given and derive from it both
 * whether they are static and a debug string.
 */
package app.animation.value;

import java.util.Arrays;
import java.util.List;

abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {

  final List<y4.a_2<V>> keyframes;

  BaseAnimatableValue(List<y4.a_2<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override public List<y4.a_2<V>> getKeyframes() {
    return keyframes;
  }

  /**
   * An empty list counts as static, and a single keyframe counts only when its h() is true.
   */
  @Override public boolean isStatic() {
    return keyframes.isEmpty() ||
        (keyframes.size() == 1 && keyframes.get(0).h());
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    if (!keyframes.isEmpty()) {
      sb.append("values=");
      sb.append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }
}
