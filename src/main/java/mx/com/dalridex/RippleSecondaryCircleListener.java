/*
 * Once the secondary circle container has a width, builds the configured number of tinted circle
 * views sized between the main circle's width and the container's width. Each view is added to the
 * container and to the button's list, and gets its own animation through
 * RippleCircleButton.animateSecondaryCircle.
 */
package mx.com.dalridex;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.Random;

import mx.com.dalridex.resources.DrawableIds;
import mx.com.dalridex.resources.ViewIds;

public final class RippleSecondaryCircleListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final RippleCircleButton button;

  RippleSecondaryCircleListener(RippleCircleButton buttonRef) {
    this.button = buttonRef;
  }

  @Override
  public void onGlobalLayout() {
    // Removed first so that the circles are built only once.
    button.findViewById(ViewIds.secondary_circle_container).getViewTreeObserver()
        .removeOnGlobalLayoutListener(this);
    int parentWidth = button.findViewById(ViewIds.secondary_circle_container).getWidth();
    int minWidth = button.findViewById(ViewIds.main_circle).getWidth();
    int circleCount = RippleCircleButton.getSecondaryCirclesCount(button);

    for (int i = 1; i <= circleCount; i++) {
      int width;
      // Type 1 gives each circle a random size, the other types spread the sizes evenly.
      if (RippleCircleButton.getSecondaryCirclesType(button) == 1) {
        // Picks a width in the inclusive range from minWidth to parentWidth; nextInt throws
        // IllegalArgumentException if the main circle is wider than the container.
        width = (new Random()).nextInt(parentWidth + 1 - minWidth) + minWidth;
      } else {
        // Evenly spaced: with parentWidth 300, minWidth 100 and 4 circles the step is 50, giving
        // 150, 200, 250 and 300. With 3 circles integer division gives a step of 66, so the last
        // circle is 298, short of parentWidth.
        width = ((parentWidth - minWidth) / RippleCircleButton.getSecondaryCirclesCount(button)) * i + minWidth;
      }

      FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width, width);
      parms.gravity = Gravity.CENTER;

      View v = new View(button.getContext());

      Drawable circleBackground = ContextCompat.getDrawable(button.getContext(), DrawableIds.bg_secondary_circle);
      circleBackground.setColorFilter(new PorterDuffColorFilter(RippleCircleButton.getSecondaryCirclesColor(button),
          PorterDuff.Mode.MULTIPLY));
      v.setBackground(circleBackground);
      v.setLayoutParams(parms);

      ((FrameLayout) button.findViewById(ViewIds.secondary_circle_container)).addView(v);
      RippleCircleButton.getSecondaryCircles(button).add(v);
      // Each circle's animation gets its own width and the main circle's width.
      RippleCircleButton.animateSecondaryCircle(button, v, width, minWidth);
    }
  }
}
