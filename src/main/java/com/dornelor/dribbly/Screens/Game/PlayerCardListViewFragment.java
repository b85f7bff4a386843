/*
 * Fragment that shows a list of player card values passed in through its arguments. newInstance
 * stores the list as a Serializable in the argument bundle, onCreate reads it back, and
 * onViewCreated binds a ListView to an InflatePlayercardAdapter filled with it. Taps on the
 * container reach an empty handler.
 */
package com.dornelor.dribbly.Screens.Game;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dribbly.R;
import com.dornelor.dribbly.Adapter.InflatePlayercardAdapter;
import com.dornelor.dribbly.model.PlayerCardModel;
import com.dornelor.dribbly.model.PlayerCardValue;

import java.util.ArrayList;

public class PlayerCardListViewFragment extends Fragment implements View.OnClickListener {
	private static final String ARG_POSITION = "position";
	private static final String ARG_CARD_VALUES = "card_values";

	private final String[] TITLES={"Summary", "Splits", "10 GameLog", "Match"};

    private int position;
    private ArrayList<PlayerCardValue> cardValues;
    private ArrayList<PlayerCardModel> cardModels;

    /**
     * The list goes through the argument bundle, which the framework keeps when it re-creates the
     * fragment, so onCreate can read it back.
     */
    public static PlayerCardListViewFragment newInstance(Context activity, ArrayList<PlayerCardValue> cardValues1) {
    	PlayerCardListViewFragment f = new PlayerCardListViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CARD_VALUES, cardValues1);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardValues = (ArrayList<PlayerCardValue>) getArguments().getSerializable(ARG_CARD_VALUES);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.inflate_playercard_listview, null);
        return view;   
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        InflatePlayercardViewHolder playercardViewHolder = new InflatePlayercardViewHolder(view,this);
        InflatePlayercardAdapter inflatePlayercardAdapter=new InflatePlayercardAdapter(getActivity());
        playercardViewHolder.mPlayerCardLv.setAdapter(inflatePlayercardAdapter);
        // The adapter is attached first and then given the values read in onCreate.
        inflatePlayercardAdapter.setList(cardValues);
    }

    @Override
    public void onClick(View v) {

    }

    public class InflatePlayercardViewHolder {
        public RelativeLayout mContainerRl;
        public ListView mPlayerCardLv;

        public InflatePlayercardViewHolder(View view, OnClickListener listener) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mPlayerCardLv = (ListView) view.findViewById(R.id.player_card_lv);            
            // The container gets the fragment's empty onClick, so taps on it are taken and do
            // nothing.
            mContainerRl.setOnClickListener(listener);
        }
    }
}
