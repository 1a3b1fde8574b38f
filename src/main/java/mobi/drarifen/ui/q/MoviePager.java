package mobi.drarifen.ui.q;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mobi.drarifen.g.ApiClient;
import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.r.SearchResultsView;

import org.json.JSONArray;

/**
 * Loads the search results a page at a time into the attached view. It outlives the view, so the
 * same view attached again goes on from its last page; another view starts from the first.
 */
@Singleton
public class MoviePager {

    private final ApiClient api;
    private SearchResultsView<Movie> view;
    private SearchResultsView<Movie> pagedView;
    private String query;
    private int page;
    private boolean hasNext;
    private boolean loading;

    @Inject
    MoviePager(ApiClient api) {
        this.api = api;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void attachView(SearchResultsView<Movie> view) {
        this.view = view;
        if (view != pagedView) {
            pagedView = view;
            page = 0;
            hasNext = true;
            loading = false;
        }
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
        SearchResultsView<Movie> target = pagedView;
        int nextPage = page + 1;
        api.load("search?q=" + Uri.encode(query) + "&page=" + nextPage).subscribe(result -> {
            // A page for another view is dropped; one that arrives while detached loads again.
            if (target == pagedView) {
                loading = false;
                if (view != null) {
                    page = nextPage;
                    hasNext = result.optBoolean("next");
                    showPage(result.optJSONArray("items"));
                }
            }
        }, error -> {
            if (target == pagedView) {
                loading = false;
                if (view != null) {
                    view.showError(error.getMessage());
                }
            }
        });
    }

    private void showPage(JSONArray items) {
        List<Movie> movies = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            movies.add(new Movie(items.optJSONObject(i)));
        }
        if (movies.isEmpty()) {
            view.showEmpty();
        } else {
            view.showMovies(movies);
        }
    }
}
