package mx.com.dalridex;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;
import mx.com.dalridex.display.DensityUtils;
import mx.com.dalridex.resources.DrawableIds;
import mx.com.dalridex.resources.LayoutIds;
import mx.com.dalridex.resources.ViewIds;

/**
 * A main circle with secondary circles around it. The circles are built after the first layout;
 * startRipple() sets their animations running and stopRipple() stops them.
 */
public class RippleCircleButton extends FrameLayout {

  /**
   * The size set in dp, until RippleMainCircleSetupListener replaces it with the size in pixels.
   */
  private float mainCircleSize;
  private int mainCircleColor;
  private Drawable mainCircleBackgroundImage;
  private int mainCircleBackgroundImageSize;
  private int secondaryCirclesCount;
  private int secondaryCirclesColor;
  /**
   * 0 evenly stepped sizes, 1 random sizes, 2 circles growing out to the container, 3 circles
   * shrinking in to the main circle.
   */
  private int secondaryCirclesType;
  private long animationDuration;
  private boolean running;
  private final List<View> secondaryCircles = new ArrayList<>();
  final List<ValueAnimator> animators = new ArrayList<>();
  private final List<Ref.ObjectRef<ValueAnimator>> animatorRefs = new ArrayList<>();

  public RippleCircleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(LayoutIds.circles_button_layout, this, true);
    getViewTreeObserver().addOnGlobalLayoutListener(new RippleMainCircleSetupListener(this));
  }

  public void setMainCircleSize(float size) {
    mainCircleSize = size;
  }

  public void setMainCircleColor(int color) {
    mainCircleColor = color;
  }

  public void setMainCircleBackgroundImage(Drawable image) {
    mainCircleBackgroundImage = image;
  }

  public void setMainCircleBackgroundImageSize(int sizeDp) {
    mainCircleBackgroundImageSize = (int) DensityUtils.instance.dpToPixels(getContext(), sizeDp);
  }

  public void setSecondaryCirclesNumber(int count) {
    secondaryCirclesCount = count;
  }

  public void setSecondaryCirclesColor(int color) {
    secondaryCirclesColor = color;
  }

  public void setAnimationDuration(long duration) {
    animationDuration = duration;
  }

  public void setSecondaryCirclesAnimation(int type) {
    secondaryCirclesType = type;
  }

  /** Starts the ripple: every circle animation runs and loops. */
  public void startRipple() {
    running = true;
    for (int i = 0; i < animators.size(); i++) {
      animatorRefs.get(i).element = animators.get(i);
      animators.get(i).start();
    }
  }

  /**
   * Stops the ripple. The refs are cleared first, so the loop listeners do not restart it, and each
   * run is ended at its last frame: the circles of types 0 and 1 stand at their idle size again,
   * and those of type 3 are faded out.
   */
  public void stopRipple() {
    running = false;
    for (int i = 0; i < animators.size(); i++) {
      animatorRefs.get(i).element = null;
      animators.get(i).end();
    }
  }

  static float getMainCircleSize(RippleCircleButton button) {
    return button.mainCircleSize;
  }

  /** The size set in dp, in pixels. */
  static float getCustomMainCircleSize(RippleCircleButton button) {
    return DensityUtils.instance.dpToPixels(button.getContext(), (int) button.mainCircleSize);
  }

  static int getMainCircleColor(RippleCircleButton button) {
    return button.mainCircleColor;
  }

  static Drawable getMainCircleBackgroundImage(RippleCircleButton button) {
    return button.mainCircleBackgroundImage;
  }

  static int getSecondaryCirclesType(RippleCircleButton button) {
    return button.secondaryCirclesType;
  }

  static int getSecondaryCirclesCount(RippleCircleButton button) {
    return button.secondaryCirclesCount;
  }

  static int getSecondaryCirclesColor(RippleCircleButton button) {
    return button.secondaryCirclesColor;
  }

  static List<View> getSecondaryCircles(RippleCircleButton button) {
    return button.secondaryCircles;
  }

  /** Sizes the main circle in pixels, tints its background and places its image. */
  static void setUpMainCircle(RippleCircleButton button) {
    View mainCircle = button.findViewById(ViewIds.main_circle);
    ViewGroup.LayoutParams params = mainCircle.getLayoutParams();
    params.width = params.height = (int) button.mainCircleSize;
    mainCircle.setLayoutParams(params);
    Drawable background = ContextCompat.getDrawable(button.getContext(), DrawableIds.bg_main_circle);
    background.setColorFilter(new PorterDuffColorFilter(button.mainCircleColor, PorterDuff.Mode.MULTIPLY));
    mainCircle.setBackground(background);

    ImageView image = button.findViewById(ViewIds.main_circle_image);
    ViewGroup.LayoutParams imageParams = image.getLayoutParams();
    imageParams.width = imageParams.height = button.mainCircleBackgroundImageSize;
    image.setLayoutParams(imageParams);
    image.setImageDrawable(button.mainCircleBackgroundImage);
  }

  static void setUpSecondaryCircles(RippleCircleButton button) {
    button.findViewById(ViewIds.secondary_circle_container).getViewTreeObserver()
        .addOnGlobalLayoutListener(new RippleSecondaryCircleListener(button));
  }

  static void setUpTransitionCircles(RippleCircleButton button) {
    button.findViewById(ViewIds.secondary_circle_container).getViewTreeObserver()
        .addOnGlobalLayoutListener(new RippleSecondaryCircleLayoutListener(button));
  }

  /** One circle ripples out from the main circle to its own size, tinted afresh in type 1. */
  static void animateSecondaryCircle(RippleCircleButton button, View circle, int width, int minWidth) {
    ValueAnimator animator = ValueAnimator.ofInt(minWidth, width);
    animator.addUpdateListener(button.secondaryCirclesType == 1
        ? new RippleTintUpdateListener(button, circle) : new RippleResizeUpdateListener(button, circle));
    Ref.ObjectRef<ValueAnimator> ref = new Ref.ObjectRef<>();
    animator.addListener(new AnimationLoopListener(ref));
    button.keep(animator, ref);
  }

  /** One animation resizes and fades every circle between the two sizes. */
  static void animateTransitionCircles(RippleCircleButton button, int startWidth, int endWidth) {
    ValueAnimator animator = ValueAnimator.ofInt(startWidth, endWidth);
    for (View circle : button.secondaryCircles) {
      animator.addUpdateListener(new RippleFadeUpdateListener(button, circle, startWidth, endWidth));
    }
    Ref.ObjectRef<ValueAnimator> ref = new Ref.ObjectRef<>();
    animator.addListener(new AnimationRestartListener(ref));
    button.keep(animator, ref);
  }

  private void keep(ValueAnimator animator, Ref.ObjectRef<ValueAnimator> ref) {
    animator.setDuration(animationDuration);
    animators.add(animator);
    animatorRefs.add(ref);
    if (running) {
      ref.element = animator;
      animator.start();
    }
  }
}
