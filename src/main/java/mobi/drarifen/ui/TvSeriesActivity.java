/*
 * Reads the show from the tv_show extra and looks up its stored episode link id. A stored value
 * opens the player at once. A value of 0 instead starts an asynchronous seasons fetch, and the
 * first listed episode's link id seeds the player.
 */
package mobi.drarifen.ui;

import android.content.Intent;

import javax.inject.Inject;

import mobi.drarifen.ZonaApplication;
import mobi.drarifen.g.PlaybackHistory;
import mobi.drarifen.g.SeasonRepository;
import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.fragments.PlayerFragment;

/** Plays the TV show from the episode it was left at, else from its first. */
public class TvSeriesActivity extends MovieActivity {

    @Inject
    SeasonRepository seasonRepository;

    @Inject
    PlaybackHistory playbackHistory;

    @Override
    protected void start(Intent intent) {
        ((ZonaApplication) getApplication()).getAppComponent().inject(this);
        Movie show = intent.getParcelableExtra("mobi.drarifen.tv_show");
        // The injected fields are filled only by the inject call just above, so that call must
        // stay before this first use.
        long lastEpisode = playbackHistory.getLastEpisode(show);
        if (lastEpisode > 0) {
            show(PlayerFragment.newInstance(show, lastEpisode));
        } else {
            // The fragment is shown from the subscribe callback, which runs on the main thread
            // because ApiClient.load observes there.
            seasonRepository.getSeasons(show.getNameId()).subscribe(seasons ->
                    show(PlayerFragment.newInstance(show, seasons.getEpisodes().getItems().get(0).getMobiLinkId())));
        }
    }
}
