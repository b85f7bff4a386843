/*
 * Feeds Notification items into swipe-capable list rows through the BaseSwipeAdapter contract.
 * generateView inflates notification_row with swiping turned off, and fillValues then binds one
 * notification's timestamp and title onto that view. setList swaps in the list and requests a
 * redraw, and getCount stays zero until it is called. Titles that contain an anchor tag are split
 * around the first link and passed to TextSpanUtil to build spannable text. Other titles, and any
 * that fail to split, are rendered with Html.fromHtml.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dribbly.R;
import com.dornelor.Utility.TextSpanUtil;
import com.dornelor.dribbly.listner.SelectPositionListner;
import com.dornelor.dribbly.model.Notification;

import java.util.ArrayList;

public class NotificationAdapter extends BaseSwipeAdapter {
    private Context mContext;
    private LinearLayout mSwipeLl;
    /**
     * Holds the swipe layout of the most recently generated row. fillValues attaches its
     * double-click listener to whatever this field holds at that moment.
     */
    private SwipeLayout swipeLayout;
    private SelectPositionListner mSelectPositionListner;
    private ArrayList<Notification> mAllowedPositionArray;
    private ArrayList<Notification> mNotifications;
    private ListView mCommentSwipeList;
    private CheckBox mSelectedPlayerCb;
    private LayoutInflater mLayoutInflater;
    public RelativeLayout mLayoutCommentRl;
    public RelativeLayout mLayoutCommentInfoRl;
    public LinearLayout mLayoutCommentButtonLl;
    public Button mCommentEnterPostBtn;
    public Button mCommentViewallBtn;
    public Button mPlayerCard;
    public TextView mPlayerFullName, mMatchTv;
    private Context context;

    /**
     * Keeps the context for inflating rows, the listener, and an inflater taken from the context's
     * system service.
     */
    public NotificationAdapter(Context context, ListView mCommentSwipeList, SelectPositionListner listener) {
        this.context = context;
        mSelectPositionListner = listener;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setList(ArrayList<Notification> notifications) {
        mNotifications = notifications;
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which BaseSwipeAdapter uses to locate the swipe
        // layout inside each row.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View vi = LayoutInflater.from(context).inflate(R.layout.notification_row, null);
        swipeLayout = (SwipeLayout) vi.findViewById(getSwipeLayoutResourceId(position));

        // Swiping is disabled for every generated row.
        swipeLayout.setSwipeEnabled(false);
        return vi;
    }

    @Override
    public void fillValues(final int position, View convertView) {

        // Views are looked up on every bind rather than through a holder. They are stored in
        // adapter fields, which therefore refer to the last row bound.
        mPlayerCard = (Button) convertView.findViewById(R.id.player_btn);
        mSwipeLl = (LinearLayout) convertView.findViewById(R.id.main_swipe);
        mPlayerFullName = (TextView) convertView.findViewById(R.id.player_full_name_tv);
        mMatchTv = (TextView) convertView.findViewById(R.id.match_tv);
        // Requires a list from setList whose size covers position.
        Notification notification = mNotifications.get(position);
        mMatchTv.setText(notification.notificationTimeStamp);

        String strNotificationTitle = notification.notificationTitle;
        if (strNotificationTitle.contains("<a")) {
            try {
                // Split the title into the text before the link, the link itself and the text after it
                String[] splitStr = strNotificationTitle.split("<a");
                System.out.println(splitStr[0]);
                // For example, "Tom <a href=x>joined</a> league" splits on "<a" into "Tom " and "
                // href=x>joined</a> league". Re-prefixing and splitting on "/a>" gives "<a
                // href=x>joined<" and " league", so StrendText becomes "<a href=x>joined</a>" and
                // endText is " league". Text after any second link is not passed on.
                String[] splitHtmlStr = ("<a" + splitStr[1]).split("/a>");
                String StrendText = splitHtmlStr[0] + "/a>";
                System.out.println(StrendText);
                String endText = "";
                // A title that ends exactly at the closing tag yields no trailing piece, which
                // leaves endText empty.
                if (splitHtmlStr.length > 1) {
                    endText = splitHtmlStr[1];
                }
                TextSpanUtil.generateSpannableText(splitStr[0], StrendText, endText, mPlayerFullName,context,notification);
            } catch (Exception e) {
                mPlayerFullName.setText(Html.fromHtml(notification.notificationTitle));
            }
        } else {
            mPlayerFullName.setText(Html.fromHtml(notification.notificationTitle));
        }

        // Double clicks get an empty listener, so they have no effect.
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout sl, boolean surface) {
            }
        });

    }


    @Override
    public int getCount() {
        return null == mNotifications ? 0 : mNotifications.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null. A row's notification is read from the list inside fillValues.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder for a row's title and timestamp views. The constructor assigns only those two fields.
     */
    public class CommentViewHolder {
        public Button mPlayerCard;
        public TextView mPlayerFullName, mMatchTv, mPositionName;


        public CommentViewHolder(View view) {

            mPlayerFullName = (TextView) view.findViewById(R.id.player_full_name_tv);
            mMatchTv = (TextView) view.findViewById(R.id.match_tv);
        }
    }

}
