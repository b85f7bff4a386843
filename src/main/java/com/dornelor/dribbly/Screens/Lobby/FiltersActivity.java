/*
 * Lets the user pick lobby or my-games filters (sport and league, maximum entry fee, duration,
 * context type and sort order) and saves them to preferences only when the user applies them.
 * onCreate copies the saved values for the calling screen into a set of temp preference slots, and
 * every tap below edits only those temp slots. onStart renders the sections from the cached
 * LobbyFilterModel singleton, or first fetches the options from the server and caches them. The
 * header's right button copies the temp slots back to the lobby or my-games slots and returns
 * RESULT_OK; the left button closes without copying, so the edits are dropped.
 */
package com.dornelor.dribbly.Screens.Lobby;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.Widgets.RangeDoubleSeekBar;
import com.dornelor.dribbly.Adapter.CustomAdapter;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.Screens.Profile.LeagueSelectorActivity;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivity;
import com.dornelor.dribbly.model.ItemValue;
import com.dornelor.dribbly.model.LobbyFilterContextList;
import com.dornelor.dribbly.model.LobbyFilterEntryList;
import com.dornelor.dribbly.model.LobbyFilterLeagueTypeModel;
import com.dornelor.dribbly.model.LobbyFilterModel;
import com.dornelor.dribbly.model.LobbyFilterSortList;
import com.dornelor.dribbly.model.LobbyFilterSportsList;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Serves as the click listener for the entry-fee label and as the HTTP response listener for the
 * filter-list request. It is also passed to every FilterTypeDoubleViewHolder, although filled
 * cells later get their own listener.
 */
