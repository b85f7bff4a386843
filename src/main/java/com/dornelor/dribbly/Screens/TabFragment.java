/*
 * Builds a sliding-drawer navigation menu that host screens embed, and sends taps on its entries
 * to the app's screens. onCreateView inflates the drawer, wires every entry to onClick through
 * TabViewHolder, and opens the drawer on first launch. Each host then calls activateTab to mark
 * its own entry and to hand over its activity and balance listener. Opening the drawer fetches the
 * notification count. The response in onResponse refreshes the stored balances, notifies the
 * listener and updates the badge. Logout asks for confirmation, resets the locale, posts a logout
 * request, broadcasts to the logout receiver and finishes the host.
 */
package com.dornelor.dribbly.Screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Reciever.LogoutBroadcastReceiver;
import com.dornelor.dribbly.Screens.Finance.FinanceActivity;
import com.dornelor.dribbly.Screens.Game.CreateGameActivity;
import com.dornelor.dribbly.Screens.LeaderBoard.LeaderBoardActivity;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.Screens.LoginSignup.InvitaitionActivity;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivity;
import com.dornelor.dribbly.Screens.Profile.ProfileActivity;
import com.dornelor.dribbly.Screens.help.HelpScreen;
import com.dornelor.dribbly.listner.UpdateAccountBallanceListner;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HttpConnector;

import io.intercom.android.sdk.Intercom;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Serves as the click listener for every drawer entry and as the HTTP listener for both requests
 * it sends; onResponse tells replies apart only by their request code.
 */
public class TabFragment extends Fragment implements View.OnClickListener ,HttpConnector.HttpResponseListener{
	private Context mContext;
	/**
	 * Set to a plain instance in onCreateView and replaced by the host's activity in activateTab;
	 * onClick picks its launch path by whether this is null.
	 */
	private BaseFragmentActivity mBaseFragmentActivity;
	private FragmentManager mFragmentManager;
	private LayoutInflater mInflater;
	private TabViewHolder	  mTabViewHolder;
	/**
	 * Assigned only in activateTab, and onResponse calls it without a null check, so activateTab
	 * must run before a count reply arrives.
	 */
	private UpdateAccountBallanceListner ballanceListner;
	/**
	 * Names the drawer entry that activateTab marks as selected; TAB_TIME has no matching entry
	 * view.
	 */
	public static enum TAB_FRAGMENT
	{
		TAB_LOBBY,
		TAB_INVITATION,
		TAB_TIME,
		TAB_LEADER,
		TAB_PROFILE,
		TAB_MYGAME,
		TAB_FINANCE,
		TAB_CREATE_GAME,
		TAB_NOTI,
		TAB_HELP,
		TAB_INFORMATION
	}
	
