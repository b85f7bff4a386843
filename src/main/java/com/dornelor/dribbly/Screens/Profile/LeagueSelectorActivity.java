/*
 * Screen that lists the leagues of one sport, passed in through the intent, and lets the user tick
 * some as a temporary filter. On open, leagues whose ids are already in the stored temporary set
 * are pre-marked. The tick button rebuilds the selected id list from the adapter, saves it with
 * the sport id to DribblyPreferences and returns RESULT_OK. The close button returns
 * RESULT_CANCELED without saving.
 */
package com.dornelor.dribbly.Screens.Profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dribbly.R;
import com.dornelor.dribbly.Adapter.SportsLeagueMatchAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.listner.LeagueMatchSelectoprListener;
import com.dornelor.dribbly.model.LobbyFilterLeagueList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LeagueSelectorActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private SelectLeagueViewHolder leagueViewHolder;
    private HeaderLayout mHeaderLayout;
    private ArrayList<LobbyFilterLeagueList> leagueLists;
    private String mSportId;
    private SportsLeagueMatchAdapter sportsLeagueMatchAdapter;
    private ArrayList<String> leagueListId;
    /**
     * Read from the "League" extra in onCreate.
     */
    private String LeagueId = null;
    private boolean mComingFromLobby;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_league_activity);
        context = this;
        leagueViewHolder = new SelectLeagueViewHolder(findViewById(R.id.container_rl), this);

        LeagueId = getIntent().getStringExtra("League");
        // mComingFromLobby is true only when the "mComingFrom" extra equals 1014. A missing extra
        // defaults to 0, giving false.
        if (1014 == getIntent().getIntExtra("mComingFrom", 0)) {
            mComingFromLobby = true;
        } else {
            mComingFromLobby = false;
        }

        // setAdapter must run after getValue, because it marks and shows the leagueLists that
        // getValue reads from the intent.
        setHeader();
        getValue();
        setAdapter();
    }


    LeagueMatchSelectoprListener leagueMatchSelectoprListener = new LeagueMatchSelectoprListener() {


        @Override
        public void onSelectLeague(Object leagueModel, int position) {
        }
    };

    private void getValue() {
        Intent intent = getIntent();
        mSportId = intent.getStringExtra("sports_id");
        // The league list arrives as a Serializable ArrayList under the "sports_id_list" extra.
        leagueLists = (ArrayList<LobbyFilterLeagueList>) intent.getSerializableExtra("sports_id_list");
    }

    private void setAdapter() {
        sportsLeagueMatchAdapter = new SportsLeagueMatchAdapter(context, leagueMatchSelectoprListener);

        setSelectedlist();

        sportsLeagueMatchAdapter.setList(leagueLists);
        leagueViewHolder.mLeagueLv.setAdapter(sportsLeagueMatchAdapter);
    }

    /**
     * Each league is marked if the string form of its id is in the stored set and unmarked
     * otherwise. A null stored set leaves every flag as it arrived in the intent.
     */
    private void setSelectedlist() {
        Set<String> leagueSelectedList = new DribblyPreferences(context).gettempLeagueID();
        if (leagueSelectedList != null) {
            for (int i = 0; i < leagueLists.size(); i++) {
                LobbyFilterLeagueList model = leagueLists.get(i);
                if (leagueSelectedList.contains("" + model.getmLeagueId()))
                    model.isSelected = true;
                else
                    model.isSelected = false;
                leagueLists.set(i, model);
            }
        }
    }


    /**
     * The intent carries no extras, so callers must add "sports_id" and "sports_id_list" before
     * starting the activity.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LeagueSelectorActivity.class);
        return intent;
    }

    private void setHeader() {
        mHeaderLayout = new HeaderLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.icon_close, R.string.FILTER, R.drawable.icon_tick);
        mHeaderLayout.setListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (checkIsLeagueSelected()) {
                            // mSportId must be a numeric string, or parseInt throws
                            // NumberFormatException.
                            new DribblyPreferences(context).settempSportID(Integer.parseInt(mSportId));
                            // leagueListId was rebuilt by checkIsLeagueSelected just before, so
                            // the saved set holds only the ids ticked now. It can be empty when
                            // none are ticked.
                            Set<String> leagueIDsList = new HashSet<>(leagueListId);
                            new DribblyPreferences(context).settempLeagueID(leagueIDsList);
                        }
                        setResult(RESULT_OK);
                        finish();

                    }
                });
    }

    /**
     * Rebuilds leagueListId from the leagues marked in the adapter. It returns true whenever the
     * adapter holds at least one league, however many are marked, and false when the adapter is
     * missing or its list is empty.
     */
    protected boolean checkIsLeagueSelected() {
        boolean leagueSelected = false;
        if (sportsLeagueMatchAdapter != null) {
            leagueListId = new ArrayList<>();
            List<LobbyFilterLeagueList> leagueList = sportsLeagueMatchAdapter.gettList();
            for (LobbyFilterLeagueList lobbyFilterLeagueList : leagueList) {
                if (lobbyFilterLeagueList.isSelected) {
                    leagueListId.add("" + lobbyFilterLeagueList.getmLeagueId());

                }
            }
            if (leagueList.size() > 0) {
                leagueSelected = true;
            }
        }
        return leagueSelected;

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    /**
     * Finds the container, header and list views inside the given root and registers the activity
     * as the click listener on the container and header.
     */
    public class SelectLeagueViewHolder {
        public RelativeLayout mContainerRl;
        public RelativeLayout mHeaderRl;
        public ListView mLeagueLv;


        public SelectLeagueViewHolder(View view, View.OnClickListener onClickListener) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mHeaderRl = (RelativeLayout) view.findViewById(R.id.header_rl);
            mLeagueLv = (ListView) view.findViewById(R.id.league_lv);
            mContainerRl.setOnClickListener(onClickListener);
            mHeaderRl.setOnClickListener(onClickListener);

        }
    }
}
