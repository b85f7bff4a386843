/*
 * Shows an opposing line-up as rows of player name, position, match, points and salary. setList
 * supplies the models. getView fills each row, and the match text goes through gethighlightMatch,
 * which marks up the team's abbreviation in bold before Html.fromHtml renders it.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.model.OpponentsLineUpModel;

import java.text.DecimalFormat;
import java.util.List;

public class InflateUserDetailAdapter extends BaseAdapter {
    private List<OpponentsLineUpModel> mOpponentsLineUpModels;
    private LayoutInflater mLayoutInflater;

    public InflateUserDetailAdapter(Context Context) {
        mLayoutInflater = (LayoutInflater) Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Keeps the given list and redraws. A null list shows no rows.
     */
    public void setList(List<OpponentsLineUpModel> cardValues) {
        this.mOpponentsLineUpModels = cardValues;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mOpponentsLineUpModels == null ? 0 : mOpponentsLineUpModels.size();
    }

    @Override
    public OpponentsLineUpModel getItem(int position) {
        return mOpponentsLineUpModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        InflateUserDetailViewHolder inflateViewHolder = null;
        // Inflates only when no recycled row is given, and stores the holder in the tag so reuse
        // skips the lookups.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.inflate_user_detail_row, null);
            inflateViewHolder = new InflateUserDetailViewHolder(view);
            view.setTag(inflateViewHolder);
        } else {
            inflateViewHolder = (InflateUserDetailViewHolder) view.getTag();
        }

        OpponentsLineUpModel inviteModel = mOpponentsLineUpModels.get(position);
        inflateViewHolder.mPlayerFullNameTv.setText(inviteModel.getmFullName());
        inflateViewHolder.mPositionTv.setText(inviteModel.getmLineUpPosName());
        // The match name is turned into HTML markup and then parsed into styled text for the view.
        inflateViewHolder.mMatchTv.setText(Html.fromHtml(gethighlightMatch(inviteModel.getmMatchName(), inviteModel.getmTeamAbr())));
        DecimalFormat numberFormat = new DecimalFormat("#,###");


        DecimalFormat nf = new DecimalFormat("#,###.##");
        String pointTxt = nf.format(inviteModel.getmScore());
        // The score is joined to an empty string to make a string before Utility.getFormatAmount
        // formats it.
        inflateViewHolder.mPointTv.setText(Utility.getFormatAmount("" + inviteModel.getmScore()));
        inflateViewHolder.mPriceTv.setText(Utility.getFormatAmount(inviteModel.getmPlayerSalary()));
        return view;
    }


    /**
     * Builds an HTML string of a three-part match name, bolding the parts equal to the given team abbreviation.
     */
    private String gethighlightMatch(String getmPMatchName, String getmPTeamAbbrevation) {
        // postStr2 keeps a leading and trailing space so the middle part stays apart from the two
        // team names once all three are joined.
        String postStr1 = "", postStr2 = " ", postStr3 = "";
        try {
            // Splits on single spaces, so a name like "LAL @ BOS" gives three parts.
            String[] matchName = getmPMatchName.split(" ");
            if (matchName != null) {
                // A name with fewer than three parts is returned unchanged. Any parts after the
                // third are dropped from the result.
                if (matchName.length >= 3) {
                    // The case-insensitive compare means an abbreviation "bos" still matches
                    // "BOS".
                    if (matchName[0].equalsIgnoreCase(getmPTeamAbbrevation)) {
                        postStr1 = "<strong><font color='#333333'>" + matchName[0] + "</font></strong>";
                    } else {
                        postStr1 = "<font color='#858585'>" + matchName[0] + "</font>";
                    }
                    // The middle part is always grey. For "LAL @ BOS" with abbreviation "BOS", LAL
                    // and @ come out grey, and BOS comes out bold and darker.
                    postStr2 = " <font color='#858585'>" + matchName[1] + "</font> ";
                    if (matchName[2].equalsIgnoreCase(getmPTeamAbbrevation)) {
                        postStr3 = "<strong><font color='#333333'>" + matchName[2] + "</font></strong>";
                    } else {
                        postStr3 = "<font color='#858585'>" + matchName[2] + "</font>";
                    }

                    // The parameter is reused to carry the result, so the input is returned as is
                    // whenever the three-part branch is not taken.
                    getmPMatchName = postStr1 + postStr2 + postStr3;
                }
            }
        } catch (Exception e) {
        }
        // Any exception, such as a null match name failing in split, is swallowed, and the name
        // passed in is returned.
        return getmPMatchName;
    }


    public class InflateUserDetailViewHolder {
        public TextView mPositionTv;
        public TextView mPlayerFullNameTv;
        public TextView mMatchTv;
        public TextView mPriceTv;

        public TextView mPointTv;

        public InflateUserDetailViewHolder(View view) {
            mPositionTv = (TextView) view.findViewById(R.id.position_tv);
            mPlayerFullNameTv = (TextView) view.findViewById(R.id.player_full_name_tv);
            mMatchTv = (TextView) view.findViewById(R.id.match_tv);
            mPriceTv = (TextView) view.findViewById(R.id.price_tv);
            mPointTv = (TextView) view.findViewById(R.id.point_tv);

        }
    }
}
