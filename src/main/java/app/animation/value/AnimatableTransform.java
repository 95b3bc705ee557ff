/*
 * Groups the animatable parts of a transform (position, path, rotation, scale, skew, skew angle
 * and three opacity values) into one immutable holder. Callers fill it through the nine-argument
 * constructor and read each part back through its getter. createTransform hands the whole holder
 * to p_2. The no-argument constructor leaves every part null, so readers must allow for missing
 * parts.
 */
package app.animation.value;

import android.graphics.PointF;

import com.airbnb.lottie.o_2;

import o4.p_2;

public class AnimatableTransform implements s4.c_2 {

  private final PointKeyframeValue position;
  private final AnimatableValue<PointF, PointF> path;
  private final AnimatableIntegerValue rotation;
  private final AnimatableFloatValue scale;
  private final AnimatableFloatValue opacity;
  private final AnimatableFloatValue startOpacity;
  private final AnimatableFloatValue endOpacity;
  private final AnimatableScalarValue skew;
  private final AnimatableFloatValue skewAngle;


  @Override
  public n4.c_2 a(o_2 drawable, t4.b_2 layer) {
    return null;
  }

  public AnimatableTransform() {
    this(null, null, null, null, null, null, null, null, null);
  }

  /**
   * Argument order differs from field order: skew is the fifth argument, ahead of the three
   * opacity values, and skewAngle is last. Callers must follow this signature, not the field list.
   */
  public AnimatableTransform(
      PointKeyframeValue position,
      AnimatableValue<PointF, PointF> path,
      AnimatableIntegerValue rotation,
      AnimatableFloatValue scale,
      AnimatableScalarValue skew,
      AnimatableFloatValue opacity,
      AnimatableFloatValue startOpacity,
      AnimatableFloatValue endOpacity,
      AnimatableFloatValue skewAngle) {
    this.position = position;
    this.path = path;
    this.rotation = rotation;
    this.scale = scale;
    this.skew = skew;
    this.opacity = opacity;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
    this.skewAngle = skewAngle;
  }

  public p_2 createTransform() {
    return new p_2(this);
  }

  public PointKeyframeValue getPosition() {
    return position;
  }

  public AnimatableValue<PointF, PointF> getPathValue() {
    return path;
  }

  public AnimatableScalarValue getSkew() {
    return skew;
  }

  public AnimatableFloatValue getSkewAngle() {
    return skewAngle;
  }

  public AnimatableFloatValue getEndOpacity() {
    return endOpacity;
  }

  public AnimatableFloatValue getStartOpacity() {
    return startOpacity;
  }

  public AnimatableFloatValue getOpacity() {
    return opacity;
  }

  public AnimatableFloatValue getScale() {
    return scale;
  }

  public AnimatableIntegerValue getRotation() {
    return rotation;
  }
}
