/*
 * Builds a point animation from two independent float values, one per axis, and has no keyframe
 * list of its own.
 */
package app.animation.value;

import android.graphics.PointF;

import java.util.List;

/**
 * Combines separate x and y values into a single point value.
 */
public class SplitPointValue implements AnimatableValue<PointF, PointF> {
  private final AnimatableFloatValue xValue;
  private final AnimatableFloatValue yValue;

  public SplitPointValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
    this.xValue = xValue;
    this.yValue = yValue;
  }

  @Override public o4.a_2<PointF, PointF> createAnimation() {
    // Each axis gets its own animation, and o4.n_2 receives both, x first and then y.
    return new o4.n_2(xValue.createAnimation(), yValue.createAnimation());
  }

  @Override public List<y4.a_2<PointF>> getKeyframes() {
    // Always throws, because the keyframes live only in the two axis values.
    throw new UnsupportedOperationException("Cannot call getKeyframes on" +
        " AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean isStatic() {
    return xValue.isStatic() && yValue.isStatic();
  }
}
