package mobi.drarifen.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mobi.drarifen.R;
import mobi.drarifen.model.Movie;

/**
 * Grid adapter over an append-only list of movies. addMovies appends a page and refreshes the
 * grid. getView shows each title and loads its cover with Picasso, tagged with this adapter so
 * that release can cancel every pending cover load at once.
 */
public class MovieGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final Picasso imageLoader;
    /**
     * Only grows; nothing in this class removes entries.
     */
    private final List<Movie> movies = new ArrayList<>();

    public MovieGridAdapter(Activity activity, Picasso imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    public void addMovies(List<Movie> page) {
        movies.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Movie getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list order ever changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused; a new row is inflated only when none is given.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_movie, parent, false);
        }
        Movie movie = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(movie.getTitle());
        // Tagging with the adapter instance lets cancelTag in release match every load this
        // adapter started.
        imageLoader.load(movie.getCover()).tag(this).into((ImageView) view.findViewById(R.id.cover));
        return view;
    }

    /** Cancels the cover loads; the adapter can be shown again afterwards. */
    public void release() {
        imageLoader.cancelTag(this);
    }
}
