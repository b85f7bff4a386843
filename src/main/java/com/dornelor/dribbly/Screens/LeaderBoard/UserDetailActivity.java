/*
 * Shows the scoring detail for one leaderboard entry. onCreate builds the header and a view
 * holder, fills the name, total and progress bar from the static leaderBoard model, then posts an
 * asynchronous request for that player's opponent lineup and attaches an empty list adapter. When
 * the reply with request code 27 comes back, onResponse parses it and passes the lineups to that
 * adapter. leaderBoard must be assigned before the activity starts, since onCreate reads its line
 * master id without a null check, and a "leagues_id" extra supplies the league.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Widgets.CustomProgress;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.InflateUserDetailAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.OpponenetLineUpsParser;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.model.GameLeaderBoardModel;
import com.dornelor.dribbly.model.OpponentsLineUpModel;
import com.dornelor.dribbly.model.UserDetailModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;

public class UserDetailActivity extends BaseActivity implements
		View.OnClickListener, HttpConnector.HttpResponseListener {

	private UserDetailViewHolder userDetailViewHolder;
	private static ArrayList<UserDetailModel> mUserDetailList;
	/**
	 * Static model for the entry being shown; both setLeaderBoardValue and the request sent from
	 * onCreate read it.
	 */
	protected static GameLeaderBoardModel leaderBoard;
	private ArrayList<OpponentsLineUpModel> opponentLineUpList;	
	private HeaderNavigationLayout mHeaderLayout;
	private Context context;
	private InflateUserDetailAdapter detailAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_detail_activity);
		// Must be set before the view holder is built, because its constructor reads resources
		// through this field.
		context=this;
		setHeader();
		userDetailViewHolder = new UserDetailViewHolder(findViewById(R.id.container_rl), this);
		String LeagueId = getIntent().getStringExtra("leagues_id");
		setLeaderBoardValue(leaderBoard);
		getPlayerScoreDetail(LeagueId, leaderBoard.getmLineMasterId());
		setList();
	}



	/**
	 * The listener given here finishes the activity, so the header's back arrow returns to the
	 * previous screen.
	 */
	private void setHeader() {
		mHeaderLayout = new HeaderNavigationLayout(
				findViewById(R.id.header_rl));
		mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow,
				R.string.SCORING, 0);
		mHeaderLayout.setListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);
	}
	
	private void getPlayerScoreDetail(String leagueId, String playerId) {
		HTTPRequest httpRequest = new HTTPRequest();
		String Json = httpRequest.getPlayerScoringDetailJson(leagueId, playerId);
		HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		httpConnector.setHttpResponseListener(this);
		// 27 is the request code onResponse switches on, and the body is the JSON built from the
		// league id and the entry's line master id. The adapter that the reply fills is created
		// only after this call, in setList.
		httpConnector.executeAsync("scoring/user_get_opponent_lineup", 27, "post", true, Json.toString(), null, 1, true);
	}

	private void setList() {
		detailAdapter = new InflateUserDetailAdapter(context);
		userDetailViewHolder.mUserDetailsLv.setAdapter(detailAdapter);
	}

	public class UserDetailViewHolder {
		public RelativeLayout mContainerRl;
		public RelativeLayout mHeaderRl;
		public ListView mUserDetailsLv;
		private Resources res;
		public ImageView mUserProfileIv;

		private TextView mtitleTv;
		private TextView mValueTv;
		private CustomProgress customProgressText;

		/**
		 * Looks views up inside the given root, which is container_rl itself, so View.findViewById
		 * returns the root for that id. It colours the progress bar green over grey and registers
		 * the activity as click listener on the container and header.
		 */
		public UserDetailViewHolder(View view, View.OnClickListener listner) {
			mContainerRl = (RelativeLayout) view
					.findViewById(R.id.container_rl);
			mHeaderRl = (RelativeLayout) view.findViewById(R.id.header_rl);
			mHeaderRl = (RelativeLayout) view.findViewById(R.id.header_rl);
			mUserDetailsLv = (ListView) view.findViewById(R.id.user_details_lv);

			res = context.getResources();
			mUserProfileIv = (ImageView) view
					.findViewById(R.id.user_profile_iv);

			mtitleTv = (TextView) view.findViewById(R.id.tittle_tv);
			mValueTv = (TextView) view.findViewById(R.id.value_tv);
			customProgressText=(CustomProgress) view.findViewById(R.id.customProgress1);
			customProgressText.setProgressColor(res.getColor(R.color.green_500));
			customProgressText.setProgressBackgroundColor(res.getColor(R.color.grey_500));

			mContainerRl.setOnClickListener(listner);
			mHeaderRl.setOnClickListener(listner);
			mHeaderRl.setOnClickListener(listner);

		}

	}

	private void setLeaderBoardValue(GameLeaderBoardModel leaderBoard) {

		// With no model nothing is filled and the views keep their layout values.
		if (leaderBoard != null) {
			
				// Scales the total score against 500, so 250 gives 0.5 and 600 gives 1.2. A total
				// that is not a number throws NumberFormatException.
				userDetailViewHolder.customProgressText.setMaximumPercentage(Float.parseFloat(leaderBoard.getmTotalScore())/500.0F);
		
			userDetailViewHolder.mtitleTv
					.setText(leaderBoard.getmName());

				userDetailViewHolder.mValueTv.setText(leaderBoard.getmTotalScore());

		}
	}

	/**
	 * Builds an explicit intent with no extras; the caller adds "leagues_id" and assigns
	 * leaderBoard before starting it.
	 */
	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, UserDetailActivity.class);
		return intent;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Maps a slot index to a position label, cycling every seven: pos 8 gives 8 % 7 = 1, so "WR",
	 * while pos 6 and any negative remainder, such as -1, fall to "DEF".
	 */
	private String getExtentions(int pos) {
		String positionName = "";
		switch (pos % 7) {
		case 0:
			positionName = "QB";
			break;
		case 1:
			positionName = "WR";
			break;
		case 2:
			positionName = "RB";
			break;
		case 3:
			positionName = "FLEX";
			break;
		case 4:
			positionName = "TE";
			break;
		case 5:
			positionName = "K";
			break;
		default:
			positionName = "DEF";
			break;
		}
		return positionName;
	}

	@Override
	public void onResponse(int reqCode, int resultCode, String responseStr) {
		switch (reqCode) {
		case 27:
			OpponenetLineUpsParser parser = new OpponenetLineUpsParser();
			// If parsing fails, the adapter keeps whatever list it already had.
			if (parser.parseJsonResponse(responseStr)) {
				opponentLineUpList = parser.getmOpponentsLineUpList();
				detailAdapter.setList(opponentLineUpList);
			}
			break;
		}

	}

	@Override
	public void onCancel(boolean isCancelled) {
		
	}



}
