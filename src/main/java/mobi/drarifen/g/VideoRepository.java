/*
 * Loads the JSON for one video link id from the video path and wraps it as a Video on the main
 * thread.
 */
package mobi.drarifen.g;

import io.reactivex.Single;

import javax.inject.Inject;

import mobi.drarifen.model.Video;

public class VideoRepository {

    private final ApiClient api;

    @Inject
    VideoRepository(ApiClient api) {
        this.api = api;
    }

    public Single<Video> getVideo(long linkId) {
        return api.load("video/" + linkId).map(Video::new);
    }
}
