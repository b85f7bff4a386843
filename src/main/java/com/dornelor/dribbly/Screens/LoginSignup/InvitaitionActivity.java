/*
 * Shows the signed-in user's game invitations in a list that is filled from a server request and
 * can be reloaded by pull-to-refresh or a retry text. onCreate wires the views and sends the first
 * request; onResponse parses the reply into minvitationList and either hands it to the adapter or
 * shows the empty view. That same list is read by the row-click handler, which opens the game's
 * details, and by the accept callback, which flags an entry as joined.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.InvitationAdapter;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Parser.InvitationBoardParser;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.listner.InvitaionsAccept;
import com.dornelor.dribbly.model.InvitaionModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.List;

import org.json.JSONObject;

public class InvitaitionActivity extends BaseFragmentActivity implements
		SwipyRefreshLayout.OnRefreshListener, HttpConnector.HttpResponseListener {
	private Context mContext;
	private ListView mInvitationList;
	private InvitationAdapter mInvitaionListAdapter;
	private TabFragment mtabFragment;
	private HeaderNavigationLayout mHeaderLayout;
	private SwipyRefreshLayout mSwipeRefreshWidget;
	/**
	 * Holds the list from the latest successful parse. The adapter receives this exact list, so
	 * positions from clicks and accept callbacks index into it directly.
	 */
	private List<InvitaionModel> minvitationList;
	private Handler mHandler = new Handler();
	private RelativeLayout mEmptyView;
	private TextView mRefreshData;
	private InvitaionModel minvitaionObj;

	private final Runnable mRefreshDone = new Runnable() {
		@Override
		public void run() {
			mSwipeRefreshWidget.setRefreshing(false);
		}
	};
	/**
	 * The adapter invokes this with a row position; the matching model is flagged as joined and
	 * every row is redrawn so the change appears.
	 */
	private InvitaionsAccept mInvitations = new InvitaionsAccept() {
		@Override
		public void inviation(int pos) {
			minvitationList.get(pos).setmJoin(true);
			mInvitaionListAdapter.notifyDataSetChanged();
		}
	};

	public static Intent getIntent(Context mContext) {
		Intent mIntent = new Intent(mContext, InvitaitionActivity.class);
		return mIntent;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_invitaion_activity);
		mContext = this;
		setTabFragment();
		setSwipeRefreshLayout();
		mInvitationList = (ListView) findViewById(R.id.invitaions_list);
		mInvitaionListAdapter = new InvitationAdapter(mContext, mInvitations);
		mEmptyView = (RelativeLayout) findViewById(R.id.emplty_Rl);
		// The empty view starts visible, so the no-invitation message stays on screen until a
		// response with at least one invitation hides it.
		mEmptyView.setVisibility(View.VISIBLE);
		mRefreshData = (TextView) findViewById(R.id.refreshData_tv);
		mRefreshData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lets the user retry from the empty view by sending the same request again.
				getInvitationList();
			}
		});
		((TextView) findViewById(R.id.sample_text))
				.setText(R.string.no_invitation);
		mInvitationList.setAdapter(mInvitaionListAdapter);
		setHeader();
		getInvitationList();

		mInvitationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				InvitaionModel obj = minvitationList.get(position);
				// Opens the game detail screen with the tapped invitation's game id, and passes
				// false for the joined flag.
				startActivityWithAnim(GameDetailActivity.getIntent(mContext)
						.putExtra("game_unique_id", obj.getmGameUniqueId())
						.putExtra("gamejoined", false));
			}
		});
	}

	@Override
	protected void onStart() {
		setAccountBalance();
		super.onStart();
	}

	private void getInvitationList() {
		// This id comes back as requestCode in onResponse and must match case 33 there, or the
		// reply is ignored.
		int actionId = 33;
		HTTPRequest request = new HTTPRequest();
		JSONObject object = new JSONObject();
		// The request posts an empty JSON object and shows a progress dialog while it runs.
		HttpConnector httpconnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		httpconnector.setHttpResponseListener(this);
		httpconnector.executeAsync("my_profile/my_invites", actionId, "post",
				false, object.toString(), null, 1, true);
	}

	private void setHeader() {
		mHeaderLayout = new HeaderNavigationLayout(
				findViewById(R.id.header_rl));
		mHeaderLayout.setHeaderWithRightHasIcon(0, R.string.INVITATTIONS, 0);
		mHeaderLayout.setListener(this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	// Pull to refresh
	private void setSwipeRefreshLayout() {
		mSwipeRefreshWidget = (SwipyRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorScheme(R.color.color1, R.color.color2,
				R.color.color3, R.color.color4);
		mSwipeRefreshWidget.setOnRefreshListener(this);
		// Pulling starts out disabled, so the gesture does nothing until the widget is enabled.
		mSwipeRefreshWidget.setEnabled(false);
		mSwipeRefreshWidget.setDirection(SwipyRefreshLayoutDirection.TOP);
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		// Both directions reload the whole list; neither one pages or appends.
		if (SwipyRefreshLayoutDirection.BOTTOM == direction) {
			getInvitationList();
		} else if (SwipyRefreshLayoutDirection.TOP == direction) {
			getInvitationList();
		}
	}

	private void setTabFragment() {
		mtabFragment = (TabFragment) getSupportFragmentManager()
				.findFragmentById(R.id.tabfragment);
		mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_INVITATION,
				updateAccountBallanceListner);
	}

	@Override
	public void UpdateAccountBallanceListneronClickListner() {
		setAccountBalance();
	}

	private void setEmptyView() {
		mEmptyView.setVisibility(View.VISIBLE);
	}



	@Override
	public void onCancel(boolean isBackkey) {

	}

	@Override
	public void onResponse(int requestCode, int statusCode, String responseData) {
		// The spinner is stopped before the request code is checked, so it also stops for replies
		// this switch does not handle.
		mSwipeRefreshWidget.setRefreshing(false);
		switch (requestCode) {

		case 33:

			InvitationBoardParser mInvt=new InvitationBoardParser();
			// statusCode is not checked; the parser's result alone decides between filling the
			// list and showing the empty view.
			if (mInvt.parse(responseData)) {
				minvitationList=mInvt.getInvitaionList();
				// A null or empty list leaves the adapter untouched and only brings the empty view
				// back.
				if (minvitationList == null || minvitationList.size() <= 0) 
					setEmptyView();
				else {
					mEmptyView.setVisibility(View.GONE);
					mInvitaionListAdapter.setViewAllContentList(minvitationList);
				}
			} else {
				setEmptyView();
			}
		}
	}

}
