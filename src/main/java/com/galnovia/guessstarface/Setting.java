/*
 * Settings screen that shows the current level and coin count from the application's shared
 * GuessPoint and keeps the music switch in step with the preferences and the application flag.
 * Every row click goes through the one onClick switch. Going to the main screen, the level picker
 * or the background picker finishes this activity, while update notes, feedback and the app wall
 * open on top of it. The about dialog is built once in onCreate and reused, and its confirm button
 * also reports to onClick. Returning from the market page with request code 1 grants a one-time
 * 200-coin reward stored in the database.
 */
package com.galnovia.guessstarface;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.galnovia.guessstarface.model.GuessPoint;
import com.galnovia.guessstarface.ui.SwitchButton;
import com.galnovia.guessstarface.util.AppCoinUtil;
import com.galnovia.guessstarface.util.DisplayUtil;

import java.util.List;

public class Setting extends Activity implements View.OnClickListener {

	/**
	 * Application object that holds the current progress, the music flag and the database manager.
	 */
	private GlobalApplication ga;
	private SharedPreferences setting_sp;

	private Dialog dialog;

	private TextView setting_cur_pass;
	private TextView setting_cur_coin;
	private SwitchButton setting_music_btn;
	private RelativeLayout setting_free_app;
	private RelativeLayout setting_feed_back;
	private RelativeLayout setting_update_info;
	private RelativeLayout setting_about_us;
	private RelativeLayout setting_select_bg;
	private RelativeLayout setting_share_social;
	private RelativeLayout setting_select_pass;
	private RelativeLayout setting_check_update;
	private Button setting_back_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		ga = (GlobalApplication) getApplication();
		setting_sp = getSharedPreferences(Const.SETTING_PRE,
				Activity.MODE_PRIVATE);

		// InitView must come after the setting_sp assignment, because the music switch listener
		// writes through setting_sp.
		InitView();
		
