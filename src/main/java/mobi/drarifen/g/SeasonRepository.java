/*
 * Fetches a show's season listing from the seasons path and wraps it in Seasons. Uri.encode keeps
 * spaces or slashes in the name id inside one path segment.
 */
package mobi.drarifen.g;

import android.net.Uri;

import io.reactivex.Single;

import javax.inject.Inject;

import mobi.drarifen.model.Seasons;

public class SeasonRepository {

    private final ApiClient api;

    @Inject
    SeasonRepository(ApiClient api) {
        this.api = api;
    }

    public Single<Seasons> getSeasons(String nameId) {
        return api.load("seasons/" + Uri.encode(nameId)).map(Seasons::new);
    }
}
