/*
 * Binds a list of lineup positions to swipeable rows, each showing either the chosen player's
 * salary, name, match and schedule, or a prompt to choose a player. setViewAllContentList supplies
 * the list; rows stay empty until then because getCount reports zero. The swipe adapter base calls
 * generateView to inflate a row and fillValues to bind it. Choosing a player is handed to
 * AddPlayerListner with the row position, and removal to RemovePlayerListner, whose boolean answer
 * decides whether the list refreshes and the row's swipe layout closes. The view fields only ever
 * point at the row bound most recently, so click handlers capture what they need in final locals.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dribbly.R;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.dribbly.listner.AddPlayerListner;
import com.dornelor.dribbly.listner.InvitaionsAccept;
import com.dornelor.dribbly.listner.RemovePlayerListner;
import com.dornelor.dribbly.model.TeamRolesList;

import java.util.ArrayList;
import java.util.List;

public class PositionSwipeListAdapter extends BaseSwipeAdapter  {

    private Context context;
    private ArrayList<TeamRolesList> mPoitionList;
    private InvitaionsAccept mInvitations;
    private LayoutInflater minflater;
    private RemovePlayerListner mRemovePlayer;
    private AddPlayerListner mAddPlayerListner;
    /**
     * These view references are reassigned on every fillValues call and so hold the last bound
     * row, not any particular position.
     */
    private Button mRemovePlayerDeleteBtn;
    private TextView mPositionTv;
    private RelativeLayout mPlayerRl;
    private TextView mChoosePlayerTv;
    private SwipeLayout swipeLayout;
    private Button mButtonSelect;
    private TextView mPlayerName;
    private TextView mPlayerTeam;
    private TextView mDateTimeTv;
    private TextView mPlayerPrice;

    private String mGameUniqueId;


    /**
     * The add and remove listeners kept here are the only way row clicks reach the caller; the
     * game id is stored alongside them.
     */
    public PositionSwipeListAdapter(Context context,InvitaionsAccept mInvitations, String mGameUniqueId, RemovePlayerListner mRemovePlayer, AddPlayerListner mAddPlayerListner){
        this.context=context;
        this.minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mGameUniqueId=mGameUniqueId;
        this.mRemovePlayer=mRemovePlayer;
        this.mAddPlayerListner=mAddPlayerListner;

    }

    /**
     * The argument is cast to ArrayList, so callers must pass one or the cast throws; the list is
     * held by reference, not copied, so the caller's later edits show after the next refresh.
     */
    public void setViewAllContentList(List<TeamRolesList> mPositionList){
        this.mPoitionList = (ArrayList<TeamRolesList>) mPositionList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so fillValues is never asked to bind before data arrives.
        return (mPoitionList == null) ? 0 : mPoitionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPoitionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which the base adapter looks up inside each row
        // view.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.inflate_choose_player_row, null);
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {

        final TeamRolesList mAllowedPos = mPoitionList.get(position);
        mPositionTv = (TextView) convertView.findViewById(R.id.position_tv);
        swipeLayout=(SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
        mButtonSelect=(Button)convertView.findViewById(R.id.select_btn);
        mPlayerPrice=(TextView)convertView.findViewById(R.id.player_price);
        mDateTimeTv=(TextView)convertView.findViewById(R.id.datetime_tv);
        mPlayerRl=(RelativeLayout)convertView.findViewById(R.id.player_rl);
        mChoosePlayerTv=(TextView)convertView.findViewById(R.id.choose_player_tv);
        mPlayerName=(TextView)convertView.findViewById(R.id.player_full_name_tv);
        mPlayerTeam=(TextView)convertView.findViewById(R.id.match_tv);
        mRemovePlayerDeleteBtn=(Button) convertView.findViewById(R.id.player_btn);
        TypefaceUtil.SetFontToButton(context,mRemovePlayerDeleteBtn,TypefaceUtil.REGULAR);
        Log.i("Info", mPoitionList.get(position).getmLineUpPlayerObj() != null && Integer.parseInt(mPoitionList.get(position).getmLineUpPlayerObj().getmPSalary()) >= 0 ? (mPoitionList.get(position).getmLineUpPlayerObj() != null) + ":" + mPoitionList.get(position).getmLineUpPlayerObj().getmPSalary() : "false");


        // A slot counts as filled only when it has a lineup player whose salary parses to zero or
        // more: salary "5000" shows "$5000" and enables swiping, while a missing player or salary
        // "-1" shows the choose prompt and select button and disables swiping.
        if (mPoitionList.get(position).getmLineUpPlayerObj() != null && Integer.parseInt(mPoitionList.get(position).getmLineUpPlayerObj().getmPSalary()) >= 0) {
            mPlayerRl.setVisibility(View.VISIBLE);
            mPlayerPrice.setVisibility(View.VISIBLE);
            mChoosePlayerTv.setVisibility(View.GONE);
            mButtonSelect.setVisibility(View.GONE);
            mPlayerPrice.setText("$" + mAllowedPos.getmLineUpPlayerObj().getmPSalary());
            mPlayerName.setText(mAllowedPos.getmLineUpPlayerObj().getmPFullName());

            // The match line is built as HTML by gethighlightMatch so the player's own team stands
            // out.
            mPlayerTeam.setText(Html.fromHtml(gethighlightMatch(mAllowedPos.getmLineUpPlayerObj().getmPMatchName(), mAllowedPos.getmLineUpPlayerObj().getmPTeamAbbrevation())));
            mDateTimeTv.setText(mAllowedPos.getmLineUpPlayerObj().getmPScheduleDate());
            swipeLayout.setSwipeEnabled(true);

        } else {
            // Both branches set every visibility explicitly because the row view may be reused
            // from a filled or an empty slot.
            swipeLayout.setSwipeEnabled(false);
            mChoosePlayerTv.setVisibility(View.VISIBLE);
            mPlayerRl.setVisibility(View.GONE);
            mPlayerPrice.setVisibility(View.GONE);
            mButtonSelect.setVisibility(View.VISIBLE);
        }


        mButtonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddPlayerListner.setButtonClickListner(position);
            }
        });


        // The whole-row tap repeats the empty-slot test from above, so tapping a filled row does
        // nothing; only empty slots open player selection.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPoitionList.get(position).getmLineUpPlayerObj() == null || Integer.parseInt(mPoitionList.get(position).getmLineUpPlayerObj().getmPSalary()) < 0) {
                    mAddPlayerListner.setButtonClickListner(position);
                }

            }
        });
        mPositionTv.setText(""+mAllowedPos.getmLineUpPositionName());

        // The swipeLayout field is overwritten by the next bind, so this final local pins the
        // layout of this row for the remove handler.
        final SwipeLayout mRowSwipeLayout = swipeLayout;
        mRemovePlayerDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener performs the removal and reports success; only a true result
                // refreshes the list and closes this row's swipe.
                boolean mRemoveStatus = mRemovePlayer.isRemovedPlayer(position);

                if(mRemoveStatus==true){
                    notifyDataSetChanged();
                    mRowSwipeLayout.close();
                }

            }
        });
    }

    /**
     * Splits the match name on spaces and expects home, separator and away tokens; the token
     * matching the team abbreviation, ignoring case, becomes bold dark and the others gray. For
     * "LAL @ BOS" with "bos", LAL and @ are gray and BOS is bold. Tokens past the third are
     * dropped, fewer than three return the text unchanged, and any exception, such as from a null
     * match name, is swallowed and the received text returned.
     */
    private String gethighlightMatch(String matchNameText, String teamAbbreviation) {
        try {
            boolean mHomeTeamFlag,mAwayTeamFlag;
            mAwayTeamFlag=false;
            String[] matchName = matchNameText.split(" ");
            if (null != matchName && matchName.length >= 3) {
                mHomeTeamFlag = matchName[0].equalsIgnoreCase(teamAbbreviation)? true:false;
                matchNameText = mHomeTeamFlag == true ? "<strong><font color='#333333'>" + matchName[0] + "</font></strong>" : "<font color='#858585'>" + matchName[0] + "</font>";
                matchNameText += " <font color='#858585'>" + matchName[1] + "</font> ";
                mAwayTeamFlag=matchName[2].equalsIgnoreCase(teamAbbreviation) ? true:false;
                matchNameText += mAwayTeamFlag==true ? "<strong><font color='#333333'>" + matchName[2] + "</font></strong>" : "<font color='#858585'>" + matchName[2] + "</font>";

            }
        } catch (Exception e) {

        }
        return matchNameText;
    }
}
