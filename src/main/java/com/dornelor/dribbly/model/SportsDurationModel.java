/*
 * Holds one selectable duration option: a numeric id, an optional week label, a description and a
 * selection flag. It also serves as a Comparator that orders options by description. The
 * three-argument constructor cuts the description down to its bracketed part before storing it.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;
import java.util.Comparator;

public class SportsDurationModel implements Serializable,Comparator<SportsDurationModel>
{
    private static final long serialVersionUID = 6142454160186504412L;
    private int		mSpId		= 0;
    private String	mSpWeekdes	= "";
    private String	mSpdes		= "";
    private boolean	isselected	= false;

    public SportsDurationModel()
    {

    }

    public SportsDurationModel(final int _id, final String _description)
    {
        mSpId = _id;
        mSpdes = _description;
    }

    /*
     * Keeps only the text after the opening parenthesis of the description, without the closing one.
     */
    public SportsDurationModel(final int _game_month, final String weekname, final String _description)
    {
        mSpId = _game_month;
        // If the description has no "(", indexOf gives -1, so the substring starts at 0 and the
        // whole text is kept, minus any ")". For example, "Week 1 (Jan 1 - Jan 7)" becomes "Jan 1
        // - Jan 7".
        String temp = _description.substring(_description.indexOf("(") + 1).replace(")", "").trim();
        mSpWeekdes = weekname;
        mSpdes = temp;
    }

    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }

    public int getmSpId()
    {
        return mSpId;
    }

    public String getmSpdes()
    {
        return mSpdes;
    }

    public String getmSpWeekdes()
    {
        return mSpWeekdes;
    }

    public boolean isIsselected()
    {
        return isselected;
    }

    public void setIsselected(final boolean isselected)
    {
        this.isselected = isselected;
    }

    /**
     * Orders by description with String.compareTo, so the sort is case-sensitive and the default
     * empty description comes first.
     */
    @Override
    public int compare(final SportsDurationModel lhs, final SportsDurationModel rhs)
    {
        return lhs.getmSpdes().compareTo(rhs.getmSpdes());
    }

}
