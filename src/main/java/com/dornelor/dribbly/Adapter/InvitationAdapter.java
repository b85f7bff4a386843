/*
 * Shows invitations as rows with a title, subtitle and message on colors that alternate by
 * position. setViewAllContentList supplies the list, and getView fills a new or recycled row,
 * keeping its views in a holder stored in the row's tag.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.listner.InvitaionsAccept;
import com.dornelor.dribbly.model.InvitaionModel;

import java.util.List;

/**
 * Invitation Adapter
 */

public class InvitationAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater minflater;
    private List<InvitaionModel> mEventList;
    private InvitaionsAccept mInvitations;

    /**
     * The context is kept because getView reads color resources through it.
     */
    public InvitationAdapter(Context context, InvitaionsAccept callback) {
        this.context = context;
        minflater = (LayoutInflater) (this.context)
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInvitations = callback;
    }

    /**
     * Stores the given list and redraws. A null list gives zero rows.
     */
    public void setViewAllContentList(List<InvitaionModel> mEventList) {
        this.mEventList = mEventList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mEventList == null ? 0 : mEventList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Fetched by position before any inflation, so the list must already hold this position.
        final InvitaionModel mEventObj = mEventList.get(position);
        ViewHolder holder;

        // A new holder is filled only for a freshly inflated row. A recycled row already carries
        // one in its tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = minflater.inflate(R.layout.inflate_invitation_row, null, false);
            holder.mContainerRl = (LinearLayout) convertView.findViewById(R.id.container_ll);
            holder.mTitile = (TextView) convertView.findViewById(R.id.invitaition_title_tv);
            holder.mSubTitle = (TextView) convertView.findViewById(R.id.invitaions_sub_title_tv);
            holder.mMsg = (TextView) convertView.findViewById(R.id.invitaions_msg_tv);
            holder.mJoin = (TextView) convertView.findViewById(R.id.join_tv);
            convertView.setTag(holder);


        }
        // Read from the tag in both paths, so new and recycled rows are filled the same way.
        holder = (ViewHolder) convertView.getTag();
        // Joining with an empty string turns a null title into the text "null" instead of failing.
        holder.mTitile.setText("" + mEventObj.getmTitle());
        holder.mSubTitle.setText("" + mEventObj.getmSubTitle());
        holder.mMsg.setText("" + mEventObj.getmMessage());
        // Even positions get green_500 and odd positions SndColor. For example, rows 0 and 2 are
        // green and row 1 uses SndColor.
        if(position%2==0){
            holder.mContainerRl.setBackgroundColor(context.getResources().getColor(R.color.green_500));
        }else{
            holder.mContainerRl.setBackgroundColor(context.getResources().getColor(R.color.SndColor));
        }
        return convertView;
    }

    public class ViewHolder {

        private TextView mTitile, mSubTitle, mMsg, mAccpetTv, mJoin;
        public LinearLayout mContainerRl;

    }

}