	@Override
	public void onCancel(boolean isCancelled) {
		
	}
	@Override
	public View onCreateView(LayoutInflater minflater, ViewGroup container,
			Bundle bundle) {
		mContext=getActivity();
		mBaseFragmentActivity = new BaseFragmentActivity();
		mInflater=minflater;
		View v = mInflater.inflate(R.layout.tab_layout, container,false);
		// The holder is built on the drawer view itself, so each entry is looked up inside the
		// drawer and gets this fragment as its click listener.
		mTabViewHolder=new TabViewHolder((SlidingDrawer) v.findViewById(R.id.SlidingDrawer),this);
		mFragmentManager = getFragmentManager();
		
		// Every time the drawer opens, the count and balances are fetched again, so the badge
		// reflects the latest reply rather than a cached value.
		mTabViewHolder.slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				getUnreadCount();
				
			}
		});
		
		// After 500 ms, opens the drawer only when the launch flag is set, and clears the flag at
		// once. Only the first screen after launch shows the drawer open; every later screen gets
		// it closed.
		Handler han = new Handler();
			 han.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (new DribblyPreferences(mContext).isAppLaunch()) {
						mTabViewHolder.slidingDrawer.open();
						 new DribblyPreferences(mContext).setAppLaunch(false);
					} else {
						 mTabViewHolder.slidingDrawer.close();
					}
					
				}
			}, 500);
		
		return v;
	}
	
    /**
     * Sends an empty JSON object as a GET with request code 72; the reply reaches onResponse,
     * which matches on that same code.
     */
    protected void getUnreadCount()
    {
    	JSONObject jsobj = new JSONObject();
    	String jsonStr = jsobj.toString();
    	HttpConnector httpConnector = new HttpConnector(mContext, null, null);
		httpConnector.setHttpResponseListener(this);
		httpConnector.executeAsync(
				"notification/notification_count",
				72,
				"get", true, jsonStr, null, 1, true);
    	
    }

	public void UpdateAccountBallanceListneronClickListner(){
		
	}
	/**
	 * Closes the drawer before looking at the id, so a tap on any view wired here dismisses it,
	 * even one with no case below.
	 */
	@Override
	public void onClick(View v) {
		
		if(mTabViewHolder.slidingDrawer.isOpened())
		{
			mTabViewHolder.slidingDrawer.close();
		}
		switch(v.getId())
		{
			case R.id.lobby_tv:
			{
				// A selected entry marks the screen already showing, so tapping it only closes the
				// drawer and starts nothing.
				if(!mTabViewHolder.mLobbyTv.isSelected())
				{
					// With a host activity, the screen starts through it with CLEAR_TOP and its
					// transition; without one, the fragment starts it with REORDER_TO_FRONT.
					if(mBaseFragmentActivity != null)
					{
						Intent intent = LobbyActivity.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{	
						startActivity(LobbyActivity.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
					
				}
				
			}
			break;
			
			case R.id.my_games_tv:
			{
				if(!mTabViewHolder.mMyGamesTv.isSelected())
				{
					if(mBaseFragmentActivity != null)
					{
						Intent intent = MyGamesActivity.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{
					    startActivity(MyGamesActivity.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
					
				}
			}
			break;
			
			case R.id.my_profile_tv:
			{
				if(!mTabViewHolder.mMyProfileTv.isSelected())
				{
					if(mBaseFragmentActivity != null)
					{
						Intent intent = ProfileActivity.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{
						startActivity(ProfileActivity.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
				}
			}
			break;
			
			case R.id.create_games_tv:
			{
				if(!mTabViewHolder.mCreateGamesTv.isSelected())
				{
					if(mBaseFragmentActivity != null)
					{
						
						Intent intent = CreateGameActivity.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{
						startActivity(CreateGameActivity.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
				}
			}
			break;
			
			case R.id.finance_tv:
			{
				if(!mTabViewHolder.mFinanceTv.isSelected())
				{
					if(mBaseFragmentActivity != null)
					{
						Intent intent = FinanceActivity.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{
						startActivity(FinanceActivity.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
				}
			}
			break;
			case R.id.notifications_tv:
			{
				if(!mTabViewHolder.mNotificationsTv.isSelected())
				{
					if(mBaseFragmentActivity != null)
					{
						Intent intent = NotificationActivity.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{
						startActivity(NotificationActivity.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
				}
			}
			break;
			
			case R.id.invitations_tv:
			{
				if(!mTabViewHolder.mInvitationsTv.isSelected())
				{
					if(mBaseFragmentActivity != null)
					{
						Intent intent = InvitaitionActivity.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{
						startActivity(InvitaitionActivity.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
				}
			}
			break;
			
			case R.id.leaderboard_tv:
			{
				if(!mTabViewHolder.mLeaderboardTv.isSelected())
				{
					if(mBaseFragmentActivity != null)
					{
						Intent intent = LeaderBoardActivity.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{
						startActivity(LeaderBoardActivity.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
				}
			}
			break;
			case R.id.help_tv:
			{
				if(!mTabViewHolder.mHelpTv.isSelected())
				{
					// Help opens the composer over the current screen, so the host's entry stays
					// selected.
					Intercom.client().displayMessageComposer();	
				}
			}
			break;
			
			// The listener handed to the dialog runs the logout steps in order. The host is
			// finished last because changeLang, getLogout and the broadcast still use its context.
			case R.id.logout_tv:
			{
				DialogUtil.showYESNoDialog(mContext,getResources().getString(R.string.lOGOUT_MSG), new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						changeLang();
						getLogout(getActivity());
						// The broadcast is explicit, addressed to LogoutBroadcastReceiver by
						// class, with an empty reason and the SERVICE flag set.
						Intent intent = new Intent(mContext, LogoutBroadcastReceiver.class);
						intent.putExtra("logout", true);
						intent.putExtra("reason", "");
						intent.putExtra("SERVICE", true);
						mContext.sendBroadcast(intent);
						((Activity) mContext).finish();
					}
				});
			}
			break;
			
			case R.id.information_tv:
			{
				if(!mTabViewHolder.mInformationTv.isSelected())
				{
					if(mBaseFragmentActivity != null)
					{
						Intent intent = HelpScreen.getIntent(getActivity());
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mBaseFragmentActivity.startActivityWithAnim(intent);
					}
					else
					{
						startActivity(HelpScreen.getIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					}
				}
			}
			break;
			
		}
		
	}
	
	
	/**
	 * Sets the process default locale and the host's resource configuration to the fixed code in
	 * lang. lang is a non-empty constant, so the update always runs.
	 */
	public void changeLang() {
		new SessionParam(getActivity());
		String lang = "mx";

		if (!lang.equalsIgnoreCase("")) {
			Locale myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getActivity().getResources().updateConfiguration(config,
					getActivity().getResources().getDisplayMetrics());
		}
	}
	/**
	 * Posts an empty JSON object with request code 2. onResponse has no case for 2, so the
	 * server's reply to logout is ignored.
	 */
	private void getLogout(Context context) {
		JSONObject jsobj = new JSONObject();
		String jsonStr = jsobj.toString();
		HttpConnector httpConnector = new HttpConnector(context, null, null);
		httpConnector.setHttpResponseListener(this);
		httpConnector.executeAsync("login/logout",
				2, "post",
				true, jsonStr, null, 1, true);
		
	}
	
	/**
	 * Dereferences the holder built in onCreateView, so each host must call this after the view
	 * exists. It clears the selection on every entry, logout included, then selects the one for
	 * id. TAB_TIME falls to default and leaves every entry unselected.
	 */
	public void activateTab(BaseFragmentActivity baseFragmentActivity ,TAB_FRAGMENT id , UpdateAccountBallanceListner updateAccountBallanceListner)
	{
		ballanceListner=updateAccountBallanceListner;
		mBaseFragmentActivity=baseFragmentActivity;
		mTabViewHolder.mLobbyTv.setSelected(false);
		mTabViewHolder.mMyGamesTv.setSelected(false);
		mTabViewHolder.mMyProfileTv.setSelected(false);
		mTabViewHolder.mCreateGamesTv.setSelected(false);
		mTabViewHolder.mFinanceTv.setSelected(false);
		mTabViewHolder.mInvitationsTv.setSelected(false);
		mTabViewHolder.mLeaderboardTv.setSelected(false);
		mTabViewHolder.mInformationTv.setSelected(false);
		mTabViewHolder.mNotificationsTv.setSelected(false);
		mTabViewHolder.mHelpTv.setSelected(false);
		mTabViewHolder.mLogoutTv.setSelected(false);
		
		switch (id) {
		
		case TAB_LOBBY:
			mTabViewHolder.mLobbyTv.setSelected(true);
			break;
		case TAB_INVITATION:
			mTabViewHolder.mInvitationsTv.setSelected(true);
			break;
		case TAB_PROFILE:
			mTabViewHolder.mMyProfileTv.setSelected(true);
			break;
		case TAB_MYGAME:
			mTabViewHolder.mMyGamesTv.setSelected(true);
			break;
		case TAB_LEADER:
			mTabViewHolder.mLeaderboardTv.setSelected(true);
			break;
		case TAB_FINANCE:
			mTabViewHolder.mFinanceTv.setSelected(true);
			break;
		case TAB_CREATE_GAME:
			mTabViewHolder.mCreateGamesTv.setSelected(true);
			break;
		case TAB_NOTI:
			mTabViewHolder.mNotificationsTv.setSelected(true);
			break;
		case TAB_HELP:
			mTabViewHolder.mHelpTv.setSelected(true);
			break;
		case TAB_INFORMATION:
			mTabViewHolder.mInformationTv.setSelected(true);
			break;
		default :
			break;
			
		}
	}
	
	
	/**
	 * Holds the drawer's entry views. The fragment reads the private badge and drawer fields
	 * directly, which Java allows for an inner class.
	 */
	public class TabViewHolder
	{
	    public RelativeLayout mPanelRl;
	    public LinearLayout mPanelContentLl;
	    public LinearLayout mContainerLl;
	    public TextView mLobbyTv;
	    public TextView mMyGamesTv;
	    public TextView mMyProfileTv;
	    public TextView mCreateGamesTv;
	    public TextView mFinanceTv;
	    public TextView mInvitationsTv;
	    public TextView mLeaderboardTv;
	    public TextView mInformationTv;
	    private TextView mBagedTv;
	    public TextView mNotificationsTv;
	    public TextView mHelpTv;
	    public TextView mLogoutTv;
	    public RelativeLayout mBottomRl;
	    private SlidingDrawer slidingDrawer;
	    /**
	     * constructor for the TAbViewholder
	     * @param view
	     * @param onClickListener
	     */
	    public TabViewHolder(View view,View.OnClickListener onClickListener)
	    {
	    	mPanelRl=(RelativeLayout)view.findViewById(R.id.panel_rl);
	    	mPanelContentLl=(LinearLayout)view.findViewById(R.id.panel_content_ll);
	    	mContainerLl = (LinearLayout)view.findViewById(R.id.container_ll);
	    	mLobbyTv = (TextView)view.findViewById(R.id.lobby_tv);
	    	mMyGamesTv = (TextView)view.findViewById(R.id.my_games_tv);
	    	mMyProfileTv = (TextView)view.findViewById(R.id.my_profile_tv);
	    	mCreateGamesTv = (TextView)view.findViewById(R.id.create_games_tv);
	    	mFinanceTv = (TextView)view.findViewById(R.id.finance_tv);
	    	mInvitationsTv = (TextView)view.findViewById(R.id.invitations_tv);
	    	mLeaderboardTv = (TextView)view.findViewById(R.id.leaderboard_tv);
	    	mInformationTv = (TextView)view.findViewById(R.id.information_tv);
	    	this.mBagedTv = (TextView)view.findViewById(R.id.badge_tv);
	    	mNotificationsTv = (TextView)view.findViewById(R.id.notifications_tv);
	    	mHelpTv = (TextView)view.findViewById(R.id.help_tv);
	    	mLogoutTv = (TextView)view.findViewById(R.id.logout_tv);
	    	this.slidingDrawer = (SlidingDrawer) view.findViewById(R.id.SlidingDrawer);
	    	// The container gets the same listener as the entries but has no case in onClick, so
	    	// tapping it only closes the drawer.
	    	mContainerLl.setOnClickListener(onClickListener);
	    	mLobbyTv.setOnClickListener(onClickListener);
	    	mMyGamesTv.setOnClickListener(onClickListener);
	    	mMyProfileTv.setOnClickListener(onClickListener);
	    	mCreateGamesTv.setOnClickListener(onClickListener);
	    	mFinanceTv.setOnClickListener(onClickListener);
	    	mInvitationsTv.setOnClickListener(onClickListener);
	    	mLeaderboardTv.setOnClickListener(onClickListener);
	    	mInformationTv.setOnClickListener(onClickListener);
	    	mNotificationsTv.setOnClickListener(onClickListener);
	    	mHelpTv.setOnClickListener(onClickListener);
	    	mLogoutTv.setOnClickListener(onClickListener);
	    }
	    
	}

	/**
	 * Posts the badge update 200 ms after a count reply; the final value of mNewCount is captured
	 * by the posted runnable.
	 */
	private Handler reload = new Handler();
	private int i = 0;
	@Override
	public void onResponse(int reqCode, int statuCode, String respData) {
		switch (reqCode) {
		
		case 72:
			BaseParser baseparser = new BaseParser();
			final int mNewCount;
			if (baseparser.parse(respData.toString())) {
				JSONObject mJSObj = baseparser.getDataObject();
				SessionParam param = new SessionParam(mContext);
				
				// Missing balance fields default to 0, so a reply without them stores zero
				// balances and still notifies the listener.
				param.setmBalance((float) mJSObj
						.optDouble("balance", 0));
				param.setmBonusBalance((float) mJSObj
						.optDouble("bonus_balance", 0));
				ballanceListner.UpdateAccountBallanceListner();
				// Example: a notification_count of 3 shows "3" on the badge. A count of 0, a
				// negative count or a missing field hides the badge.
				mNewCount = mJSObj.optInt("notification_count", 0);
				reload.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						if (mNewCount > 0) {
							mTabViewHolder.mBagedTv.setVisibility(View.VISIBLE);
							mTabViewHolder.mBagedTv.setText(mNewCount+"");
							mTabViewHolder.mBagedTv.setVisibility(View.VISIBLE);
						} else {
							mTabViewHolder.mBagedTv.setText("");
							// INVISIBLE rather than GONE keeps the badge's space in the layout, so
							// the entries do not shift when the count drops to zero.
							mTabViewHolder.mBagedTv.setVisibility(View.INVISIBLE);
						}
						
					}
				}, 200);

			}
			break;
		
		default:
			break;
		}
	}
}
