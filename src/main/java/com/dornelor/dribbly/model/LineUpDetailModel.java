/*
 * Parses a lineup screen's JSON into position tabs, per-player slots, players grouped by position,
 * and the saved lineup. The JSON constructor runs four parsers in a fixed order. Allowed positions
 * come first, because tab parsing reads them to attach a duplicate position name. Tabs come next
 * and create the player buckets in multiValueMap, the tab lookup mTempMap and the slot list.
 * Players follow and land only in buckets the tabs created, and the saved lineup comes last,
 * resolving names and limits through the slot list and mTempMap. A second constructor instead
 * groups a roster's players by their own position string, getPlayerList reads buckets back by one
 * or more comma-separated keys, and the class doubles as the comparator that orders lineup entries
 * by league lineup position id.
 */
package com.dornelor.dribbly.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model of LineUp detail
 * 
 */
public class LineUpDetailModel implements Comparator<TeamRolesList>
{
    /**
     * Read from "lineup_master_id", defaulting to "" when the key is absent; it stays null when
     * the JSON constructor receives null.
     */
    private String                          mLineUpMasterId;

    /**
     * One entry per element of "tab_position", in response order, whatever that tab's
     * number_of_players.
     */
    private ArrayList<TeamRolesList>        mTeamRoleList;

    /**
     * Always non-null once parseAllowedPosition has run, and empty when "allowed_position" is
     * missing.
     */
    private ArrayList<AllowedPositionList>  mAllowedPosition;

    /**
     * Filled by the roster constructor, the list constructor or the setter; the main JSON
     * constructor leaves it null because parsePlayerData only fills buckets.
     */
    private ArrayList<LineUpPlayer>         mLineUpPlayerList;

    /**
     * Reset for each tab in parseTabPosition, so afterwards it holds the duplicate position name
     * of the last tab parsed.
     */
    private String                          mMultiPositions;

    private int                             mMultiPositionId;

    /**
     * Saved lineup entries, one per key of the "line_up" object that matches a known tab; the
     * getter sorts them by league lineup position id.
     */
    private ArrayList<TeamRolesList>        mLineupList;

    /**
     * One entry per player slot, so a tab with number_of_players 3 contributes three;
     * getOriginalPosition scans it to name saved lineup entries.
     */
    private ArrayList<TeamRolesList>        mTeamPlayerList;

    /**
     * Player buckets. The JSON constructor keys them by each tab's upper-cased
     * league_lineup_position_id; the roster constructor keys them by each player's exact position
     * string.
     */
    Map<String, ArrayList<LineUpPlayer>> multiValueMap = new HashMap<String, ArrayList<LineUpPlayer>>();

    /**
     * Tab lookup keyed by upper-cased league_lineup_position_id; a later tab with the same id
     * replaces the earlier entry.
     */
    Map<String, TeamRolesList>          mTempMap       = new HashMap<String, TeamRolesList>();

    public ArrayList<LineUpPlayer> getmLineUpPlayerList()
    {
        return mLineUpPlayerList;
    }

    public void setmLineUpPlayerList(ArrayList<LineUpPlayer> mLineUpPlayerList)
    {
        this.mLineUpPlayerList = mLineUpPlayerList;
    }

    /**
     * Leaves every field null except the two maps; compare reads only its arguments, which is why
     * fresh instances can serve as comparators in the sorts below.
     */
    public LineUpDetailModel()
    {

    }

    /** Constructor for position wise player */
    public LineUpDetailModel(ArrayList<LineUpPlayer> mLineUpPlayerList)
    {
        super();
        // Keeps the caller's list object itself, so later changes made through either reference
        // are seen by both.
        this.mLineUpPlayerList = mLineUpPlayerList;
    }

