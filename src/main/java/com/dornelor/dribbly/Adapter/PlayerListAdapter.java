/*
 * Binds a list of lineup players into swipeable rows that show position, name, schedule, a
 * highlighted match line and price, and greys out unselected players whose salary exceeds
 * ChoosePlayerNewActivity.mAvailableBal. Tapping a row's radio button asks the
 * SelectPositionListner for a result code. ShowDialog turns that code into a limit or balance
 * dialog or into count updates, and a player left selected who already holds an assigned position
 * is released back to the role counts. Two static maps are shared by every instance: mListCount
 * counts chosen players per position and mTeamListCount holds places still open per position.
 * setList must be called before rows are bound.
 */
package com.dornelor.dribbly.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dribbly.R;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Screens.DribblyApplication;
import com.dornelor.dribbly.Screens.Game.PlayercardActivity;
import com.dornelor.dribbly.Screens.LineUp.ChoosePlayerNewActivity;
import com.dornelor.dribbly.listner.SelectPositionListner;
import com.dornelor.dribbly.model.AllowedPositionList;
import com.dornelor.dribbly.model.LineUpPlayer;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.model.TeamRolesList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayerListAdapter extends BaseSwipeAdapter {

	private Context mContext;

	private double mSalaryValue;
	private double mAccountBalance;

	private TextView mPlayerFullName;
	private RadioButton mSelectedPlayerCb;
	private TextView mDateTimeTv;
	private TextView mPositionName;

	private SessionParam mSessionParam;
	public static int MAX_POSt = 0;

	/**
	 * Role name that setPositionCountMap matches against mRoleList. setMapingTable sets it for
	 * each assigned role and the constructor then clears it; being static, it is shared by all
	 * instances.
	 */
	public static String SELECTED_POSITION = "";
	private LinearLayout mMainBgLl;

	private ArrayList<LineUpPlayer> mPlayers;
	private TextView mMatchTv;
	/**
	 * Per position name, the number of players currently chosen, moved by one per add or removal
	 * in allIntoList. mTeamListCount below works the other way: it holds places still open per
	 * position and drops by one for each part of a matching role's multi-position list when a
	 * player is added.
	 */
	public static HashMap<String, Integer> mListCount;// SECOND POP UP MAPPING
														// FOR {FlEX,FlW,MF}
	public static HashMap<String, Integer> mTeamListCount;//FIRST MAPPING FOR {FlW,MC,MF}

	/**
	 * Maps a position copy name to a list of players. Each row bind replaces the entry for that
	 * row's position with a new empty list, and the release path removes the player from the entry
	 * for its position.
	 */
	Map<String, ArrayList<LineUpPlayer>> multiValueMap = new HashMap<String, ArrayList<LineUpPlayer>>();
	private boolean mIsAddData = false;
	HashSet<String> hashSet = new HashSet<String>();
	/**
	 * Starts at 3 and is replaced in the constructor by the limit stored in DribblyPreferences.
	 */
	private int MAX_PLAYER_PER_TEAM = 3;
	private TextView mPriceTv;
	private String div;
	private ArrayList<AllowedPositionList> mAllowedPositionArray;
	private ArrayList<TeamRolesList> mTeamRoleList;
	private Context context;
	private ListView mCommentSwipeList;
	/** To enter the one post or comment at last **/
	public Button mCommentEnterPostBtn;
	/** To view all the comments and post **/
	public Button mCommentViewallBtn;
	/** To enter the post or comment and button visible **/
	public LinearLayout mLayoutCommentButtonLl;
	/** On comment text click to show list of comments **/
	public RelativeLayout mLayoutCommentRl;
	/** On viewall button show all the comments and post in viewall layout **/
	public RelativeLayout mLayoutCommentInfoRl;
	private Button mPlayerCard;
	private LayoutInflater mLayoutInflater;
	private SwipeLayout swipeLayout;
	private LinearLayout mSwipeLl;
	private SelectPositionListner mSelectPositionListner;
	private ArrayList<TeamRolesList> mRoleList;
	private String positionName;

	public PlayerListAdapter(Context context, FragmentManager getSupportFragmentManager, ListView mCommentSwipeList,
			ArrayList<AllowedPositionList> mAllowedPositionArray, SelectPositionListner mSelectPositionListner,
			ArrayList<TeamRolesList> mTeamRoleList,String div,ArrayList<TeamRolesList> mRoleList) {
		this.div =  div;
		this.mAllowedPositionArray = mAllowedPositionArray;
		this.mTeamRoleList = mTeamRoleList;
		this.context = context;
		this.mRoleList = mRoleList;
		// getTeamMap must run first. setMapingTable ends in UpdatePositionHashMap, which does
		// nothing while mTeamListCount is still null, so the open places would not be reduced for
		// players already assigned.
		getTeamMap(mRoleList);
		setMapingTable(mTeamRoleList);
		// Cleared once setMapingTable has used it. While it stays empty, setPositionCountMap
		// matches only roles with an empty name, so clicks leave mTeamListCount unchanged for
		// other roles.
		SELECTED_POSITION = "";
		this.mSelectPositionListner = mSelectPositionListner;
		new DribblyApplication();
		mLayoutInflater = (LayoutInflater) DribblyApplication.getAppContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		MAX_PLAYER_PER_TEAM = new DribblyPreferences(context).getMaxLimit();
	}

	/**
	 * setMapping table for available value of each position
	 * **/

	private void setMapingTable(ArrayList<TeamRolesList> mTeamRoleList2) {
		// Replaces any mListCount built by getTeamMap with an empty map, so it ends up holding
		// counts only for the positions of players already assigned.
		mListCount = new HashMap<String, Integer>();
		for (TeamRolesList role : mTeamRoleList2) {
			// A null or "0" assigned player id marks an open role, which is skipped.
			if (role.getmAssignedPlayerId() != null && !role.getmAssignedPlayerId().equalsIgnoreCase("0")) {
				// Set before the call because setPositionCountMap only updates roles whose name
				// equals SELECTED_POSITION.
				SELECTED_POSITION = role.getmLineUpPositionName();
				setPositionCountMap(true, role.getmLineUpPlayerObj());
			}
		}
	}

	/**
	 * get Team map such as {FlW,MC,MF}
	 * **/
	private void getTeamMap(ArrayList<TeamRolesList> mRoleList2) {
		int mMaxNumberOfPlayer;
		if (mRoleList2 != null) {
			// The static map is built only on the first construction. Later adapters reuse it with
			// whatever counts earlier clicks left in it.
			if (mTeamListCount == null) {
				mListCount = new HashMap<String, Integer>();
				mTeamListCount = new HashMap<String, Integer>();
				for (TeamRolesList teamRolesList : mRoleList2) {
					String key = teamRolesList.getmLineUpPositionName();
					if (mTeamListCount.containsKey(teamRolesList.getmLineUpPositionName())) {
						mMaxNumberOfPlayer = mTeamListCount.get(key);
					} else {
						mMaxNumberOfPlayer = 0;
					}
					// The stored value is this role's max player count. With duplicate position
					// names, the last role in the list wins.
					mMaxNumberOfPlayer = teamRolesList.getmLineUpMaxPlayerPosition();
					mTeamListCount.put(key, mMaxNumberOfPlayer);
					mListCount.put(key, 0);
				}
			}
		}
	}


	/**
	 * set The list into the adapter
	 * **/
	public void setList(ArrayList<LineUpPlayer> mPlayers) {
		Comparator<LineUpPlayer> comparator = new Comparator<LineUpPlayer>() {
			@Override
			public int compare(LineUpPlayer emp1, LineUpPlayer emp2) {
				// Orders by salary, highest first. For a 7000 player as emp1 and a 5000 player as
				// emp2, this returns 5000 - 7000 = -2000, so the 7000 player sorts ahead. Each
				// salary must parse as an int, or Integer.valueOf throws NumberFormatException.
				return Integer.valueOf(emp2.getmPSalary()) - Integer.valueOf(emp1.getmPSalary());
			}
		};
		// Sorts the caller's list in place and keeps a reference to that list rather than a copy.
		Collections.sort(mPlayers, comparator);
		this.mPlayers = mPlayers;
		notifyDataSetChanged();
	}

	public ArrayList<LineUpPlayer> getList() {
		return this.mPlayers;
	}

	@Override
	public int getCount() {
		return mPlayers == null ? 0 : mPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; fillValues reads players directly from mPlayers.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * To add the into the listView
	 * 
	 * */
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		// Inflates a fresh row from the adapter's context, and fillValues then binds the player
		// data into it.
		View v = LayoutInflater.from(context).inflate(R.layout.inflate_row_choose_player, null);
		return v;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		// The row widgets are kept in adapter fields that the next bound row overwrites. The click
		// listeners below capture the final player, not these fields.
		mSessionParam = new SessionParam(context);
		mPlayerCard = (Button) convertView.findViewById(R.id.player_btn);
		TypefaceUtil.SetFontToButton(context, mPlayerCard, TypefaceUtil.REGULAR);
		mPositionName = (TextView) convertView.findViewById(R.id.position_tv);
		mPriceTv = (TextView) convertView.findViewById(R.id.priceTv);
		mDateTimeTv = (TextView) convertView.findViewById(R.id.datetime_tv);
		mPlayerFullName = (TextView) convertView.findViewById(R.id.player_full_name_tv);
		mMatchTv = (TextView) convertView.findViewById(R.id.match_tv);
		mSelectedPlayerCb = (RadioButton) convertView.findViewById(R.id.friend_cb);
		mMainBgLl = (LinearLayout) convertView.findViewById(R.id.main_swipell);
		final LineUpPlayer player = mPlayers.get(position);

		mPlayerCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("LineUpPlayer", player.toString());
				context.startActivity(PlayercardActivity.getIntent(context).putExtra("PLAYER_ID", player));
			}
		});

		if (player.ismIsSelected()) {
			mSelectedPlayerCb.setChecked(true);
		} else {
			mSelectedPlayerCb.setChecked(false);
		}
		mPositionName.setText(player.getmPPosition());
		mPlayerFullName.setText(player.getmPFullName());
		mDateTimeTv.setText(player.getmPScheduleDate());
		// The match text goes through gethighlightMatch and is rendered as HTML so that the
		// player's own team appears bold.
		mMatchTv.setText(Html.fromHtml(gethighlightMatch(player.getmPMatchName(), player.getmPTeamAbbrevation())));
		positionName = player.getmPPosCopy();
		// The price text is set only for a non-empty salary; otherwise it is left unchanged.
		if (player.getmPSalary() != null && player.getmPSalary().length() > 0) {
			mPriceTv.setText(Utility.showPriceInUSD(Double.parseDouble(player.getmPSalary())));
		}

		mSalaryValue = Double.parseDouble(player.getmPSalary());
		// Example: with mAvailableBal at 5000, an unselected player at salary 6000 is greyed out
		// and its row and radio button are disabled. A selected player at 6000 stays enabled so it
		// can still be deselected.
		if (mSalaryValue > ChoosePlayerNewActivity.mAvailableBal && !player.ismIsSelected()) {
			mMainBgLl.setBackgroundColor(Color.parseColor("#cccccc"));
			mMainBgLl.setClickable(false);
			mSelectedPlayerCb.setEnabled(false);
		} else {
			mSelectedPlayerCb.setEnabled(true);
			mMainBgLl.setClickable(true);
			mMainBgLl.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		multiValueMap.put(positionName, new ArrayList<LineUpPlayer>());
		mSelectedPlayerCb.setOnClickListener(new View.OnClickListener() {
			private int mNewMaxNumberOfPlayer;
			private int mNewNumberOfPlayer;

			@Override
			public void onClick(View v) {
				// The listener's result code drives the rest. ShowDialog shows a dialog for codes
				// 0, 1, 4 and 5, counts the player in for 2 and out for 3, and does nothing for
				// any other code.
				int Value = mSelectPositionListner.selectPosition(player.getmPUnique(), true,
						player.getmPOriginalPosition(), player);
				ShowDialog(Value, player.getmPPosition(), player.getmPTeamAbbrevation(), player);
				Log.e("SELECTOR_VALUE", "value : " + Value);
				// Only codes 2 and -3 leave the player selected. Any other code, such as 3, clears
				// the selection before the row is redrawn.
				player.setmIsSelected(Value == 2 || Value == -3 ? true : false);
				notifyDataSetChanged();
				// A player left selected who already has an assigned position is released instead.
				// For FLEX, every role whose multi-position list contains positionName gains one
				// place, and the FLEX role's player count goes up. For a named position, the
				// first role with that name gains one place and one count. In both cases the
				// assignment is cleared and the method returns. With an empty assigned position
				// nothing matches and the player stays selected.
				if(player.ismIsSelected()){
				for(int i=0;i<mTeamRoleList.size();i++){

					if(player.getmAssignPosition().equalsIgnoreCase("FLEX") && player.getmAssignPosition().equalsIgnoreCase(mTeamRoleList.get(i).getmLineUpPositionName())){
						for(int k=0;k<mTeamRoleList.size();k++){
							if(mTeamRoleList.get(k).getMultiPosition().contains(player.getmPPosCopy())){
								mNewMaxNumberOfPlayer = mTeamRoleList.get(k).getmLineUpMaxPlayerPosition() + 1;
								mTeamRoleList.get(k).setmLineUpMaxPlayerPosition(mNewMaxNumberOfPlayer);
							}
						}
						mNewNumberOfPlayer = mTeamRoleList.get(i).getmLineUpNumerOfPlayer() + 1;
						mTeamRoleList.get(i).setmLineUpNumerOfPlayer(mNewNumberOfPlayer);
						player.setmAssignPosition("");
						player.setmIsSelected(false);
						notifyDataSetChanged();
						return;
					}else if (player.getmAssignPosition().equalsIgnoreCase(mTeamRoleList.get(i).getmLineUpPositionName())) {
						mNewNumberOfPlayer = mTeamRoleList.get(i).getmLineUpNumerOfPlayer() + 1;
						mNewMaxNumberOfPlayer = mTeamRoleList.get(i).getmLineUpMaxPlayerPosition() + 1;
						mTeamRoleList.get(i).setmLineUpMaxPlayerPosition(mNewMaxNumberOfPlayer);
						mTeamRoleList.get(i).setmLineUpNumerOfPlayer(mNewNumberOfPlayer);
						player.setmIsSelected(false);
						player.setmAssignPosition("");
						multiValueMap.get(player.getmPPosCopy()).remove(player);
						notifyDataSetChanged();
						return;
					}
				}
		 }
		}
	});
 }

	/**
	 * Example: "ABC vs XYZ" with abbreviation "xyz" becomes grey ABC, grey vs and bold dark XYZ,
	 * because the comparison ignores case. Only names with at least three space-separated tokens
	 * are rebuilt, and tokens after the third are dropped. Shorter names come back unchanged.
	 */
	private String gethighlightMatch(String getmPMatchName, String getmPTeamAbbrevation) {
		try {
			String[] matchName = getmPMatchName.split(" ");
			if (matchName != null && matchName.length >= 3) {
				String postStr1 = "";
				String postStr2;
				String postStr3;
				if (matchName[0].equalsIgnoreCase(getmPTeamAbbrevation)) {
					postStr1 = "<strong><font color='#333333'>" + matchName[0] + "</font></strong>";
				} else {
					postStr1 = "<font color='#858585'>" + matchName[0] + "</font>";
				}
				postStr2 = " <font color='#858585'>" + matchName[1] + "</font> ";

				if (matchName[2].equalsIgnoreCase(getmPTeamAbbrevation)) {
					postStr3 = "<strong><font color='#333333'>" + matchName[2] + "</font></strong>";
				} else {
					postStr3 = "<font color='#858585'>" + matchName[2] + "</font>";
				}
				getmPMatchName = postStr1 + postStr2 + postStr3;
			}
		} catch (Exception e) {
		}
		// Any exception, such as a null match name failing at split, is caught, and the name is
		// returned as it came in.
		return getmPMatchName;
	}

	/**
	 * Show dialog accordingly position and count
	 * 
	 * @param value
	 * 
	 * */
	protected void ShowDialog(int value, String mTeamPostion, String mTeamName, LineUpPlayer player) {
		// mTitle stays empty for every code, so each dialog shows only a message.
		String mTitle = "";
		String mMessage = "";
		boolean isShow = false;
		Log.d("Position ", "Posici\ufffdn original: " + player.getmPOriginalPosition() + " : " + player.getmPPosition());
		switch (value) {
			case 0:
				Integer mTiltCount = mListCount.get(mTeamPostion);
				// The count shown is mListCount's value for the player's position, and a suffix is
				// appended to the word when that count is above 1.
				mMessage = "S\ufffdlo se pueden a\ufffdadir " + mTiltCount + " " + mTeamPostion + "\nJugador" + (mTiltCount > 1 ? "es" : "") + "en la alineaci\ufffdn";
				isShow = true;
				break;
			case 1:
				mMessage = "Se ha excedido el m\ufffdximo number (4) de jugadores por equipo";
				isShow = true;
				break;
			case 2:
				// Code 2 counts the player in, and code 3 reverses the same two maps to count it
				// out.
				setPositionCountMap(true, player);
				break;
			case 3:

				setPositionCountMap(false, player);

				break;
			case 4:
				mMessage = "Su saldo actual(" + ChoosePlayerNewActivity.mAvailableBal + ")\nes unsufficient a\ufffdadir este jugador";
				isShow = true;
				break;
			case 5:
				mMessage = "Se ha excedido el m\ufffdximo number (4) de jugadores por equipo";
				isShow = true;
				break;
			default:
				break;
		}
		// The count map is logged after every code, including codes that change nothing.
		printMap(mListCount, "mListCount");
		if (isShow) {
			// The OK button's click handler expects the clicked view's tag to hold the Dialog,
			// which it dismisses.
			DialogUtil.showOkDialog(context, mTitle, mMessage, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Dialog dialog = (Dialog) arg0.getTag();
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * Writes each key-count pair of the given map to the debug log under the given label in
	 * HashMap order, for example "mListCount---MF-2, FW-0, ".
	 */
	private void printMap(HashMap<String, Integer> mTeamListCount2, String list) {
		Set<String> keySet = mTeamListCount2.keySet();
		StringBuffer buffer = new StringBuffer();
		for (String string : keySet) {
			buffer.append(string + "-" + String.valueOf(mTeamListCount2.get(string)) + ", ");
		}

		Log.d("mapping", list + "---" + buffer.toString());
	}

	/**
	 * Set the map count for comparision to the selected player.
	 * 
	 * @param isADD
	 * @param player
	 **/
	private void setPositionCountMap(boolean isADD, LineUpPlayer player) {
		// Moves the count for the player's position by one in mListCount. Then, for each role
		// matching SELECTED_POSITION, it moves every part of that role's comma-separated
		// multi-position list the opposite way in mTeamListCount.
		allIntoList(isADD, player.getmPPosition());
		for (TeamRolesList teamRolesList : mRoleList) {
			if (teamRolesList.getmLineUpPositionName().equalsIgnoreCase(SELECTED_POSITION)) {
				// Example: a matching role with multi-position "MF,FW" and an add turns MF 2 and
				// FW 3 in mTeamListCount into 1 and 2. The parts are not trimmed, so " FW" would
				// be a separate key.
				String[] splitPosition = teamRolesList.getMultiPosition().split(",");
				for (String string : splitPosition) {
					// hashSet only collects each part once and does not affect any count.
					if (!hashSet.contains(string)) {
						hashSet.add(string);
					}
					UpdatePositionHashMap(isADD, string);
				}
			}
		}

	}

	/**
	 * All into the list
	 * 
	 * @param isADD
	 * @param getmPOriginalPosition
	 * 
	 * */
	private void allIntoList(boolean isADD, String getmPOriginalPosition) {
		// Does nothing while mListCount is null. A missing key starts from 0, so removing an
		// uncounted position stores -1.
		if (mListCount != null) {
			int count;
			if (mListCount.containsKey(getmPOriginalPosition)) {
				count = mListCount.get(getmPOriginalPosition);

			} else {
				count = 0;
			}
			if (isADD) {
				++count;
			} else {
				--count;
			}
			mListCount.put(getmPOriginalPosition, count);
		}
	}

	/**
	 * To check is contain in list
	 **/
	private boolean isContainInSplitList(String[] splitPosition, String getmPOriginalPosition) {
		// Case-insensitive membership test that stops at the first match; an empty array gives
		// false.
		boolean z = false;
		for (String string : splitPosition) {
			if (string.equalsIgnoreCase(getmPOriginalPosition)) {
				z = true;
				break;
			}
		}
		return z;
	}

	/**
	 * Update the hashmap for position
	 * 
	 * @param isADD
	 * @param string
	 * 
	 * */
	private void UpdatePositionHashMap(boolean isADD, String string) {
		int count;
		if (mTeamListCount != null) {
			if (mTeamListCount.containsKey(string)) {
				count = mTeamListCount.get(string);
			} else {
				count = 0;
			}

			// Runs opposite to allIntoList because this map holds places still open: adding a
			// player takes one away and removing gives one back. A missing key starts from 0, so
			// an add stores -1.
			if (!isADD) {
				count += 1;
			} else {
				count -= 1;
			}
			mTeamListCount.put(string, count);
		}
	}

}
