package mobi.drarifen.model;

import org.json.JSONObject;

public class Video {

    private final String url;
    private final String lqUrl;

    public Video(JSONObject json) {
        url = json.optString("url");
        lqUrl = json.optString("lqUrl");
    }

    public String getUrl() {
        return url;
    }

    /** The low-quality URL, or empty. */
    public String getLqUrl() {
        return lqUrl;
    }
}
