/*
 * Read-only wrapper of one episode's JSON; the getters use opt lookups, so a missing key gives 0
 * or an empty string instead of throwing.
 */
package mobi.drarifen.model;

import org.json.JSONObject;

public class Episode {

    private final JSONObject json;

    public Episode(JSONObject json) {
        this.json = json;
    }

    public long getMobiLinkId() {
        return json.optLong("mobiLinkId");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getEpisodeKey() {
        return json.optString("episodeKey");
    }
}