		InitAbountUsDialog();
	}

	private void InitView() {
		setting_cur_pass = (TextView)findViewById(R.id.setting_cur_pass);
		setting_cur_coin = (TextView)findViewById(R.id.setting_cur_coin);
		setting_music_btn = (SwitchButton)findViewById(R.id.setting_music_btn);
		setting_free_app = (RelativeLayout)findViewById(R.id.setting_free_app);
		setting_feed_back = (RelativeLayout)findViewById(R.id.setting_feed_back);
		setting_update_info = (RelativeLayout)findViewById(R.id.setting_update_info);
		setting_about_us = (RelativeLayout)findViewById(R.id.setting_about_us);
		setting_select_bg = (RelativeLayout)findViewById(R.id.setting_select_bg);
		setting_share_social = (RelativeLayout)findViewById(R.id.setting_share_social);
		setting_select_pass = (RelativeLayout)findViewById(R.id.setting_select_pass);
		setting_check_update = (RelativeLayout)findViewById(R.id.setting_check_update);
		setting_back_btn = (Button)findViewById(R.id.setting_back_btn);
		
		setting_cur_pass.setText(ga.cur_guessPoint.getGuess_star_id() + "");
		setting_cur_coin.setText(ga.cur_guessPoint.getPoint_num() + "");
		
		// Each toggle saves MusicIsOn at once with commit and also updates the application flag
		// that other screens read.
		setting_music_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = setting_sp.edit();
	            editor.putBoolean("MusicIsOn", isChecked);
	            editor.commit();
				ga.MusicIsOn = isChecked;
			}
		});
		// Shows the flag that Welcome loaded into the application from the same preference key at
		// startup.
		setting_music_btn.setChecked(ga.MusicIsOn);
		
		setting_free_app.setOnClickListener(this);
		setting_feed_back.setOnClickListener(this);
		setting_update_info.setOnClickListener(this);
		setting_about_us.setOnClickListener(this);
		setting_back_btn.setOnClickListener(this);
		setting_select_bg.setOnClickListener(this);
		setting_share_social.setOnClickListener(this);
		setting_select_pass.setOnClickListener(this);
		setting_check_update.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back, level select and background select each start a new activity and finish this one.
		// Update notes, feedback and the app wall leave this screen on the stack.
		switch (v.getId()) {
		case R.id.setting_back_btn:
			Intent intent = new Intent(this, GuessStarFaceMain.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.setting_select_pass:
			intent = new Intent(this, SelectPass.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.setting_select_bg:
			intent = new Intent(this, SelectBg.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.setting_free_app:
			AppCoinUtil.showAppWall(this);
			break;
		// Request code 1 lets onActivityResult grant the rating reward. A failure to start, such
		// as no app handling market links, is only printed.
		case R.id.setting_share_social:// opens the market page to rate the app
			try{
				Intent intent1 = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+this.getPackageName()));
				startActivityForResult(intent1, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.setting_feed_back:
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
			break;
		case R.id.setting_update_info:
			intent = new Intent(this, UpdateInfo.class);
			startActivity(intent);
			break;
		case R.id.setting_check_update:
			Toast.makeText(this,"正在检测是否有新版本!",Toast.LENGTH_SHORT).show();
        	// The toast only announces the check; the update library does the check and any
        	// prompt.
        	UmengUpdateAgent.forceUpdate(this);
			break;
		case R.id.setting_about_us:
			// dialog is built in onCreate, so it is normally present by the time a click arrives.
			if(dialog != null){
				dialog.show();
			}
			break;
		// This is the dialog's own confirm button, wired in InitAbountUsDialog, so dialog is
		// already set when this case runs.
		case R.id.confirm_btn:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back opens the main screen explicitly instead of returning to whatever lies below, and
		// returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, GuessStarFaceMain.class);
			startActivity(intent);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Builds the dialog once at a fixed 207 by 250 dp, which dip2px turns into pixels for this
	 * screen's density.
	 */
	private void InitAbountUsDialog() {
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.alert_info);
		dialog.setTitle("Custom Dialog");

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = DisplayUtil.dip2px(getApplicationContext(), 207);
		params.height = DisplayUtil.dip2px(getApplicationContext(), 250);
		dialogWindow.setAttributes(params);
		Button confirm_btn = (Button) dialog.findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener(this);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is only logged. The reward depends only on the request code and the stored
		// haveCommen flag.
		Log.i("resultCode",resultCode+"");
            if (requestCode == 1) {
            	boolean haveCommen = setting_sp.getBoolean("haveCommen", false);
            	// The flag is committed before the coins are added, so the reward is given once
            	// while these preferences are kept.
            	if(!haveCommen) {
            		Toast.makeText(this, "您已完成评论，获赠200金币！", Toast.LENGTH_SHORT).show();
            		SharedPreferences.Editor editor = setting_sp.edit();
		            editor.putBoolean("haveCommen", true);
		            editor.commit();
		            // Uses the first stored GuessPoint. If none exists, it first saves a new one
		            // at level 1 with 0 coins, so the update below has a stored row. Example: 150
		            // coins become 350, and the label shows 350.
		            List<GuessPoint> guessPoint = ga.getDbManager().findAllByWhere(GuessPoint.class, "");
		    		GuessPoint cur_guessPoint = null;
		    		if (guessPoint == null || guessPoint.size() == 0) {
		    			cur_guessPoint = new GuessPoint();
		    			cur_guessPoint.setGuess_star_id(1);
		    			cur_guessPoint.setPoint_num(0);
		    			ga.getDbManager().save(cur_guessPoint);
		    		} else {
		    			cur_guessPoint = guessPoint.get(0);
		    		}
		    		cur_guessPoint.setPoint_num(cur_guessPoint.getPoint_num()+200);
		    		ga.getDbManager().update(cur_guessPoint);
		    		setting_cur_coin.setText(cur_guessPoint.getPoint_num() + "");
            	} else {
            		// Later returns show the same message but add no coins.
            		Toast.makeText(this, "您已完成评论，获赠200金币！", Toast.LENGTH_SHORT).show();
            	}
            }
            super.onActivityResult(requestCode, resultCode, data);
    }
}
