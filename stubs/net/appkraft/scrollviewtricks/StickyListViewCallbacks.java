/*
 * Stand-in for ScrollViewTricks' StickyListViewCallbacks (net.appkraft.scrollviewtricks), a library
 * that Maven Central does not serve. Written from the app's call sites: it keeps the sticky view over
 * the list's placeholder header while that is in view, and pinned to the list's top once it has
 * scrolled past.
 */
package net.appkraft.scrollviewtricks;

import android.view.View;

public class StickyListViewCallbacks {
    private View mStickyView;
    private View mPlaceholderView;
    private ObservableListView mListView;

    public StickyListViewCallbacks(View stickyView, View placeholderView, ObservableListView listView) {
        mStickyView = stickyView;
        mPlaceholderView = placeholderView;
        mListView = listView;
    }

    public void onScrollChanged() {
        // A header scrolled out of the list is detached from it (its parent is then null), so it
        // lies above the list's top.
        int top = mPlaceholderView.getParent() == mListView ? mPlaceholderView.getTop() : 0;
        mStickyView.setTranslationY(Math.max(top, 0));
    }
}
