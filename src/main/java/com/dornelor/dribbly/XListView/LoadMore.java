/*
 * Attaches a scroll listener to a ListView that calls the registered listener once the last row
 * comes into view, if the list holds at least ten items. The isLoading flag gates each call. It is
 * cleared after a request and must be set true again through setLoading before the next one can
 * fire. setOnLoadMoreListener must be called before the list can reach its end.
 */
package com.dornelor.dribbly.XListView;

import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMore {

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Starts true, so the first time the end is reached a load can fire without a prior setLoading
     * call.
     */
    boolean isLoading = true;

    public LoadMore(ListView listView) {
        listView.setOnScrollListener(new MyCustomonScrol());
    }

    class MyCustomonScrol implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            // Request the next page once the end of a list of at least 10 items is visible
            int lastVisibleItem = firstVisibleItem + visibleItemCount;
            // Example: first 5 plus 5 visible gives 10, which is at least a total of 10, so the
            // end is visible.
            if (lastVisibleItem >= totalItemCount) {
                if (isLoading && totalItemCount >= 10) {
                    onLoadMoreListener.onLoadMore();
                    // Cleared so that repeated scroll callbacks while resting at the bottom do not
                    // request the same page again.
                    isLoading = false;
                }
            }
        }

    }

    public void setLoading(boolean status) {
        isLoading = status;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
