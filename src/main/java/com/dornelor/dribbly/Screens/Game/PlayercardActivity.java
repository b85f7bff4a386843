/*
 * Loads one player's card from the server and shows it. onCreate reads a LineUpPlayer from the
 * "PLAYER_ID" extra and binds the header views through the view holder. It then posts the request
 * with request code 30. onResponse parses the reply: a card with more than one section goes into a
 * tabbed PlayerFragment, and a card with exactly one section goes into the activity's own list
 * view. In both cases the header fields are then filled.
 */
package com.dornelor.dribbly.Screens.Game;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.viewpagerindicator.TabPageIndicator;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.Widgets.tabView.SlidingTabLayout;
import com.dornelor.dribbly.Adapter.InflatePlayercardAdapter;
import com.dornelor.dribbly.Adapter.PositionGridAdapter;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.PlayerCardParser;
import com.dornelor.dribbly.model.LineUpPlayer;
import com.dornelor.dribbly.model.PlayerCardModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.Set;

public class PlayercardActivity extends BaseFragmentActivity implements View.OnClickListener,HttpConnector.HttpResponseListener{
	
	private SlidingTabLayout mSlidingTabLayout;
	private TabPageIndicator mIndicator;
	private ViewPager mPager;
	
	private int currentColor;
	private Drawable oldBackground = null;
	private final Handler handler = new Handler();
	private InflatePlayercardViewHolder playercardViewHolder;
	private PlayerCardModel playerCardModel;
	private LineUpPlayer mPlayerModel;
	private ViewPager mGridPosition;
	private ViewPager pager;
	private PositionGridAdapter mPositionGridAdapter;
	private Context context;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.playercard_activity);
		context = this;
		// The holder hides the list view as it is built; only a one-section response shows it
		// again.
		playercardViewHolder = new InflatePlayercardViewHolder(findViewById(R.id.container_ll), this);
		// getPlayerCardDetail reads fields of this object at once, so callers must put a
		// LineUpPlayer under this key.
		mPlayerModel = (LineUpPlayer) getIntent().getSerializableExtra("PLAYER_ID");
		getPlayerCardDetail();
	}
	
	/**
	 * Requests the player card of the selected player.
	 */
	private void getPlayerCardDetail() {
		HTTPRequest request = new HTTPRequest();
		// The request body is built from the player's position, unique id and session game id,
		// plus the league id kept in preferences.
		String json = request.getPlayerCardJson(mPlayerModel.getmPPosition(), mPlayerModel.getmPUnique(),mPlayerModel.getmPSessionGameUniqueId(), new DribblyPreferences(context).getTempLeagueID());
		HttpConnector connector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		connector.setHttpResponseListener(this);
		// Posts to popup/get_player_card with request code 30, the code that onResponse matches.
		connector.executeAsync("popup/get_player_card", 30, "post",true, json.toString(), null, 1, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

	@Override
	public void onResponse(int reqCode, int statusCode, String response) {
		// Only request code 30 is handled; replies with any other code are ignored.
		switch(reqCode)
		{
		case 30:
			PlayerCardParser playerCardParser = new PlayerCardParser();
			// If parsing fails, nothing on screen changes, and the header fields stay as they
			// were.
			if(playerCardParser.parseJsonResponse(response))
				{
				playerCardModel = playerCardParser.getPlayerCardModel();
				// More than one section means tabs; for example, keys "passing" and "rushing" give
				// a PlayerFragment with two tabs.
				if(playerCardModel.getmPlayerCardMap().keySet().size()>1)
				{
					FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
					PlayerFragment playerFragment = new PlayerFragment(context,new DribblyPreferences(context).getTempLeagueID(),playerCardModel);
					fragmentTransaction.replace(R.id.sample_content_fragment, playerFragment);
					// The response can arrive after the activity has saved its state, and a plain
					// commit would then throw IllegalStateException.
					fragmentTransaction.commitAllowingStateLoss();

				}else if(!playerCardModel.getmPlayerCardMap().keySet().isEmpty())
				{
					playercardViewHolder.mPlayerCardLv.setVisibility(View.VISIBLE);
					InflatePlayercardAdapter playercardAdapter =  new InflatePlayercardAdapter(context);
					playercardViewHolder.mPlayerCardLv.setAdapter(playercardAdapter);
					Set<String> keys = playerCardModel.getmPlayerCardMap().keySet();
					// With a single key, the iterator's first element is that key, so its values
					// fill the list.
					playercardAdapter.setList(playerCardModel.getmPlayerCardMap().get(keys.iterator().next()));
				}
				// Runs after either section layout, or after none, once the parse has succeeded.
				setDataOnView();
			}
			break;
		default:
			break;
			
		}

	}
	
	private void setDataOnView() {
		// Concatenating with an empty string turns the score into text before it is passed to
		// setText.
		playercardViewHolder.mUserScoreTv.setText(""+playerCardModel.getmScore());
		playercardViewHolder.mUserNameTv.setText(playerCardModel.getmFullName());
		playercardViewHolder.mUserLocationTv.setText(playerCardModel.getmTeamName());
		playercardViewHolder.mPositionTv.setText(playerCardModel.getmPosition().toUpperCase());
		// The weight gets a unit suffix, so 210 is shown as "210 lbs".
		playercardViewHolder.mWeightTv.setText(playerCardModel.getmWeight()+" lbs");
		// The height is turned into a string and handed to Utility.getFormatedHeight for display.
		playercardViewHolder.mHeightTv.setText(Utility.getFormatedHeight(""+playerCardModel.getMheight()));
	}

	@Override
	public void onCancel(boolean status) {
		
	}

	/**
	 * Returns a bare intent; the caller still has to add the "PLAYER_ID" extra that onCreate
	 * reads.
	 */
	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, PlayercardActivity.class);
		return intent;
	}
	
	/**
	 * @description class used to hold the views of the player card layout
	 */
	public class InflatePlayercardViewHolder
	{
		public RelativeLayout mContainerRl;
		public RelativeLayout mProfileHeaderRl;
		public ImageView mProfileImageIv;
		public TextView mUserNameTv;
		private TextView mUserScoreTv;
		public TextView mUserLocationTv;
		public TextView mPositionTv;
		public TextView mWeightTv;
		public TextView mHeightTv;
		private ListView mPlayerCardLv;
		
		

		/**
		 * Looks up each view under the given root once, so the rest of the activity reaches them
		 * through these fields.
		 */
		public InflatePlayercardViewHolder(View view,  View.OnClickListener onClickListener)
		{
			mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
			mProfileHeaderRl = (RelativeLayout) view.findViewById(R.id.profile_header_rl);
			mProfileImageIv =  (ImageView) view.findViewById(R.id.profile_image_iv);
			mUserNameTv = (TextView) view.findViewById(R.id.user_name_tv);
			mUserScoreTv = (TextView) view.findViewById(R.id.user_points_tv);
			mUserLocationTv  = (TextView) view.findViewById(R.id.user_location_tv);
			mPositionTv = (TextView) view.findViewById(R.id.position_tv);
			mWeightTv  = (TextView) view.findViewById(R.id.weight_tv);
			mHeightTv  = (TextView) view.findViewById(R.id.height_tv);
			mPlayerCardLv = (ListView) view.findViewById(R.id.player_card_lv);
			// Hidden until onResponse finds a card with exactly one section.
			mPlayerCardLv.setVisibility(View.GONE);

		}

	}

}
