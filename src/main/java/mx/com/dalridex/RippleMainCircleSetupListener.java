package mx.com.dalridex;

import android.view.ViewTreeObserver;

/**
 * Runs once after the button is laid out: it sizes and styles the main circle, then picks how the
 * secondary circles are built.
 */
public final class RippleMainCircleSetupListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final RippleCircleButton button;

  RippleMainCircleSetupListener(RippleCircleButton buttonRef) {
    this.button = buttonRef;
  }

  @Override
  public void onGlobalLayout() {
    // Removed before any setup, because the setup changes the layout and would fire this listener
    // again.
    button.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    /*-
     * Compute the main circle's size in case the user didn't set it up explicitly.
     */
    button.setMainCircleSize(
        (RippleCircleButton.getMainCircleSize(button) == 0.0F) ? (button.getWidth() / 3)
            : ((int) RippleCircleButton.getCustomMainCircleSize(button) != 0)
                ? RippleCircleButton.getCustomMainCircleSize(button)
                : RippleCircleButton.getMainCircleSize(button)
    );
    // The size above is a third of the button width when none is stored (300 gives 100), otherwise
    // the custom size if it is nonzero.
    button.setMainCircleColor(RippleCircleButton.getMainCircleColor(button));
    button.setMainCircleBackgroundImage(RippleCircleButton.getMainCircleBackgroundImage(button));
    RippleCircleButton.setUpMainCircle(button);

    // Any other type value adds no secondary circles.
    switch (RippleCircleButton.getSecondaryCirclesType(button)) {
      // Types 0 and 1 use circles of fixed sizes
      case 0:
      case 1:
        RippleCircleButton.setUpSecondaryCircles(button);
        break;
      // Types 2 and 3 use circles that grow or shrink between the main circle and the container
      case 2:
      case 3:
        RippleCircleButton.setUpTransitionCircles(button);
        break;
    }
  }
}
