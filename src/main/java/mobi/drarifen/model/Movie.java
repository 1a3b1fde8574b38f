/*
 * Wraps one search result's JSON and reads each field on demand with opt lookups, so an absent key
 * yields 0, an empty string or false. It travels between activities as a Parcelable by writing the
 * whole JSON text and parsing it back in CREATOR. Every field survives the trip, including fields
 * no getter reads.
 */
package mobi.drarifen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** A search result: a movie with its link, or a TV show whose episodes go by its name id. */
public class Movie implements Parcelable {

    private final JSONObject json;

    public Movie(JSONObject json) {
        this.json = json;
    }

    public long getMobiLinkId() {
        return json.optLong("mobiLinkId");
    }

    public String getNameId() {
        return json.optString("nameId");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getCover() {
        return json.optString("cover");
    }

    public boolean isTvShow() {
        return json.optBoolean("tvShow");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(json.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            try {
                return new Movie(new JSONObject(in.readString()));
            } catch (JSONException e) {
                // JSONException is checked, so it is rethrown unchecked; a parcel whose string is
                // not a JSON object fails here.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}