public class FiltersActivity extends BaseFragmentActivity implements
        View.OnClickListener, HttpConnector.HttpResponseListener {

    public static final String TAG = "Seek Bar";
    private Context context;
    private HTTPRequest mHttpRequest;
    private HeaderLayout mHeaderLayout;
    private CustomAdapter mBucketsSpinnnerAdapter;
    /**
     * The fee option whose text is shown in the fee label; setFeesData and the fee dialog's item
     * click replace it.
     */
    private LobbyFilterEntryList selectedEntryList;
    private ArrayList<ItemValue> leagueList;
    private FiltersViewHolder filtersViewHolder;
    /**
     * Holds the options being displayed, from the cache or from the server reply. On apply it is
     * also handed to the static fields of LobbyActivity and MyGamesActivity.
     */
    private LobbyFilterModel mLobbyModel;
    /**
     * The field is declared but not read in the methods shown here.
     */
    private int mComingFrom;
    /**
     * These six views belong to the two-cell row currently being filled. setContextData and
     * setDurationData point them at each new row before calling setViewContest or setViewDuration,
     * which pick the left or right set by column index. The context and duration sections share
     * them, so each row must be filled completely before the next one is inflated.
     */
    private TextView duartionLeftText;
    private ImageView duartionLeftImageIv;
    private RelativeLayout duartionLeftView;
    private TextView duartionRightTecxt;
    private ImageView duartionRightImageIv;
    private RelativeLayout duartionRightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filters_activity);
        context = this;
        // An extra of 1014 selects the lobby branch; any other value, including the default 0 when
        // the extra is missing, selects the my-games branch. Each branch copies the same six
        // values (context, duration, max fee, sport, sort and league) into the temp slots that the
        // rest of the screen edits.
        if (1014 == getIntent().getIntExtra("mComingFrom", 0)) {
            mComingFromLobby = true;
            new DribblyPreferences(FiltersActivity.this.context).settempContextID(new DribblyPreferences(this).getlobbyContextID());
            new DribblyPreferences(FiltersActivity.this.context).settempDurationID(new DribblyPreferences(this).getlobbyDurationID());
            new DribblyPreferences(FiltersActivity.this.context).settempMaxFees(new DribblyPreferences(this).getlobbyMaxFees());
            new DribblyPreferences(FiltersActivity.this.context).settempSportID(new DribblyPreferences(this).getlobbySportID());
            new DribblyPreferences(FiltersActivity.this.context).settempSortID(new DribblyPreferences(this).getlobbySortID());
            new DribblyPreferences(FiltersActivity.this.context).settempLeagueID(new DribblyPreferences(this).getlobbyLeagueID());
        } else {
            mComingFromLobby = false;
            new DribblyPreferences(FiltersActivity.this.context).settempContextID(new DribblyPreferences(this).getmyGameContextID());
            new DribblyPreferences(FiltersActivity.this.context).settempDurationID(new DribblyPreferences(this).getmyGameDurationID());
            new DribblyPreferences(FiltersActivity.this.context).settempMaxFees(new DribblyPreferences(this).getmyGameMaxFees());
            new DribblyPreferences(FiltersActivity.this.context).settempSportID(new DribblyPreferences(this).getmyGameSportID());
            new DribblyPreferences(FiltersActivity.this.context).settempSortID(new DribblyPreferences(this).getmyGameSortID());
            new DribblyPreferences(FiltersActivity.this.context).settempLeagueID(new DribblyPreferences(this).getmyGameLeagueID());
        }
        // filtersViewHolder must exist before onStart, because both rendering paths in onStart
        // write into its sections.
        mHttpRequest = new HTTPRequest();
        filtersViewHolder = new FiltersViewHolder(findViewById(R.id.container_rl), this);
        setHeader();
    }

    private RangeDoubleSeekBar.RangeSeekBarListener exampleListener = new RangeDoubleSeekBar.RangeSeekBarListener() {
        @Override
        public void onCreate(RangeDoubleSeekBar rangeSeekBar, int index, float value) {
            Log.i(TAG, "RangeSeekBar " + rangeSeekBar.getId() + " - Created " + index + " " + value);
        }

        @Override
        public void onSeek(RangeDoubleSeekBar rangeSeekBar, int index, float value) {
            Log.i(TAG, "RangeSeekBar " + rangeSeekBar.getId() + " - onSeek " + index + " " + value);

        }

        @Override
        public void onSeekStart(RangeDoubleSeekBar rangeSeekBar, int index, float value) {
            Log.i(TAG, "RangeSeekBar " + rangeSeekBar.getId() + " - onSeekStart " + index + " " + value);
        }

        @Override
        public void onSeekStop(RangeDoubleSeekBar rangeSeekBar, int index, float value) {
            Log.i(TAG, "RangeSeekBar " + rangeSeekBar.getId() + " - onSeekStop " + index + " " + value);
        }
    };

    @Override
    protected void onStart() {
        // Only the first visit fetches from the server. Later onStart calls, such as after
        // returning from the league selector, reuse the cached model and redraw every section from
        // the current temp preferences. mComingFromLobby is already set, because onCreate runs
        // before onStart.
        if (LobbyFilterModel.getInstance() == null) {
            if (mComingFromLobby) {
                getFilterList("lobby/get_lobby_filter_list");
            } else {
                getFilterList("mygames/get_my_games_filter_list");
            }
        } else {
            mLobbyModel = LobbyFilterModel.getInstance();
            if (mLobbyModel != null) {
                setDataOnView(mLobbyModel);
            }
        }
        super.onStart();
    }

    /**
     * Posts an empty JSON object to the given endpoint with request code 7, which is the only code
     * onResponse handles. A progress dialog is passed to the connector, and the reply arrives
     * through onResponse because this activity is registered as the listener.
     */
    private void getFilterList(String requestStr) {
        JSONObject mJSObj = new JSONObject();
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync(requestStr, 7, "post", false, mJSObj.toString(), null, 1, true);
    }

    protected void SetLeaguesList() {
        leagueList = new ArrayList<ItemValue>();
        for (int j = 1; j < 4; j++) {
            ItemValue itemValue = new ItemValue("Football", j, true);
            ArrayList<ItemValue> arrayList = new ArrayList<ItemValue>();
            for (int i = 1; i < 4; i++) {
                arrayList.add(new ItemValue(itemValue.ItemName + i, itemValue.ItemId + i, false));
            }
            itemValue.itemValues = arrayList;
            leagueList.add(itemValue);
        }
    }

    private void setHeader() {
        // The left (cross) icon only finishes the activity. The right icon commits the temp
        // values.
        mHeaderLayout = new HeaderLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.cross_icon, R.string.FILTER, R.drawable.icon_arrow_right);
        mHeaderLayout.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same model object goes to both screens' static fields, whichever screen
                // opened this one.
                MyGamesActivity.mLobbyModel = mLobbyModel;
                LobbyActivity.mLobbyModel = mLobbyModel;
                // The copy-back mirrors the branch taken in onCreate, so the values are saved to
                // the same slots they were loaded from.
                if (mComingFromLobby) {
                    new DribblyPreferences(context).setlobbyContextID(new DribblyPreferences(context).gettempContextID());
                    new DribblyPreferences(context).setlobbyDurationID(new DribblyPreferences(context).gettempDurationID());
                    new DribblyPreferences(context).setlobbyMaxFees(new DribblyPreferences(context).gettempMaxFees());
                    new DribblyPreferences(context).setlobbySportID(new DribblyPreferences(context).gettempSportID());
                    new DribblyPreferences(context).setlobbySortID(new DribblyPreferences(context).gettempSortID());
                    new DribblyPreferences(context).setlobbyLeagueID(new DribblyPreferences(context).gettempLeagueID());
                } else {
                    new DribblyPreferences(context).setmyGameContextID(new DribblyPreferences(context).gettempContextID());
                    new DribblyPreferences(context).setmyGameDurationID(new DribblyPreferences(context).gettempDurationID());
                    new DribblyPreferences(context).setmyGameMaxFees(new DribblyPreferences(context).gettempMaxFees());
                    new DribblyPreferences(context).setmyGameSportID(new DribblyPreferences(context).gettempSportID());
                    new DribblyPreferences(context).setmyGameSortID(new DribblyPreferences(context).gettempSortID());
                    new DribblyPreferences(context).setmyGameLeagueID(new DribblyPreferences(context).gettempLeagueID());
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Builds an intent without the "mComingFrom" extra, so onCreate takes the my-games branch
     * unless the caller adds the extra with 1014.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, FiltersActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seekbar_min_tv:
                ShowDialogForEntryFees(selectedEntryList);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCancel(boolean isCanceled) {

    }

    /**
     * The parsed data object is wrapped in a LobbyFilterModel and stored as the singleton, so
     * later onStart calls skip the network. A null response renders nothing.
     */
    @Override
    public void onResponse(int reqCode, int responseCode, String response) {
        switch (reqCode) {
            case 7:
                BaseParser mBaseObject = new BaseParser();
                if (response != null) {
                    mBaseObject.parse(response);

                    mLobbyModel = new LobbyFilterModel(mBaseObject.getDataObject());
                    LobbyFilterModel.setInstance(mLobbyModel);
                    if (mLobbyModel != null) {
                        setDataOnView(mLobbyModel);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the adapter that ShowDialogForEntryFees attaches when the dialog opens. It is rebuilt
     * each time the fee section is rendered.
     */
    private void setDataOnLoad(ArrayList<LobbyFilterEntryList> arrayList) {
        mBucketsSpinnnerAdapter = new CustomAdapter(context, R.layout.layout_durationlist_row, arrayList, false, 4);
    }

    /**
     * The sport, duration and context sections are shown only when their lists are non-empty. The
     * fee and sort sections are always shown, and their setters index into the lists directly.
     * They therefore need at least one fee entry and at least two sort entries, or ArrayList.get
     * throws.
     */
    private void setDataOnView(LobbyFilterModel mLobbyModel) {
        if (mLobbyModel.getmFilterSportsList() != null && mLobbyModel.getmFilterSportsList().size() > 0) {
            filtersViewHolder.mLeagueMainLl.setVisibility(View.VISIBLE);
            setLeagueData(mLobbyModel.getmFilterSportsList());
        }
        filtersViewHolder.mFeesMainLl.setVisibility(View.VISIBLE);
        setFeesData(mLobbyModel.getmFilterEntryList());
        if (mLobbyModel.getmFilterLeagueTypeList() != null && mLobbyModel.getmFilterLeagueTypeList().size() > 0) {
            filtersViewHolder.mDurationMainLl.setVisibility(View.VISIBLE);
            setDurationData(mLobbyModel.getmFilterLeagueTypeList());
        }
        if (mLobbyModel.getmFilterLeagueTypeList() != null && mLobbyModel.getmFilterLeagueTypeList().size() > 0) {
            filtersViewHolder.mDurationMainLl.setVisibility(View.VISIBLE);
            setDurationData(mLobbyModel.getmFilterLeagueTypeList());
        }
        if (mLobbyModel.getmContextTypeList() != null && mLobbyModel.getmContextTypeList().size() > 0) {
            filtersViewHolder.mContextMainLl.setVisibility(View.VISIBLE);
            setContextData(mLobbyModel.getmContextTypeList());
        }
        filtersViewHolder.mSortMainLl.setVisibility(View.VISIBLE);
        setSortByData(mLobbyModel.getmSortFilterList());

    }

    /**
     * Builds a single row holding only the first two sort options; any further entries are not
     * shown. A sort choice is a string ID in the temp preferences, matched case-insensitively, and
     * an empty string means no sort is chosen.
     */
    private void setSortByData(final ArrayList<LobbyFilterSortList> arrayList) {
        filtersViewHolder.mSortByRg.removeAllViews();
        View sportView = LayoutInflater.from(context).inflate(R.layout.league_option_row, null, false);
        final InflateLeagueMatchViewHolderDouble leagueMatchViewHolder = new InflateLeagueMatchViewHolderDouble(sportView);
        leagueMatchViewHolder.mHistoryTitleTv.setText(arrayList.get(0).getmSortdes().replace("_", " "));
        if (new DribblyPreferences(context).gettempSortID().equalsIgnoreCase(arrayList.get(0).getmSortID())) {
            leagueMatchViewHolder.mSelectorIv.setSelected(true);
        } else {
            leagueMatchViewHolder.mSelectorIv.setSelected(false);
        }
        // Each container's tag holds its option's ID, which the click listeners read back.
        leagueMatchViewHolder.mContainerUp.setTag(arrayList.get(0).getmSortID());

        leagueMatchViewHolder.mHistoryTitleDownTv.setText(arrayList.get(1).getmSortdes().replace("_", " "));
        if (new DribblyPreferences(context).gettempSortID().equalsIgnoreCase(arrayList.get(1).getmSortID())) {
            leagueMatchViewHolder.mSelectorDownIv.setSelected(true);
        } else {
            leagueMatchViewHolder.mSelectorDownIv.setSelected(false);
        }
        leagueMatchViewHolder.mContainerDown.setTag(arrayList.get(1).getmSortID());
        // Tapping the upper option while it is selected clears both selectors and stores "".
        // Otherwise it selects the upper option, clears the lower one and stores its ID, so at
        // most one of the two is marked.
        leagueMatchViewHolder.mContainerUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String Id = (String) v.getTag();
                if (leagueMatchViewHolder.mSelectorIv.isSelected()) {
                    leagueMatchViewHolder.mSelectorIv.setSelected(false);
                    leagueMatchViewHolder.mSelectorDownIv.setSelected(false);
                    new DribblyPreferences(context).settempSortID("");
                } else {
                    leagueMatchViewHolder.mSelectorIv.setSelected(true);
                    leagueMatchViewHolder.mSelectorDownIv.setSelected(false);
                    new DribblyPreferences(context).settempSortID(Id);
                }
            }
        });

        // Tapping the lower option while its selector is selected stores "" and clears that
        // selector. Otherwise it selects the lower option, clears the upper one and stores its ID.
        leagueMatchViewHolder.mContainerDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String Id = (String) v.getTag();
                if (leagueMatchViewHolder.mSelectorDownIv.isSelected()) {
                    leagueMatchViewHolder.mContainerUp.setSelected(false);
                    leagueMatchViewHolder.mSelectorDownIv.setSelected(false);
                    new DribblyPreferences(context).settempSortID("");
                } else {
                    leagueMatchViewHolder.mSelectorDownIv.setSelected(true);
                    leagueMatchViewHolder.mSelectorIv.setSelected(false);
                    new DribblyPreferences(context).settempSortID(Id);
                }
            }
        });

        // The section is emptied at the start, so each call leaves exactly one sort row.
        filtersViewHolder.mSortByRg.addView(sportView);
    }

    /**
     * itemContestValues keeps the last rendered list so that a click can rebuild the section.
     * pastcValue and pastcItem record the option that matched the stored context ID during that
     * render.
     */
    private ArrayList<LobbyFilterContextList> itemContestValues;
    private LobbyFilterContextList pastcValue;
    private int pastcItem;

    /**
     * Lays the context options out two per row and rebuilds the whole section on every selection
     * change. This keeps the marked cell in step with the stored ID.
     */
    private void setContextData(ArrayList<LobbyFilterContextList> getmContextTypeList) {

        itemContestValues = getmContextTypeList;
        filtersViewHolder.mContextTypeLl.removeAllViews();
        // These steps give ceil(size / 2) rows. With 5 items, Count is 2.5 and Countint is 2, so i
        // runs 0..2 for three rows. With 4 items both values are 2, so Countint drops to 1 and two
        // rows are built. With 0 items Countint becomes -1 and no row is built.
        float Count = (float) (itemContestValues.size() / 2.0);
        int Countint = itemContestValues.size() / 2;
        if (Countint == Count) {
            Countint--;
        }
        for (int i = 0; i <= Countint; i++) {
            // The holder hides all four labels and selectors, so a cell that receives no item
            // stays invisible.
            View mContextTypeView = getLayoutInflater().inflate(R.layout.filter_type_double_row, null, false);
            FilterTypeDoubleViewHolder doubleViewHolder = new FilterTypeDoubleViewHolder(mContextTypeView, this);
            duartionLeftText = doubleViewHolder.mLobbyGameTitleLeftTv;
            duartionLeftImageIv = doubleViewHolder.mSelectorLeftIv;
            duartionLeftView = doubleViewHolder.mFilterTypeLeftRl;
            duartionRightTecxt = doubleViewHolder.mLobbyGameTitleRightTv;
            duartionRightImageIv = doubleViewHolder.mSelectorRightIv;
            duartionRightView = doubleViewHolder.mFilterTypeRightRl;
            // Both cells start unselected; setViewContest marks a cell only when it matches the
            // stored ID.
            duartionLeftView.setSelected(false);
            duartionRightView.setSelected(false);
            for (int j = 0; j <= 1; j++) {
                // itemPos = i * 2 + j, so row 1, column 1 is item 3. With 5 items the row i = 2
                // reaches itemPos 5 at j = 1, adds the half-filled row and returns. This is safe
                // because that row is always the last.
                int itemPos = i * 2 + j;
                if (itemPos >= itemContestValues.size()) {
                    filtersViewHolder.mContextTypeLl.addView(mContextTypeView);
                    return;
                }
                LobbyFilterContextList value = itemContestValues.get(itemPos);

                setViewContest(value, j, itemPos);
            }
            filtersViewHolder.mContextTypeLl.addView(mContextTypeView);
        }
    }

    /**
     * Fills the left cell when j is 0 and the right cell when j is 1, using the views that
     * setContextData last cached.
     */
    private void setViewContest(LobbyFilterContextList value, int j, int itemPos) {
        TextView duartionText = null;
        ImageView duartionImageIv = null;
        RelativeLayout durationView = null;
        switch (j) {
            case 0:
                duartionText = duartionLeftText;
                duartionImageIv = duartionLeftImageIv;
                durationView = duartionLeftView;
                break;
            case 1:
                duartionText = duartionRightTecxt;
                duartionImageIv = duartionRightImageIv;
                durationView = duartionRightView;
                break;

            default:
                break;
        }
        // These views are made visible again because FilterTypeDoubleViewHolder hid them.
        duartionText.setVisibility(View.VISIBLE);
        duartionImageIv.setVisibility(View.VISIBLE);
        duartionText.setText(value.getmContextdes());
        // The option whose ID matches the temp context ID, ignoring case, gets the select_right
        // image and the selected state. Every other option gets icon_tick.
        if (value.getmContextID().equalsIgnoreCase(new DribblyPreferences(context).gettempContextID())) {
            duartionImageIv.setImageResource(R.drawable.select_right);
            pastcValue = value;
            pastcItem = itemPos;
            durationView.setSelected(true);
        } else {
            duartionImageIv.setImageResource(R.drawable.icon_tick);
        }
        System.out.println("Left " + duartionLeftView.isSelected() + ":Right " + duartionRightView.isSelected());
        // The position is stored as a string tag, which replaces the need for a final local in the
        // listener.
        durationView.setTag("" + itemPos);
        durationView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is parsed back to an index into itemContestValues. Tapping an unselected
                // cell stores its ID, and tapping the selected cell stores "". Either way the
                // rebuild that follows marks at most one cell.
                int index = Integer.parseInt((String) v.getTag());

                if (!v.isSelected()) {
                    new DribblyPreferences(context).settempContextID(itemContestValues.get(index).getmContextID());
                } else {
                    new DribblyPreferences(context).settempContextID("");
                }
                setContextData(itemContestValues);

            }
        });

    }

    /**
     * These are the duration counterparts of the context fields above, with the same roles.
     */
    private ArrayList<LobbyFilterLeagueTypeModel> itemDurationValues;
    private LobbyFilterLeagueTypeModel pastValue;
    private int pastItem;

    /**
     * Uses the same two-per-row layout as setContextData. For example, 3 items give Count 1.5 and
     * Countint 1, which makes two rows, the second with only its left cell filled.
     */
    private void setDurationData(ArrayList<LobbyFilterLeagueTypeModel> getmFilterLeagueTypeList) {
        itemDurationValues = getmFilterLeagueTypeList;
        filtersViewHolder.mDuartionLl.removeAllViews();
        float Count = (float) (itemDurationValues.size() / 2.0);
        int Countint = getmFilterLeagueTypeList.size() / 2;
        if (Countint == Count) {
            Countint--;
        }
        for (int i = 0; i <= Countint; i++) {
            View mContextTypeView = getLayoutInflater().inflate(R.layout.filter_type_double_row, null, false);
            FilterTypeDoubleViewHolder doubleViewHolder = new FilterTypeDoubleViewHolder(mContextTypeView, this);
            duartionLeftText = doubleViewHolder.mLobbyGameTitleLeftTv;
            duartionLeftImageIv = doubleViewHolder.mSelectorLeftIv;
            duartionLeftView = doubleViewHolder.mFilterTypeLeftRl;
            duartionRightTecxt = doubleViewHolder.mLobbyGameTitleRightTv;
            duartionRightImageIv = doubleViewHolder.mSelectorRightIv;
            duartionRightView = doubleViewHolder.mFilterTypeRightRl;
            duartionLeftView.setSelected(false);
            duartionRightView.setSelected(false);
            for (int j = 0; j <= 1; j++) {
                int itemPos = i * 2 + j;
                if (itemPos >= getmFilterLeagueTypeList.size()) {
                    filtersViewHolder.mDuartionLl.addView(mContextTypeView);
                    return;
                }
                LobbyFilterLeagueTypeModel value = getmFilterLeagueTypeList.get(itemPos);
                setViewDuration(value, j, itemPos);
            }
            filtersViewHolder.mDuartionLl.addView(mContextTypeView);
        }
    }

    /**
     * Matches on the integer duration ID rather than a case-insensitive string.
     */
    private void setViewDuration(LobbyFilterLeagueTypeModel value, int j, int itemPos) {
        TextView duartionText = null;
        ImageView duartionImageIv = null;
        RelativeLayout durationView = null;
        switch (j) {
            case 0:
                duartionText = duartionLeftText;
                duartionImageIv = duartionLeftImageIv;
                durationView = duartionLeftView;
                break;
            case 1:
                duartionText = duartionRightTecxt;
                duartionImageIv = duartionRightImageIv;
                durationView = duartionRightView;
                break;

            default:
                break;
        }
        duartionText.setVisibility(View.VISIBLE);
        duartionImageIv.setVisibility(View.VISIBLE);
        duartionText.setText(value.getmDurationdes());
        // A match gives the cell the select_right image and the selected state; non-matches show
        // icon_tick.
        if (value.getmDurationId() == new DribblyPreferences(context).gettempDurationID()) {
            duartionImageIv.setImageResource(R.drawable.select_right);
            pastValue = value;
            pastItem = itemPos;
            durationView.setSelected(true);
        } else {
            duartionImageIv.setImageResource(R.drawable.icon_tick);
        }

        durationView.setTag("" + itemPos);
        durationView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selecting a cell stores its duration ID. Tapping the selected cell stores 0,
                // which is the cleared value here, and then the whole section is rebuilt.
                int index = Integer.parseInt((String) v.getTag());

                if (!v.isSelected()) {
                    new DribblyPreferences(context).settempDurationID(itemDurationValues.get(index).getmDurationId());
                } else {
                    new DribblyPreferences(context).settempDurationID(0);
                }
                setDurationData(itemDurationValues);

            }
        });

    }

    /**
     * Defaults to the first entry and replaces it with the entry whose ID equals the temp max fee.
     * setTextToView then writes the chosen ID back. So if no entry matches, the first entry's ID
     * becomes the stored max fee. The list must be non-empty for get(0).
     */
    private void setFeesData(ArrayList<LobbyFilterEntryList> arrayList) {
        setDataOnLoad(arrayList);
        selectedEntryList = arrayList.get(0);

        for (LobbyFilterEntryList lobbyFilterEntryList : arrayList) {
            if (lobbyFilterEntryList.getmEntryID() == new DribblyPreferences(context).gettempMaxFees()) {
                selectedEntryList = lobbyFilterEntryList;
                break;
            }
        }

        setTextToView(selectedEntryList);
    }

    /**
     * The parameter shadows the field, so the item click writes through FiltersActivity.this to
     * update the shown option. A tap outside the dialog or the back key closes it without any
     * change.
     */
    private void ShowDialogForEntryFees(LobbyFilterEntryList selectedEntryList) {
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
        ListView lv = (ListView) view.findViewById(R.id.custom_list);
        lv.setAdapter(mBucketsSpinnnerAdapter);
        lv.setSelection(0);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is cast to LobbyFilterEntryList, the element type given to
                // CustomAdapter in setDataOnLoad.
                FiltersActivity.this.selectedEntryList = (LobbyFilterEntryList) parent.getItemAtPosition(position);
                setTextToView(FiltersActivity.this.selectedEntryList);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Every fee change passes through here, so the label and the temp max-fee preference always
     * change together.
     */
    protected void setTextToView(LobbyFilterEntryList entryFeesModel) {
        new DribblyPreferences(context).settempMaxFees(entryFeesModel.getmEntryID());
        filtersViewHolder.mSeekbarMinTv.setText(entryFeesModel.getmEntrydes());
    }

    /**
     * Set once in onCreate. It is read by onStart, the apply button and the league selector's
     * "mComingFrom" extra.
     */
    private boolean mComingFromLobby;

    /**
     * Builds one row per sport and rebuilds the list after a direct selection, so only the stored
     * sport is marked. Sport IDs are compared as ints, but the view tag holds the ID as a string
     * because it is also the key into getmFilterLeagueMAp.
     */
    private void setLeagueData(ArrayList<LobbyFilterSportsList> getmFilterSportsList) {
        filtersViewHolder.mLeagueLl.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < getmFilterSportsList.size(); i++) {
            View sportView = inflater.inflate(R.layout.inflate_league_match_row, null, false);
            final InflateLeagueMatchViewHolder leagueMatchViewHolder = new InflateLeagueMatchViewHolder(sportView);
            final LobbyFilterSportsList filterSportsList = getmFilterSportsList.get(i);
            leagueMatchViewHolder.mHistoryTitleTv.setText(filterSportsList.getmSportsdes());
            if (new DribblyPreferences(context).gettempSportID() == filterSportsList.getmSportsId()) {
                leagueMatchViewHolder.mSelectorLeagueIv.setSelected(true);
            } else {
                leagueMatchViewHolder.mSelectorLeagueIv.setSelected(false);
            }
            sportView.setTag("" + filterSportsList.getmSportsId());
            sportView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String sportsId = (String) v.getTag();
                    // Three cases follow. A sport with more than one league opens
                    // LeagueSelectorActivity with request code 202. A sport whose map entry is not
                    // null but has at most one league stores the sport plus the first league's ID,
                    // which assumes that entry holds exactly one league. A sport with no map entry
                    // stores the sport with an empty league set.
                    if (mLobbyModel.getmFilterLeagueMAp().get(sportsId) != null) {

                        if (mLobbyModel.getmFilterLeagueMAp().get(sportsId).size() > 1) {
                            startActivityWithResultAnim(
                                    LeagueSelectorActivity.getIntent(context).putExtra("sports_id", sportsId)
                                            .putExtra("mComingFrom", mComingFromLobby ? 1014 : 1015)
                                            .putExtra("sports_id_list", (Serializable) mLobbyModel.getmFilterLeagueMAp().get(sportsId)), 202);
                        } else {
                            leagueMatchViewHolder.mSelectorLeagueIv.setSelected(true);
                            new DribblyPreferences(context).settempSportID(Integer.parseInt(sportsId));
                            // The temp league preference is a set of ID strings, so a single
                            // league is wrapped in a one-element set.
                            Set<String> lId = new HashSet<String>();
                            lId.add(mLobbyModel.getmFilterLeagueMAp().get(sportsId).get(0).getmLeagueId() + "");
                            new DribblyPreferences(context).settempLeagueID(lId);
                            setLeagueData(mLobbyModel.getmFilterSportsList());
                        }

                    } else {
                        leagueMatchViewHolder.mSelectorLeagueIv.setSelected(true);
                        new DribblyPreferences(context).settempSportID(Integer.parseInt(sportsId));
                        Set<String> lId = new HashSet<String>();
                        new DribblyPreferences(context).settempLeagueID(lId);
                        setLeagueData(mLobbyModel.getmFilterSportsList());
                    }

                }
            });

            filtersViewHolder.mLeagueLl.addView(sportView);
        }

    }

    /**
     * Binds the title and selector of one sport row inflated from inflate_league_match_row.
     */
    public class InflateLeagueMatchViewHolder {
        public TextView mHistoryTitleTv;
        public ImageView mSelectorLeagueIv;

        public InflateLeagueMatchViewHolder(View view) {
            mHistoryTitleTv = (TextView) view.findViewById(R.id.history_title_tv);
            mSelectorLeagueIv = (ImageView) view.findViewById(R.id.selector_iv);
        }

    }

    /**
     * Binds the two stacked options of the sort row; the containers receive the clicks, and the
     * image views show the selection.
     */
    public class InflateLeagueMatchViewHolderDouble {
        public TextView mHistoryTitleTv;
        public ImageView mSelectorIv;
        public TextView mHistoryTitleDownTv;
        public ImageView mSelectorDownIv;
        private RelativeLayout mContainerUp;
        private RelativeLayout mContainerDown;

        public InflateLeagueMatchViewHolderDouble(View view) {
            mHistoryTitleTv = (TextView) view.findViewById(R.id.history_title_tv);
            mSelectorIv = (ImageView) view.findViewById(R.id.selector_iv);
            mHistoryTitleDownTv = (TextView) view.findViewById(R.id.history_title_2tv);
            mSelectorDownIv = (ImageView) view.findViewById(R.id.selector_2iv);
            mContainerUp = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
            mContainerDown = (RelativeLayout) view.findViewById(R.id.relativeLayout2);
        }

    }

    /**
     * Hides both cells' text and selector and gives both cells the passed listener. setViewContest
     * and setViewDuration replace that listener only on the cells they fill.
     */
    public class FilterTypeDoubleViewHolder {
        public RelativeLayout mFilterTypeLeftRl;
        public TextView mLobbyGameTitleLeftTv;
        public ImageView mSelectorLeftIv;
        public RelativeLayout mFilterTypeRightRl;
        public TextView mLobbyGameTitleRightTv;
        public ImageView mSelectorRightIv;

        public FilterTypeDoubleViewHolder(View view, View.OnClickListener listener) {
            mFilterTypeLeftRl = (RelativeLayout) view.findViewById(R.id.filter_type_left_rl);
            mLobbyGameTitleLeftTv = (TextView) view.findViewById(R.id.lobby_game_title_left_tv);
            mSelectorLeftIv = (ImageView) view.findViewById(R.id.selector_left_iv);
            mFilterTypeRightRl = (RelativeLayout) view.findViewById(R.id.filter_type_right_rl);
            mLobbyGameTitleRightTv = (TextView) view.findViewById(R.id.lobby_game_title_right_tv);
            mSelectorRightIv = (ImageView) view.findViewById(R.id.selector_right_iv);
            mLobbyGameTitleLeftTv.setVisibility(View.INVISIBLE);
            mSelectorLeftIv.setVisibility(View.INVISIBLE);
            mLobbyGameTitleRightTv.setVisibility(View.INVISIBLE);
            mSelectorRightIv.setVisibility(View.INVISIBLE);
            mFilterTypeLeftRl.setOnClickListener(listener);
            mFilterTypeRightRl.setOnClickListener(listener);
        }

    }

    /**
     * Binds every section container of the screen once in onCreate. The fee label's clicks go to
     * the passed listener, which is the activity.
     */
    public class FiltersViewHolder {
        public RelativeLayout mContainerRl;
        public ScrollView mScrollViewSv;
        public LinearLayout mLeagueMainLl;
        public LinearLayout mLeagueLl;
        public LinearLayout mFeesMainLl;
        public LinearLayout mFeesLl;
        public TextView mSeekbarMinTv;
        public LinearLayout mDurationMainLl;
        public LinearLayout mDuartionLl;
        public LinearLayout mContextMainLl;
        public LinearLayout mContextTypeLl;
        public LinearLayout mSortMainLl;
        public RadioGroup mSortByRg;

        public FiltersViewHolder(View view, View.OnClickListener listener) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mScrollViewSv = (ScrollView) view.findViewById(R.id.scrollView_sv);
            mLeagueMainLl = (LinearLayout) view.findViewById(R.id.league_main_ll);
            mLeagueLl = (LinearLayout) view.findViewById(R.id.league_ll);
            mFeesMainLl = (LinearLayout) view.findViewById(R.id.fees_main_ll);
            mFeesLl = (LinearLayout) view.findViewById(R.id.fees_ll);
            mSeekbarMinTv = (TextView) view.findViewById(R.id.seekbar_min_tv);
            mDurationMainLl = (LinearLayout) view.findViewById(R.id.duration_main_ll);
            mDuartionLl = (LinearLayout) view.findViewById(R.id.duartion_ll);
            mContextMainLl = (LinearLayout) view.findViewById(R.id.context_main_ll);
            mContextTypeLl = (LinearLayout) view.findViewById(R.id.context_type_ll);
            mSortMainLl = (LinearLayout) view.findViewById(R.id.sort_main_ll);
            mSortByRg = (RadioGroup) view.findViewById(R.id.sortBy_rg);
            mSeekbarMinTv.setOnClickListener(listener);
        }

    }

    /**
     * Every request code, including 202 from the league selector, is passed to the superclass. The
     * sections are redrawn from the temp preferences by the onStart that follows the return.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        switch (arg0) {
            default:
                super.onActivityResult(arg0, arg1, arg2);
                break;
        }
    }

}
