/*
 * Shows a user profile: a parallax header with photo, name and date of birth, then rows for
 * e-mail, username, phone, favourite sport and favourite team. Name and birth date are first
 * filled from SessionParam. Then the "my_profile" reply (code 50) is parsed into the shared
 * ProfileDataModel singleton and rendered by inflateHsv. onStart also renders from that singleton
 * whenever it already holds user data, so a later visit shows the stored profile before the new
 * reply. A successful edit on NewEditProfileActivity restarts the activity, so the profile is
 * fetched again.
 */
package com.dornelor.dribbly.Screens.Profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.Widgets.ParallaxScrollView;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Parser.ProfileDataParser;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.model.ItemValue;
import com.dornelor.dribbly.model.ProfielLeagueTeamModel;
import com.dornelor.dribbly.model.ProfileData;
import com.dornelor.dribbly.model.ProfileDataModel;
import com.dornelor.dribbly.model.ProfileSportsListModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.model.StateModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProfileActivity extends BaseFragmentActivity implements View.OnClickListener ,HttpConnector.HttpResponseListener {

	private TabFragment mtabFragment;
	private HTTPRequest mHttpRequest;
	private ProfileViewHolder profileViewHolder;
	private HeaderNavigationLayout mHeaderLayout;
	private Context mContext;
	private ArrayList<ItemValue> profileDetailsList;
	private SessionParam mSessionParam;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_activity);
		mContext=ProfileActivity.this;
		mSessionParam= new SessionParam(mContext);
		mHttpRequest=new HTTPRequest();
		// The view holder is built before the request goes out, because onResponse writes into its
		// views.
		profileViewHolder=new ProfileViewHolder(findViewById(R.id.container_rl),this);
		getProfileData();
		setTabFragment();
		setHeader();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The singleton outlives this activity, so on a fresh start this may show data from an
		// earlier load until code 50 replaces it; inflateHsv clears its rows first, so rendering
		// twice does not duplicate them.
		if (ProfileDataModel.getInstance().getmUserData() != null) {
			inflateHsv(ProfileDataModel.getInstance().getmUserData());
		}
	}

	private void getProfileData(){
		JSONObject mJSObj=new JSONObject();
		
		HttpConnector  httpConnector = new HttpConnector(this,null, DialogUtil.createProgressDialog(this, 0));
		httpConnector.setHttpResponseListener(this);
		
		// Request code 50 routes the reply to its case in onResponse; the body is an empty JSON
		// object.
		httpConnector.executeAsync("my_profile", 50, "post", false, mJSObj.toString(), null, 1, true);
	}
	private void satValue(ProfileData profileData){
		profileViewHolder.mUserNameTv.setText(profileData.getmFirstName()+" "+profileData.getmLastName());
		// The second header line gets the date of birth, the same field ProfileViewHolder fills
		// from the session.
		profileViewHolder.mUserLocationTv.setText(profileData.getmUserDOb());
		Utility.setImage(profileData.getmUserImageUrl(), profileViewHolder.mProfileImageIv, mContext);
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}

	private void setTabFragment()
	{
		mtabFragment=(TabFragment)getSupportFragmentManager().findFragmentById(R.id.tabfragment);
		mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_PROFILE,updateAccountBallanceListner  );

	}

	@Override
	public void UpdateAccountBallanceListneronClickListner() {

	}

	/**
	 * initializing header view
	 */

	@SuppressWarnings("deprecation")
	private void setHeader()
	{
		mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
		mHeaderLayout.setBackGroundColor(getResources().getColor(R.color.Transparent));
		mHeaderLayout.setHeaderWithRightHasIcon(0, R.string.MY_PROFILE, R.drawable.edit_profile_icon);
		mHeaderLayout.setListener(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started for a result under code 1017, so onActivityResult reloads the profile
				// only when this edit flow reports RESULT_OK.
				startActivityWithResultAnim(NewEditProfileActivity.getIntent(mContext), 1017);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode ==RESULT_OK && requestCode == 1017 )
		{
			restartActivity();
		}
	}

	private void restartActivity() 
	{
		// This is the no-argument Activity.getIntent, the intent that started this screen, not the
		// static getIntent below; finishing and starting it again runs onCreate anew and so
		// refetches the profile.
		Intent intent = getIntent(); 
		finish();
		startActivity(intent); 
	}
	public static  Intent getIntent(Context context)
	{
		Intent intent=new Intent(context, ProfileActivity.class);
		return intent;
	}

	@Override
    public void onResponse(int reqCode, int statusCode, String json) {

		switch (reqCode) {
			case 50: {
                ProfileDataParser mProfileObj = new ProfileDataParser();
                if (mProfileObj.parseJsonResponse(json)) {
                    // Replaces the shared model, so onStart on later visits and the favourite
                    // lookups below read this reply.
                    ProfileDataModel.setInstance(mProfileObj.getmProfileModel());
                    Log.i("MIS", "Values ::" + ProfileDataModel.getInstance().getmLeagueTeamList().size());
                    inflateHsv(ProfileDataModel.getInstance().getmUserData());
                }
				break;
			}
			default:
				break;
        }
    }
	@Override
	public void onCancel(boolean canceled) {
		
	}

	private void inflateHsv(ProfileData profileData){
		satValue(profileData);
		// Old rows are cleared first, since this runs from both onStart and onResponse.
		profileViewHolder.mProfileDetailLl.removeAllViews();
		// Five rows in fixed order: e-mail, username, phone, favourite sport, favourite team. The
		// phone, sport and team rows are still added but set to GONE when their text is empty, so
		// the layout holds five children either way.
		for(int i=0;i<5;i++){
			View mProfileHeader = getLayoutInflater().inflate(R.layout.item_profile_detail_row, null,false);
			ItemProfileDetailViewHolder headerViewHolder = new ItemProfileDetailViewHolder(mProfileHeader);
		  switch (i) {
		    case 0:
		    	headerViewHolder.mProfileIconIv.setImageResource(R.drawable.profile_msg_icon);
		    	headerViewHolder.mProfileTitleTv.setText(mContext.getResources().getString(R.string.EMAIL));
	    	    headerViewHolder.mProfileSubTitleTv.setText(profileData.getmUserMail());
				break;
		    case 1:			    	
		    	headerViewHolder.mProfileIconIv.setImageResource(R.drawable.user_people_icon);
				headerViewHolder.mProfileTitleTv.setText(mContext.getResources().getString(R.string.user_name));
				headerViewHolder.mProfileSubTitleTv.setText(profileData.getmUsername());
				break;
		    case 2:
		    	if(profileData.getmUserPhone().equalsIgnoreCase("")){
					mProfileHeader.setVisibility(View.GONE);
				}else{
					headerViewHolder.mProfileTitleTv.setText(mContext.getResources().getString(R.string.PHONE_NUM));
					headerViewHolder.mProfileIconIv.setImageResource(R.drawable.phone_icon);
					headerViewHolder.mProfileSubTitleTv.setText(""+profileData.getmUserPhone());
				}
		    	break;
 		    case 3:
				String mFavClubName =getFavSportSelectionIndex(ProfileDataModel.getInstance());
				if(mFavClubName.equalsIgnoreCase("")){
					mProfileHeader.setVisibility(View.GONE);
				}else{
					headerViewHolder.mProfileIconIv.setImageResource(R.drawable.ic_star);
					headerViewHolder.mProfileTitleTv.setText(mContext.getResources().getString(R.string.Favourite_sports));
					headerViewHolder.mProfileSubTitleTv.setText(mFavClubName);
				}
		    	break;
		    case 4:
				String mFavTeamName =getFavTeamSelectionIndex(ProfileDataModel.getInstance());
				if(mFavTeamName.equalsIgnoreCase("")){
					mProfileHeader.setVisibility(View.GONE);
				}else{
					headerViewHolder.mProfileIconIv.setImageResource(R.drawable.ic_fav);
					headerViewHolder.mProfileTitleTv.setText(mContext.getResources().getString(R.string.Favourite_team));
					headerViewHolder.mProfileSubTitleTv.setText(mFavTeamName);
				}
		    	break;
			default:
				break;
			}
		  profileViewHolder.mProfileDetailLl.addView(mProfileHeader);
		}
	}
	private String getFavSportSelectionIndex(ProfileDataModel dataModel) {

		// Linear search: each sport id is turned into a string and compared with the favourite
		// sport id, so sport id 4 matches "4". No match, or an empty list, returns "", which hides
		// the sport row.
		for(int i=0; i<dataModel.getmSportsList().size(); i++){
			if((""+((ProfileSportsListModel) dataModel.getmSportsList().get(i)).getmSportsId()).equalsIgnoreCase(dataModel.getmUserData().getmFavouriteSportId())) {
				return ((ProfileSportsListModel) dataModel.getmSportsList().get(i)).getmSPortsDesc();
			}
		}
		return "";
	}
	private String getFavTeamSelectionIndex(ProfileDataModel dataModel) {
		// An empty or "0" favourite sport id skips the team lookup and returns "", which hides the
		// team row.
		if(dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("") || dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("0")){
			return "";
		}
		// Only the team list for the favourite sport is searched, so a favourite team id missing
		// from that list yields "".
		ArrayList<ProfielLeagueTeamModel> list = dataModel.getSportteamList(dataModel.getmUserData().getmFavouriteSportId());
		for(int i=0; i<dataModel.getSportteamList(dataModel.getmUserData().getmFavouriteSportId()).size(); i++){
			if((""+list.get(i).getmFavTeamId()).equalsIgnoreCase(dataModel.getmUserData().getmFavTeamId())){
				return list.get(i).getmFavTeamName();
			}
		}
		return "";
	}
	private String getAddress(String getmStateId,String mCountryName){
		ArrayList<StateModel> mStateList = ProfileDataModel.getInstance().getStateList(mCountryName);
		for(StateModel stateModel :mStateList){
			if(stateModel.getmStateId()==Integer.parseInt(getmStateId)){
				return stateModel.getmCountery() + "," + stateModel.getmStateName();
			}
		}
		return "";
	}
	/**
	 * Holds the profile screen's fixed views. The constructor also links the parallax scroll view
	 * to its background image and gives the same click listener to each header view it finds.
	 */
	public class ProfileViewHolder{
		public RelativeLayout mHeaderRl;
		public RelativeLayout mContainerHeaderRl;
		public LinearLayout mProfileDetailLl;
		public RelativeLayout mProfileHeaderRl;

		public ImageView mProfileImageIv;
		private  ImageView mParallaxImageView ;
		public TextView mUserNameTv;
		public TextView mUserLocationTv;
		public ParallaxScrollView scrollView;
		
		public ProfileViewHolder(View view, View.OnClickListener listener) {
			mHeaderRl=(RelativeLayout)view.findViewById(R.id.header_rl);
			mContainerHeaderRl=(RelativeLayout)view.findViewById(R.id.container_header_rl);
			mProfileDetailLl=(LinearLayout)view.findViewById(R.id.profile_detail_ll);
			mProfileHeaderRl=(RelativeLayout)view.findViewById(R.id.profile_header_rl);

			mProfileImageIv=(ImageView)view.findViewById(R.id.profile_image_iv);
			mParallaxImageView =(ImageView)view.findViewById(R.id.parralax_iv);

			mUserNameTv=(TextView)view.findViewById(R.id.user_name_tv);
			mUserLocationTv=(TextView)view.findViewById(R.id.user_location_tv);

			// Looked up on the activity rather than the passed view, so setContentView must have
			// run first.
			scrollView = (ParallaxScrollView) findViewById(R.id.parrallax_scroll);
			scrollView.setImageViewToParallax(mParallaxImageView) ;

			mProfileHeaderRl.setOnClickListener(listener);
			mProfileImageIv.setOnClickListener(listener);
			mUserNameTv.setOnClickListener(listener);
			mUserLocationTv.setOnClickListener(listener);
			mHeaderRl.setOnClickListener(listener);

            // Session values give a name and birth date at once, before the profile request
            // returns; when mFName is null these fields keep whatever text the layout gives them.
            if (mSessionParam.mFName != null) {
                mUserNameTv.setText(mSessionParam.mFName + " " + mSessionParam.mLName);
                mUserLocationTv.setText(mSessionParam.mDob);
            }

		}
	}


	/**
	 * Holds the icon, title and value views of one inflated detail row, filled in by inflateHsv.
	 */
	public class ItemProfileDetailViewHolder{
		public ImageView mProfileIconIv;
		public TextView mProfileTitleTv;
		public TextView mProfileSubTitleTv;
		
		public ItemProfileDetailViewHolder(View view) {
			mProfileIconIv=(ImageView)view.findViewById(R.id.profile_icon_iv);
			mProfileTitleTv=(TextView)view.findViewById(R.id.profile_title_tv);
			mProfileSubTitleTv=(TextView)view.findViewById(R.id.profile_sub_title_tv);
		}
	}

}
