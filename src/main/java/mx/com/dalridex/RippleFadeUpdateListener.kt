package mx.com.dalridex

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import mx.com.dalridex.resources.DrawableIds
import kotlin.math.abs

internal class RippleFadeUpdateListener(
        private val button: RippleCircleButton,
        private val view: View,
        private val startSize: Int,
        private val endSize: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(updatedAnimation: ValueAnimator) {
        // The cast only works if the animator produces Int values (for example from ofInt); any
        // other value type throws here.
        val animatedValue = updatedAnimation.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = animatedValue
        layoutParams.width = animatedValue
        view.layoutParams = layoutParams
        val background = ContextCompat.getDrawable(button.context, DrawableIds.bg_secondary_circle)!!
        background.colorFilter = PorterDuffColorFilter(RippleCircleButton.getSecondaryCirclesColor(button), PorterDuff.Mode.MULTIPLY)
        view.background = background
        // Alpha follows the size change; in state 3 the fade runs the other way
        var percentage = (startSize.toFloat() - animatedValue) * 700f /
                (startSize.toFloat() - endSize)
        // With startSize 100, endSize 200 and value 150, percentage is 350. State 3 makes it -350,
        // and abs turns the 0-to-700 ramp into 700-to-0. A drawable's alpha goes up to 255, so
        // the circle stays opaque over the part of the ramp above that.
        if (RippleCircleButton.getSecondaryCirclesType(button) == 3) percentage -= 700f
        view.background.alpha = minOf(abs(percentage.toInt()), 255)
    }
}
