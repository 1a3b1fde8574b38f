package mobi.drarifen.g;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Resolves the ad tag URL that playback is wrapped with.
 */
public class UrlResolver {

    private final ApiClient api;

    @Inject
    UrlResolver(ApiClient api) {
        this.api = api;
    }

    public Single<String> resolve() {
        return new Single<>(() -> api.get("adtag").getString("url"));
    }
}
