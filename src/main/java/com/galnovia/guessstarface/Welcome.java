/*
 * Splash screen that loads saved settings into the application object, decides whether the app
 * wall is on and prepares the game database before moving on. The database work runs on a
 * background thread, which then posts to handleFinish with a 1.5 s delay. The handler starts the
 * main screen and finishes this one. moveToData replaces the database file with the bundled asset,
 * so any progress to keep must be read before the copy and written back after it.
 */
package com.galnovia.guessstarface;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.waps.AppConnect;

import com.umeng.analytics.MobclickAgent;
import com.galnovia.guessstarface.db.MyDatabaseHelper;
import com.galnovia.guessstarface.model.GuessPoint;
import com.galnovia.guessstarface.util.PreUtil;
import com.galnovia.guessstarface.util.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Welcome extends Activity {

	private GlobalApplication ga;
	private Calendar calendar;
	private SimpleDateFormat sdf;
	private SharedPreferences sp;
	private SharedPreferences setting_sp;
	/**
	 * Created as a field on the main thread, so handleMessage runs there. Any message, whatever
	 * its what value, leads to the main screen.
	 */
	private Handler handleFinish = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			Intent intent = new Intent(Welcome.this, GuessStarFaceMain.class);
			startActivity(intent);
			Welcome.this.finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		initApps();
		
		ga = (GlobalApplication)getApplication();
		sp = getSharedPreferences("save_open_jifen", Activity.MODE_PRIVATE);
		setting_sp = getSharedPreferences(Const.SETTING_PRE,
				Activity.MODE_PRIVATE);

		// Defaults are music on and background index 1 when nothing is saved yet.
		ga.MusicIsOn = setting_sp.getBoolean("MusicIsOn", true);
		ga.BgIndex = setting_sp.getInt(Const.KEY_BIG_INDEX, 1);
		
		//如果未设置自己应用的积分墙开关，那么就获取服务端的开关配置信息。
		SharedPreferences.Editor editor = sp.edit();
		  calendar = Calendar.getInstance();
		  sdf = new SimpleDateFormat("yyyyMMdd");
		  // The date is formatted as yyyyMMdd digits, so comparing the parsed integers compares
		  // calendar days in order.
		  String cur_date = sdf.format(calendar.getTime());
          String open_jifen_myapp = sp.getString("open_jifen_myapp", "");
          // A stored open value is kept as is; only a closed or empty value goes through the
          // checks below.
          if(open_jifen_myapp.equals("open")){
        	  ga.IsOpenJifen = true;
          }else if(open_jifen_myapp == null || open_jifen_myapp.equals("close")|| open_jifen_myapp.equals("")){
        	  // After the fixed cutoff day, the switch is stored as open. On or before that day it
        	  // is stored as closed, and the online config parameter can still turn it open.
        	  if(Integer.parseInt(cur_date) > Integer.parseInt("20131228")){
        		  editor.putString("open_jifen_myapp", "open");
                  editor.commit();
                  ga.IsOpenJifen = true;
        	  }else{
        		  editor.putString("open_jifen_myapp", "close");
        		  editor.commit();
        		  ga.IsOpenJifen = false;
        		  String onlineParam = AppConnect.getInstance(this).getConfig("Is_open_jifen_myapp","");//在线参数，返回的是String类型的值
                  if("open".equals(onlineParam)){
                	  editor.putString("open_jifen_myapp", "open");
                      editor.commit();
                      ga.IsOpenJifen = true;
                  }
        	  }
          }
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Copy the bundled database from assets when needed, keeping the saved progress
				MyDatabaseHelper dbHelper = new MyDatabaseHelper(Welcome.this, "GuessStarFace", null, 1);
				// The result picks one of three paths. A result of -1 leads to a plain copy. A
				// result of 286 or 386, or a run without the initDataBase flag, saves progress,
				// copies and restores. Any other result leaves the database alone.
				int result = dbHelper.queryData();
				boolean haveInitDb = PreUtil.getBoolean(Welcome.this, Const.QIANDAO_PREF, "initDataBase", false);
				if (result == -1) {
					moveToData("GuessStarFace");
				} else if (result == 286 || result == 386 || !haveInitDb) {
					// The flag is stored first, so this branch runs again only when the result is
					// 286 or 386.
					haveInitDb = true;
					PreUtil.setBoolean(Welcome.this, Const.QIANDAO_PREF, "initDataBase", haveInitDb);
					// Progress is read from the old file before moveToData overwrites it.
					GuessPoint tmpguessPoint = dbHelper.getGuessPoint();
					moveToData("GuessStarFace");
					if (tmpguessPoint != null) {
						// Only the first stored GuessPoint gets the old level and coin count; if
						// the new database has none, nothing is restored.
						List<GuessPoint> guessPointList = ga.getDbManager().findAllByWhere(GuessPoint.class, "");
						if (guessPointList != null && guessPointList.size() != 0) {
							GuessPoint gp = guessPointList.get(0);
							gp.setGuess_star_id(tmpguessPoint.getGuess_star_id());
							gp.setPoint_num(tmpguessPoint.getPoint_num());
							ga.getDbManager().update(gp);
						}
					}
				}
				// This is posted in every case, so the splash lasts the database work plus 1.5 s.
				handleFinish.sendEmptyMessageDelayed(0, 1500);
			}
		}).start();
		ShareUtil.initShareSdkParams(getApplicationContext());
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void moveToData(String name) {
		// getDatabasePath gives the file that the app's database code opens under this name.
		String path = this.getApplicationContext().getDatabasePath(name).getAbsolutePath();
		try {
			File file = new File(path);
			// Any existing file is deleted and recreated, so the copy starts from an empty file.
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
				file.createNewFile();
			}
			InputStream in = getAssets().open(name);
			FileOutputStream out = new FileOutputStream(file);
			int length = -1;
			byte[] buf = new byte[1024];
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((length = in.read(buf)) != -1) {
				out.write(buf, 0, length);
			}
			out.flush();
			in.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only obtains the app-wall instance, so it exists before onCreate reads the online config.
	 */
	private void initApps() {
		AppConnect.getInstance(this);
	}
	
	
}
