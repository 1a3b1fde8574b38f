/*
 * Image button that keeps the index of the current resize mode and hands out the next mode on each
 * call.
 */
package mobi.drarifen.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** Steps through the resize modes fit (0), fill (3) and zoom (4). */
public class AspectButton extends ImageButton {

    private static final int[] RESIZE_MODES = {0, 3, 4};
    private int mode;

    public AspectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int nextResizeMode() {
        // The index starts at 0, so the first call gives 3, then 4, then wraps back to 0.
        mode = (mode + 1) % RESIZE_MODES.length;
        return RESIZE_MODES[mode];
    }
}
