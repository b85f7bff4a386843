/*
 * Builds a line-up screen from the bundled asset line_up_data.txt. getData reads the file and
 * parses it with LineUpParser, then hands the team player list to both the position grid and the
 * player list. onCreate also adds three entry-fee views to the fee row, each tagged with its index
 * 0 to 2.
 */
package com.dornelor.dribbly.Screens.LineUp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dribbly.R;
import com.dornelor.Widgets.TypefaceTextView;
import com.dornelor.dribbly.Adapter.PositionGridAdapter;
import com.dornelor.dribbly.Adapter.PositionListAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.LineUpParser;
import com.dornelor.dribbly.model.LineUpDetailModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

public class TeamLineUpNewActivity extends BaseActivity {
	private GridView mGridPosition;
	private ListView mListView;

	private TypefaceTextView mEneryFeeTv;

	private Context mContext;
	private LinearLayout mFeell;
	private PositionGridAdapter mPositionGridAdapter;
	private PositionListAdapter mPositionListAdapter;
	private LineUpDetailModel mLineUpModel;
	private String mLine = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_up_player_layout);
		mContext = this;

		mGridPosition = (GridView) findViewById(R.id.positionGrid);
		mListView = (ListView) findViewById(R.id.playerList);
		mFeell = (LinearLayout) findViewById(R.id.fee_ll);
		// The adapters start with no data and must be attached before getData fills them.
		mPositionGridAdapter = new PositionGridAdapter(mContext, null);
		mPositionListAdapter = new PositionListAdapter(mContext, null,
				"");
		mGridPosition.setAdapter(mPositionGridAdapter);
		mListView.setAdapter(mPositionListAdapter);

		getData();
		for (int i = 0; i < 3; i++) {
			inflatLayoutFee(i);
			// inflatLayoutFee leaves the new view in the child field, so it must run right before
			// each addView.
			mFeell.addView(child);
			child.setTag(i);
		}
	}

	private View child;

	private void inflatLayoutFee(final int i) {
		child = getLayoutInflater().inflate(
				R.layout.inflate_entery_fee_layout, null);
		mEneryFeeTv = (TypefaceTextView) child
				.findViewById(R.id.entery_fee_tv);
		mEneryFeeTv.setTag(i);
		mEneryFeeTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

	}

	private void getData() {
		BufferedReader bufferedReader = null;
		try {
			InputStream inputStream = getAssets().open("line_up_data.txt");
			// available() is taken as the whole file size, and the bytes are read in one call.
			int sizeOfJsonFile = inputStream.available();
			byte[] bytes = new byte[sizeOfJsonFile];
			inputStream.read(bytes);
			inputStream.close();
			// Decoded with the platform default charset.
			mLine = new String(bytes);
		} catch (IOException e) {

		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();

				} catch (IOException e) {

				}
			}

		}
		LineUpParser mLineUpParser = new LineUpParser();
		// mLine is still null if opening or reading the asset threw, and toString then throws
		// NullPointerException.
		mLineUpParser.parseJsonResponse(mLine.toString());
		mLineUpModel = mLineUpParser.getLineUpDetailModel();
		mPositionGridAdapter.setViewAllContentList(mLineUpModel
				.getmTeamPlayerList());
		mPositionListAdapter.setViewAllContentList(mLineUpModel
				.getmTeamPlayerList());
	}

}
