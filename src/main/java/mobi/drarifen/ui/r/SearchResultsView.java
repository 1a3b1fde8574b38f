/*
 * Callbacks a results source uses to show loading, an error message, a page of items, or an empty
 * result.
 */
package mobi.drarifen.ui.r;

import java.util.List;

public interface SearchResultsView<T> {

    void showLoading();

    void showError(String message);

    void showMovies(List<T> movies);

    void showEmpty();
}
