/*
 * On each animator frame, sizes the view to a square matching the animated value. It then replaces
 * its background with the secondary-circle drawable, multiplied by the button's color.
 */
package mx.com.dalridex

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import mx.com.dalridex.resources.DrawableIds

internal class RippleTintUpdateListener(
        private val button: RippleCircleButton,
        private val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(updatedAnimation: ValueAnimator) {
        val animatedValue = updatedAnimation.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = animatedValue
        layoutParams.width = animatedValue
        view.layoutParams = layoutParams
        val background = ContextCompat.getDrawable(button.context, DrawableIds.bg_secondary_circle)!!
        // MULTIPLY scales the drawable's pixels by the button's color, so white areas take that
        // color.
        background.colorFilter = PorterDuffColorFilter(RippleCircleButton.getSecondaryCirclesColor(button), PorterDuff.Mode.MULTIPLY)
        view.background = background
    }
}
