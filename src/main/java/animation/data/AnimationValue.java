package animation.data;

/**
 * One frame of an animation, as handed to a shape.
 */
public interface AnimationValue {
}
