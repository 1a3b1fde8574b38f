package mobi.drarifen.ui.r;

import java.util.List;

/**
 * Shows the pages of a search as MoviePager loads them.
 */
public interface SearchResultsView<T> {

    void showLoading();

    void showError(String message);

    /** A page of results, appended to those shown. */
    void showMovies(List<T> movies);

    /** A page with no results. */
    void showEmpty();
}