    /**
     * Constructor of lineup detail
     * 
     * @param mJsonObject
     */
    public LineUpDetailModel(JSONObject mJsonObject)
    {
        // A null object leaves every field unset, including mAllowedPosition and mTeamRoleList, so
        // their getters return null.
        if (mJsonObject != null)
        {
            mLineUpMasterId = mJsonObject.optString("lineup_master_id", "");
            // The order matters: parseTabPosition reads mAllowedPosition, parsePlayerData drops
            // players whose bucket does not exist yet, and getOriginalPosition in parseLinupData
            // throws NullPointerException if mTeamPlayerList has not been built.
            parseAllowedPosition(mJsonObject.optJSONArray("allowed_position"));
            parseTabPosition(mJsonObject.optJSONArray("tab_position"));
            parsePlayerData(mJsonObject.optJSONArray("player_list"));
            parseLinupData(mJsonObject.optJSONObject("line_up"));
        }
    }

    /**
     * Constructor of lineup detail
     * 
     * @param mJsonObject
     * @param isRosterData
     * @param position
     */
    public LineUpDetailModel(JSONObject mJsonObject, boolean isRosterData, String position)
    {
        if (mJsonObject != null)
        {
            // Only "player_list" is read: players go to mLineUpPlayerList and into multiValueMap
            // grouped by their "position", while the tab, allowed-position and lineup fields stay
            // null.
            parseRosterPlayerData(mJsonObject.optJSONArray("player_list"), position);
        }
    }

    public String getmLineUpMasterId()
    {
        return mLineUpMasterId;
    }

