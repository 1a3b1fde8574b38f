/*
 * Robolectric tests of the search screen. They cover paging the results grid, the failure and
 * empty outcomes, opening a movie or a show from a tap, D-pad focus, and keeping results across
 * lifecycle changes. Each test starts with Start.search and reads the grid, progress bar, message
 * view and toasts that follow.
 */
package mobi.drarifen;

import static mobi.drarifen.Start.await;
import static mobi.drarifen.Start.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.MainActivity;
import mobi.drarifen.ui.TvSeriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Tells the grid's scroll listener that its last item shows, as the grid does. */
    private static void scrollToEnd(GridView grid) {
        // First 0 with visible equal to total meets LoadMoreListener's end check; with 6 items, 0
        // + 6 ≥ 6.
        shadowOf(grid).getOnScrollListener().onScroll(grid, 0, grid.getCount(), grid.getCount());
    }

    @Test
    public void firstPageShowsTitlesAndCovers() throws Exception {
        GridView grid = search("the").get().findViewById(R.id.movies);
        // The first page holds 6 results.
        assertEquals(6, grid.getCount());
        assertEquals("The General", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText());
        // Covers load asynchronously, so they are checked only through the awaited condition.
        await(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.cover)).getDrawable() != null);
    }

    @Test
    public void scrollingToTheEndAppendsPagesOneLoadAtATime() throws Exception {
        MainActivity activity = search("the").get();
        GridView grid = activity.findViewById(R.id.movies);
        View progress = activity.findViewById(android.R.id.progress);
        scrollToEnd(grid);
        // The second call comes while the first load is running and must add nothing, so the grid
        // ends at 12 and not 18.
        scrollToEnd(grid);
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(12, grid.getCount());
        scrollToEnd(grid);
        // The third page holds a single item, bringing the count to 13.
        await(() -> grid.getCount() == 13);
        scrollToEnd(grid);
        // After that page, no further load is expected, so the progress bar stays hidden.
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void failedSearchShowsTheError() throws Exception {
        // commit writes synchronously, so ApiClient reads this URL on the search below; nothing
        // listens on port 1, so the connection is refused.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("api_base_url", "http://127.0.0.1:1/").commit();
        TextView message = search("the").get().findViewById(R.id.message_search_failed);
        // The message is expected to carry the connection error's text after the "Search failed"
        // prefix.
        assertTrue(message.getText().toString().startsWith("Search failed: Connection refused"));
    }

    @Test
    public void emptyResultTellsTheUser() throws Exception {
        search("no such title");
        // The expected text is the toast raised for an empty result.
        assertEquals("Nothing found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingOpensTheMovieOrTheShow() throws Exception {
        MainActivity activity = search("the").get();
        GridView grid = activity.findViewById(R.id.movies);
        grid.performItemClick(null, 0, 0);
        // Position 0 is a movie, so its intent carries the movie extra with link id 101.
        assertEquals(101, shadowOf(activity).getNextStartedActivity().<Movie>getParcelableExtra("mobi.drarifen.movie").getMobiLinkId());
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Position 1 is a show, so it opens TvSeriesActivity with the tv_show extra instead.
        assertEquals(TvSeriesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("the-adventures", intent.<Movie>getParcelableExtra("mobi.drarifen.tv_show").getNameId());
    }

    @Test
    public void upFromTheTopRowFocusesTheSearchBox() throws Exception {
        MainActivity activity = search("the").get();
        GridView grid = activity.findViewById(R.id.movies);
        grid.setSelection(2);
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // Under GridKeyListener's rule that selected < numColumns, position 2 stays out of the top
        // row.
        assertFalse(activity.findViewById(R.id.search_box).isFocused());
        grid.setSelection(1);
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // Position 1 does count as the top row; together with the check above, this fits a grid of
        // two columns.
        assertTrue(activity.findViewById(R.id.search_box).isFocused());
    }

    @Test
    public void stopAndStartOrRecreateKeepTheGrid() throws Exception {
        ActivityController<MainActivity> controller = search("the");
        controller.pause().stop().restart().resume();
        // After a stop and start, no load is expected to be running.
        assertEquals(View.GONE, controller.get().findViewById(android.R.id.progress).getVisibility());
        GridView grid = controller.recreate().get().findViewById(R.id.movies);
        // View.VISIBLE is 0, so the expected string is "0 6": the grid is shown and recreation
        // keeps the 6 results.
        assertEquals(View.VISIBLE + " 6", grid.getVisibility() + " " + grid.getCount());
    }
}
