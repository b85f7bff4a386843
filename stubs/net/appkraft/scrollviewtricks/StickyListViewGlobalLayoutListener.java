/*
 * Stand-in for ScrollViewTricks' StickyListViewGlobalLayoutListener (net.appkraft.scrollviewtricks),
 * a library that Maven Central does not serve. Written from the app's call sites: after each layout
 * of the list it places the sticky view again through the callbacks.
 */
package net.appkraft.scrollviewtricks;

import android.view.View;
import android.view.ViewTreeObserver;

public class StickyListViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private StickyListViewCallbacks mCallbacks;

    public StickyListViewGlobalLayoutListener(View stickyView, View placeholderView, ObservableListView listView,
            StickyListViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void onGlobalLayout() {
        mCallbacks.onScrollChanged();
    }
}
