/*
 * Plain holder for one money transaction: an amount, a depositor, a transaction id, a date-time
 * string and an integer type, each with a getter and a setter. The four-argument constructor
 * leaves the type at 0, while the five-argument constructor also sets it.
 */
package com.dornelor.dribbly.model;

public class TransactionModel
{
    private double	mAmount;
    private String	mDepositor;
    private String	mTransactionId;
    private String	mDatetyime;
    /**
     * Stays 0 after the four-argument constructor; only the five-argument constructor or setMtype
     * changes it.
     */
    private int		mtype;

    public TransactionModel(final double amount, final String depositor, final String transactionId, final String datetime)
    {
        mAmount = amount;
        mDepositor = depositor;
        mTransactionId = transactionId;
        mDatetyime = datetime;
    }

    public TransactionModel(final double amount, final String depositor, final String transactionId, final String datetime, final int type)
    {
        mAmount = amount;
        mDepositor = depositor;
        mTransactionId = transactionId;
        mDatetyime = datetime;
        this.mtype = type;
    }

    public double getmAmount()
    {
        return mAmount;
    }

    public void setmAmount(final double mAmount)
    {
        this.mAmount = mAmount;
    }

    public String getmDepositor()
    {
        return mDepositor;
    }

    public void setmDepositor(final String mDepositor)
    {
        this.mDepositor = mDepositor;
    }

    public String getmTransactionId()
    {
        return mTransactionId;
    }

    public void setmTransactionId(final String mTransactionId)
    {
        this.mTransactionId = mTransactionId;
    }

    public String getmDatetyime()
    {
        return mDatetyime;
    }

    public void setmDatetyime(final String mDatetyime)
    {
        this.mDatetyime = mDatetyime;
    }

    public int getMtype()
    {
        return mtype;
    }

    public void setMtype(final int mtype)
    {
        this.mtype = mtype;
    }

}
