/*
 * Shows one page of up to 40 level buttons, numbered from start, and marks each one by how it
 * compares with cur_level. The two-argument constructor stores start and cur_level and also puts
 * them in the arguments. onCreate reads them back, and onCreateView looks the buttons up through
 * InitView before labelling them, so InitView must run before the loop. A click on an open button
 * starts the main game screen at that level and closes the hosting activity.
 */
package com.galnovia.guessstarface;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

/**
 * Lint is silenced because of the two-argument constructor. When the system recreates this
 * fragment it calls the no-argument one, and onCreate takes start and cur_level back from the
 * arguments that the two-argument one set.
 */
@SuppressLint("ValidFragment")
public class SelectPassDetail extends Fragment {

	/**
	 * First level number on this page; button i stands for level start + i.
	 */
	private int start;
	private int count;
	/**
	 * Highest level the player may open. Lower levels count as passed, this one as current and
	 * higher ones as locked.
	 */
	private int cur_level;
	/**
	 * InitView fills this in layout order, so index i holds the button whose id ends in i + 1.
	 */
	private Button[] allButtons = new Button[40];
	
	/**
	 * The system uses this constructor on recreation. onCreate replaces these values when
	 * arguments exist; otherwise cur_level stays 0.
	 */
	public SelectPassDetail() {
		start = 1;
		count = 40;
	}
	
	public SelectPassDetail(int start, int cur_level) {
		this.start = start;
		this.count = 40;
		this.cur_level = cur_level;
		Bundle args = new Bundle();
		args.putInt("start", start);
		args.putInt("cur_level", cur_level);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, the values set by the constructor are kept.
		if (getArguments() != null) {
			start = getArguments().getInt("start");
			cur_level = getArguments().getInt("cur_level");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View TVPassDetailView = inflater.inflate(R.layout.all_pass_star, null);
		InitView(TVPassDetailView);
		// Levels at or above 487 are hidden. A page starting at 481 shows 481 to 486 and hides the
		// other 34 buttons.
		for (int i = 0; i < 40; i++) {
			if (start + i < 487) {
				allButtons[i].setVisibility(View.VISIBLE);
				allButtons[i].setText(start + i + "");
				allButtons[i].setTag(start + i);
				// Example: with start 41 and cur_level 45, buttons 41 to 44 get the passed
				// background and 45 gets the current-level image with its text cleared. Buttons 46
				// to 80 keep the layout's default look.
				if (start + i < cur_level) {
					allButtons[i].setBackgroundResource(R.drawable.have_pass);
				} else if (start + i == cur_level) {
					allButtons[i].setBackgroundResource(R.drawable.jiangbei);
					allButtons[i].setText("");
				}
				// Every visible button gets the listener, locked ones included; the listener
				// itself decides whether to open the level.
				allButtons[i].setOnClickListener(goToTVPass);
			} else {
				allButtons[i].setVisibility(View.GONE);
			}
		}
		return TVPassDetailView;
	}

	private void InitView(View v) {
		allButtons[0] = (Button) v.findViewById(R.id.tv_pass_index1);
		allButtons[1] = (Button) v.findViewById(R.id.tv_pass_index2);
		allButtons[2] = (Button) v.findViewById(R.id.tv_pass_index3);
		allButtons[3] = (Button) v.findViewById(R.id.tv_pass_index4);
		allButtons[4] = (Button) v.findViewById(R.id.tv_pass_index5);
		allButtons[5] = (Button) v.findViewById(R.id.tv_pass_index6);
		allButtons[6] = (Button) v.findViewById(R.id.tv_pass_index7);
		allButtons[7] = (Button) v.findViewById(R.id.tv_pass_index8);
		allButtons[8] = (Button) v.findViewById(R.id.tv_pass_index9);
		allButtons[9] = (Button) v.findViewById(R.id.tv_pass_index10);
		allButtons[10] = (Button) v.findViewById(R.id.tv_pass_index11);
		allButtons[11] = (Button) v.findViewById(R.id.tv_pass_index12);
		allButtons[12] = (Button) v.findViewById(R.id.tv_pass_index13);
		allButtons[13] = (Button) v.findViewById(R.id.tv_pass_index14);
		allButtons[14] = (Button) v.findViewById(R.id.tv_pass_index15);
		allButtons[15] = (Button) v.findViewById(R.id.tv_pass_index16);
		allButtons[16] = (Button) v.findViewById(R.id.tv_pass_index17);
		allButtons[17] = (Button) v.findViewById(R.id.tv_pass_index18);
		allButtons[18] = (Button) v.findViewById(R.id.tv_pass_index19);
		allButtons[19] = (Button) v.findViewById(R.id.tv_pass_index20);
		allButtons[20] = (Button) v.findViewById(R.id.tv_pass_index21);
		allButtons[21] = (Button) v.findViewById(R.id.tv_pass_index22);
		allButtons[22] = (Button) v.findViewById(R.id.tv_pass_index23);
		allButtons[23] = (Button) v.findViewById(R.id.tv_pass_index24);
		allButtons[24] = (Button) v.findViewById(R.id.tv_pass_index25);
		allButtons[25] = (Button) v.findViewById(R.id.tv_pass_index26);
		allButtons[26] = (Button) v.findViewById(R.id.tv_pass_index27);
		allButtons[27] = (Button) v.findViewById(R.id.tv_pass_index28);
		allButtons[28] = (Button) v.findViewById(R.id.tv_pass_index29);
		allButtons[29] = (Button) v.findViewById(R.id.tv_pass_index30);
		allButtons[30] = (Button) v.findViewById(R.id.tv_pass_index31);
		allButtons[31] = (Button) v.findViewById(R.id.tv_pass_index32);
		allButtons[32] = (Button) v.findViewById(R.id.tv_pass_index33);
		allButtons[33] = (Button) v.findViewById(R.id.tv_pass_index34);
		allButtons[34] = (Button) v.findViewById(R.id.tv_pass_index35);
		allButtons[35] = (Button) v.findViewById(R.id.tv_pass_index36);
		allButtons[36] = (Button) v.findViewById(R.id.tv_pass_index37);
		allButtons[37] = (Button) v.findViewById(R.id.tv_pass_index38);
		allButtons[38] = (Button) v.findViewById(R.id.tv_pass_index39);
		allButtons[39] = (Button) v.findViewById(R.id.tv_pass_index40);
	}
	
	/**
	 * Reads the level number from the tag set in onCreateView. A level above cur_level only shows
	 * a short toast saying it is not unlocked yet. Any other level is passed as the select_pass
	 * extra to the main screen.
	 */
	private View.OnClickListener goToTVPass = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			if (tag > cur_level) {
				Toast
						.makeText(getActivity(),
								"当前关卡还没有解锁哦！", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent();
				intent.putExtra("select_pass", tag);
				intent.setClass(getActivity(), GuessStarFaceMain.class);
				startActivity(intent);
				// Finishing the host activity means Back from the game does not return to this
				// level list.
				getActivity().finish();
			}
		}
	};
}
