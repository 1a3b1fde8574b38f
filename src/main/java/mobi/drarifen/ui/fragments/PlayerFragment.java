/*
 * Plays one video link in a PlayerView: either a movie link fetched by id or a TV link string.
 * startPlayback obtains the URL; loadUrl builds a media source and, using a URL from urlResolver
 * as the ad tag, wraps it with IMA ads when it can; prepareMedia hands the result to the player.
 * Player callbacks report progress to playbackReporter, load the series episode list to set the
 * title and the Next and Previous buttons, and move to the next episode on state 4. Positions are
 * kept per linkId in the "videos" SharedPreferences: written on release and episode switch, read
 * back before playback.
 */
package mobi.drarifen.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.e1.h_2;
import com.google.android.exoplayer2.e1.o;
import com.google.android.exoplayer2.e1.r;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.f1.i0;
import com.google.android.exoplayer2.l0;
import com.google.android.exoplayer2.m0;
import com.google.android.exoplayer2.source.a0;
import com.google.android.exoplayer2.source.h0.f;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.x;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.v0;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.w0;
import com.google.android.exoplayer2.y;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import mobi.drarifen.R;
import mobi.drarifen.ZonaApplication;
import mobi.drarifen.g.PlaybackHistory;
import mobi.drarifen.g.SeasonRepository;
import mobi.drarifen.g.UrlResolver;
import mobi.drarifen.g.VideoRepository;
import mobi.drarifen.model.Episode;
import mobi.drarifen.model.Movie;
import mobi.drarifen.model.Video;
import mobi.drarifen.ui.controls.AspectButton;
import mobi.drarifen.ui.o.DefaultPlaybackReporter;
import mobi.drarifen.ui.o.PlaybackReporter;
import mobi.drarifen.ui.o.StringUtils;

/**
 * Plays either a movie link (linkId > 0) or a TV link. The player is created and released in
 * onStart/onStop when i0.a > Build.VERSION_CODES.M, and in onResume/onPause otherwise, so each
 * creation pairs with exactly one release.
 */
public class PlayerFragment extends Fragment implements l0 {

