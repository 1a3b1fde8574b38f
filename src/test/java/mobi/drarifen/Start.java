package mobi.drarifen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

/**
 * The app's start, not a test: starts the API server stand-in and MainActivity, searches for
 * -Dquery and prints what the screen then shows. The tests search and wait the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Runs the main thread's work, with its clock, until done holds, for 10 s at most. */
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
        EditText searchBox = controller.get().findViewById(R.id.search_box);
        searchBox.setText(query);
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The progress bar hides when results or an error show; an empty result shows a toast.
        View content = controller.get().findViewById(R.id.content);
        await(() -> ShadowToast.getTextOfLatestToast() != null || content.findViewById(android.R.id.progress) != null
                && content.findViewById(android.R.id.progress).getVisibility() == View.GONE);
        return controller;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = search(System.getProperty("query", "")).get();
        GridView grid = activity.findViewById(R.id.movies);
        TextView failed = activity.findViewById(R.id.message_search_failed);
        String screen = failed.getVisibility() == View.VISIBLE ? failed.getText() + "\n"
                : ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() + "\n" : "";
        for (int i = 0; i < grid.getCount(); i++) {
            screen += ((Movie) grid.getItemAtPosition(i)).getTitle() + "\n";
        }
        System.out.println("\n" + screen);
    }
}
