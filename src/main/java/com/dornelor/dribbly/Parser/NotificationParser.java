/*
 * Turns a notifications response into a list of Notification models. After a successful base parse
 * it walks the "results" array of the data object and builds one model per element, skipping
 * entries that are not objects.
 */
package com.dornelor.dribbly.Parser;

import android.util.Log;

import com.dornelor.dribbly.model.Notification;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationParser extends BaseParser
{

	/**
	 * Rebuilt only when "results" is present. Otherwise it keeps the previous call's list, or null
	 * before any.
	 */
	private ArrayList<Notification> mNotificationsList;
	private JSONObject mJSONobject;
	
	
	@Override
	public boolean parse(String json)
	{
		boolean isValid=false;
		if(super.parse(json))
		{
			
				// No null check follows, so a successful base parse is expected to provide a data
				// object.
				JSONObject jsonObject=getDataObject();
				JSONArray mLeaderArray =jsonObject.optJSONArray("results");
					
				if(mLeaderArray!=null)
				{	
					mNotificationsList=new ArrayList<Notification>();
					for (int i = 0; i < mLeaderArray.length(); i++)
					{
						try {
							mJSONobject=mLeaderArray.getJSONObject(i);
							// "date" fills both the notification date and the date field. A
							// missing notification_type_id becomes 0.
							Notification notification=new Notification(
									mJSONobject.optString("sender_user_id", ""),// senderUserId
									mJSONobject.optString("notification_id",""), // notificationId
									mJSONobject.optString("date", ""), 	//notificationDate
									mJSONobject.optString("notification", ""), //mNotification
									mJSONobject.optInt("notification_type_id"), //mNotificationType
									mJSONobject.optString("receiver_user_id", ""), 
									mJSONobject.optString("message", ""), //mMessage
									mJSONobject.optString("notification_type", ""),//mNotificationTypeDesc
									mJSONobject.optString("user_name", ""),//mSenderName
									mJSONobject.optString("date", ""),	//mDate
									mJSONobject.optString("game_name", ""), 
									mJSONobject.optString("game_unique_id", ""),
									mJSONobject.optInt("is_read",0)
									);
							
							mNotificationsList.add(notification);
							
						} 
						catch (JSONException e) 
						{
							e.printStackTrace();
						}
						
					}
					
									
				}
						
			
			// True for any successful base parse, whether or not "results" existed.
			isValid=true;
		}
		else
		{
			Log.v("", "ReponseCode:: "+mResponseCode);
		}
		
		return isValid;		
	}

	public ArrayList<Notification> getNotificationList()
	{
		return mNotificationsList;
	}

	

}
