/*
 * Key listener for the results grid that sends focus to the main activity's search box.
 */
package mobi.drarifen.ui.p;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import mobi.drarifen.R;
import mobi.drarifen.ui.MainActivity;

/** Up from the grid's top row focuses the search box; other keys pass on. */
public class GridKeyListener implements View.OnKeyListener {

    private final GridView grid;
    private final MainActivity mainActivity;

    public GridKeyListener(GridView grid, MainActivity mainActivity) {
        this.grid = grid;
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the press counts, so the matching release is not handled twice. Positions below the
        // column count form the top row; with 2 columns, those are positions 0 and 1.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN
                && grid.getSelectedItemPosition() < grid.getNumColumns()) {
            // Returns whether focus actually moved; if it did not, the key counts as unhandled.
            return mainActivity.findViewById(R.id.search_box).requestFocus();
        }
        return false;
    }
}
