package mobi.drarifen.ui;

import android.content.Intent;

import java.util.List;

import javax.inject.Inject;

import mobi.drarifen.ZonaApplication;
import mobi.drarifen.g.PlaybackHistory;
import mobi.drarifen.g.SeasonRepository;
import mobi.drarifen.model.Episode;
import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.fragments.PlayerFragment;

/**
 * Plays the TV show in the "mobi.drarifen.tv_show" extra from the episode it was left at, else
 * from its first episode.
 */
public class TvSeriesActivity extends MovieActivity {

    @Inject
    SeasonRepository seasonRepository;

    @Inject
    PlaybackHistory playbackHistory;

    @Override
    protected void start(Intent intent) {
        ((ZonaApplication) getApplication()).getAppComponent().inject(this);
        Movie show = intent.getParcelableExtra("mobi.drarifen.tv_show");
        long lastEpisode = playbackHistory.getLastEpisode(show);
        if (lastEpisode > 0) {
            show(PlayerFragment.newInstance(show, lastEpisode));
        } else {
            // With no episode, the player says that the video is unavailable.
            seasonRepository.getSeasons(show.getNameId()).a(seasons -> {
                List<Episode> episodes = seasons.getEpisodes().getItems();
                show(PlayerFragment.newInstance(show, episodes.isEmpty() ? 0 : episodes.get(0).getMobiLinkId()));
            }, error -> show(PlayerFragment.newInstance(show, 0)));
        }
    }
}
