package mobi.drarifen.ui.q;

import android.net.Uri;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mobi.drarifen.g.ApiClient;
import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.r.SearchResultsView;

import org.json.JSONArray;

/**
 * Loads a query's search results a page at a time into the attached view. It outlives the view,
 * so a view attached again for the same query goes on from the last page it was shown.
 */
@Singleton
public class MoviePager {

    private final ApiClient api;
    private SearchResultsView<Movie> view;
    private String query;
    private int page;
    private boolean hasNext = true;
    private boolean loading;

    @Inject
    MoviePager(ApiClient api) {
        this.api = api;
    }

    /** A new query starts again from its first page. */
    public void setQuery(String query) {
        if (!query.equals(this.query)) {
            this.query = query;
            page = 0;
            hasNext = true;
            loading = false;
        }
    }

    public void attachView(SearchResultsView<Movie> view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void loadNext() {
        if (loading || !hasNext) {
            return;
        }
        loading = true;
        view.showLoading();
        String pageQuery = query;
        int nextPage = page + 1;
        new Single<>(() -> api.get("search?q=" + Uri.encode(pageQuery) + "&page=" + nextPage)).a(result -> {
            if (!pageQuery.equals(query)) {
                return;
            }
            loading = false;
            if (view == null) {
                // Not counted, so the page loads again when a view is attached.
                return;
            }
            page = nextPage;
            hasNext = result.optBoolean("next");
            JSONArray items = result.optJSONArray("items");
            List<Movie> movies = new ArrayList<>();
            for (int i = 0; items != null && i < items.length(); i++) {
                movies.add(new Movie(items.optJSONObject(i)));
            }
            if (movies.isEmpty()) {
                view.showEmpty();
            } else {
                view.showMovies(movies);
            }
        }, error -> {
            if (pageQuery.equals(query)) {
                loading = false;
                if (view != null) {
                    view.showError(error.getMessage());
                }
            }
        });
    }
}