    /**
     * Populate linup list.
     * 
     * @param optJSONObject
     */
    private void parseLinupData(JSONObject optJSONObject)
    {

        // A missing "line_up" object leaves mLineupList null, and getmLineupList then returns
        // null.
        if (optJSONObject != null)
        {
            // The setter sorts the list while it is still empty, so the entries added below are
            // put in order only when getmLineupList sorts on read.
            setmLineupList(new ArrayList<TeamRolesList>());

            Iterator<String> iter = optJSONObject.keys();
            while (iter.hasNext())
            {
                String key = iter.next();
                try
                {
                    JSONObject jsonObject = optJSONObject.getJSONObject(key);
                    // The name comes from the first slot with this id, and is "" when no slot
                    // matches, for example when that tab has number_of_players 0.
                    String Position = getOriginalPosition(jsonObject.optInt("league_lineup_position_id", 0));
                    Log.i("Position", Position);
                    // An entry whose id has no tab in mTempMap is skipped, so the lineup can hold
                    // fewer entries than "line_up" has keys; the tab supplies the max players per
                    // position.
                    TeamRolesList rolesList = getTeamRoleListObject(jsonObject.optString("league_lineup_position_id", "0"));
                    if (rolesList == null)
                    {
                        continue;
                    }

                    TeamRolesList teamRolesList = new TeamRolesList(Position, jsonObject.optInt("number_of_players", 0),
                            jsonObject.optInt("position_order", 0), jsonObject.optInt("league_lineup_position_id", 0),
                            rolesList.getmLineUpMaxPlayerPosition(), jsonObject.optInt("league_position_id", 0),
                            jsonObject.optString("position", ""), 0);

                    teamRolesList.setmAssignedPlayerId(jsonObject.optString("player_unique_id", ""));
                    teamRolesList.setmPSessionGameId(jsonObject.optString("season_game_unique_id", ""));

                    // The saved player is rebuilt from the same entry, with "position" used for
                    // position, original position and pos copy alike, and is never marked
                    // selected.
                    LineUpPlayer mPlayerModel = new LineUpPlayer(jsonObject.optInt("player_salary_master_id", 0),
                            jsonObject.optString("salary", ""), jsonObject.optString("player_unique_id", ""),
                            jsonObject.optString("team_market", ""), jsonObject.optString("full_name", ""),
                            jsonObject.optString("position", ""), jsonObject.optString("position", ""),
                            jsonObject.optString("position", ""), jsonObject.optString("team_abbreviation", ""),
                            jsonObject.optString("match", ""), jsonObject.optString("match_name", ""),
                            jsonObject.optString("season_game_unique_id", ""), false,
                            jsonObject.optString("season_scheduled_date", ""));

                    teamRolesList.setmLineUpPlayerObj(mPlayerModel);
                    mLineupList.add(teamRolesList);
                }
                catch (JSONException e)
                {
                    // A key whose value is not a JSON object is logged and skipped, and the
                    // remaining keys still load.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Linear scan of mTeamPlayerList that returns the position name of the first slot whose league
     * lineup position id equals optInt, or "" when none does.
     */
    private String getOriginalPosition(int optInt)
    {
        for (TeamRolesList rolesList : mTeamPlayerList)
        {
            if (rolesList.getmLineUpLeaguePosId() == optInt)
            {
                return rolesList.getmLineUpPositionName();
            }
        }
        return "";
    }

    /**
     * Populate All Player list for Roster.
     * 
     * @param mJsonArray
     */
    private ArrayList<LineUpPlayer> parseRosterPlayerData(JSONArray mJsonArray, String mPosition)
    {
        // A null array keeps the current mLineUpPlayerList (null when called from the roster
        // constructor) and returns it; otherwise a fresh list replaces it.
        if (mJsonArray != null)
        {
            mLineUpPlayerList = new ArrayList<LineUpPlayer>();
            for (int i = 0; i < mJsonArray.length(); i++)
            {
                try
                {

                    // mPosition, the position the caller asked for, becomes each player's original
                    // position, while position and pos copy both take the player's own "position".
                    LineUpPlayer mPlayerModel = new LineUpPlayer(mJsonArray.getJSONObject(i).optInt("player_salary_master_id", 0),
                            mJsonArray.getJSONObject(i).optString("salary", ""),
                            mJsonArray.getJSONObject(i).optString("player_unique_id", ""),
                            mJsonArray.getJSONObject(i).optString("team_market", ""), mJsonArray.getJSONObject(i).optString("full_name", ""),
                            mJsonArray.getJSONObject(i).optString("position", ""), mPosition,
                            mJsonArray.getJSONObject(i).optString("position", ""),
                            mJsonArray.getJSONObject(i).optString("team_abbreviation", ""), mJsonArray.getJSONObject(i).optString("match", ""),
                            mJsonArray.getJSONObject(i).optString("match_name", ""), mJsonArray.getJSONObject(i)
                                    .optString("season_game_unique_id", ""), false, mJsonArray.getJSONObject(i).optString(
                                    "season_scheduled_date", ""));

                    mLineUpPlayerList.add(mPlayerModel);
                    // Each player is both listed and grouped, so the list and the map share the
                    // same objects.
                    initializeMap(mPlayerModel);

                }
                catch (JSONException e)
                {
                    // A non-object element is logged and skipped without stopping the loop.
                    e.printStackTrace();
                }
            }
        }
        return mLineUpPlayerList;
    }

    /**
     * Get-or-create grouping matched exactly, so "G" and "g" form separate buckets; the put stores
     * a new bucket the first time a position appears. Example: players at G, F, G give bucket G
     * with two players and bucket F with one.
     */
    private void initializeMap(LineUpPlayer mPlayerModel)
    {

        ArrayList<LineUpPlayer> tempList;

        if (multiValueMap.containsKey(mPlayerModel.getmPPosition()))
        {
            tempList = multiValueMap.get(mPlayerModel.getmPPosition());
        }
        else
        {
            tempList = new ArrayList<LineUpPlayer>();
        }
        tempList.add(mPlayerModel);
        multiValueMap.put(mPlayerModel.getmPPosition(), tempList);
    }

    /**
     * Populate player list.
     * 
     * @param mJsonArray
     */
    private void parsePlayerData(JSONArray mJsonArray)
    {
        if (mJsonArray != null)
        {
            for (int i = 0; i < mJsonArray.length(); i++)
            {
                try
                {

                    // "position" fills both position and original position, while "pos_copy" is
                    // kept separately and also chooses the bucket below.
                    LineUpPlayer mPlayerModel = new LineUpPlayer(mJsonArray.getJSONObject(i).optInt("player_salary_master_id", 0),
                            mJsonArray.getJSONObject(i).optString("salary", ""),
                            mJsonArray.getJSONObject(i).optString("player_unique_id", ""),
                            mJsonArray.getJSONObject(i).optString("team_market", ""), mJsonArray.getJSONObject(i).optString("full_name", ""),
                            mJsonArray.getJSONObject(i).optString("position", ""), mJsonArray.getJSONObject(i).optString("position", ""),
                            mJsonArray.getJSONObject(i).optString("pos_copy", ""),
                            mJsonArray.getJSONObject(i).optString("team_abbreviation", ""), mJsonArray.getJSONObject(i).optString("match", ""),
                            mJsonArray.getJSONObject(i).optString("match_name", ""), mJsonArray.getJSONObject(i)
                                    .optString("season_game_unique_id", ""), false, mJsonArray.getJSONObject(i).optString(
                                    "season_scheduled_date", ""));

                    // "pos_copy" is upper-cased to match the tab keys; a player whose bucket was
                    // not created by parseTabPosition is not grouped.
                    ArrayList<LineUpPlayer> bucket = multiValueMap.get(mJsonArray.getJSONObject(i).optString("pos_copy", "").toUpperCase());
                    if (bucket != null)
                    {
                        bucket.add(mPlayerModel);
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        setmAllowedPosition(mAllowedPosition);

    }

    /** Populate allowed position list. */
    private void parseAllowedPosition(JSONArray mJsonArray)
    {

        // Created before the null check so that parseTabPosition and callers get an empty list
        // rather than null.
        mAllowedPosition = new ArrayList<AllowedPositionList>();
        if (mJsonArray != null)
        {
            for (int i = 0; i < mJsonArray.length(); i++)
            {

                try
                {
                    // "position_name" is passed for both name arguments.
                    AllowedPositionList eventModel = new AllowedPositionList(mJsonArray.getJSONObject(i)
                            .optInt("league_lineup_position_id", 0), mJsonArray.getJSONObject(i).optInt("league_position_id", 0),
                            mJsonArray.getJSONObject(i).optString("position_name", ""), mJsonArray.getJSONObject(i).optString(
                                    "position_name", ""));
                    mAllowedPosition.add(eventModel);
                }
                catch (JSONException e)
                {
                    // A non-object element is logged and skipped.
                    e.printStackTrace();
                }

            }
        }
        setmAllowedPosition(mAllowedPosition);
    }

    /**
     * Set Allowed position array list.
     * 
     * @param mAllowedPosition
     *            lineup allowed position
     */
    private void setmAllowedPosition(ArrayList<AllowedPositionList> mAllowedPosition)
    {
        this.mAllowedPosition = mAllowedPosition;
    }

    /**
     * Array list of all allowed position for lineup.
     * 
     * @return {@link ArrayList}
     */
    public ArrayList<AllowedPositionList> getmAllowedPosition()
    {
        return mAllowedPosition;
    }

    /** Populate tab positions. */
    private void parseTabPosition(JSONArray mJsonArray)
    {

        // Both lists are new on every call, so after the JSON constructor they are non-null, and
        // empty when "tab_position" is missing.
        mTeamRoleList = new ArrayList<TeamRolesList>();
        mTeamPlayerList = new ArrayList<TeamRolesList>();
        if (mJsonArray != null)
        {
            for (int i = 0; i < mJsonArray.length(); i++)
            {
                try
                {
                    // An empty bucket is created for every tab up front so parsePlayerData has
                    // somewhere to put players; the id is read as a string and upper-cased, so 7
                    // becomes key "7".
                    multiValueMap.put(mJsonArray.getJSONObject(i).optString("league_lineup_position_id", "").toUpperCase(),
                            new ArrayList<LineUpPlayer>());
                    mTempMap.put(mJsonArray.getJSONObject(i).optString("league_lineup_position_id", "").toUpperCase(),
                            new TeamRolesList());

                    // Reset for each tab so a tab with no matching allowed position gets ""
                    // instead of the previous tab's name; the break keeps the first match.
                    mMultiPositions = "";
                    for (int j = 0; j < mAllowedPosition.size(); j++)
                    {
                        if (mAllowedPosition.get(j).getmLeagueLineUpPosition() == mJsonArray.getJSONObject(i).optInt(
                                "league_lineup_position_id", 0))
                        {
                            mMultiPositions = mAllowedPosition.get(j).getmDuplicatePositionName();
                            break;
                        }

                    }

                    TeamRolesList eventModel = new TeamRolesList(mJsonArray.getJSONObject(i).optString("lineup_position_name", ""),
                            mJsonArray.getJSONObject(i).optInt("number_of_players", 0), mJsonArray.getJSONObject(i).optInt("position_order",
                                    0), mJsonArray.getJSONObject(i).optInt("league_lineup_position_id", 0), mJsonArray.getJSONObject(i)
                                    .optInt("max_player_per_position", 0), mJsonArray.getJSONObject(i).optInt("league_position_id", 0),
                            mMultiPositions, mMultiPositionId);

                    mTempMap.put(mJsonArray.getJSONObject(i).optString("league_lineup_position_id", "").toUpperCase(), eventModel);

                    // One slot per player: number_of_players 3 adds three slots numbered 0 to 2
                    // to mTeamPlayerList, while 0 or a missing value adds none.
                    for (int j = 0; j < mJsonArray.getJSONObject(i).optInt("number_of_players", 0); j++)
                    {

                        TeamRolesList newPlayerData = new TeamRolesList(mJsonArray.getJSONObject(i)
                                .optString("lineup_position_name", ""),
                                mJsonArray.getJSONObject(i).optInt("number_of_players", 0), mJsonArray.getJSONObject(i).optInt(
                                        "position_order", 0), mJsonArray.getJSONObject(i).optInt("league_lineup_position_id", 0),
                                mJsonArray.getJSONObject(i).optInt("max_player_per_position", 0), mJsonArray.getJSONObject(i).optInt(
                                        "league_position_id", 0), mMultiPositions, mMultiPositionId);
                        newPlayerData.setPlayernumber(j);
                        mTeamPlayerList.add(newPlayerData);
                    }

                    // Added once per tab, after its slots, so a tab with number_of_players 0 still
                    // appears here with no slots.
                    mTeamRoleList.add(eventModel);
                }
                catch (JSONException e)
                {
                    // getJSONObject(i) throws before anything is stored, so a non-object element
                    // is skipped entirely and adds no bucket, tab or slot.
                    e.printStackTrace();
                }
            }
        }
        setmTeamRoleList(mTeamRoleList);
    }

    public ArrayList<TeamRolesList> getmTeamRoleList()
    {

        return mTeamRoleList;
    }

    private void setmTeamRoleList(ArrayList<TeamRolesList> mTeamRoleList)
    {
        this.mTeamRoleList = mTeamRoleList;
    }

    /**
     * Returns a new list holding the players of every bucket whose key equals mKey, ignoring case.
     * A comma-separated key such as "1,3" gathers buckets 1 and 3 in map iteration order. The
     * parts are not trimmed, so "1, 3" misses bucket 3, and a key listed twice adds its bucket
     * twice. An unknown key gives an empty list, and mKey must not be null.
     */
    public ArrayList<LineUpPlayer> getPlayerList(String mKey)
    {
        ArrayList<LineUpPlayer> mLineUpPlayerList = new ArrayList<LineUpPlayer>();
        multiValueMap.entrySet();
        Iterator<Map.Entry<String, ArrayList<LineUpPlayer>>> itr = multiValueMap.entrySet().iterator();
        if (mKey.contains(","))
        {
            String[] mKeysArray = mKey.split(",");
            while (itr.hasNext())
            {
                Map.Entry m = itr.next();
                for (String mMapKey : mKeysArray)
                {
                    if (mMapKey.toUpperCase().equalsIgnoreCase(m.getKey().toString()))
                    {
                        mLineUpPlayerList.addAll((ArrayList<LineUpPlayer>)m.getValue());
                    }
                }
            }
        }
        else
        {
            while (itr.hasNext())
            {
                Map.Entry m = itr.next();
                if (mKey.toUpperCase().equalsIgnoreCase(m.getKey().toString()))
                {
                    mLineUpPlayerList.addAll((ArrayList<LineUpPlayer>)m.getValue());
                }

            }
        }

        return mLineUpPlayerList;
    }

    /**
     * Collects players using the same key matching as getPlayerList(String) and returns a new
     * list.
     */
    public ArrayList<LineUpPlayer> getPlayerList(String mKey, ArrayList<TeamRolesList> mPositionList)
    {
        ArrayList<LineUpPlayer> mLineUpPlayerList = new ArrayList<LineUpPlayer>();
        multiValueMap.entrySet();
        Iterator<Map.Entry<String, ArrayList<LineUpPlayer>>> itr = multiValueMap.entrySet().iterator();
        if (mKey.contains(","))
        {
            String[] mKeysArray = mKey.split(",");
            while (itr.hasNext())
            {
                Map.Entry m = itr.next();
                for (String mMapKey : mKeysArray)
                {
                    if (mMapKey.toUpperCase().equalsIgnoreCase(m.getKey().toString()))
                    {
                        mLineUpPlayerList.addAll((ArrayList<LineUpPlayer>)m.getValue());
                    }
                }
            }
        }
        else
        {
            while (itr.hasNext())
            {
                Map.Entry m = itr.next();
                if (mKey.toUpperCase().equalsIgnoreCase(m.getKey().toString()))
                {
                    mLineUpPlayerList.addAll((ArrayList<LineUpPlayer>)m.getValue());
                }

            }
        }

        return mLineUpPlayerList;
    }

    /**
     * Slots in tab order; within each tab the slots are numbered from 0 by setPlayernumber.
     */
    public ArrayList<TeamRolesList> getmTeamPlayerList()
    {
        return mTeamPlayerList;
    }

    /**
     * The key must match the upper-cased tab id; an unknown id returns null, which parseLinupData
     * treats as a skip.
     */
    private TeamRolesList getTeamRoleListObject(String mKeyLeagueId)
    {

        TeamRolesList value = mTempMap.get(mKeyLeagueId);
        return value;

    }

    /**
     * Returns the model's own map, so a caller that adds or removes players changes what
     * getPlayerList returns afterwards.
     */
    public Map<String, ArrayList<LineUpPlayer>> getCompletePlayerList()
    {
        return multiValueMap;
    }

    /**
     * Sorts in place on every call, ascending by league lineup position id; equal ids keep their
     * relative order because Collections.sort is stable.
     */
    public ArrayList<TeamRolesList> getmLineupList()
    {
        if (mLineupList != null)
        {
            Collections.sort(mLineupList, new LineUpDetailModel());
        }
        return mLineupList;
    }

    /**
     * The list passed in is sorted in place and then kept, so the caller's list object is both
     * reordered and shared.
     */
    public void setmLineupList(ArrayList<TeamRolesList> mLineupList)
    {
        if (mLineupList != null)
        {
            Collections.sort(mLineupList, new LineUpDetailModel());
        }
        this.mLineupList = mLineupList;
    }

    /**
     * Orders ascending by league lineup position id using comparisons rather than subtraction. For
     * example, ids 5 and 3 give 1, which puts 3 first, and equal ids give 0.
     */
    @Override
    public int compare(TeamRolesList lhs, TeamRolesList rhs)
    {
        return lhs.getmLineUpLeaguePosId() > rhs.getmLineUpLeaguePosId() ? 1
                : (lhs.getmLineUpLeaguePosId() < rhs.getmLineUpLeaguePosId() ? -1 : 0);
    }

}
