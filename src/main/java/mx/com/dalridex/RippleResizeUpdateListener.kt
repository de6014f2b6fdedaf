/*
 * Each animator frame sets the view's width and height to the animated Int, keeping it square. It
 * then gives the view a new circle background tinted with the button's secondary-circle color.
 */
package mx.com.dalridex

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import mx.com.dalridex.resources.DrawableIds

internal class RippleResizeUpdateListener(
        private val button: RippleCircleButton,
        private val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(updatedAnimation: ValueAnimator) {
        // The animator must produce Int values, or this cast throws.
        val animatedValue = updatedAnimation.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = animatedValue
        layoutParams.width = animatedValue
        // Assigning the params back makes the view pick up the new size.
        view.layoutParams = layoutParams
        // A fresh drawable is loaded every frame, and the !! throws if the lookup returns null.
        val background = ContextCompat.getDrawable(button.context, DrawableIds.bg_secondary_circle)!!
        background.colorFilter = PorterDuffColorFilter(RippleCircleButton.getSecondaryCirclesColor(button), PorterDuff.Mode.MULTIPLY)
        view.background = background
    }
}
