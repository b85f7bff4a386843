/*
 * Debounces a search trigger: setting a listener cancels anything pending on the handler and
 * schedules a single onSearch call after 350 ms.
 */
package com.dornelor.dribbly.Screens.Finance;

import android.os.Handler;
import android.widget.EditText;

public class SearchHandler {

    /**
     * The no-argument Handler binds to the looper of the thread constructing this object, so the
     * delayed callback runs on that thread.
     */
    private Handler mHandler = new Handler();
    private SearchListener mSearchListener;
    private EditText mSearchEt;

    public SearchHandler() {
    }

    public SearchHandler(EditText editText) {
        mSearchEt = editText;
    }

    public interface SearchListener {
        public void onSearch(String query);
    }

    public void setSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
        // Calling again within 350 ms cancels the earlier callback, so only the last listener set
        // receives onSearch("go").
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSearchListener != null) {
                    mSearchListener.onSearch("go");
                }
            }
        }, 350);
    }
}
