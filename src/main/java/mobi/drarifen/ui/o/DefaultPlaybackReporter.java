package mobi.drarifen.ui.o;

import android.util.Log;

/** Reports to the log, under the tag "PlaybackReporter". */
public class DefaultPlaybackReporter implements PlaybackReporter {

    @Override
    public void report(int event) {
        Log.i("PlaybackReporter", String.valueOf(event));
    }

    @Override
    public void report(int event, String message) {
        Log.i("PlaybackReporter", event + ": " + message);
    }
}
