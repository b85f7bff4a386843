/*
 * Parses a lobby filter JSON object into option lists: leagues (flat and grouped by sport id),
 * sports, league durations, entry fees, contest types and sort orders. The JSON constructor calls
 * one builder per key. Each builder replaces its field with a fresh list, so calling a public
 * builder again discards the earlier result. The builders share mJSONObjValue as a scratch cursor,
 * and they leave mLeagueListObj, mSportsListObj and mFilterLeagueTypeObj pointing at the last
 * element each one built. A parsed model can be shared through the static instance slot.
 */
package com.dornelor.dribbly.model;

import com.dribbly.R;
import com.dornelor.dribbly.Screens.DribblyApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LobbyFilterModel implements Serializable
{

    private static final long	serialVersionUID	= 1L;
    private ArrayList<LobbyFilterLeagueList>				mFilterLeagueList;
    private LobbyFilterLeagueList							mLeagueListObj;
    private ArrayList<LobbyFilterSportsList>				mFilterSportsList;
    private LobbyFilterSportsList							mSportsListObj;
    private ArrayList<LobbyFilterLeagueTypeModel>			mFilterLeagueTypeList;
    private ArrayList<LobbyFilterContextList>				mContextTypeList;
    private LobbyFilterLeagueTypeModel 						mFilterLeagueTypeObj;
    private ArrayList<LobbyFilterEntryList>					mFilterEntryList;
    private ArrayList<LobbyFilterSortList>					mSortFilterList;
    /**
     * Scratch object reused by every builder. After the constructor it holds the entry_fee object,
     * or the last entry-fee array element that was an object, or null. Because it is transient, it
     * comes back null after deserialization.
     */
    private transient JSONObject			mJSONObjValue;
    /**
     * Both fee bounds stay 0 unless entry_fee is a JSON object, and then only its max_fee and
     * min_fee keys are read.
     */
    private						int			mMaxEnteryFee = 0;
    private 					 int		mMinEnteryFee = 0;
    /**
     * Shared model slot. It is null until setInstance stores a model, and getInstance returns
     * whatever was stored last without parsing anything.
     */
    public 					static LobbyFilterModel instance = null;
    /**
     * Leagues grouped by sports id, keyed by the id as a decimal string (sports_id 3 becomes key
     * "3"). It is rebuilt by getLeagueList at the same time as mFilterLeagueList.
     */
    private  HashMap<String, ArrayList<LobbyFilterLeagueList>>					mFilterLeagueMAp;
    
  
    /**
     * @return the mSortFilterList
     */
    public ArrayList<LobbyFilterSortList> getmSortFilterList()
    {
    	// Returns the live list, not a copy, as the other list and map getters do, so changes made
    	// by callers show up in the model.
    	return mSortFilterList;
    }
    
    public static LobbyFilterModel getInstance()
    {
    	return instance;
    }
    public static void setInstance(LobbyFilterModel filterModel)
    {
    	instance = filterModel;
    }
    
    
    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid()
    {
    	return serialVersionUID;
    }
    
    /**
     * @return the mFilterLeagueList
     */
    public ArrayList<LobbyFilterLeagueList> getmFilterLeagueList()
    {
    	return mFilterLeagueList;
    }
    
    
    /**
     * @return the mFilterLeagueMAp
     */
    public HashMap<String, ArrayList<LobbyFilterLeagueList>> getmFilterLeagueMAp()
    {
        return mFilterLeagueMAp;
    }
    
    /**
     * @return the mLeagueListObj
     */
    public LobbyFilterLeagueList getmLeagueListObj()
    {
    	return mLeagueListObj;
    }
    
    /**
     * @return the mFilterSportsList
     */
    public ArrayList<LobbyFilterSportsList> getmFilterSportsList()
    {
    	return mFilterSportsList;
    }
    
    /**
     * @return the mSportsListObj
     */
    public LobbyFilterSportsList getmSportsListObj()
    {
    	return mSportsListObj;
    }
    
    /**
     * @return the mFilterLeagueTypeList
     */
    public ArrayList<LobbyFilterLeagueTypeModel> getmFilterLeagueTypeList()
    {
    	return mFilterLeagueTypeList;
    }
    
    /**
     * @return the mContextTypeList
     */
    public ArrayList<LobbyFilterContextList> getmContextTypeList()
    {
    	return mContextTypeList;
    }
    
    /**
     * @return the mFilterLeagueTypeObj
     */
    public LobbyFilterLeagueTypeModel getmFilterLeagueTypeObj()
    {
    	return mFilterLeagueTypeObj;
    }
    
    /**
     * @return the mJSONObjValue
     */
    public JSONObject getmJSONObjValue()
    {
    	return mJSONObjValue;
    }
    
    /**
     * Missing or wrongly typed keys do not fail: opt lookups return null, and each builder then
     * leaves an empty list, though the entry-fee list still gets its ALL entry. A null argument
     * throws on the first lookup.
     */
    public LobbyFilterModel(JSONObject mDataJsonObject)
    {
    		getLeagueList(mDataJsonObject.optJSONArray("league_list"));
    		getSportsList(mDataJsonObject.optJSONArray("sports_list"));
    		getFilterLeagueType(mDataJsonObject.optJSONArray("league_type_list"));
    		///for entry fee min and max values
    		mJSONObjValue = mDataJsonObject.optJSONObject("entry_fee");
		    if(mJSONObjValue != null)
		    {
		        mMaxEnteryFee = mJSONObjValue.optInt("max_fee",0);
		        mMinEnteryFee = mJSONObjValue.optInt("min_fee",0);
		    }
    			
    		/////for entry list 
    		getEntryFeesList(mDataJsonObject.optJSONArray("entry_fee"));
    		getContextTypeList(mDataJsonObject.optJSONObject("contest_type"));
    		// order_by is parsed twice. optJSONObject yields null unless order_by is an object,
    		// which gives an empty list. The dispatcher on the next line then rebuilds the list if
    		// order_by is an array or an object. If order_by is absent or any other type, the
    		// empty list from this first call stays.
    		getSortFilterList(mDataJsonObject.optJSONObject("order_by"));
		    getSortFilterList(mDataJsonObject.opt("order_by"));
    }

	   /**
	    * Dispatches on the runtime type of order_by. Anything other than a JSONArray or
	    * JSONObject, including null, leaves mSortFilterList unchanged.
	    */
	   private  void getSortFilterList(Object opt) {
	  		  if(opt instanceof JSONArray){
	  			  getSortFilterList((JSONArray)opt);
	  		  }else if (opt instanceof JSONObject){
	  			getSortFilterList((JSONObject)opt);
	  		  }
	  	  }
    
    /**
     * Leaves every list and the map null and both fees at 0, so the getters return null until a
     * builder has run.
     */
    public LobbyFilterModel()
    {
        
    }
    /**
     * Each array element gives one entry whose id is entry_fee read as an int and whose label is
     * the same value read as a string. Elements that are not objects are logged and skipped. For
     * example, [{"entry_fee":5},{"entry_fee":10}] gives (0, ALL), (5, "5"), (10, "10").
     */
    private ArrayList<LobbyFilterEntryList> getEntryFeesList(JSONArray mJsonArraySportsList)
    {
        mFilterEntryList = new ArrayList<LobbyFilterEntryList>();
        if(mJsonArraySportsList != null)
        {
            for(int iNode = 0; iNode < mJsonArraySportsList.length(); iNode ++)
            {
                try
                {
                    mJSONObjValue = mJsonArraySportsList.getJSONObject(iNode);
                    LobbyFilterEntryList filterEntryList = new LobbyFilterEntryList(mJSONObjValue.optInt("entry_fee",0), mJSONObjValue.optString("entry_fee",""));
                    mFilterEntryList.add(filterEntryList);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Inserted after the loop so that it always sits first, even when the array is null. Its
        // label comes from the R.string.ALL resource.
        mFilterEntryList.add(0, new LobbyFilterEntryList(0, DribblyApplication.getAppContext().getResources().getString(R.string.ALL)));
        return mFilterEntryList;
    }
    
    /**
     * Each key/value pair becomes a sort option with the value as mSortID and the key as mSortdes.
     * For example, {"fee":"Entry Fee"} gives id "Entry Fee" and description "fee". Options follow
     * the object's key iteration order, and a null object gives an empty list.
     */
    private void getSortFilterList(JSONObject optJSONObject)
    {
    	String value;
    	mSortFilterList = new ArrayList<LobbyFilterSortList>();
		if (optJSONObject != null) 
		{
			Iterator<String> iter = optJSONObject.keys();
			while (iter.hasNext()) 
			{
			    String key = iter.next();
			    try 
			    {
			        value = optJSONObject.getString(key);
			        mSortFilterList.add(new LobbyFilterSortList(value, key));
			    } 
			    catch (JSONException e) 
			    {
			    	e.printStackTrace();
			    }
			}
		}
    }
    /**
     * Reached only through the dispatcher, so the array is non-null. Each element is cast to
     * String and used as both id and description, so elements must be JSON strings: ["date","fee"]
     * gives (date, date) and (fee, fee).
     */
    private void getSortFilterList(JSONArray optJSONArray)
    {
    	mSortFilterList = new ArrayList<LobbyFilterSortList>();
		for (int iNode = 0; iNode < optJSONArray.length(); iNode++) 
		{
			try 
			{
				mSortFilterList.add(new LobbyFilterSortList((String)optJSONArray.get(iNode), (String)optJSONArray.get(iNode)));
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
    }
    
    /**
     * Each key is passed as the first constructor argument and its value as the second, the
     * reverse of the sort-object mapping. Options follow key iteration order, and a null object
     * yields an empty list, which is both stored and returned.
     */
    public ArrayList<LobbyFilterContextList> getContextTypeList(JSONObject optJSONObject)
    {
    	String value;
    	mContextTypeList = new ArrayList<LobbyFilterContextList>();
		if (optJSONObject != null) 
		{
			Iterator<String> iter = optJSONObject.keys();
			while (iter.hasNext()) 
			{
			    String key = iter.next();
			    try 
			    {
			        value = optJSONObject.getString(key);
			        mContextTypeList.add(new LobbyFilterContextList(key, value));
			    } 
			    catch (JSONException e) 
			    {
			    	e.printStackTrace();
			    }
			}
		}
    	
        return mContextTypeList;
    }
    
    
    /**
     * Builds one entry per object, with duration_id defaulting to 0 and duration_desc defaulting
     * to an empty string. Non-object elements are logged and skipped, and later elements are still
     * read.
     */
    public ArrayList<LobbyFilterLeagueTypeModel> getFilterLeagueType(JSONArray optJSONArray)
    {
    	mFilterLeagueTypeList = new ArrayList<LobbyFilterLeagueTypeModel>();
    	if(optJSONArray != null)
    	{
			for(int iNode = 0; iNode < optJSONArray.length(); iNode ++)
			{
				try 
				{
					mJSONObjValue = optJSONArray.getJSONObject(iNode);
					
					mFilterLeagueTypeObj = new LobbyFilterLeagueTypeModel(mJSONObjValue.optInt("duration_id", 0), mJSONObjValue.optString("duration_desc", ""));
					mFilterLeagueTypeList.add(mFilterLeagueTypeObj);
					
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
    	}
		return mFilterLeagueTypeList;
		
    }
    
    /**
     * Same pattern for sports: sports_id defaults to 0 and sports_desc to an empty string, and
     * non-object elements are logged and skipped.
     */
    public ArrayList<LobbyFilterSportsList> getSportsList(JSONArray mJsonArraySportsList)
    {
    	mFilterSportsList = new ArrayList<LobbyFilterSportsList>();
	    if(mJsonArraySportsList != null)
	    {
		    for(int iNode = 0; iNode < mJsonArraySportsList.length(); iNode ++)
		    {
		        try
		        {
		            mJSONObjValue = mJsonArraySportsList.getJSONObject(iNode);
		            mSportsListObj = new LobbyFilterSportsList(mJSONObjValue.optInt("sports_id", 0), mJSONObjValue.optString("sports_desc", ""));
		            mFilterSportsList.add(mSportsListObj);
		        }
		        catch (JSONException e)
		        {
		            e.printStackTrace();
		        }
		    }
	    }
	    return mFilterSportsList;
    }
    
    /**
     * Each league object goes into the flat list in array order and into the map list for its
     * sports_id. For example, leagues 1 and 2 with sports_id 3 and league 4 with sports_id 5 give
     * the flat list [1, 2, 4] and the map {"3": [1, 2], "5": [4]}. A league without a sports_id is
     * grouped under "0". Only the flat list is returned.
     */
    public  ArrayList<LobbyFilterLeagueList> getLeagueList(JSONArray mLeagueArrayList)
    {
    	ArrayList<LobbyFilterLeagueList> mDataArray = new ArrayList<LobbyFilterLeagueList>();
        mFilterLeagueList = new ArrayList<LobbyFilterLeagueList>();
        mFilterLeagueMAp = new HashMap<String, ArrayList<LobbyFilterLeagueList>>();
        if(mLeagueArrayList != null)
        {
            for(int iNode = 0; iNode < mLeagueArrayList.length(); iNode ++)
            {
                try
                {
                    mJSONObjValue = mLeagueArrayList.getJSONObject(iNode);
                    mLeagueListObj = new LobbyFilterLeagueList(mJSONObjValue.optInt("league_id", 0), mJSONObjValue.optString("league_desc", ""), mJSONObjValue.optInt("sports_id", 0), mJSONObjValue.optString("league_full_name", ""), mJSONObjValue.optString("sports_desc", ""));
                    int SportId=mJSONObjValue.optInt("sports_id", 0);
                    ArrayList<LobbyFilterLeagueList> sportList;
                    if(mFilterLeagueMAp.containsKey(""+SportId))
                    {
                        sportList=mFilterLeagueMAp.get(""+mJSONObjValue.optInt("sports_id", 0));
                    }
                    else
                    {
                        sportList=new ArrayList<LobbyFilterLeagueList>();
                    }
                    sportList.add(mLeagueListObj);
                    // The put is required for a newly created list. For an existing key it stores
                    // the same list again.
                    mFilterLeagueMAp.put(""+SportId, sportList);
                    mFilterLeagueList.add(mLeagueListObj);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return mFilterLeagueList;
    }

    /**
     * @return the mMaxEnteryFee
     */
    public int getmMaxEnteryFee()
    {
        return mMaxEnteryFee;
    }
    /**
     * @return the mMinEnteryFee
     */
    public int getmMinEnteryFee()
    {
        return mMinEnteryFee;
    }

    @Override
    public String toString()
    {
        return "LobbyFilterModel [mFilterLeagueList=" + mFilterLeagueList
                + ", mLeagueListObj=" + mLeagueListObj + ", mFilterSportsList="
                + mFilterSportsList + ", mSportsListObj=" + mSportsListObj
                + ", mFilterLeagueTypeList=" + mFilterLeagueTypeList + ", mContextTypeList="
                + mContextTypeList + ", mFilterLeagueTypeObj=" + mFilterLeagueTypeObj + ", mJSONObjValue="
                + mJSONObjValue + ", mMaxEnteryFee=" + mMaxEnteryFee + ", mMinEnteryFee="
                + mMinEnteryFee + "]";
    }
    
    public ArrayList<LobbyFilterEntryList> getmFilterEntryList()
    {
        return mFilterEntryList;
    }
    /**
     * Replaces the fee list wholesale, including the ALL entry the parser inserted.
     */
    public void setmFilterEntryList(ArrayList<LobbyFilterEntryList> mFilterEntryList)
    {
        this.mFilterEntryList = mFilterEntryList;
    }
    
    
}
