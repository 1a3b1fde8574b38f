/*
 * Butter Knife binding for SearchFragment. The constructor finds the progress bar, the failure
 * message and the movie grid in the given view and assigns them to the fragment's fields, and it
 * fails if any view is missing or of another type. unbind nulls those fields.
 */
package mobi.drarifen.ui.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.drarifen.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mFailedSearchMessage = Utils.findRequiredViewAsType(source, R.id.message_search_failed, "field 'mFailedSearchMessage'", TextView.class);
    target.mMovies = Utils.findRequiredViewAsType(source, R.id.movies, "field 'mMovies'", GridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding holds no reference to the fragment afterwards.
    this.target = null;

    target.mProgressBar = null;
    target.mFailedSearchMessage = null;
    target.mMovies = null;
  }
}
