package mobi.drarifen.model;

import org.json.JSONObject;

public class Episode {

    private final long mobiLinkId;
    private final String title;
    private final String episodeKey;

    public Episode(JSONObject json) {
        mobiLinkId = json.optLong("mobiLinkId");
        title = json.optString("title");
        episodeKey = json.optString("episodeKey");
    }

    public long getMobiLinkId() {
        return mobiLinkId;
    }

    public String getTitle() {
        return title;
    }

    /** For example "S1E2". */
    public String getEpisodeKey() {
        return episodeKey;
    }
}
