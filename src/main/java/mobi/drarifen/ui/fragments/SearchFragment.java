/*
 * Shows search results for one query in a grid, acting as the view of an injected MoviePager.
 * onStart injects dependencies, hands the pager the query and this view, and loads the first page
 * when nothing is shown yet. The pager then calls showLoading, showMovies, showEmpty or showError.
 * Scrolling near the end asks the pager for the next page, and tapping an item opens the movie or
 * TV series screen. onStop detaches from the pager and releases the adapter, while
 * setRetainInstance keeps the query and adapter across recreation.
 */
package mobi.drarifen.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import mobi.drarifen.R;
import mobi.drarifen.ZonaApplication;
import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.MainActivity;
import mobi.drarifen.ui.MovieActivity;
import mobi.drarifen.ui.TvSeriesActivity;
import mobi.drarifen.ui.adapters.MovieGridAdapter;
import mobi.drarifen.ui.hacks.LoadMoreListener;
import mobi.drarifen.ui.p.GridKeyListener;
import mobi.drarifen.ui.q.MoviePager;
import mobi.drarifen.ui.r.SearchResultsView;

public class SearchFragment extends Fragment implements SearchResultsView<Movie> {

    public static SearchFragment newInstance(String query) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        // The key is spelled exactly as onCreate reads it; both must change together.
        args.putString("search_qeury", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    MoviePager pager;

    @Inject
    Picasso movieLoader;

    @BindView(android.R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.message_search_failed)
    TextView mFailedSearchMessage;

    @BindView(R.id.movies)
    GridView mMovies;

    private String query;
    private MovieGridAdapter adapter;

    @Override
    public void showLoading() {
        mFailedSearchMessage.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        String formattedMessage = String.format(getString(R.string.message_search_failed), message);
        mFailedSearchMessage.setText(formattedMessage);
        mFailedSearchMessage.setVisibility(View.VISIBLE);
        mMovies.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMovies(List<Movie> movies) {
        mFailedSearchMessage.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mMovies.setVisibility(View.VISIBLE);
        adapter.addMovies(movies);
        // True only for the first page, when the adapter was empty before addMovies. A first page
        // of 20 gives 20 == 20 and moves focus to the top; a second page gives 40 != 20 and leaves
        // the selection alone.
        if (adapter.getCount() == movies.size()) {
            mMovies.setSelection(0);
            mMovies.requestFocus();
        }
    }

    @Override
    public void showEmpty() {
        // Reports an empty search only when nothing has been shown, so an empty later page does
        // not replace existing results.
        if (adapter == null || adapter.getCount() == 0) {
            MainActivity activity = (MainActivity)getActivity();
            if (activity != null) {
                activity.onEmptySearchResult();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            query = getArguments().getString("search_qeury");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        mMovies.setOnItemClickListener((parent, itemView, position, id) -> {
            Activity activity = getActivity();
            Movie movie = adapter.getItem(position);
            Intent intent;
            // The two target screens read the movie under different extra keys.
            if (movie.isTvShow()) {
                intent = new Intent(activity, TvSeriesActivity.class);
                intent.putExtra("mobi.drarifen.tv_show", movie);
            } else {
                intent = new Intent(activity, MovieActivity.class);
                intent.putExtra("mobi.drarifen.movie", movie);
            }
            activity.startActivity(intent);
        });

        mMovies.setOnScrollListener(new LoadMoreListener() {
            @Override
            public boolean onLoadMore(int firstVisibleItem, int visibleItemCount) {
                // Returns true only when a new page load was started. The isLoading check stops
                // repeated scroll events from queuing duplicate loads.
                if(!pager.isLoading() && pager.hasNext()) {
                    pager.loadNext();
                    return true;
                }
                return false;
            }
        });

        // The host activity must be a MainActivity, both for this cast and for showEmpty.
        mMovies.setOnKeyListener(new GridKeyListener(mMovies, (MainActivity)getActivity()));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ZonaApplication)getActivity().getApplication()).getAppComponent().inject(this);
        pager.setQuery(query);
        pager.attachView(this);
        // A retained fragment that already holds results does not reload them when started again.
        if(adapter == null || adapter.isEmpty()) {
            pager.loadNext();
        }
        if(adapter == null) {
            adapter = new MovieGridAdapter(getActivity(), movieLoader);
        }
        mMovies.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        pager.detachView();
        if (adapter != null) {
            adapter.release();
        }
    }
}
