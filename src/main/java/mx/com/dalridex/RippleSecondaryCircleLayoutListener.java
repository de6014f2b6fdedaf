/*
 * Once the secondary circle container is laid out, adds the configured number of tinted circle
 * views to it and to the button's secondary-circle list, all at one start width. It then passes
 * start and end widths to RippleCircleButton.animateTransitionCircles. Type 2 runs from the main
 * circle's width out to the container's width. Every other type runs from the container's width in
 * to the main circle's width.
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

import mx.com.dalridex.resources.DrawableIds;
import mx.com.dalridex.resources.ViewIds;

public final class RippleSecondaryCircleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final RippleCircleButton button;

  RippleSecondaryCircleLayoutListener(RippleCircleButton buttonRef) {
    this.button = buttonRef;
  }

  @Override
  public void onGlobalLayout() {
    // Removed before anything else so that later layout passes do not add a second set of circles.
    button.findViewById(ViewIds.secondary_circle_container).getViewTreeObserver()
        .removeOnGlobalLayoutListener(this);
    int endWidth, startWidth;

    if (RippleCircleButton.getSecondaryCirclesType(button) == 2) {
      endWidth = button.findViewById(ViewIds.secondary_circle_container).getWidth();
    } else {
      endWidth = button.findViewById(ViewIds.main_circle).getWidth();
    }

    if (RippleCircleButton.getSecondaryCirclesType(button) == 2) {
      startWidth = button.findViewById(ViewIds.main_circle).getWidth();
    } else {
      startWidth = button.findViewById(ViewIds.secondary_circle_container)
          .getWidth();
    }

    // A count of zero or below adds no views, yet the animation call at the end still runs.
    int circleCount = RippleCircleButton.getSecondaryCirclesCount(button);
    for (int i = 1; i <= circleCount; i++) {
      FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(startWidth, startWidth);
      parms.gravity = Gravity.CENTER;

      View v = new View(button.getContext());

      Drawable circleBackground = ContextCompat.getDrawable(button.getContext(), DrawableIds.bg_secondary_circle);
      circleBackground.setColorFilter(new PorterDuffColorFilter(RippleCircleButton.getSecondaryCirclesColor(button),
          PorterDuff.Mode.MULTIPLY));
      v.setBackground(circleBackground);

      v.setLayoutParams(parms);

      // Type 3 circles start fully transparent
      if (RippleCircleButton.getSecondaryCirclesType(button) == 3) {
        v.getBackground().setAlpha(0);
      }

      ((FrameLayout) button.findViewById(ViewIds.secondary_circle_container)).addView(v);
      RippleCircleButton.getSecondaryCircles(button).add(v);
    }
    // Called only after every view exists, so the animation sees the complete list.
    RippleCircleButton.animateTransitionCircles(button, startWidth, endWidth);
  }
}
