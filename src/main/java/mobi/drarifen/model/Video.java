/*
 * Holds one video answer's JSON; both URL getters return an empty string when their key is
 * missing.
 */
package mobi.drarifen.model;

import org.json.JSONObject;

public class Video {

    private final JSONObject json;

    public Video(JSONObject json) {
        this.json = json;
    }

    public String getUrl() {
        return json.optString("url");
    }

    public String getLqUrl() {
        return json.optString("lqUrl");
    }
}
