/*
 * Wraps a list of point keyframes and picks the animation class by looking at the first keyframe.
 */
package app.animation.value;

import android.graphics.PointF;

import java.util.List;

/**
 * Point value backed by a list of keyframes.
 */
public class PointKeyframeValue implements AnimatableValue<PointF, PointF> {
  private final List<y4.a_2<PointF>> keyframes;

  public PointKeyframeValue(List<y4.a_2<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  /**
   * Reads element 0, so an empty list throws here. It uses o4.k_2 when that keyframe's h() is true
   * and o4.j_2 otherwise.
   */
  @Override public o4.a_2<PointF, PointF> createAnimation() {
    if (keyframes.get(0).h()) {
      return new o4.k_2(keyframes);
    }
    return new o4.j_2(keyframes);
  }

  @Override public List<y4.a_2<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override public boolean isStatic() {
    return keyframes.size() == 1 && keyframes.get(0).h();
  }
}
