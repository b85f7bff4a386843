/*
 * Plays two roles. A shared, lazily created instance parses a JSON response of finance records,
 * and each parsed record is itself a TransactionHistoryModel built by the long constructor.
 * Calling transactionHistoryModel with a response replaces the record list and stores the total
 * and start values used for paging; getmTransactionModel then returns the parsed rows. Because the
 * static instance is shared state, every caller of getInstance sees the same list until
 * setInstance swaps it.
 */
package com.dornelor.dribbly.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionHistoryModel
{

    /**
     * Holds the shared object handed out by getInstance; it is null until first requested or set.
     */
    public static TransactionHistoryModel	instance;
    private JSONArray						mFinaceArray;
    private JSONObject						mJsonFinaceObj;
    public ArrayList<TransactionHistoryModel>	mTransactionModel;

    public int		mPaymentTransactionHistory		= 0;
    public String	mDescripstion					= "";
    public String	mPaymentType					= "";
    public String	mGameName						= "";
    public String	mGameUniqueId					= "";
    public int		mUserPaymentWithdrawId 			= 0;
    public String 	mLiveCheckStatus 				= "";
    public String 	mWithdrawType		 			= "";
    public String 	mPaypalWithdrawStatus 			= "";
    public double	mAmount;
    public String	mDatetime;
    public double	mUserTransBalance;
    public int		mTotalSize						= 0;
    public int		mStartIndex						= 0;
    public int		mSize;

    public TransactionHistoryModel()
    {

    }

    /**
     * Copies one finance record field by field; the _userjoined value is stored in mSize.
     */
    public TransactionHistoryModel(final int _int, final String _description, final String _type, final double _transaction_amount, final String _date,
            final double _user_balance_at_transaction, final String _gamename, final int _userjoined, final int user_payment_withdraw_id, final String live_check_status,
            final String withdraw_type, final String paypal_withdraw_status, final String gameUniqueId)
    {
        mPaymentTransactionHistory = _int;
        mDescripstion = _description;
        mPaymentType = _type;
        mAmount = _transaction_amount;
        mDatetime = _date;
        mUserTransBalance = _user_balance_at_transaction;
        mGameName = _gamename;
        mSize = _userjoined;
        mUserPaymentWithdrawId = user_payment_withdraw_id;
        mLiveCheckStatus = live_check_status;
        mWithdrawType = withdraw_type;
        mPaypalWithdrawStatus = paypal_withdraw_status;
        mGameUniqueId = gameUniqueId;
    }

    /**
     * @return the mTransactionModel
     */
    public ArrayList<TransactionHistoryModel> getmTransactionModel()
    {
        return mTransactionModel;
    }

    /**
     * Creates the shared object on the first call and returns that same object afterwards.
     */
    public static TransactionHistoryModel getInstance()
    {
        if (instance == null)
        {
            instance = new TransactionHistoryModel();
        }

        return instance;
    }

    public static void setInstance(final TransactionHistoryModel instance)
    {
        TransactionHistoryModel.instance = instance;
    }

    public void transactionHistoryModel(final JSONObject mDataObject)
    {
        try
        {
            // A missing or non-array "finance_data" gives null, which leaves the new list empty.
            mFinaceArray = mDataObject.optJSONArray("finance_data");
            // A fresh list is made on each call, so rows from an earlier response are dropped
            // rather than appended to.
            mTransactionModel = new ArrayList<TransactionHistoryModel>();
            setTransactionHistroy(mFinaceArray != null ? mFinaceArray : null);
            // Read after the rows, so if parsing the rows throws, the catch leaves total and start
            // at their earlier values. A missing key gives 0.
            mTotalSize = mDataObject.optInt("total", 0);
            mStartIndex = mDataObject.optInt("start", 0);

        }
        catch (Exception e)
        {
        }
    }

    /**
     * Turns each array element into a record and appends it to mTransactionModel, which the caller
     * must create first. It returns that same list.
     */
    private ArrayList<TransactionHistoryModel> setTransactionHistroy(final JSONArray _FinaceArray)
    {
        if (_FinaceArray != null)
        {

            for (int i = 0; i < _FinaceArray.length(); i++)
            {
                mJsonFinaceObj = _FinaceArray.optJSONObject(i);

                // optDouble without a fallback gives NaN when the amount or balance key is
                // missing. The other keys fall back to 0 or "".
                TransactionHistoryModel mTempObject = new TransactionHistoryModel(mJsonFinaceObj.optInt("payment_history_transaction_id", 0), mJsonFinaceObj.optString(
                        "description", ""), mJsonFinaceObj.optString("payment_type", ""), mJsonFinaceObj.optDouble("transaction_amount"),
                        mJsonFinaceObj.optString("date_added_format", ""), mJsonFinaceObj.optDouble("user_balance_at_transaction"),
                        mJsonFinaceObj.optString("game_name"), mJsonFinaceObj.optInt("total_user_joined"), mJsonFinaceObj.optInt("user_payment_withdraw_id", 0),
                        mJsonFinaceObj.optString("live_check_status", ""), mJsonFinaceObj.optString("withdraw_type", ""), mJsonFinaceObj.optString(
                                "paypal_withdraw_status", ""), mJsonFinaceObj.optString("game_unique_id", ""));
                mTransactionModel.add(mTempObject);
            }
        }
        return mTransactionModel;
    }

}
