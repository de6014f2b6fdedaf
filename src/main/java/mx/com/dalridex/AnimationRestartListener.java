/*
 * Restarts a ValueAnimator from the beginning whenever it ends, so its run repeats until it is
 * stopped.
 */
package mx.com.dalridex;

import android.animation.Animator;
import android.animation.ValueAnimator;

import kotlin.jvm.internal.Ref;

public final class AnimationRestartListener implements ValueAnimator.AnimatorListener {

  /**
   * Read on every end callback, so setting element to null stops any further restarts.
   */
  final Ref.ObjectRef<ValueAnimator> animatorRef;

  AnimationRestartListener(Ref.ObjectRef<ValueAnimator> ref) {
    this.animatorRef = ref;
  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    ValueAnimator anim;
    if ((anim = animatorRef.element) != null) {
      anim.start();
    }
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationStart(Animator animator) {

  }
}
