/*
 * Parses a seasons answer down to its episode list, turning episodes.items into Episode wrappers.
 * An absent "episodes" object leaves getEpisodes null, and an absent "items" array leaves getItems
 * null rather than empty.
 */
package mobi.drarifen.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Seasons {

    private final Episodes episodes;

    public Seasons(JSONObject json) {
        JSONObject episodesJson = json.optJSONObject("episodes");
        episodes = episodesJson != null ? new Episodes(episodesJson.optJSONArray("items")) : null;
    }

    public Episodes getEpisodes() {
        return episodes;
    }

    public static class Episodes {

        private final List<Episode> items;

        Episodes(JSONArray itemsJson) {
            // When the array is absent, items stays null and the loop's null check skips every
            // step.
            items = itemsJson != null ? new ArrayList<>() : null;
            for (int i = 0; itemsJson != null && i < itemsJson.length(); i++) {
                items.add(new Episode(itemsJson.optJSONObject(i)));
            }
        }

        public List<Episode> getItems() {
            return items;
        }
    }
}
