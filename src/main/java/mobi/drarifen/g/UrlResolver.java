/*
 * Asks the adtag endpoint and emits the string under "url"; getString throws when that key is
 * absent, which fails the Single.
 */
package mobi.drarifen.g;

import io.reactivex.Single;

import javax.inject.Inject;

public class UrlResolver {

    private final ApiClient api;

    @Inject
    UrlResolver(ApiClient api) {
        this.api = api;
    }

    public Single<String> resolve() {
        return api.load("adtag").map(json -> json.getString("url"));
    }
}
