package mobi.drarifen.g;

import android.content.Context;
import android.preference.PreferenceManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

import mobi.drarifen.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the API server's JSON answers from the "api_base_url" setting, by default the string. */
@Singleton
public class ApiClient {

    private final Context context;

    @Inject
    ApiClient(Context context) {
        this.context = context;
    }

    public JSONObject get(String path) throws IOException, JSONException {
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("api_base_url", context.getString(R.string.api_base_url));
        try (InputStream in = new URL(baseUrl + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Fetches the answer off the main thread and hands it to the main thread. */
    public Single<JSONObject> load(String path) {
        return Single.fromCallable(() -> get(path)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
