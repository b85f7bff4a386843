/*
 * Shows the user's notifications as a paged list that can be refreshed from both ends. onCreate
 * wires the swipe widget, tab, header, view holder and adapter in that order, then requests the
 * first page. A pull at the top resets the offset to 0 and reloads, and a pull at the bottom asks
 * for the items after those already loaded. onResponse, for key 37, parses the reply: it replaces
 * the list when the offset is 0 and appends to it otherwise. It then sets the offset to the list
 * size. That offset field is the state shared between the refresh listener and the response
 * handler.
 */
package com.dornelor.dribbly.Screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.NotificationAdapter;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Parser.NotificationParser;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.Lobby.FiltersActivity;
import com.dornelor.dribbly.model.Notification;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;

public class NotificationActivity extends BaseFragmentActivity implements View.OnClickListener, HttpConnector.HttpResponseListener {
    private Context context;
    /**
     * Stays null until the first non-empty reply assigns the parsed list.
     */
    private ArrayList<Notification> notifications;
    private HeaderNavigationLayout mHeaderLayout;
    private NotificationAdapter notificationAdapter;
    private LayoutNotificationViewHolder notificationViewHolder;
    /**
     * Number of notifications already loaded, sent as the start position of the next request.
     */
    private int offset = 0;
    private TabFragment mtabFragment;
    private SwipyRefreshLayout mSwipeRefreshWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notification_activity);
        context = this;
        initializeSwipeWidget();
        setTabFragment();
        setHeader();
        // Must be built before setAdapter, which reads its ListView.
        notificationViewHolder = new LayoutNotificationViewHolder(findViewById(R.id.container_rl), this);
        setAdapter();
        getnotifications(false);
    }

    private void initializeSwipeWidget() {
        mSwipeRefreshWidget = (SwipyRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        // BOTH enables pulling at the top and at the bottom, which the listener below tells apart.
        mSwipeRefreshWidget.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipeRefreshWidget.setColorScheme(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (SwipyRefreshLayoutDirection.BOTTOM == direction) {
                    // Keeps the current offset, so the request continues after the last loaded
                    // item.
                    getnotifications(true);
                } else if (SwipyRefreshLayoutDirection.TOP == direction) {
                    offset = 0;// For refreshing the list on pull down
                    getnotifications(true);
                }
            }
        });
    }

    private void getnotifications(boolean isRunBck) {
        HTTPRequest request = new HTTPRequest();
        // The offset is sent as a string, built here by concatenation.
        String Json = request.getNotificationJson("0", "" + offset, "10");
        HttpConnector httpConnector = new HttpConnector(NotificationActivity.this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(NotificationActivity.this);
        // Key 37 is how onResponse recognizes this reply. isRunBck is false for the first load and
        // true for swipe refreshes.
        httpConnector.executeAsync("notification/notification_list", 37, "post", isRunBck, Json, null, 1, true);
    }

    @Override
    protected void onStart() {
        // Refreshes the balance on every start, including when the user comes back from another
        // screen.
        setAccountBalance();
        super.onStart();
    }

    private void setDummyLobbyList() {
        notifications = new ArrayList<Notification>();
        Notification notificationModel = null;
        for (int i = 0; i < 15; i++) {
            notificationModel = new Notification("Game finish! See how your team performed", "May " + i + ",Tue 7:30 PM");
            notifications.add(notificationModel);
        }
    }

    private void setTabFragment() {
        mtabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.tabfragment);
        mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_NOTI, updateAccountBallanceListner);
    }

    @Override
    public void UpdateAccountBallanceListneronClickListner() {
        setAccountBalance();
    }

    private void setHeader() {
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(0, R.string.NOTIFICATIONS, 0);
        // The header's right-side action opens the filters screen.
        mHeaderLayout.setListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithAnim(FiltersActivity.getIntent(context));
            }
        });
    }

    private void setAdapter() {
        // The adapter starts with a null list; onResponse fills it later through setList.
        notificationAdapter = new NotificationAdapter(context, notificationViewHolder.mNotificationListLv, null);
        notificationViewHolder.mNotificationListLv.setAdapter(notificationAdapter);

    }

    public static Intent getIntent(Context context) {
        Intent mIntent = new Intent(context, NotificationActivity.class);
        return mIntent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResponse(int urlMethodKey, int statusCode, String resultJson) {
        // The refresh spinner is stopped for every reply, before the key is checked or parsing
        // succeeds.
        mSwipeRefreshWidget.setRefreshing(false);

        switch (urlMethodKey) {
            case 37: {
                NotificationParser notificationParser = new NotificationParser();
                // If parsing fails or the page is empty, the list and offset stay as they were. So
                // a bottom pull past the last item leaves the offset unchanged.
                if (notificationParser.parse(resultJson)) {
                    if (notificationParser.getNotificationList() != null && notificationParser.getNotificationList().size() > 0) {
                        notificationViewHolder.mEmptyView.setVisibility(View.GONE);
                        // A reply for offset 0 replaces the list; a later page is appended to it.
                        if (offset > 0) {
                            notifications.addAll(notificationParser.getNotificationList());
                        } else {
                            notifications = notificationParser.getNotificationList();
                        }
                        // Example: a first page of 10 sets offset to 10, and a following page of 4
                        // is appended, giving 14. A top pull resets it to 0, so the next reply
                        // replaces the list.
                        offset = notifications.size();
                        notificationAdapter.setList(notifications);
                    }
                }

            }
            break;
        }

    }

    @Override
    public void onCancel(boolean isCanceled) {

    }

    /**
     * Holds the screen's views, found once in onCreate. It registers the activity as click
     * listener on the container and the header.
     */
    public class LayoutNotificationViewHolder {
        public RelativeLayout mContainerRl, mHeaderRl;
        public ListView mNotificationListLv;
        private RelativeLayout mEmptyView;

        public LayoutNotificationViewHolder(View v, View.OnClickListener clickListener) {
            mContainerRl = (RelativeLayout) v.findViewById(R.id.container_rl);
            mHeaderRl = (RelativeLayout) v.findViewById(R.id.header_rl);
            mNotificationListLv = (ListView) v.findViewById(R.id.notification_list_lv);
            // Looked up with the activity's findViewById rather than v, so it is searched for in
            // the whole content view.
            mEmptyView = (RelativeLayout) findViewById(R.id.emplty_Rl);
            mContainerRl.setOnClickListener(clickListener);
            mHeaderRl.setOnClickListener(clickListener);
        }
    }

}
