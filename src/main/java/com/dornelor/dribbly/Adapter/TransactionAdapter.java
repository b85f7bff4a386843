/*
 * Shows transaction history rows with amount, HTML description, transaction id and date, and
 * filters them by payment type. setViewAllContentList points both the displayed list and the full
 * source list at the same list. The Filter from getFilter builds a new list from the full list in
 * performFiltering, which Android runs off the UI thread, then publishResults swaps it in as the
 * displayed list, so the full list stays intact for later filters. getList and getCount read the
 * displayed list, which may be filtered.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.listner.InvitaionsAccept;
import com.dornelor.dribbly.model.TransactionHistoryModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends BaseAdapter implements Filterable {

    public final String WITHDRAW = "DEBIT";
    /**
     * An empty search type matches every row in getFilteredList, so filtering with "" restores the
     * full list.
     */
    public final String NOTHING = "";
    public final String DEPOSIT = "CREDIT";
    private Context context;
    /**
     * The list currently displayed; it is replaced by each published filter result.
     */
    private List<TransactionHistoryModel> mTransTempList;
    private LayoutInflater minflater;
    private String SEARCH_TYPE = "";
    private InvitaionsAccept mInvitations;
    private int mLastPosition;
    /**
     * The unfiltered source that every filter pass reads from.
     */
    private List<TransactionHistoryModel> mTransFinalList;
    DecimalFormat formatter = new DecimalFormat("$#,###.00");

    public TransactionAdapter(Context context) {
        this.context = context;
        this.minflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Both fields share one list until a filter result replaces the displayed one.
     */
    public void setViewAllContentList(ArrayList<TransactionHistoryModel> TransList) {
        this.mTransTempList = TransList;
        this.mTransFinalList = TransList;
        notifyDataSetChanged();
    }

    public List<TransactionHistoryModel> getList() {
        return mTransTempList;
    }

    @Override
    public int getCount() {
        // With no list set, or after a null result is published, no rows are shown.
        return (mTransTempList == null) ? 0 : mTransTempList.size();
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
        TransactionHistoryModel transactionModel=mTransTempList.get(position);

        InflateTransactionViewHolder viewHolder;
        // A row is inflated only when no reusable view is given, and its holder is kept in the
        // view's tag.
        if (convertView == null) {
            convertView = minflater.inflate(
                    R.layout.inflate_transaction_row, null, false);
            viewHolder = new InflateTransactionViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InflateTransactionViewHolder) convertView.getTag();
        }

        TransactionHistoryModel model = mTransTempList.get(position);

        double amount = model.mAmount;
        // The raw double amount is turned into display text by Utility.getFormatAmount.
        viewHolder.mAmountTv.setText(Utility.getFormatAmount(amount));
        String mDescripstion=model.mDescripstion;
        // The description may carry HTML markup, which Html.fromHtml renders as styled text.
        viewHolder.mHistoryTitleTv.setText(Html.fromHtml(""+model.mDescripstion));


        viewHolder.mHistoryTitleTv.setText(Html.fromHtml(""+model.mDescripstion));
        // The transaction id is shown behind a fixed "Trans.ID: " label.
        viewHolder.mHistoryTransIdTv.setText("Trans.ID: "+model.mPaymentTransactionHistory);
        viewHolder.mHistoryDateTv.setText(""+model.mDatetime);

        return convertView;
    }

    public class InflateTransactionViewHolder {
        public TextView mAmountTv, mHistoryTitleTv, mHistoryTransIdTv, mHistoryDateTv;
        public InflateTransactionViewHolder(View vi) {
            View v = (View) vi;
            mAmountTv = (TextView) v.findViewById(R.id.amount_tv);
            mHistoryTitleTv = (TextView) v
                    .findViewById(R.id.history_title_tv);
            mHistoryTransIdTv = (TextView) v
                    .findViewById(R.id.history_transId_tv);
            mHistoryDateTv = (TextView) v
                    .findViewById(R.id.history_date_tv);


        }
    }

    /**
     * Whatever the text, this only refreshes the rows; it changes no list or filter state.
     */
    public void setFilter(String txt) {
        if (null != txt && txt.trim().length() < 1) {
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // A null constraint leaves results.values null, which empties the display until
                // the next filter or setViewAllContentList.
                mTransTempList = (List<TransactionHistoryModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Filtering happens only for a non-null constraint; otherwise the results stay
                // empty.
                if (constraint != null) {
                    List<TransactionHistoryModel> filterlist = getFilteredList(constraint.toString());
                    filterResults.values = filterlist;
                    filterResults.count = filterlist.size();
                }
                return filterResults;
            }
        };
        return filter;
    }

    /**
     * Keeps the rows of the full list whose payment type equals the search text, ignoring case, or
     * every row when the text is empty. For example, "debit" keeps "DEBIT" rows, and "" returns a
     * new list holding all rows. The search text is also remembered in SEARCH_TYPE.
     */
    protected List<TransactionHistoryModel> getFilteredList(String searchText) {
        SEARCH_TYPE = searchText;
        List<TransactionHistoryModel> temproryConatctList = mTransFinalList;
        List<TransactionHistoryModel> filterlist = new ArrayList<>();
        for (int i = 0; i < temproryConatctList.size(); i++) {

            if (temproryConatctList.get(i).mPaymentType.equalsIgnoreCase(
                    SEARCH_TYPE)
                    || NOTHING.equals(SEARCH_TYPE)) {
                filterlist.add(temproryConatctList.get(i));
            }

        }
        return filterlist;
    }
}
