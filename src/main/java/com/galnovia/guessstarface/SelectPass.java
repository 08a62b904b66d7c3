/*
 * Shows the level map as 13 swipeable pages of 40 levels each, with a row of page indicators and a
 * page-number label. InitView opens the page holding the player's current level, taken from
 * GlobalApplication. A page-change listener then keeps the highlighted indicator and the label in
 * step with swipes, using pre_index. The activity handles the feedback, about, back and
 * dialog-confirm clicks itself, and the hardware back key asks for confirmation before finishing.
 */
package com.galnovia.guessstarface;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.galnovia.guessstarface.feedback.FeedbackActivity;
import com.galnovia.guessstarface.util.DisplayUtil;

public class SelectPass extends FragmentActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private StarPassPagerAdapter pagerAdapter;
	private GlobalApplication ga;
	private TextView cur_pass_page;
	private Button back_btn;
	private int cur_pass_level;
	/**
	 * One indicator per page. Page positions index this array directly, so its length matches the
	 * 13 pages given to the adapter.
	 */
	private ImageView[] buttom_index = new ImageView[13];
	/**
	 * Position of the highlighted indicator, or -1 before InitView sets one.
	 */
	private int pre_index = -1;
	private TextView feed_back_btn,about_me_btn;
	private LinearLayout more_setting;
	private Dialog dialog;
	private AlertDialog Exitdialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pass_map);
		ga = (GlobalApplication) getApplication();
		// Builds Exitdialog here so it already exists when a back key press reaches onKeyDown.
		InitExitDialog();
		InitView();
	}
	
	private void InitView() {
		viewPager = (ViewPager) findViewById(R.id.guess_star_pass_viewpager);
		// 13 pages of 40 levels cover levels 1 to 520.
		pagerAdapter = new StarPassPagerAdapter(getSupportFragmentManager(),13);
		viewPager.setAdapter(pagerAdapter);
		
		cur_pass_page = (TextView)findViewById(R.id.cur_pass_page);
		buttom_index[0] = (ImageView)findViewById(R.id.bottom_index1);
		buttom_index[1] = (ImageView)findViewById(R.id.bottom_index2);
		buttom_index[2] = (ImageView)findViewById(R.id.bottom_index3);
		buttom_index[3] = (ImageView)findViewById(R.id.bottom_index4);
		buttom_index[4] = (ImageView)findViewById(R.id.bottom_index5);
		buttom_index[5] = (ImageView)findViewById(R.id.bottom_index6);
		buttom_index[6] = (ImageView)findViewById(R.id.bottom_index7);		
		buttom_index[7] = (ImageView)findViewById(R.id.bottom_index8);
		buttom_index[8] = (ImageView)findViewById(R.id.bottom_index9);
		buttom_index[9] = (ImageView)findViewById(R.id.bottom_index10);
		buttom_index[10] = (ImageView)findViewById(R.id.bottom_index11);
		buttom_index[11] = (ImageView)findViewById(R.id.bottom_index12);
		buttom_index[12] = (ImageView)findViewById(R.id.bottom_index13);
		more_setting = (LinearLayout)findViewById(R.id.more_setting);
	    feed_back_btn = (TextView)findViewById(R.id.feed_back_btn);
	    about_me_btn = (TextView)findViewById(R.id.about_me_btn);
	    feed_back_btn.setOnClickListener(this);
	    about_me_btn.setOnClickListener(this);
		back_btn = (Button)findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		
		cur_pass_level = ga.cur_guessStartInfo.getId();
		// 40 levels per page
		int page_index = (cur_pass_level - 1)/40 + 1;
		cur_pass_page.setText(String.valueOf(page_index));
		viewPager.setCurrentItem(page_index-1);
		buttom_index[page_index-1].setImageResource(R.drawable.top_index_focus);	
		// Records the highlighted indicator so the first swipe can switch it off.
		pre_index = page_index-1;
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {		
			@Override
			public void onPageSelected(int position) {
				// Highlights the new indicator and then resets the previous one. The label is
				// 1-based, so position 0 shows "1".
				buttom_index[position].setImageResource(R.drawable.top_index_focus);
				if (pre_index != -1) {
					buttom_index[pre_index].setImageResource(R.drawable.top_index_not_focus);
				}
				pre_index = position;
				cur_pass_page.setText(String.valueOf(position+1));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});	
		
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.alert_info);
		dialog.setTitle("Custom Dialog");
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The about dialog's width and height come from 207 and 250 passed through
		// DisplayUtil.dip2px, and are applied through the window attributes.
		lp.width = DisplayUtil.dip2px(getApplicationContext(), 207);
		lp.height = DisplayUtil.dip2px(getApplicationContext(), 250);
		dialogWindow.setAttributes(lp);				    	
		Button confirm_btn = (Button) dialog.findViewById(R.id.confirm_btn);	
		// Routes the dialog's confirm button to this activity's onClick, where the confirm_btn
		// case dismisses the dialog.
		confirm_btn.setOnClickListener(this);
	}
	
	/**
	 * FragmentPagerAdapter
	 * */
	private class StarPassPagerAdapter extends FragmentPagerAdapter {
		private int count;
		private SparseArray<Fragment> fragmentMap;
		public StarPassPagerAdapter(FragmentManager fm) {
			super(fm);					
		}
		
		public StarPassPagerAdapter(FragmentManager fm,int count) {
			super(fm);		
			this.count = count;
			fragmentMap = new SparseArray<Fragment>();
		}

		@Override
		public Fragment getItem(int position) {
			// Creates each page fragment once and caches it by position, so revisiting a page
			// returns the same instance. Page p starts at level p*40+1, so position 2 starts at
			// 81, and every page also receives cur_pass_level.
			if (fragmentMap.get(position) == null) {
				fragmentMap.put(position, new SelectPassDetail(position*40+1,cur_pass_level));
			}
			return fragmentMap.get(position);
		}

		@Override
		public int getCount() {
			return count;
		}		
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reports resume and pause to the Umeng analytics agent as a matched pair.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feed_back_btn:	
			// Hides the more_setting panel before opening another screen or the dialog.
			more_setting.setVisibility(View.GONE);	
			Intent intent2 = new Intent(this, FeedbackActivity.class);
			startActivity(intent2);
			break;
		case R.id.about_me_btn:
			more_setting.setVisibility(View.GONE);
			if (dialog != null) {
				dialog.show();
			}		
			break;
		case R.id.back_btn:
			Intent intent = new Intent(this, GuessStarFaceMain.class);	
			// Hands the current level back to GuessStarFaceMain under the "select_pass" extra.
			intent.putExtra("select_pass", cur_pass_level);
            startActivity(intent);
            finish();		
			break;
		case R.id.confirm_btn:
			dialog.dismiss();
			break;	
		default:
			break;
		}
	}
	
	private void InitExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The positive button dismisses the dialog and finishes this activity, while the negative
		// button only dismisses it.
		builder.setMessage("要不再玩会？");
		builder.setTitle("退出");
		builder.setPositiveButton("不玩了", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) { 
				dialog.dismiss();
				finish();				
			}
		});
		
		builder.setNegativeButton("再玩会", new DialogInterface.OnClickListener() {			
		    @Override
		    public void onClick(DialogInterface dialog, int which) {			
		    	dialog.dismiss();								    	
		    }
		});		
		Exitdialog = builder.create();
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Shows the exit confirmation instead of closing at once. Returning true stops the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {	
			Exitdialog.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
