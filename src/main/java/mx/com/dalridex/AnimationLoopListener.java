/*
 * Makes a ValueAnimator repeat without end by starting it again each time it finishes.
 */
package mx.com.dalridex;

import android.animation.Animator;
import android.animation.ValueAnimator;

import kotlin.jvm.internal.Ref;

public final class AnimationLoopListener implements ValueAnimator.AnimatorListener {

  /**
   * Kotlin mutable box, so the animator can be stored or cleared after this listener is built.
   */
  final Ref.ObjectRef<ValueAnimator> animatorRef;

  AnimationLoopListener(Ref.ObjectRef<ValueAnimator> ref) {
    this.animatorRef = ref;
  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    ValueAnimator anim;
    // A null element ends the loop instead of restarting.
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
