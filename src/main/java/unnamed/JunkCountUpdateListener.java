/*
 * Called on every animation frame; writes the animated float with two decimals, then the size unit
 * and the localized days text.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lorlebex.antivirus.free.R;

import java.util.Locale;

/**
 * Counts the saved-junk text on the mine page up to its value, followed by the days since the
 * first use.
 */
public class JunkCountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MineFragment host;
    public final SizeInfo sizeInfo;
    public final String days;

    public JunkCountUpdateListener(MineFragment host, SizeInfo sizeInfo, String days) {
        this.host = host;
        this.sizeInfo = sizeInfo;
        this.days = days;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator such as ValueAnimator.ofFloat; an int animator would
        // throw.
        float value = (Float) animation.getAnimatedValue();
        // Locale.US keeps the decimal point a dot, so 12.5 with unit MB shows as "12.50 MB / "
        // followed by the days text.
        host.junkText.setText(String.format(Locale.US, "%.2f %s / %s", value, sizeInfo.unit,
                host.getString(R.string.main_days, days)));
    }
}
