package mobi.drarifen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A search result: a movie with its own link, or a TV show (no link) whose episodes are found by
 * its name id.
 */
public class Movie implements Parcelable {

    private final long mobiLinkId;
    private final String nameId;
    private final String title;
    private final String cover;
    private final boolean tvShow;

    public Movie(JSONObject json) {
        mobiLinkId = json.optLong("mobiLinkId");
        nameId = json.optString("nameId");
        title = json.optString("title");
        cover = json.optString("cover");
        tvShow = json.optBoolean("tvShow");
    }

    private Movie(Parcel in) {
        mobiLinkId = in.readLong();
        nameId = in.readString();
        title = in.readString();
        cover = in.readString();
        tvShow = in.readInt() != 0;
    }

    public long getMobiLinkId() {
        return mobiLinkId;
    }

    public String getNameId() {
        return nameId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public boolean isTvShow() {
        return tvShow;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mobiLinkId);
        out.writeString(nameId);
        out.writeString(title);
        out.writeString(cover);
        out.writeInt(tvShow ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}
