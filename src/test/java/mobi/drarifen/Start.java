/*
 * Drives the app from the command line under Robolectric. search starts the local API server, sets
 * up MainActivity, types the query from the query system property (empty if unset) into the search
 * box, fires the IME search action and waits for the outcome. start then prints one line: the
 * search-failed message if that view is visible, otherwise the latest toast text, or an empty line
 * if there is none. After that it prints each movie title from the grid, in grid order.
 */
package mobi.drarifen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's start, not a test: searches for -Dquery and prints the titles or the message. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Each round advances the main looper's clock by 20 ms and also sleeps 20 ms in real time, so
     * that both posted main-thread work and replies from the server thread can arrive. After 500
     * rounds, about 10 s of sleeping, the assertion fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static ActivityController<MainActivity> search(String query) throws Exception {
        api.ApiServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView searchBox = controller.get().findViewById(R.id.search_box);
        searchBox.setText(query);
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View content = controller.get().findViewById(R.id.content);
        // Done once a toast has appeared, or once the content view holds a progress view that has
        // gone. While no progress view exists yet, the wait goes on.
        await(() -> ShadowToast.getTextOfLatestToast() != null || content.findViewById(android.R.id.progress) != null
                && content.findViewById(android.R.id.progress).getVisibility() == View.GONE);
        return controller;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = search(System.getProperty("query", "")).get();
        GridView grid = activity.findViewById(R.id.movies);
        TextView failed = activity.findViewById(R.id.message_search_failed);
        System.out.println(failed.getVisibility() == View.VISIBLE ? failed.getText()
                : java.util.Objects.toString(ShadowToast.getTextOfLatestToast(), ""));
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println(((Movie) grid.getItemAtPosition(i)).getTitle());
        }
    }
}
