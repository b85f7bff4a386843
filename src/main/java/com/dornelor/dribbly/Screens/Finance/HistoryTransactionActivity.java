/*
 * Shows the user's transaction history as a paged, filterable list. getTransactionHistory posts a
 * JSON request for ten rows starting at START, and onResponse parses the reply into the shared
 * TransactionHistoryModel, then either replaces the adapter's list (START is 0) or appends to it.
 * START is the offset shared between requests: tap-to-refresh and a top swipe reset it to 0, while
 * the server's "offset" advances it for the next bottom swipe. The header's filter icon opens a
 * confirmation screen whose result filters the adapter to credits, debits or everything.
 */
package com.dornelor.dribbly.Screens.Finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.TransactionAdapter;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ConfirmationActivity;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.model.TransactionHistoryModel;
import com.dornelor.dribbly.model.TransactionModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;

public class HistoryTransactionActivity extends BaseFragmentActivity implements
        View.OnClickListener, HttpConnector.HttpResponseListener {
    private Context mContext;
    private HeaderNavigationLayout mHeaderLayout;
    private ListView mHistortTransLv;
    private TransactionAdapter mTransactionAdapter;
    /**
     * Page size sent with each request.
     */
    private final int LIMIT = 10;
    /**
     * Offset of the next page to request; 0 means the response replaces the whole list.
     */
    private int START = 0;
    private final int TOTAL = 1;
    private int PAGE_NUMBER = 1;
    private HTTPRequest mHttpRequest;
    private final String ORDER_BY = "date_added_format";
    private final String ORDER_CLASS = "icon-up-arrw";
    private final String ORDER_SEQUENCE = "DESC";
    private TransactionModel transactionModel;
    private SwipyRefreshLayout mSwipeRefreshWidget;
    private TextView mRefreshData;
    private RelativeLayout mEmptyView;
    private ArrayList<TransactionHistoryModel> mTransactionList;
    /**
     * One-based position of the first visible row, used to keep the scroll position after a page
     * loads.
     */
    protected int mListSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_history_transaction_activity);
        mContext = this;
        setHeader();
        initializeSwipeWidget();
        mHistortTransLv = (ListView) findViewById(R.id.invitaions_list);
        mHistortTransLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible index 7 stores 8, and onResponse later selects row 7.
                mListSize = firstVisibleItem + 1;
            }
        });
        mEmptyView = (RelativeLayout) findViewById(R.id.emplty_Rl);
        // The empty view shows until a response with rows hides it.
        mEmptyView.setVisibility(View.VISIBLE);
        mRefreshData = (TextView) findViewById(R.id.refreshData_tv);
        mRefreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting START makes the response replace the list instead of appending to it.
                START = 0;
                // Passes false for the background flag, unlike the swipe handlers, which pass
                // true.
                getTransactionHistory(false);
            }
        });
        mHttpRequest = new HTTPRequest();
        getTransactionHistory(false);
        mTransactionAdapter = new TransactionAdapter(mContext);
        mHistortTransLv.setAdapter(mTransactionAdapter);
        setValues();
    }

    private void initializeSwipeWidget() {
        mSwipeRefreshWidget = (SwipyRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        // Both pull directions start enabled; onResponse narrows this to TOP once every row is
        // loaded.
        mSwipeRefreshWidget.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipeRefreshWidget.setColorScheme(
                R.color.color1,
                R.color.color2,
                R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A bottom pull keeps START, which onResponse set to the server's next offset, so
                // the page is appended.
                if (SwipyRefreshLayoutDirection.BOTTOM == direction) {
                    getTransactionHistory(true);
                } else if (SwipyRefreshLayoutDirection.TOP == direction) {
                    // A top pull restarts from offset 0 so the list is rebuilt from the newest
                    // entries.
                    START = 0;
                    getTransactionHistory(true);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        setAccountBalance();
        super.onStart();
    }

    /**
     * Requests one page sorted descending by date_added_format from the current START. A new
     * connector with its own progress dialog is built on each call, and request code 10 ties the
     * reply to the matching case in onResponse.
     */
    private void getTransactionHistory(boolean isRunBck) {
        String json = mHttpRequest.getTransactionHistory(ORDER_BY, ORDER_CLASS, ORDER_SEQUENCE,
                LIMIT, START, TOTAL, PAGE_NUMBER);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("finance/transaction_history/", 10, "post", isRunBck, json, null, 1, true);
    }


    /**
     * Method for set header
     */
    private void setHeader() {
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        // Left icon is the back arrow and right icon is the filter, wired in that order by
        // setListener below.
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.HISTORY, R.drawable.icon_filter);
        mHeaderLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentgn = new Intent(HistoryTransactionActivity.this, ConfirmationActivity.class);
                intentgn.putExtra("ASK_FOR", "TAKE_HISTORY");
                // Request code 1013 is checked in onActivityResult to apply the chosen filter.
                startActivityForResult(intentgn, 1013);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 1013) {
            String result = data.getStringExtra("result");
            if (result.equalsIgnoreCase("DEPOSIT")) {
                mTransactionAdapter.getFilter().filter("CREDIT");
            } else if (result.equalsIgnoreCase("WITHDRAW")) {
                mTransactionAdapter.getFilter().filter("DEBIT");
            } else if (result.equalsIgnoreCase("take_all_btn")) {
                mTransactionAdapter.getFilter().filter("");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the intent other screens use to open this activity.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, HistoryTransactionActivity.class);
        return intent;
    }

    private void setValues() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        // Stops the spinner for whichever direction triggered the load, before the reply is
        // handled.
        mSwipeRefreshWidget.setRefreshing(false);
        switch (reqCode) {
            case 10:
                if (json != null) {
                    // The shared model is cleared before being filled from this reply.
                    TransactionHistoryModel.setInstance(null);
                    BaseParser mBaseObject = new BaseParser();
                    if (mBaseObject.parse(json)) {
                        //parse transaction history
                        TransactionHistoryModel.getInstance().transactionHistoryModel(mBaseObject.getDataObject());
                        if (TransactionHistoryModel.getInstance().getmTransactionModel() != null && TransactionHistoryModel.getInstance().getmTransactionModel().size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            if (mTransactionList == null) {
                                mTransactionList = new ArrayList<>();
                            }
                            // With START at 0 the parsed page becomes the adapter's whole list;
                            // otherwise it is appended to the list handed over earlier and the
                            // adapter is notified.
                            if (START == 0) {
                                mTransactionList = TransactionHistoryModel.getInstance().getmTransactionModel();
                                mTransactionAdapter.setViewAllContentList(mTransactionList);
                            } else {
                                mTransactionList.addAll(TransactionHistoryModel.getInstance().getmTransactionModel());
                                mTransactionAdapter.notifyDataSetChanged();
                            }
                            Log.i("Visble Count "," "+mListSize);
                            // Restores the row that was first visible before the load, e.g.
                            // mListSize 8 selects row 7; with 1 or less it goes to the top.
                            if (mListSize > 1) {
                                mHistortTransLv.setSelection(mListSize - 1);
                            } else {
                                mHistortTransLv.setSelection(0);
                            }
                        } else {
                            // An empty page at offset 0 clears the list and shows the empty view;
                            // an empty later page leaves the loaded rows unchanged.
                            if (mTransactionList == null || START==0) {
                                mTransactionList = new ArrayList<>();
                            }
                            if (START == 0) {
                                mTransactionAdapter.setViewAllContentList(mTransactionList);
                                setEmptyView();
                            }
                        }
                        // Only when the server reports more rows does START move to its offset,
                        // e.g. 10 after the first page, so the next bottom pull asks for rows from
                        // 10.
                        if (mBaseObject.getDataObject().optBoolean("is_load_more", false)) {
                            START = mBaseObject.getDataObject().optInt("offset", 0);
                        }
                        if(TransactionHistoryModel.getInstance().getmTransactionModel() != null && TransactionHistoryModel.getInstance().getmTransactionModel().size() > 0) {
                            // Bottom pulls stay enabled only while the adapter holds fewer rows
                            // than the server's "total", e.g. 20 of 25 keeps BOTH, 25 of 25
                            // switches to TOP. A missing "total" reads as 0 and gives TOP.
                            mSwipeRefreshWidget.setDirection(mTransactionAdapter.getList().size() < mBaseObject.getDataObject().optInt("total") ? SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP);
                        }
                        Utility.showLog(""+mSwipeRefreshWidget.getDirection());
                    } else {
                        // An unparseable reply shows the empty view but keeps any rows already
                        // listed.
                        setEmptyView();
                    }
                } else {
                    setEmptyView();
                }
                break;
        }
    }

    private void setEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel(boolean falg) {

    }
}
