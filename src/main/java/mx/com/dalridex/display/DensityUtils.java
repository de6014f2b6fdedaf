package mx.com.dalridex.display;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper functions to deal with DPI math
 */
public final class DensityUtils {
    public static final Companion instance = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Converts dp unit to equivalent pixels, depending on the device's horizontal dpi
         *
         * @param context to get resources and device specific display metrics
         * @param dp unit to convert to pixels
         * @return float pixels corresponding to the dp value
         */
        public final float dpToPixels(Context context, int dp) {
            // A null context throws here before any metrics are read.
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Scales by physical horizontal dpi over the 160 dpi baseline, so 10 dp at xdpi 320
            // gives 20 pixels, left unrounded.
            return dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
