/*
 * Stand-in for ScrollViewTricks' ObservableListView (net.appkraft.scrollviewtricks), a library that
 * Maven Central does not serve. Written from the app's call sites: a ListView that tells its
 * StickyListViewCallbacks each time its items scroll.
 */
package net.appkraft.scrollviewtricks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ObservableListView extends ListView {
    private StickyListViewCallbacks mCallbacks;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(StickyListViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * AbsListView calls this whenever its items scroll (with dummy values, as it moves children
     * rather than its own scroll position).
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null)
            mCallbacks.onScrollChanged();
    }
}
