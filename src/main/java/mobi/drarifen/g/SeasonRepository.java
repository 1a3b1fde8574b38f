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
        return new Single<>(() -> new Seasons(api.get("seasons/" + Uri.encode(nameId))));
    }
}
