/*
 * Stores, per show name id, the link id of the episode to resume. The data lives in the private
 * "history" preferences file, written with apply, which returns before the write reaches disk.
 */
package mobi.drarifen.g;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import mobi.drarifen.model.Episode;
import mobi.drarifen.model.Movie;

public class PlaybackHistory {

    private final SharedPreferences preferences;

    @Inject
    PlaybackHistory(Context context) {
        preferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    /** With resume, the show starts at this episode next time. */
    public void save(Movie show, Episode episode, boolean resume) {
        // Without resume nothing is written, so an episode stored earlier stays as it was.
        if (resume) {
            preferences.edit().putLong(show.getNameId(), episode.getMobiLinkId()).apply();
        }
    }

    public long getLastEpisode(Movie show) {
        // 0 means nothing is stored; TvSeriesActivity treats only values above 0 as a resume
        // point.
        return preferences.getLong(show.getNameId(), 0);
    }
}
