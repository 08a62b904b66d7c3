/*
 * Runs one level of a guess-the-star picture game. It shows a face image from assets, a grid of 24
 * candidate characters and a row of empty answer slots sized to the answer, then checks the filled
 * slots against the stored answer. The shared state is a coin balance held in one GuessPoint row.
 * Tips, deletions, the auto-answer mode, daily sign-in, share rewards and level completion all
 * change it, save it through the application's database manager and pass the same amount to the
 * AppConnect offer-wall account through AppCoinUtil. Moving to another level starts a new instance
 * of this activity with a select_pass extra and finishes the current one, so per-level fields such
 * as the tip flag and the deletion count start fresh each level.
 */
package com.galnovia.guessstarface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.media.UMImage;
import com.umeng.update.UmengUpdateAgent;
import com.galnovia.guessstarface.model.GuessPoint;
import com.galnovia.guessstarface.model.GuessStarInfo;
import com.galnovia.guessstarface.util.AppCoinUtil;
import com.galnovia.guessstarface.util.DateUtil;
import com.galnovia.guessstarface.util.DialogUtil;
import com.galnovia.guessstarface.util.DisplayUtil;
import com.galnovia.guessstarface.util.NumberUtil;
import com.galnovia.guessstarface.util.PreUtil;
import com.galnovia.guessstarface.util.ScreenShot;
import com.galnovia.guessstarface.util.ShareUtil;
import com.galnovia.guessstarface.util.ShareUtil.CustomShareListener;
import com.galnovia.guessstarface.util.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class GuessStarFaceMain extends Activity {

	private ImageView show_star_image;
	private TextView cur_pass_level;
	private LinearLayout add_answer;
	private Button tip_btn;
	private Button delete_item_btn;
	private Button qiucai_btn;
	private Button qiuzhu_btn;
	private Button qiandao_btn;
	private TextView add_coin;
	private GlobalApplication ga;
	/**
	 * Puzzle being played now. It differs from cur_max_guessStarFace only when a level was picked
	 * through the select_pass extra.
	 */
	private GuessStarInfo cur_guessStarFace;
	/**
	 * Puzzle at the highest level reached, looked up from cur_guessPoint's guess_star_id.
	 */
	private GuessStarInfo cur_max_guessStarFace;
	/**
	 * The single saved progress row, holding the highest level reached and the coin balance. Each
	 * coin change updates this object first, then the database, then the add_coin label.
	 */
	private GuessPoint cur_guessPoint;
	/**
	 * Set once a tip has been paid for, so later taps in this activity show the tip again without
	 * charging.
	 */
	private boolean haveTip = false;
	/**
	 * Number of wrong candidates removed on this level; the delete button refuses once it reaches
	 * 3.
	 */
	private int haveDeleteNum = 0;
	/**
	 * Index of each removed candidate view, stored at position haveDeleteNum, so it holds at most
	 * 3 entries.
	 */
	private int[] recordDelete = new int[3];
	/**
	 * Count of filled answer slots. resultOnclick raises it and deleteResultOnClick lowers it;
	 * reaching resultNum triggers the answer check.
	 */
	private int cur_result_index = 0;
	private Button go_back;

	private Dialog dialog;
	private TextView qiandao_text;
	private Button kaigua_item_btn;
	private View tip_success_view;
	private Button tip_next_pass_btn;
	private Button tip_share_btn;
	private TextView hit_rate;
	/**
	 * Level requested through the intent extra. A value of 0 means none was requested, and the
	 * game continues from the highest level reached.
	 */
	private int select_pass;
	private TextView tip_pass_level;
	private TextView tip_result;
	private AlertDialog Exitdialog;
	private AlertDialog TipGuadialog;
	private RelativeLayout guess_main_layout;
	// 用于存放随机产生的答案候选数组
	private TextView[] AllResultButton = new TextView[24];
	/**
	 * Reused buffer into which the slot texts are joined for the comparison with the answer.
	 */
	private StringBuffer checksb = new StringBuffer();
	private MediaPlayer mediaPlayer;
	/**
	 * Resource id that PlayMusic compares with the next sound to decide whether an existing player
	 * can be reused.
	 */
	private int preMediaId = -1;
	/**
	 * Set only by the exit dialog's confirm button; onDestroy uses it to tell a real exit from a
	 * level change.
	 */
	private boolean isExitConfirm = false;
	/**
	 * Answer slots created in initData, one per answer character. Each filled slot carries tags
	 * that point back to the candidate view it came from.
	 */
	private TextView[] ResultTextView; 
	private int resultNum;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	/**
	 * Background choices indexed by ga.BgIndex - 1, so BgIndex 1 selects the first entry.
	 */
	private int[] BgResIds = new int[] { R.drawable.bg_13,R.drawable.bg_2, R.drawable.bg_3,
			R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7,
			R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10,
			R.drawable.bg_11, R.drawable.bg_12 };

	/**
	 * Layout ids for the 24 candidate views, in the same order as AllResultButton.
	 */
	private int[] AllResultBtn_id = new int[] { R.id.all_result_text1,
			R.id.all_result_text2, R.id.all_result_text3, R.id.all_result_text4,
			R.id.all_result_text5, R.id.all_result_text6, R.id.all_result_text7,
			R.id.all_result_text8, R.id.all_result_text9,
			R.id.all_result_text10, R.id.all_result_text11,
			R.id.all_result_text12, R.id.all_result_text13,
			R.id.all_result_text14, R.id.all_result_text15,
			R.id.all_result_text16, R.id.all_result_text17,
			R.id.all_result_text18, R.id.all_result_text19,
			R.id.all_result_text20, R.id.all_result_text21,
			R.id.all_result_text22, R.id.all_result_text23,
			R.id.all_result_text24 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess_star_face_mian);
		ga = (GlobalApplication) getApplication();
		// 从选关或下一关跳转过来时读取选中的关卡
		select_pass = getIntent().getIntExtra("select_pass", 0);
		// Order matters. initExitDialog creates TipGuadialog, which the auto-answer listener set
		// in initData shows, and initView must find the views before initData fills them.
		initUmengUpdate();
		initExitDialog();
		initView();
		initData();
		initNewVersionTip();
		// Registers the callback that grants coin rewards for completed shares.
		ShareUtil.setCustomShareListener(mOpenShareListner);
		
	}
	
	private void initUmengUpdate() {
		UmengUpdateAgent.update(GuessStarFaceMain.this);
	}
	
	/**
	 * Shows a one-time notice about the new coin scheme after a one-second delay. Its confirm
	 * button also seeds an empty balance with coins.
	 */
	private void initNewVersionTip() {
		boolean is_first_open = PreUtil.getBoolean(GuessStarFaceMain.this,
				Const.QIANDAO_PREF, Const.KEY_XINBAN_JF_OPEN, true);
		if (is_first_open) {
			final Dialog Updatedialog = new Dialog(GuessStarFaceMain.this, R.style.dialog);
			Updatedialog.setContentView(R.layout.xinban_info);
			Updatedialog.setTitle("Custom Dialog");
			Window dialogWindow = Updatedialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = DisplayUtil.dip2px(getApplicationContext(), 250);
			lp.height = DisplayUtil.dip2px(getApplicationContext(), 300);
			dialogWindow.setAttributes(lp);
			Button confirm_btn = (Button) Updatedialog.findViewById(R.id.confirm_btn);
			// The flag is cleared before the dialog is even shown, so the notice appears once per
			// install whether or not the user taps confirm.
			PreUtil.setBoolean(GuessStarFaceMain.this, Const.QIANDAO_PREF, 
					Const.KEY_XINBAN_JF_OPEN, false);
			confirm_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Updatedialog.dismiss();
					// The 100-coin gift applies only to a balance of exactly 0. The balance is set
					// to 100 rather than added to, and the same amount is awarded on the offer
					// wall.
					if (cur_guessPoint != null && cur_guessPoint.getPoint_num() == 0)
					{
						AppCoinUtil.awardCoin(GuessStarFaceMain.this, 100, awardPointUpdateListener);
						cur_guessPoint.setPoint_num(100);
						ga.getDbManager().update(cur_guessPoint);
						add_coin.setText(cur_guessPoint.getPoint_num() + " ");
					}
				}

			});
			// The Handler is created in onCreate on the main thread, so the delayed show runs
			// there as well.
			final Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Updatedialog.show();
				}
				
			}, 1000);
			
		}
	}

	/**
	 * Finds the views, wires the back and help buttons, prepares the success overlay and the
	 * sign-in dialog, picks the background and starts the ads.
	 */
	private void initView() {
		cur_pass_level = (TextView) findViewById(R.id.cur_pass_level);
		show_star_image = (ImageView) findViewById(R.id.show_star_image);
		add_answer = (LinearLayout) findViewById(R.id.add_answer);
		for (int i = 0; i < AllResultBtn_id.length; i++) {
			AllResultButton[i] = (TextView) findViewById(AllResultBtn_id[i]);
		}
		tip_btn = (Button) findViewById(R.id.tip_btn);
		delete_item_btn = (Button) findViewById(R.id.delete_item_btn);
		qiucai_btn = (Button) findViewById(R.id.qiucai_btn);
		qiuzhu_btn = (Button) findViewById(R.id.qiuzhu_btn);
		qiandao_btn = (Button) findViewById(R.id.qiandao_btn);
		add_coin = (TextView) findViewById(R.id.add_coin);
		go_back = (Button) findViewById(R.id.go_back);
		kaigua_item_btn = (Button) findViewById(R.id.kaigua_item_btn);
		guess_main_layout = (RelativeLayout) findViewById(R.id.guess_main_layout);
		mAdView = (AdView) findViewById(R.id.adView);
		go_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 返回按钮Listener，跳到设置界面
				Intent intent = new Intent(GuessStarFaceMain.this, Setting.class);
				startActivity(intent);
				finish();
			}

		});
		// The success overlay is inflated once here. It is attached to the window with
		// addContentView only when a level is finished, either by a correct answer or by the
		// auto-answer dialog.
		tip_success_view = LayoutInflater.from(GuessStarFaceMain.this).inflate(
				R.layout.tip_success, null);
		hit_rate = (TextView) tip_success_view.findViewById(R.id.hit_rate);
		tip_pass_level = (TextView) tip_success_view
				.findViewById(R.id.tip_pass_level);
		tip_next_pass_btn = (Button) tip_success_view
				.findViewById(R.id.tip_next_pass_btn);
		tip_share_btn = (Button) tip_success_view
				.findViewById(R.id.tip_share_btn);
		tip_result = (TextView) tip_success_view
				.findViewById(R.id.tip_result);
		qiuzhu_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 求助按钮Listener
				MobclickAgent.onEvent(GuessStarFaceMain.this, "share_onclick");
				ShareUtil.openShare(GuessStarFaceMain.this, false);
			}

		});

		// 签到对话框
		dialog = new Dialog(GuessStarFaceMain.this, R.style.dialog);
		// Built once and reused: the sign-in handler writes the message into qiandao_text and then
		// shows this dialog.
		dialog.setContentView(R.layout.qiandao_info);
		dialog.setTitle("Custom Dialog");
		qiandao_text = (TextView) dialog.findViewById(R.id.qiandao_text);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DisplayUtil.dip2px(getApplicationContext(), 207);
		lp.height = DisplayUtil.dip2px(getApplicationContext(), 250);
		dialogWindow.setAttributes(lp);
		Button confirm_btn = (Button) dialog.findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		
		// BgIndex is 1-based. A value below 1 means it has not been loaded yet, so it is read from
		// preferences with 1 as the default.
		if (ga.BgIndex < 1)
			ga.BgIndex = PreUtil.getInt(GuessStarFaceMain.this, Const.SETTING_PRE,
					Const.KEY_BIG_INDEX, 1);
		// The length check keeps BgIndex - 1 inside the array. For example, BgIndex 12 selects the
		// last entry, while 13 leaves the background unchanged.
		if (guess_main_layout != null && BgResIds != null && BgResIds.length >= ga.BgIndex)
			guess_main_layout.setBackgroundResource(BgResIds[ga.BgIndex - 1]);
	
		initScreenAd();
		showBannerAd();
	}
	
	/**
	 * Loads a banner into the layout's AdView, and only does so when the layout contains one.
	 */
	private void showBannerAd() {
		if (mAdView != null) {
			AdRequest adRequest = new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);
		}
	}
	
	/**
	 * Creates an interstitial and shows it as soon as it has loaded. The show is posted to the UI
	 * thread and checks isLoaded again before showing.
	 */
	private void initPopScreenAd() {
		mInterstitialAd = new InterstitialAd(GuessStarFaceMain.this);
		mInterstitialAd.setAdUnitId(getString(R.string.pop_screen_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}

				});
				
			}

		});
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Counts level screens in the static Const.GATE_INDEX, which outlives each instance of this
	 * activity. An interstitial is requested when the count is a multiple of Const.SCREEN_GATE
	 * plus a random offset from NumberUtil, and the count then restarts at 1; otherwise it is
	 * incremented.
	 */
	private void initScreenAd() {
		if (Const.GATE_INDEX % (Const.SCREEN_GATE + NumberUtil.getRadomInt(0, 3)) == 0) {
			initPopScreenAd();
			Const.GATE_INDEX = 1;
		} else
			Const.GATE_INDEX++;
	}

	/**
	 * Loads progress and the current puzzle, shows its image, fills the candidate and answer
	 * views, and wires the tip, delete, auto-answer, coin and sign-in buttons.
	 */
	private void initData() {
		// 在启动时，读取本地数据库看看是否有之前的积分记录等
		List<GuessPoint> guessPoint = ga.getDbManager().findAllByWhere(
				GuessPoint.class, "");
		if (guessPoint == null || guessPoint.size() == 0) {
			// 如果没有直接插入一条记录
			cur_guessPoint = new GuessPoint();
			cur_guessPoint.setGuess_star_id(1);
			cur_guessPoint.setPoint_num(0);
			// The new row starts at level 1 with 0 coins and is saved, so later update calls have
			// a row to change.
			ga.getDbManager().save(cur_guessPoint);
		} else {
			cur_guessPoint = guessPoint.get(0);
		}
		// guess_star_id is the highest level reached, so this query fetches that level's puzzle.
		List<GuessStarInfo> guessStarFace = ga.getDbManager().findAllByWhere(
				GuessStarInfo.class, "id=" + cur_guessPoint.getGuess_star_id());
		// 获取游戏记录的最大通过关数对应的题目
		if (guessStarFace == null || guessStarFace.size() == 0) {
			// 如果没有达到的关数对应的题目指定为第一个题目
			cur_max_guessStarFace = ga.getDbManager().findAllByWhere(
					GuessStarInfo.class, "id=1").get(0);
			// A saved level id with no puzzle row resets progress to level 1 and also zeroes the
			// coin balance, and the reset is written back.
			cur_guessPoint.setGuess_star_id(1);
			cur_guessPoint.setPoint_num(0);
			ga.getDbManager().update(cur_guessPoint);
		} else {
			cur_max_guessStarFace = guessStarFace.get(0);
		}

		// 如果从选关界面过来
		if (select_pass > 0) {
			// 如果选择了过去已经通过的关卡
			guessStarFace = ga.getDbManager().findAllByWhere(
					GuessStarInfo.class, "id=" + select_pass);
			// An unknown selected level falls back to puzzle 1 without touching the saved
			// progress.
			if (guessStarFace == null || guessStarFace.size() == 0) {
				// 如果没有达到的关数对应的题目指定为第一个题目
				cur_guessStarFace = ga.getDbManager().findAllByWhere(
						GuessStarInfo.class, "id=1").get(0);
			} else {
				cur_guessStarFace = guessStarFace.get(0);
			}
		} else {
			// With no level selected, the highest-reached puzzle is the one played.
			cur_guessStarFace = cur_max_guessStarFace;
		}
		// Publishes the highest-reached puzzle and the progress row on the application object,
		// where code outside this activity can read them.
		ga.cur_guessStartInfo = cur_max_guessStarFace;
		ga.cur_guessPoint = cur_guessPoint;
		// 取通关的数对应的图像
		Bitmap cur_bitmap = null;
		InputStream is;
		// The image name is lowercased and read from the lian folder in assets. On IOException the
		// bitmap stays null, so the image view is later given null and shows no picture.
		try {
			String fileName = "lian/"
					+ cur_guessStarFace.getImagename().toLowerCase();
			is = getAssets().open(fileName);
			cur_bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 设置各按钮的Listener
		tip_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提示功能，点击后提示扣除30个金币
				MobclickAgent.onEvent(GuessStarFaceMain.this, "tip_onclick");
				if (haveTip == true) {
					// 如果已经提示过，直接再次显示提示
					Toast.makeText(getApplicationContext(),
							cur_guessStarFace.getTiptext(), Toast.LENGTH_LONG)
							.show();
				} else {
					// A tip costs 30 coins. The local balance is lowered and saved first, then
					// AppCoinUtil deducts the same amount from the offer-wall account, and the
					// spend listener ignores the result.
					if (cur_guessPoint.getPoint_num() >= 30) {
						Toast.makeText(getApplicationContext(),
								cur_guessStarFace.getTiptext(),
								Toast.LENGTH_LONG).show();
						cur_guessPoint.setPoint_num(cur_guessPoint
								.getPoint_num() - 30);
						ga.getDbManager().update(cur_guessPoint);
						AppCoinUtil.spendCoin(GuessStarFaceMain.this, 30, spendPointUpdateListener);
						
						// 修改当前的积分
						add_coin.setText(cur_guessPoint.getPoint_num() + " ");
						haveTip = true;
					} else {
						Toast.makeText(getApplicationContext(),
								"金币不够了，去赚点金币吧!", Toast.LENGTH_SHORT).show();
					}
				}
			}

		});
		delete_item_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 尝试删除一个错误的字，最多可以删3次,每次减少10金币
				MobclickAgent.onEvent(GuessStarFaceMain.this, "delete_onclick");
				if (haveDeleteNum >= 3) { 
					// 同一关卡删除字数超过3个，给出提示
					Toast.makeText(getApplicationContext(), "同一关卡删除字数不能超过3个哦！",
							Toast.LENGTH_LONG).show();
				} else {
					if (cur_guessPoint.getPoint_num() >= 10) {
						// Draws random candidates until it finds one whose text is not contained
						// in the answer. A blanked view has the text "", which every string
						// contains, so candidates already removed or already placed in a slot are
						// never drawn again.
						int index = NumberUtil.getRadomInt(0, 24);
						// 随机选择一个不属于正确答案的字
						while (cur_guessStarFace.getResulttext().contains(
								AllResultButton[index].getText().toString())) {
							index = NumberUtil.getRadomInt(0, 24);
						}
						// Records which view was blanked. haveDeleteNum is below 3 here, so the
						// write stays inside recordDelete.
						recordDelete[haveDeleteNum] = index;
						AllResultButton[index].setText("");
						// With its text gone, the candidate looks like a used view, so
						// resultOnclick ignores taps on it.
						AllResultButton[index].setBackgroundResource(R.drawable.content_text_bg2);
						// 修改当前的积分
						cur_guessPoint.setPoint_num(cur_guessPoint.getPoint_num() - 10);
						ga.getDbManager().update(cur_guessPoint);
						add_coin.setText(cur_guessPoint.getPoint_num() + " ");
						AppCoinUtil.spendCoin(GuessStarFaceMain.this, 10, spendPointUpdateListener);
						haveDeleteNum++;
					} else {
						Toast.makeText(getApplicationContext(), "金币不够了，去赚点金币吧!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		kaigua_item_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 使用开挂模式，提交答案
				MobclickAgent.onEvent(GuessStarFaceMain.this, "kaigua_onclick");
				// Only the 150-coin threshold is checked here. The coins are deducted later, when
				// the next-level button on the overlay opened through TipGuadialog is tapped.
				if (cur_guessPoint.getPoint_num() >= 150) {
					TipGuadialog.show();
				} else {
					Toast.makeText(getApplicationContext(), "金币不够了，去赚点金币吧!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 显示当前的金币数
		add_coin.setText(cur_guessPoint.getPoint_num() + " ");
		// The balance label and the earn-coins button share one listener, which opens the offer
		// wall only when ga.IsOpenJifen is set.
		add_coin.setOnClickListener(getCoinOnClickListener);
		qiucai_btn.setOnClickListener(getCoinOnClickListener);
		qiandao_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 签到Listener，用于记录当前日期，如果上一次日期和当前日期差一天说明是连
				// 续签到，添加对应的金币数到Account里面，如果不是连续签到那就从头开始签到
				// 第一天奖励50个金币，每天递增10个金币，最大100个金币
				MobclickAgent.onEvent(GuessStarFaceMain.this, "qiandao_onclick");
				// Today's string is stored under KEY_CURRENT_DATE. An equal stored string counts
				// as the same day, and an empty stored value means the player has never signed in.
				String cur_date_str = TimeUtils.getCurrentTimeInString();
				String cur_date = PreUtil.getString(GuessStarFaceMain.this,
						Const.QIANDAO_PREF, Const.KEY_CURRENT_DATE, "");
				int have_qiandao_date = PreUtil.getInt(GuessStarFaceMain.this,
						Const.QIANDAO_PREF,
						Const.KEY_HAVE_QIANDAO_DATE, 0);
				if (cur_date.equals("")) {
					// 如果为空，说明从来没有签到过
					PreUtil.setString(GuessStarFaceMain.this,
							Const.QIANDAO_PREF, Const.KEY_CURRENT_DATE,
							cur_date_str);
					PreUtil.setInt(GuessStarFaceMain.this,
							Const.QIANDAO_PREF,
							Const.KEY_HAVE_QIANDAO_DATE, 1);
					qiandao_text
							.setText("恭喜你，签到成功，获得50个金币，明天继续签到可以获得60金币。");
					AppCoinUtil.awardCoin(GuessStarFaceMain.this, 50, awardPointUpdateListener);
					
					// 修改当前的积分
					cur_guessPoint.setPoint_num(cur_guessPoint.getPoint_num() + 50);
					ga.getDbManager().update(cur_guessPoint);
					add_coin.setText(cur_guessPoint.getPoint_num() + " ");
					dialog.show();
				} else if (cur_date_str.equals(cur_date)) {
					// 如果是同一天签到
					Toast.makeText(GuessStarFaceMain.this, "今天已经签过到啦!",
							Toast.LENGTH_SHORT).show();
				} else {
					// 如果是不同的一天签到
					PreUtil.setString(GuessStarFaceMain.this,
							Const.QIANDAO_PREF, Const.KEY_CURRENT_DATE,
							cur_date_str);
					// A difference of exactly one day between today and the last sign-in continues
					// the streak. Anything else restarts it at 1, as the first sign-in does.
					long qdDateDiff = DateUtil.getQuot(cur_date_str, cur_date);
					// The message uses the streak count from before it is incremented. With a
					// previous streak of 3 it reports 4 days and 80 coins and promises 90
					// tomorrow, which matches the amount computed below from the incremented
					// count.
					if (qdDateDiff == 1 && have_qiandao_date >= 0) {
						// 如果和最后一次签到日期相差为1天，说明是连续签到奖励当前天数对应的金币
						qiandao_text
								.setText("恭喜你，签到成功，你已连续"
										+ (have_qiandao_date + 1)
										+ "天签到了，获得"
										+ ((have_qiandao_date > 5) ? (5 * 10 + 50)
												: (have_qiandao_date
														* 10 + 50))
										+ "个金币，明天继续签到可以获得"
										+ ((have_qiandao_date + 1 > 5) ? (5
												* 10 + 50)
												: ((have_qiandao_date + 1)
														* 10 + 50)));
						// The streak now includes today; for example 3 becomes 4, which the reward
						// formula below turns into 80 coins.
						have_qiandao_date++;
					} else {
						// 否则从第一天开始签到
						have_qiandao_date = 1;
						qiandao_text.setText("恭喜你，签到成功，获得50个金币，明天继续签到可以获得60金币。");
					}
					// 更新连续签到的天数
					PreUtil.setInt(GuessStarFaceMain.this,
							Const.QIANDAO_PREF,
							Const.KEY_HAVE_QIANDAO_DATE, have_qiandao_date);
					// The reward is 50 plus 10 per streak day after the first, capped at 100, as the
					// dialog says. A streak of 1 gives 50, 4 gives 80, and 6 or more gives 100.
					int add_coin_num = (have_qiandao_date > 5) ? 5
							* 10
							+ 50
							: (have_qiandao_date - 1) * 10
									+ 50;
					// 更新当前可用的金币数
					AppCoinUtil.awardCoin(GuessStarFaceMain.this, add_coin_num, awardPointUpdateListener);
					// The reward is awarded on the offer wall first, then added to the local
					// balance, saved and shown.
					cur_guessPoint.setPoint_num(add_coin_num + cur_guessPoint.getPoint_num());
					ga.getDbManager().update(cur_guessPoint);
					add_coin.setText(cur_guessPoint.getPoint_num() + " ");
					dialog.show();
				}

			}
		});
		// 设置显示原图像
		show_star_image.setImageBitmap(cur_bitmap);
		// 设置当前关数
		cur_pass_level.setText(cur_guessStarFace.getId() + "");
		// 设置候选字
		String[] resultstr = cur_guessStarFace.getSelecttext().split("\\|");
		for (int i = 0; i < resultstr.length; i++) {
			AllResultButton[i].setText(resultstr[i]);
			AllResultButton[i].setTag(R.id.result_id_tag, i);
			AllResultButton[i].setTag(R.id.result_str_tag, resultstr[i]);
			AllResultButton[i].setOnClickListener(resultOnclick);
		}
		// 答案对应的个数
		String[] resultText = cur_guessStarFace.getResulttext().trim().split("|");
		// Each slot is a 35dp square with a 3dp left margin, and all slots share the same
		// LayoutParams object.
		int tvsize = DisplayUtil.dip2px(this, 35);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tvsize, tvsize);
		lp.leftMargin = DisplayUtil.dip2px(this, 3);
		// The answer is split with an unescaped "|", which as a regex matches the empty string and
		// so breaks the answer into single characters, unlike the escaped "\\|" used for the
		// candidate list. Each character gets one slot.
		ResultTextView = new TextView[resultText.length];
		// resultNum is the number of slots, which is the count resultOnclick waits for before it
		// checks the answer.
		resultNum = resultText.length;
		for (int i = 0; i < resultText.length; i++) {
			TextView tv = new TextView(GuessStarFaceMain.this);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			tv.setTextColor(Color.rgb(0, 0, 0));
			tv.setBackgroundResource(R.drawable.content_text_bg2);
			tv.setLayoutParams(lp);
			add_answer.addView(tv);
			ResultTextView[i] = tv;
			// Tapping a filled slot gives its character back to the candidate grid.
			tv.setOnClickListener(deleteResultOnClick);
		}
	}

	/**
	 * 候选文字的点击事件监听器 实现点击后填入答案栏的效果
	 */
	private OnClickListener resultOnclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// These tags, set in initData, give the candidate's index in AllResultButton and its
			// character.
			int tagid = (Integer) v.getTag(R.id.result_id_tag);
			String result = (String) v.getTag(R.id.result_str_tag);
			// Taps are ignored once every slot is full, or when this candidate is blank because it
			// was already placed or removed.
			if (cur_result_index >= resultNum
					|| AllResultButton[tagid].getText().toString().equals("")) {
				// 如果已经填完了就不再添加了
				return;
			}
			TextView tv = (TextView) v;
			tv.setText("");
			tv.setBackgroundResource(R.drawable.content_text_bg2);

			// 更新已回答的答案
			for (int i = 0; i < ResultTextView.length; i++) {
				// Fills the first empty slot, so a gap left by removing a middle character is
				// filled before any later slot.
				if (ResultTextView[i].getText().toString().equals("")) {
					ResultTextView[i].setTag(R.id.result_id_tag, tagid);
					ResultTextView[i].setTag(R.id.result_str_tag, result);
					ResultTextView[i].setText(result);
					ResultTextView[i].setBackgroundResource(R.drawable.content_text_bg);
					break;
				}
			}
			cur_result_index++;
			// When the count reaches resultNum every slot holds a character, so the answer is
			// checked now. Before that point, only the entry sound plays.
			if (cur_result_index == resultNum) {
				// 如果填完了，验证答案是否正确
				checksb.delete(0, checksb.length());
				// Slot texts are joined in order and compared with the trimmed answer, so each
				// character must sit in its own position. For a three-character answer, all three
				// slots must match.
				for (int i = 0; i < ResultTextView.length; i++) {
					checksb.append(ResultTextView[i]
							.getText().toString());
				}
				
				if (checksb.toString().equals(cur_guessStarFace.getResulttext().trim())) {
					// 如果答案正确显示完成此关，并更新已通过的关卡
					HashMap<String, String> passTongjiMap = new HashMap<String, String>();
					// The analytics event records which level was answered correctly.
					passTongjiMap.put("pass",
							cur_guessStarFace.getId() + "");
					MobclickAgent.onEvent(GuessStarFaceMain.this,
							"answer_right", passTongjiMap);
					PlayMusic(3);
					addContentView(tip_success_view, new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.FILL_PARENT));
					tip_success_view
							.setBackgroundDrawable(new ColorDrawable(
									0xb0000000));
					// The completion rate is the level id divided by 486 levels, as a percentage.
					// For example, level 243 gives 50, which NumberUtil.formatNumber then formats
					// with 2 decimals.
					double rate = ((double) cur_guessStarFace.getId() / 486) * 100;
					hit_rate.setText(NumberUtil.formatNumber(rate, 2) + "%"); // 答案页面加通关率
					tip_pass_level.setText(cur_guessStarFace.getId() + "");
					tip_result.setText("本题答案: " + cur_guessStarFace.getResulttext().trim());
					tip_next_pass_btn
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// 下一关
									Intent intent = new Intent(
											GuessStarFaceMain.this,
											GuessStarFaceMain.class);
									boolean havaAllFinished = false;
									// Replaying a level below the highest reached moves on to the
									// next selected level with no reward and no change to saved
									// progress. At level 486 the same level opens again.
									if (select_pass > 0
											&& select_pass != cur_max_guessStarFace
													.getId()) {
										if (select_pass < 486) {
											intent.putExtra("select_pass",
													select_pass + 1);
										} else {
											intent.putExtra("select_pass",
													select_pass);
										}
									} else {
										// Otherwise the highest level advances by one from the
										// saved progress rather than from the current puzzle, and
										// 10 coins are awarded.
										int level = cur_guessPoint.getGuess_star_id() + 1;
										// Going past level 486 means every level is finished. The
										// congratulations dialog leads to SelectPass, the saved
										// level is held at 486, and this activity does not restart
										// itself.
										if (level > 486) {

											DialogUtil
													.createSimpleDialog(
															GuessStarFaceMain.this,
															"恭喜",
															"恭喜，您已经全部通关了！您可以去关卡地图中自由选关了")
													.setNegativeButton(
															"确定",
															new DialogInterface.OnClickListener() {

																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	// 结束之前的界面
																	// 跳到选关界面
																	Intent intent = new Intent(
																			GuessStarFaceMain.this,
																			SelectPass.class);
																	startActivity(intent);
																	finish();
																}
															}).show();
											level = 486;
											havaAllFinished = true;
										}
										cur_guessPoint
												.setGuess_star_id(level);
										cur_guessPoint
												.setPoint_num(cur_guessPoint.getPoint_num() + 10);
										ga.getDbManager().update(
												cur_guessPoint);
										//调用offer wall提供的 awardPoints函数来给用户指定的奖励
										AppCoinUtil.awardCoin(GuessStarFaceMain.this, 10, 
												awardPointUpdateListener);
									}
									if (!havaAllFinished) {
										startActivity(intent);
										finish();
									}
								}
							});
					tip_share_btn
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									UMImage umImage = new UMImage(
											GuessStarFaceMain.this,
											ScreenShot
													.takeScreenShot(GuessStarFaceMain.this));
									String shareDesc = "我在玩猜猜大明星这款游戏，我已经过了"
											+ cur_guessStarFace.getId()
											+ "关了！,获得了"
											+ cur_guessPoint.getPoint_num()
											+ "个金币。快来下载玩玩吧！ http://m.baidu.com/app?action=content&docid=5029425&f=s1001  来自@百度应用";
									// The share text combines the current level id and the coin
									// balance with the screenshot image.
									ShareUtil.openShareWithImageAndMsg(GuessStarFaceMain.this, false, shareDesc, umImage);
								}

							});
				} else {
					// A wrong full answer leaves the slots filled and cur_result_index at
					// resultNum. The player must tap a slot to clear it before choosing another
					// candidate.
					PlayMusic(4);
					Toast.makeText(getApplicationContext(),
							"答错了，要不试一下提示功能吧!", Toast.LENGTH_SHORT).show();
				}
			} else {
				PlayMusic(2);
			}
		}
	};
	
	/**
	 * Clears a tapped answer slot, returns its character to the candidate view recorded in the
	 * slot's tags, and lowers the fill count. Empty slots are ignored, and since only a filled
	 * slot lowers the count, the count never drops below zero.
	 */
	private OnClickListener deleteResultOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 这个作为点击删除一个答案，只要候选栏对应的字符补上就可以了
			TextView tv = (TextView) v;
			if (tv.getText().toString() == null || "".equals(tv.getText().toString()))
				return ;
			int tagid = (Integer) tv.getTag(R.id.result_id_tag);
			String result = (String) tv.getTag(R.id.result_str_tag);
			tv.setText("");
			tv.setBackgroundResource(R.drawable.content_text_bg2);
			PlayMusic(1);
			AllResultButton[tagid].setText(result);
			AllResultButton[tagid].setBackgroundResource(R.drawable.content_text_bg);
			cur_result_index--;
		}
	};
	
	private CustomShareListener mOpenShareListner = new CustomShareListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode,
                SocializeEntity entity) {
            // Share rewards track their own date and counter, kept apart from the sign-in keys in
            // the same preferences file.
            String cur_date_str = TimeUtils.getCurrentTimeInString();
            String cur_date = PreUtil.getString(GuessStarFaceMain.this,
                    Const.QIANDAO_PREF, Const.KEY_SHARE_CURRENT_DATE, "");
            // No stored share date means this is the first share ever. It pays 30 coins and starts
            // today's count at 1, just as the first share of a new day does.
            if (TextUtils.isEmpty(cur_date)) {
                PreUtil.setInt(GuessStarFaceMain.this, Const.QIANDAO_PREF,
                        Const.KEY_CURRENT_DATE_SHARE, 1);
                PreUtil.setString(GuessStarFaceMain.this,
                        Const.QIANDAO_PREF, Const.KEY_SHARE_CURRENT_DATE, cur_date_str);
                AppCoinUtil.awardCoin(GuessStarFaceMain.this, 30, awardPointUpdateListener);
                cur_guessPoint.setPoint_num(cur_guessPoint.getPoint_num() + 30);
                ga.getDbManager().update(cur_guessPoint);
                // 修改当前的积分
                add_coin.setText(cur_guessPoint.getPoint_num() + " ");
                Toast.makeText(GuessStarFaceMain.this, "分享成功，你已获得30个金币奖励",
                        Toast.LENGTH_LONG).show();
            } else if (cur_date.equals(cur_date_str)) {
                // 如果是同一天领取分享奖励
                int shareNum = PreUtil.getInt(GuessStarFaceMain.this,
                        Const.QIANDAO_PREF,
                        Const.KEY_CURRENT_DATE_SHARE, 0);
                // Each date pays at most three times: the counts 1, 2 and 3 each pay, and a share
                // at count 3 only shows the limit message.
                if (shareNum < 3) {
                    // 如果没有超过一天最大领取金币数
                    PreUtil.setInt(GuessStarFaceMain.this,
                            Const.QIANDAO_PREF,
                            Const.KEY_CURRENT_DATE_SHARE, shareNum + 1);
                    AppCoinUtil.awardCoin(GuessStarFaceMain.this, 30, awardPointUpdateListener);
                    // 修改当前的积分
                    cur_guessPoint.setPoint_num(cur_guessPoint
                            .getPoint_num()
                            + 30);
                    ga.getDbManager().update(cur_guessPoint);
                    add_coin.setText(cur_guessPoint.getPoint_num() + " ");
                    Toast.makeText(GuessStarFaceMain.this,
                            "分享成功，你已获得30个金币奖励", Toast.LENGTH_LONG).show();
                } else {
                    // 如果超过一天最大领取金币数
                    Toast.makeText(GuessStarFaceMain.this,
                            "分享成功，今天分享奖励到达上限，明天继续分享吧！", Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                // 如果是不同的一天领取分享奖励
                PreUtil.setInt(GuessStarFaceMain.this,
                        Const.QIANDAO_PREF,
                        Const.KEY_CURRENT_DATE_SHARE, 1);
                PreUtil.setString(GuessStarFaceMain.this,
                        Const.QIANDAO_PREF,
                        Const.KEY_SHARE_CURRENT_DATE, cur_date_str);
                AppCoinUtil.awardCoin(GuessStarFaceMain.this, 30, awardPointUpdateListener);
                cur_guessPoint.setPoint_num(cur_guessPoint.getPoint_num()
                        + 30);
                ga.getDbManager().update(cur_guessPoint);
                // 修改当前的积分
                add_coin.setText(cur_guessPoint.getPoint_num() + " ");
                Toast.makeText(GuessStarFaceMain.this, "分享成功，你已获得30个金币奖励",
                        Toast.LENGTH_LONG).show();
            }
        }

    };
	
	private OnClickListener getCoinOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(GuessStarFaceMain.this, "jinbi_click"); 
            if (ga.IsOpenJifen) {
                AppCoinUtil.showAppWall(GuessStarFaceMain.this);
            } else {
                Toast.makeText(getApplicationContext(),
                        "每天签到可以获取免费金币哦！", Toast.LENGTH_SHORT)
                        .show();
            }
        }
	};
	
	/**
	 * Receives the offer-wall total requested in onResume and reconciles it with the local balance
	 * on the UI thread. A larger server total replaces the local one. A smaller one is raised by
	 * awarding the difference, so local 120 and server 80 awards 40. Equal totals change nothing.
	 */
	private UpdatePointsNotifier getTotalPointUpdateListener = new UpdatePointsNotifier() {

        @Override
        public void getUpdatePoints(String message, final int coin) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //服务器上记录的金币比本地金币数要大
                    if (coin > cur_guessPoint.getPoint_num()) {
                        cur_guessPoint.setPoint_num(coin);
                        ga.getDbManager().update(cur_guessPoint);
                        add_coin.setText(cur_guessPoint.getPoint_num() + " ");
                        Toast.makeText(GuessStarFaceMain.this, "积分赠送成功!",
                                Toast.LENGTH_SHORT).show();
                    } else if (coin < cur_guessPoint.getPoint_num()) {
                        //如果服务器的金币数少于本地金币数就用本地的金币数据补足服务器数据
                        AppCoinUtil.awardCoin(GuessStarFaceMain.this, cur_guessPoint.getPoint_num() - coin, setTotalPointUpdateListener);
                    }
                }

            });

        }

        @Override
        public void getUpdatePointsFailed(String message) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "积分获取错误",
                            Toast.LENGTH_SHORT).show();
                }

            });
        }

	};
	
	/**
	 * Used only for the top-up award above; only failure is reported, with a toast.
	 */
	private UpdatePointsNotifier setTotalPointUpdateListener = new UpdatePointsNotifier() {

        @Override
        public void getUpdatePointsFailed(String message) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "积分设置错误",
                            Toast.LENGTH_SHORT).show();
                }

            });
        }

        @Override
        public void getUpdatePoints(String arg0, int arg1) {
        }
	};
	
	/**
	 * The results of awards and spends are ignored, because each caller has already changed the
	 * local balance itself.
	 */
	private UpdatePointsNotifier awardPointUpdateListener = new UpdatePointsNotifier() {

        @Override
        public void getUpdatePointsFailed(String message) {
        }

        @Override
        public void getUpdatePoints(String message, int currentTotalPoints) {
        }
	};

	private UpdatePointsNotifier spendPointUpdateListener = new UpdatePointsNotifier() {

        @Override
        public void getUpdatePointsFailed(String message) {
        }

        @Override
        public void getUpdatePoints(String message, int currentTotalPoints) {
        }
	};
	
	
	//对话框
		private void initExitDialog(){
		// Builds both the exit confirmation and the auto-answer confirmation. It runs from
		// onCreate before initData, whose auto-answer button shows TipGuadialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(GuessStarFaceMain.this);
        builder.setMessage("要不再玩会？");
        builder.setTitle("退出");
        builder.setPositiveButton("不玩了", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            	// Marks a real exit, so onDestroy closes the offer-wall connection and unregisters
            	// the share listener.
            	isExitConfirm  = true;
                dialog.dismiss();
                GuessStarFaceMain.this.finish();
            }
        });

        builder.setNegativeButton("再玩会", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Exitdialog = builder.create();
        AlertDialog.Builder tipBuilder = new AlertDialog.Builder(GuessStarFaceMain.this);
        tipBuilder.setMessage("开挂模式消耗150金币,确定要使用开挂获取答案吗？");
        tipBuilder.setTitle("开挂");
        tipBuilder.setPositiveButton("开挂", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            	MobclickAgent.onEvent(GuessStarFaceMain.this, "kaigua_success_onclick");
                dialog.dismiss();
                // 显示全部答案，客户看到自己答案填对了
                PlayMusic(3);
                // Shows the same success overlay as a correct answer, revealing the answer text
                // without filling the slots.
                addContentView(tip_success_view, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
                tip_success_view.setBackgroundDrawable(new ColorDrawable(
                        0xb0000000));
                double rate = ((double) cur_guessStarFace.getId() / 486) * 100;
                hit_rate.setText(NumberUtil.formatNumber(rate, 2) + "%"); // 答案页面加通关率
                tip_pass_level.setText(cur_guessStarFace.getId() + "");
                tip_result.setText("本题答案: " + cur_guessStarFace.getResulttext().trim());
                tip_next_pass_btn
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 下一关
                                Intent intent = new Intent(
                                        GuessStarFaceMain.this,
                                        GuessStarFaceMain.class);
                                boolean havaAllFinished = false;
                                // For a replayed lower level the full 150 coins are charged, and
                                // the next selected level opens.
                                if (select_pass > 0
                                        && select_pass != cur_max_guessStarFace
                                                .getId()) {
                                    AppCoinUtil.spendCoin(GuessStarFaceMain.this, 150, spendPointUpdateListener);
                                    cur_guessPoint
                                            .setPoint_num(cur_guessPoint
                                                    .getPoint_num()
                                                    - 150);
                                    if (select_pass < 486) {
                                        intent.putExtra("select_pass",
                                                select_pass + 1);
                                    } else {
                                        intent.putExtra("select_pass",
                                                select_pass);
                                    }
                                } else {
                                    // On the highest level, progress advances as in a normal pass,
                                    // but the balance drops by 140 with no separate 10-coin
                                    // reward, so it ends 150 below what a normal pass would leave.
                                    int level = cur_guessPoint
                                            .getGuess_star_id() + 1;
                                    if (level > 486) {

                                        DialogUtil
                                                .createSimpleDialog(
                                                        GuessStarFaceMain.this,
                                                        "恭喜",
                                                        "恭喜，您已经全部通关了！您可以去关卡地图中自由选关了")
                                                .setNegativeButton(
                                                        "确定",
                                                        new DialogInterface.OnClickListener() {

                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                // 结束之前的界面
                                                                // 跳到选关界面
                                                                Intent intent = new Intent(
                                                                        GuessStarFaceMain.this,
                                                                        SelectPass.class);
                                                                startActivity(intent);
                                                                finish();
                                                            }
                                                        }).show();
                                        level = 486;
                                        havaAllFinished = true;
                                    }
                                    cur_guessPoint
                                            .setGuess_star_id(level);
                                    cur_guessPoint
                                            .setPoint_num(cur_guessPoint
                                                    .getPoint_num()
                                                    - 140);
                                    AppCoinUtil.spendCoin(GuessStarFaceMain.this, 140, 
                                            spendPointUpdateListener);
                                }
                                // In both branches, the balance label and the database are updated
                                // only after the balance has changed.
                                add_coin.setText(cur_guessPoint
                                        .getPoint_num() + " ");
                                ga.getDbManager().update(
                                        cur_guessPoint);
                                if (!havaAllFinished) {
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                tip_share_btn
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            	// Shares from this overlay are counted under a separate analytics
                            	// event from the help button's shares.
                            	MobclickAgent.onEvent(GuessStarFaceMain.this, "saichengji_onclick");
                            	UMImage umImage = new UMImage(GuessStarFaceMain.this, ScreenShot.takeScreenShot(
                            			GuessStarFaceMain.this));
                            	String shareDesc = "我在玩猜猜大明星这款游戏，我已经过了"
                                        + cur_guessStarFace.getId()
                                        + "关了！,获得了"
                                        + cur_guessPoint.getPoint_num()
                                        + "个金币。快来下载玩玩吧！ http://m.baidu.com/app?action=content&docid=5029425&f=s1001  来自@百度应用";
                            	ShareUtil.openShareWithImageAndMsg(GuessStarFaceMain.this, false, shareDesc, umImage);
                            }

                        });
            }
        });

        tipBuilder.setNegativeButton("再想想", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        TipGuadialog = tipBuilder.create();
	}
	
    /**
     * The back key always opens the exit dialog and consumes the event instead of finishing
     * directly.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Exitdialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    protected void onRestart() {
        super.onRestart();  
    }
    
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Each resume asks the offer wall for its total, so that getTotalPointUpdateListener can
		// reconcile the two balances.
		AppCoinUtil.getTotalCoin(GuessStarFaceMain.this, getTotalPointUpdateListener);
	}

	
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Plays effects only when ga.MusicIsOn is set, keeping at most one MediaPlayer. An existing
	 * player is stopped and released before one is created for a new sound. It is reused only when
	 * preMediaId equals the new resource. Exceptions from stop, release or start are printed and
	 * otherwise ignored.
	 */
	private void PlayMusic(int id){
		//播放对应id的音乐
		if(ga.MusicIsOn){
			int resid = 0;
			if(id==1){					//播放删除字的音效
				resid = R.raw.cancel;
			}
			else if(id==2){				//播放填字的音效
				resid = R.raw.enter;			
			}
			else if(id==3){				//播放正确的音效
				resid = R.raw.success;		
			}
			else if(id==4){				//播放错误的音效
				resid = R.raw.wrong;			
			}
			if(preMediaId!=-1){							//如果之前播放过音乐
				if(preMediaId==resid){
					if(mediaPlayer==null){
						mediaPlayer= MediaPlayer.create(
								this.getBaseContext(), resid);			
					}
				}
				else{ 			//否则重新播放音乐
					if(mediaPlayer!=null){
						try {
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.stop();
							}
							mediaPlayer.release();
							mediaPlayer = null;
							mediaPlayer= MediaPlayer.create(getBaseContext(), resid); 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else{
						mediaPlayer= MediaPlayer.create(getBaseContext(), resid); 
					}
				}
				
			}
			else{							//第一次播放音乐
				if(mediaPlayer!=null){  //释放旧的播放器后重新创建
					try {
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.stop();
						}
						mediaPlayer.release();
						mediaPlayer = null;
						mediaPlayer= MediaPlayer.create(getBaseContext(), resid); 
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else{
					mediaPlayer= MediaPlayer.create(getBaseContext(), resid); 
				}
			}
			// MediaPlayer.create returns null when it fails, so start is attempted only when a
			// player exists.
			if(mediaPlayer!=null){
				try {
					mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
	}

	@Override
	protected void onDestroy() {
		// The offer-wall connection is closed and the share listener unregistered only after the
		// exit dialog's confirm. A level change finishes this activity without doing either.
		if (isExitConfirm) {
			AppConnect.getInstance(GuessStarFaceMain.this).close();
			ShareUtil.unRegisterShareListener();
		}
		// The sound player is released on every destroy, whether or not the exit was confirmed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
