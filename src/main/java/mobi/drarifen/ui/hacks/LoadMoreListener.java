/*
 * Scroll listener that turns onScroll into onLoadMore calls; subclasses decide what loading means,
 * and this class ignores the boolean they return.
 */
package mobi.drarifen.ui.hacks;

import android.widget.AbsListView;

/** Asks for more items whenever the list shows its last item. */
public abstract class LoadMoreListener implements AbsListView.OnScrollListener {

    public abstract boolean onLoadMore(int firstVisibleItem, int visibleItemCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every scroll callback while the end shows, so it may repeat; an empty list
        // never triggers it. For example, with first 2, visible 4 and total 6, 2 + 4 ≥ 6 fires.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            onLoadMore(firstVisibleItem, visibleItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
