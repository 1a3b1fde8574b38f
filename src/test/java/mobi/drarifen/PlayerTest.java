/*
 * Robolectric tests of playback. Each test starts from a search or an intent, launches the
 * activity the tap or intent names, and checks what the player plays. They also cover the
 * controls, position saving, log reports, resizing and ad handling. open and play share the launch
 * path. player and playing read the PlayerView's player and the path of its source. restart cycles
 * the activity's lifecycle and then waits for playback again.
 */
package mobi.drarifen;

import static mobi.drarifen.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.h0.h_2;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.v0;
import com.google.android.exoplayer2.w;

import java.io.IOException;

import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.MainActivity;
import mobi.drarifen.ui.MovieActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Searches, taps the first result and starts what the tap opens. */
    private static ActivityController<MovieActivity> open(String query) throws Exception {
        // The first result, at position 0, is tapped, and play then launches whatever activity
        // that tap started.
        MainActivity main = Start.search(query).get();
        ((GridView) main.findViewById(R.id.movies)).performItemClick(null, 0, 0);
        return play(shadowOf(main).getNextStartedActivity());
    }

    private static ActivityController<MovieActivity> play(Intent intent) throws Exception {
        api.ApiServer.start();
        // The class comes from the intent, so a show's TvSeriesActivity is built too; the
        // unchecked cast holds because that class extends MovieActivity.
        ActivityController<MovieActivity> controller = Robolectric.buildActivity(
                (Class<MovieActivity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // The awaited condition accepts either outcome, a toast or a source path, so failure tests
        // and playing tests share this helper.
        await(() -> ShadowToast.getTextOfLatestToast() != null || playing(controller.get()) != null);
        return controller;
    }

    private static v0 player(MovieActivity activity) {
        PlayerView view = activity.findViewById(R.id.player_view);
        // Null when no player view is found in the activity.
        return view == null ? null : view.getPlayer();
    }

    private static String playing(MovieActivity activity) {
        v0 player = player(activity);
        // Only the path is compared, so the expected values don't depend on the server's host or
        // port.
        return player == null || player.source == null ? null : player.source.uri.getPath();
    }

    private static ImaAdsLoader ads(MovieActivity activity) {
        // Casts the source to h_2 and reads its adsLoader; a source of any other class makes the
        // cast throw.
        return (ImaAdsLoader) ((h_2) player(activity).source).adsLoader;
    }

    private static v0 restart(ActivityController<MovieActivity> controller) throws Exception {
        // Pauses, stops, restarts and resumes, then waits for a source again, so the caller gets
        // the player present after the restart.
        controller.pause().stop().restart().resume();
        await(() -> playing(controller.get()) != null);
        return player(controller.get());
    }

    @Test
    public void moviePlaysItsLqUrlAndHlsHidesTheTimes() throws Exception {
        MovieActivity movie = open("general").get();
        // An mp4 file keeps the duration visible; the m3u8 stream below must hide position,
        // duration and progress.
        assertEquals("/media/101-lq.mp4", playing(movie));
        assertEquals(View.VISIBLE, movie.findViewById(R.id.exo_duration).getVisibility());
        MovieActivity hls = open("kid").get();
        assertEquals("/media/102.m3u8", playing(hls));
        for (int id : new int[]{R.id.exo_position, R.id.exo_duration, R.id.exo_progress}) {
            assertEquals(View.GONE, hls.findViewById(id).getVisibility());
        }
    }

    @Test
    public void tvLinkPlaysAndNothingToPlayShowsAToast() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class);
        // A copy gets the data URI, so the base intent stays without data for the extra-based
        // launches below.
        assertEquals("/tv.m3u8", playing(play(new Intent(intent).setData(Uri.parse("http://127.0.0.1/tv.m3u8"))).get()));
        // Ids 999 and 114 must each end in the same toast; the reset keeps the next check from
        // passing on a stale toast.
        for (String id : new String[]{"999", "114"}) {
            // putExtra changes intent itself, so after the loop it still carries the movie with id
            // 114.
            play(intent.putExtra("mobi.drarifen.movie", new Movie(new JSONObject("{mobiLinkId:" + id + "}"))));
            assertEquals("Video unavailable", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // That intent is driven from create through destroy without awaiting anything.
        Robolectric.buildActivity(MovieActivity.class, intent).create().start().stop().destroy();
        // Opening the first result of a "lodger" search must also end in the toast.
        open("lodger");
        assertEquals("Video unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showPlaysItsEpisodesInOrderAndResumes() throws Exception {
        MovieActivity show = open("adventures").get();
        TextView title = show.findViewById(R.id.exo_title);
        View next = show.findViewById(R.id.exo_next_mod);
        // Titles read S1E<n>, followed by the episode title after a colon when there is one;
        // episode 2 has none.
        await(() -> title.getText().toString().equals("S1E1: Pilot"));
        ImaAdsLoader firstAds = ads(show);
        next.performClick();
        await(() -> title.getText().toString().equals("S1E2"));
        // Moving on must release the ads loader used for the first episode.
        assertTrue(firstAds.released);
        next.performClick();
        await(() -> title.getText().toString().equals("S1E3: Homecoming"));
        // At episode 3, next is expected to be disabled.
        assertFalse(next.isEnabled());
        show.findViewById(R.id.exo_prev_mod).performClick();
        // Previous goes back to episode 2's file and enables next again.
        await(() -> "/media/202.mp4".equals(playing(show)) && next.isEnabled());
        player(show).setState(4);
        // After setState(4) on episode 2, the source is expected to become episode 3's stream.
        await(() -> "/media/203.m3u8".equals(playing(show)));
        ActivityController<MovieActivity> again = open("adventures");
        // Opening the show again starts at 203, the episode reached last, instead of the first.
        assertEquals("/media/203.m3u8", playing(again.get()));
        again.pause().stop().destroy();
        // Waits half a second and then runs whatever the main looper has queued, so callbacks that
        // arrive after destroy still execute inside this test.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void positionIsSavedOnStopAndRestored() throws Exception {
        ActivityController<MovieActivity> movie = open("general");
        v0 player = player(movie.get());
        player.setDuration(600000);
        player.setPosition(100000);
        player = restart(movie);
        // The 100000 set before the restart must be what f() reports after it.
        assertEquals(100000, player.f());
        player.setDuration(600000);
        player.setPosition(500000);
        // The second case, at 500000 of the 600000 duration, expects 0 after the restart.
        assertEquals(0, restart(movie).f());
    }

    @Test
    public void reportsAndPlayAfterAnErrorPreparesAgain() throws Exception {
        v0 player = player(open("general").get());
        player.fail(new w(0, new IOException("no route")));
        // The play key is sent through the player's view after the failure.
        player.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        player.setDuration(100000);
        player.setPosition(89999);
        // 89999 and 90000 lie on either side of 90% of the 100000 duration; the expected log holds
        // a single 7, after the second 13.
        player.setPosition(90000);
        // Expected order: 13, then 12 with the error's text, then 13 again after the play key,
        // then 7.
        assertEquals("[13, 12: TYPE_SOURCE: no route, 13, 7]", ShadowLog.getLogsForTag("PlaybackReporter").stream()
                .map(log -> log.msg).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void aspectButtonShowsOnMismatchAndCyclesTheResizeMode() throws Exception {
        v0 player = player(open("general").get());
        View aspect = player.view.findViewById(R.id.exo_aspect);
        // A video ratio equal to the view's own width divided by its height keeps the button
        // hidden; 2.35 differs and shows it.
        player.setVideoAspectRatio((float) player.view.getWidth() / player.view.getHeight());
        assertEquals(View.GONE, aspect.getVisibility());
        player.setVideoAspectRatio(2.35f);
        assertEquals(View.VISIBLE, aspect.getVisibility());
        aspect.performClick();
        // Follows AspectButton's cycle: one click gives 3, and two more give 4 and then 0.
        assertEquals(3, player.view.getResizeMode());
        aspect.performClick();
        aspect.performClick();
        assertEquals(0, player.view.getResizeMode());
    }

    @Test
    public void hostForwardsKeysAndFollowsTheControls() throws Exception {
        MovieActivity movie = open("general").get();
        PlayerView view = movie.findViewById(R.id.player_view);
        movie.getActionBar().hide();
        view.getPlayer().a(false);
        // With the action bar hidden and a(false) applied, a media-play key sent to the activity
        // must reach the player through MovieActivity's forwarding and set playWhenReady.
        movie.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        assertTrue(view.getPlayer().playWhenReady);
        // The same key also brings the action bar back.
        assertTrue(movie.getActionBar().isShowing());
        ((PlayerControlView) view.getAdOverlayViews()[0]).hide();
        // Hiding the first ad overlay view, a PlayerControlView, must hide the action bar again.
        assertFalse(movie.getActionBar().isShowing());
    }

    @Test
    public void adsWrapThePlaybackAndOpenTappedAds() throws Exception {
        ActivityController<MovieActivity> movie = open("general");
        ImaAdsLoader ads = ads(movie.get());
        assertEquals("/ads/vast.xml", ads.adTagUri.getPath());
        // The ads loader must be bound to the same player the view shows.
        assertEquals(player(movie.get()), ads.player);
        // A tapped ad must start an ACTION_VIEW intent for its link.
        ads.tap("https://example.com/offer");
        Intent intent = shadowOf(movie.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/offer", intent.getAction() + " " + intent.getData());
        api.ApiServer.adTag = "/ads/other.xml";
        // A new tag takes effect only on restart, and the old loader is released.
        restart(movie);
        assertTrue(ads.released);
        assertEquals("/ads/other.xml", ads(movie.get()).adTagUri.getPath());
        api.ApiServer.adTag = null;
        v0 player = restart(movie);
        // The tag is put back right after the restart that needed it unset.
        api.ApiServer.adTag = "/ads/vast.xml";
        // With no tag, the source is expected to be of class a0 rather than the h_2 that ads
        // reads.
        assertEquals("a0", player.source.getClass().getSimpleName());
    }
}