    /**
     * onCreate reads these arguments back, and a linkId above 0 makes startPlayback fetch the
     * video by id.
     */
    public static PlayerFragment newInstance(final Movie movie, long linkId) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putLong("link_id", linkId);
        args.putParcelable("movie", movie);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no link_id argument linkId stays 0, so startPlayback plays tvLink directly.
     */
    public static PlayerFragment newTvInstance(String tvLink) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString("tv_link", tvLink);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String TAG = "PlayerFragment";

    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.exo_aspect)
    AspectButton exoAspect;

    @BindView(R.id.exo_next_mod)
    ImageButton exoNext;

    @BindView(R.id.exo_prev_mod)
    ImageButton exoPrev;

    @BindView(R.id.exo_title)
    TextView exoTitle;

    private Unbinder unbinder;
    private v0 player;
    private h_2.a dataSourceFactory;
    /**
     * Ad tag URL the current adsLoader was built for. It is cleared together with the loader, so a
     * new URL forces a new loader.
     */
    private Uri currentUri;
    private Movie movie;

    /**
     * Link currently playing; playEpisode replaces it, and it is the key of the saved position in
     * preferences.
     */
    private long linkId;
    private String tvLink;
    /**
     * Series id taken from the movie and used to load the episode list. It is null for TV links,
     * which therefore never load episodes.
     */
    private String movieNameId;
    /**
     * Neighbours of the current linkId in episodes. updateEpisodeTitle sets them, and they are
     * cleared when another episode starts.
     */
    private Episode previousEpisode;
    private Episode nextEpisode;

    @Inject
    VideoRepository videoRepository;

    @Inject
    UrlResolver urlResolver;

    @Inject
    SeasonRepository seasonRepository;

    @Inject
    PlaybackHistory playbackHistory;

    private f adsLoader;
    /**
     * Start position read from or written to the "videos" preferences under the current linkId;
     * prepareMedia passes it to the player.
     */
    private int savedPosition;
    /**
     * Null until the season request succeeds. It becomes an empty list when the response has no
     * items, so the request is not repeated.
     */
    private List<Episode> episodes;

    private PlaybackReporter playbackReporter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the player fields and episode state across activity
        // recreation.
        setRetainInstance(true);
        ((ZonaApplication) getActivity().getApplication()).getAppComponent().inject(this);

        if (getArguments() != null) {
            movie = getArguments().getParcelable("movie");
            linkId = getArguments().getLong("link_id");
            movieNameId = movie != null ? movie.getNameId() : null;
            tvLink = getArguments().getString("tv_link");
        }
        playbackReporter = new DefaultPlaybackReporter();
        // Built once per fragment and shared by every source buildMediaSource creates, including
        // media requested through the ad wrapper.
        dataSourceFactory = createDataSourceFactory();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        unbinder = ButterKnife.bind(this, view);

        exoAspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerView.setResizeMode(exoAspect.nextResizeMode());
            }
        });

        // Next stays disabled until updateEpisodeTitle finds a following episode. Prev is left
        // enabled because it also acts when there is no previous episode.
        setViewEnabled(exoNext, false);
        exoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("PlayerView", "Next button clicked");
                if (nextEpisode != null) {
                    playEpisode(nextEpisode);
                }
            }
        });

        exoPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("PlayerView", "Prev button clicked");
                if (previousEpisode != null) {
                    playEpisode(previousEpisode);
                } else {
                    // With no previous episode, it passes 0 to a() on the view's player instead of
                    // switching episodes.
                    playerView.getPlayer().a(0L);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdsLoader();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why callbacks check playerView,
        // exoTitle and exoAspect before use.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (i0.a > Build.VERSION_CODES.M && activity != null) {
            initPlayer(activity);
            if (playerView != null) {
                playerView.c();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // This branch also covers a player that onStart did not create, for example when the
        // activity was null there.
        if (i0.a <= Build.VERSION_CODES.M || player == null) {
            if (activity != null) {
                initPlayer(activity);
                if (playerView != null) {
                    playerView.c();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (i0.a <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.b();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (i0.a > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.b();
            }
            releasePlayer();
        }
    }

    public boolean dispatchKey(KeyEvent ev) {
        // Key events go through the player view; returns false once the view is unbound.
        if (playerView != null) {
            return playerView.dispatchKeyEvent(ev);
        }
        return false;
    }

    /**
     * initPlayer registers this fragment through setPlaybackPreparer. The call reaches player.B()
     * only while a player exists.
     */
    @Override
    public void b() {
        if (player != null) {
            player.B();
        }
    }

    /**
     * Does nothing while a player exists, so lifecycle callbacks and playEpisode may call it
     * repeatedly. It needs the bound playerView and a host activity that implements
     * PlayerControlView.c, or the cast below throws.
     */
    private void initPlayer(Context context) {
        if (player == null) {
            player = y.b(context);
            player.a(new m0.b() {

                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    // State 3 reports event 13. State 4 logs and moves on to nextEpisode when one
                    // is known, which continues through a series without user input.
                    if (playbackState == 3) {
                        playbackReporter.report(13);
                    } else {
                        if (playbackState == 4) {
                            Log.d("Player view", "Playback of mobiLink = " +
                                    PlayerFragment.this.linkId + " is finished");
                            if (nextEpisode != null) {
                                playEpisode(nextEpisode);
                            }
                        }
                    }
                }

                @Override
                public void a(w error) {
                    String errorMessage = null;
                    // Each code reads the cause getter matching its label, and the text goes both
                    // to the log and to playbackReporter as event 12.
                    switch(error.a) {
                        case 0:
                            errorMessage = "TYPE_SOURCE: " + error.c().getMessage();
                            break;
                        case 1:
                            errorMessage = "TYPE_RENDERER: " + error.b().getMessage();
                            break;
                        case 2:
                            errorMessage = "TYPE_UNEXPECTED: " + error.d().getMessage() + ", " + error.d();
                            break;
                        case 4:
                            errorMessage = "TYPE_OUT_OF_MEMORY: " + error.a().getMessage();
                            break;
                        case 3:
                            errorMessage = "TYPE_REMOTE: " + error.getMessage();
                            break;
                    }
                    Log.e(TAG, errorMessage);
                    playbackReporter.report(12, errorMessage);
                }

                @Override
                public void a(w0 timeline, @Nullable Object manifest, int reason) {
                    // Reason 0 fills in episode data. The season request runs only when episodes
                    // is still null and the movie has a nameId; otherwise the existing list is
                    // reused.
                    if (reason == 0) {
                        if (episodes == null && movieNameId != null) {
                            seasonRepository.getSeasons(movieNameId)
                                    .subscribe(allSeasons -> {
                                        // Episodes stay null when the response has no episode
                                        // block, so the next reason-0 callback requests them
                                        // again.
                                        if (allSeasons.getEpisodes() != null) {
                                            episodes = allSeasons.getEpisodes().getItems();
                                            if (episodes == null) {
                                                episodes = Collections.emptyList();
                                            }
                                            updateEpisodeTitle();
                                        }
                                    });
                        } else {
                            updateEpisodeTitle();
                        }
                    }
                    else {
                        // Any other reason checks completion as the integer percent of position
                        // over duration. For example, 54,000 of 60,000 gives 90 and reports event
                        // 7. A zero duration is skipped to avoid dividing by zero.
                        long duration = player.getDuration();
                        if (duration != 0L) {
                            long position = player.z();
                            long complete = position * 100L / duration;
                            if (complete >= 90L) {
                                playbackReporter.report(7);
                            }
                        }
                    }
                }
            });
            player.a(true);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
            playerView.setShowBuffering(1);
            playerView.setControllerVisibilityListener((PlayerControlView.c) getActivity());

            // The aspect button is shown only while the reported aspect ratios mismatch.
            playerView.setAspectRatioListener(new AspectRatioFrameLayout.b() {
                @Override
                public void a(float targetAspectRatio, float naturalAspectRatio,
                              boolean aspectRatioMismatch) {
                    if (exoAspect != null) {
                        exoAspect.setVisibility(aspectRatioMismatch ? View.VISIBLE : View.GONE);
                    }
                }
            });

            for (View view : playerView.getAdOverlayViews()) {
                if (view instanceof PlayerControlView) {
                    view.setFitsSystemWindows(true);
                }
            }
            // startPlayback runs last, after the view and listeners are in place, because its
            // callbacks end in prepareMedia, which reads playerView.
            startPlayback();
        }
    }

    /**
     * Disabled views are dimmed to 30% opacity as well as made unclickable.
     */
    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.3f);
    }

    private void prepareMedia(x mediaSource, boolean isHls) {
        // Returns when the player was released while the video or URL request was pending.
        if (player == null) return;
        View exoPosition = playerView.findViewById(R.id.exo_position);
        View exoDuration = playerView.findViewById(R.id.exo_duration);
        View exoProgress = playerView.findViewById(R.id.exo_progress);
        // HLS sources hide the position, duration and progress bar; any other source shows them.
        int visibility = isHls ? View.GONE : View.VISIBLE;
        exoPosition.setVisibility(visibility);
        exoDuration.setVisibility(visibility);
        exoProgress.setVisibility(visibility);
        // savedPosition goes to the player before the media source is handed over.
        player.a(savedPosition);
        player.a(mediaSource, false, false);
    }

    private void playEpisode(Episode episode) {
        // Releasing first stores the old episode's position under the old linkId, before linkId
        // changes.
        releasePlayer();
        releaseAdsLoader();

        linkId = episode.getMobiLinkId();
        // Neighbours are cleared so that updateEpisodeTitle recomputes them for the new linkId.
        nextEpisode = previousEpisode = null;
        // Storing 0 under the new linkId makes startPlayback read 0, so a switched-to episode
        // starts from the beginning.
        savePosition(0);

        if(playbackHistory != null && movie != null) {
            playbackHistory.save(movie, episode, true);
        }

        // A new player is needed because releasePlayer cleared it; initPlayer then fetches the new
        // link's video.
        initPlayer(getActivity());
    }

    private String getVideoUrl(Video video) {
        Log.i(TAG, "video: " + video);
        // lqUrl wins over url. When both are empty the result is null, which loadUrl turns into
        // the unavailable toast.
        if (!StringUtils.isEmpty(video.getLqUrl())) {
            return video.getLqUrl();
        }
        if (!StringUtils.isEmpty(video.getUrl())) {
            return video.getUrl();
        }
        return null;
    }

    private void loadUrl(String videoUrl) {
        // A null URL and an unsupported stream type both end in the same toast, without touching
        // the player.
        final x mediaSource = videoUrl == null ? null : buildMediaSource(Uri.parse(videoUrl));
        if (mediaSource == null) {
            Toast.makeText(getActivity(), R.string.message_video_unavailable,
                    Toast.LENGTH_LONG).show();
        } else {
            // The resolved URL is used only as the ad tag; the video itself always comes from
            // videoUrl.
            urlResolver.resolve().subscribe(
                    resolvedVideoUrl -> {
                        x actualSource = null;
                        if (!StringUtils.isEmpty(resolvedVideoUrl)) {
                            Uri uri = Uri.parse(resolvedVideoUrl);
                            // A new ad tag discards the old loader so that wrapWithAds builds one
                            // for the new URL; an unchanged tag keeps the existing loader.
                            if (!uri.equals(currentUri)) {
                                releaseAdsLoader();
                                currentUri = uri;
                            }
                            actualSource = wrapWithAds(mediaSource, currentUri);
                        }
                        if (actualSource == null) {
                            actualSource = mediaSource;
                        }
                        // The HLS check looks at the unwrapped source, so the controls follow the
                        // content stream whether or not ads wrap it.
                        prepareMedia(actualSource, mediaSource instanceof HlsMediaSource);
                    },
                    error -> prepareMedia(mediaSource, mediaSource instanceof HlsMediaSource));
        }
    }

    private r.b createDataSourceFactory() {
        return new o(i0.a(getContext(), getContext().getString(R.string.app_name)));
    }

    private x buildMediaSource(Uri uri) {
        // Only types 2 and 3 get a source. Every other value logs and returns null, which callers
        // treat as unavailable.
        int type = i0.a(uri);
        switch (type) {
            case 2: // C.TYPE_HLS
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case 3: // C.TYPE_OTHER
                return new a0.a(dataSourceFactory).createMediaSource(uri);
            default:
            case 0: // C.TYPE_DASH
            case 1: // C.TYPE_SS
                Log.e(TAG, "Unsupported type: " + type);
                return null;
        }
    }

    @Nullable
    private x wrapWithAds(x mediaSource, Uri adTagUri) {
        // One loader is reused per ad tag; releaseAdsLoader resets it when the tag changes or
        // playback moves to another episode.
        if (adsLoader == null) {
            adsLoader = new ImaAdsLoader(adTagUri, new ClickThruListener(this));
        }
        // Any exception while attaching the player or building the wrapper returns null, and
        // loadUrl then plays the source without ads.
        try {
            adsLoader.a(player);

            com.google.android.exoplayer2.source.h0.h_2.d mediaSourceFactory =
                    new com.google.android.exoplayer2.source.h0.h_2.d() {

                        @Override
                        public int[] a() {
                            // Matches the two types buildMediaSource supports, so ad media goes
                            // through the same factory.
                            return new int[]{3, 2}; // C.TYPE_OTHER, C.TYPE_HLS
                        }

                        @Override
                        public x createMediaSource(Uri uri) {
                            return buildMediaSource(uri);
                        }
                    };
            return new com.google.android.exoplayer2.source.h0.h_2(mediaSource, mediaSourceFactory,
                    adsLoader, playerView);
        } catch (Exception e) {
            return null;
        }
    }

    private void updateEpisodeTitle() {
        // Runs only once episodes are loaded and the title view is bound. When no episode matches
        // linkId, the title is unchanged and the neighbours keep their values.
        if (episodes != null && exoTitle != null) {
            for(int i = 0; i < episodes.size(); i++) {
                Episode episode = episodes.get(i);
                if (episode.getMobiLinkId() == linkId) {
                    // Example: key "S1E2" with title " Pilot " gives "S1E2: Pilot"; a blank or
                    // null title shows the key alone.
                    String title = episode.getTitle();
                    if (title == null || title.trim().isEmpty()) {
                        title = episode.getEpisodeKey();
                    } else {
                        title = episode.getEpisodeKey() + ": " + title.trim();
                    }
                    exoTitle.setText(title);
                    // The last episode leaves nextEpisode unset and the first leaves
                    // previousEpisode unset. So Next is disabled at the end, and Prev falls back
                    // to a(0L) at the start.
                    if (i < (episodes.size() - 1)) {
                        Episode next = episodes.get(i+1);
                        if (next != null) {
                            nextEpisode = next;
                        }
                    }
                    if (i > 0) {
                        previousEpisode = episodes.get(i - 1);
                    }
                    break;
                }
            }
            setViewEnabled(exoNext, nextEpisode != null);
        }
    }

    private void startPlayback() {
        if(linkId > 0) {
            // Movie links fetch the video first, then read the saved position under the same key
            // savePosition writes.
            videoRepository.getVideo(linkId)
                    .subscribe(video -> {
                        // The player may have been released before the response arrived; the
                        // result is then dropped.
                        if (player == null) return;
                        this.savedPosition = getActivity().getSharedPreferences("videos", Context.MODE_PRIVATE).getInt(String.valueOf(this.linkId), 0);
                        Log.d(TAG, "Restored saved video position: " + this.savedPosition + " for mobiLinkId: " + this.linkId);
                        loadUrl(getVideoUrl(video));
                    },
                    error -> { if (player != null) Toast.makeText(getActivity(),
                            R.string.message_video_unavailable, Toast.LENGTH_LONG).show(); });
        } else {
            // TV links skip the preferences lookup, so savedPosition keeps whatever the field last
            // held.
            if(tvLink != null) {
                loadUrl(tvLink);
            } else {
                Toast.makeText(getActivity(), R.string.message_video_unavailable, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void releaseAdsLoader() {
        if (adsLoader != null) {
            // Clearing currentUri with the loader makes the next resolved URL count as new in
            // loadUrl.
            adsLoader.d();
            adsLoader = null;
            currentUri = null;
        }
    }

    private void savePosition(int position) {
        // Negative positions are stored as 0, and apply writes the preference asynchronously.
        savedPosition = Math.max(0, position);
        SharedPreferences prefs = getActivity().getSharedPreferences("videos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(String.valueOf(linkId), savedPosition);
        editor.apply();
    }

    private void releasePlayer() {
        if (player != null) {
            // The position is cast to int before the check. With a 600,000 duration, 500,000 is
            // above 480,000 and is saved as 0, while 400,000 is kept.
            int position = (int) player.f();
            long duration = player.a();
            long twoMinutes = 1000 * 60 * 2;
            if (position > (int) (duration - twoMinutes)) {
                // Within the last two minutes: start from the beginning next time
                position = 0;
            }

            savePosition(position);
            player.b();
            // Nulling the field after b() lets initPlayer build a fresh player and makes pending
            // callbacks drop their results.
            player = null;
        }
        if (adsLoader != null) {
            // Replaces the player given to the ads loader in wrapWithAds with null; the loader
            // itself survives until releaseAdsLoader.
            adsLoader.a((m0) null);
        }
    }
}
