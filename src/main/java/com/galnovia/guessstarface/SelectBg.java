/*
 * Lets the user pick one of twelve background images and saves the choice. onCreate reads the
 * current index from GlobalApplication's BgIndex. InitView then looks up the views, shows the
 * check mark for that tile, and attaches one shared touch listener to all twelve images. Releasing
 * a finger on a tile moves the check mark, updates ga.BgIndex and writes it to the SETTING_PRE
 * preferences, so pre_select and ga.BgIndex hold the same value after each selection. The back
 * button and the hardware back key lead to Setting, and the finish button returns to
 * GuessStarFaceMain.
 */
package com.galnovia.guessstarface;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectBg extends Activity {
	private Button bg_select_back_btn,bg_setting_finish;
	private SharedPreferences setting_sp;
	private GlobalApplication ga;
	
	/**
	 * One overlay layout per tile, shown only while that tile is being pressed.
	 */
	private LinearLayout bg_image1_layout,bg_image2_layout,bg_image3_layout,bg_image4_layout,bg_image5_layout,bg_image6_layout,bg_image7_layout,
	bg_image8_layout,bg_image9_layout,bg_image10_layout,bg_image11_layout,bg_image12_layout;
	private ImageView bg_image1,bg_image2,bg_image3,bg_image4,bg_image5,bg_image6,bg_image7,bg_image8,bg_image9,bg_image10,bg_image11,bg_image12;
	/**
	 * Check-mark images, one per tile. A tile counts as selected when its check mark is visible.
	 */
	private ImageView bg_image1_select,bg_image2_select,bg_image3_select,bg_image4_select,bg_image5_select,bg_image6_select,bg_image7_select,bg_image8_select,
	bg_image9_select,bg_image10_select,bg_image11_select,bg_image12_select;
	/**
	 * 1-based index of the tile whose check mark is shown, valid from 1 to 12. The default of 1 is
	 * overwritten in onCreate with ga.BgIndex, so a stored value outside 1..12 leaves no tile
	 * marked.
	 */
	private int pre_select = 1;
	/**
	 * Check marks in tile order, so tile n sits at position n-1. Both InitView and the ACTION_UP
	 * branches use pre_select-1 as the index into this list.
	 */
	private List<ImageView> bg_image_selectList = new ArrayList<ImageView>();
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_select);    	      
        // The application object outlives this activity, so a BgIndex set here is visible to other
        // screens without reading preferences again.
        ga = (GlobalApplication)getApplication();     	
    	setting_sp = getSharedPreferences(Const.SETTING_PRE, MODE_PRIVATE);
    	// Has to run before InitView, which uses pre_select to mark the initial tile.
    	pre_select = ga.BgIndex;
        InitView();
    }    
    
    private void InitView() {
    	bg_image1 = (ImageView)findViewById(R.id.bg_image1);
    	bg_image2 = (ImageView)findViewById(R.id.bg_image2);
    	bg_image3 = (ImageView)findViewById(R.id.bg_image3);
    	bg_image4 = (ImageView)findViewById(R.id.bg_image4);
    	
    	bg_image5 = (ImageView)findViewById(R.id.bg_image5);
    	bg_image6 = (ImageView)findViewById(R.id.bg_image6);
    	bg_image7 = (ImageView)findViewById(R.id.bg_image7);
    	bg_image8 = (ImageView)findViewById(R.id.bg_image8);
    	
    	bg_image9 = (ImageView)findViewById(R.id.bg_image9);
    	bg_image10 = (ImageView)findViewById(R.id.bg_image10);
    	bg_image11 = (ImageView)findViewById(R.id.bg_image11);
    	bg_image12 = (ImageView)findViewById(R.id.bg_image12);  
    	
    	bg_image1_select = (ImageView)findViewById(R.id.bg_image1_select);
    	bg_image2_select = (ImageView)findViewById(R.id.bg_image2_select);
    	bg_image3_select = (ImageView)findViewById(R.id.bg_image3_select);
    	bg_image4_select = (ImageView)findViewById(R.id.bg_image4_select);
    	bg_image5_select = (ImageView)findViewById(R.id.bg_image5_select);
    	bg_image6_select = (ImageView)findViewById(R.id.bg_image6_select);
    	bg_image7_select = (ImageView)findViewById(R.id.bg_image7_select);
    	bg_image8_select = (ImageView)findViewById(R.id.bg_image8_select);
    	bg_image9_select = (ImageView)findViewById(R.id.bg_image9_select);
    	bg_image10_select = (ImageView)findViewById(R.id.bg_image10_select);
    	bg_image11_select = (ImageView)findViewById(R.id.bg_image11_select);
    	bg_image12_select = (ImageView)findViewById(R.id.bg_image12_select);
    	// The order of these adds defines the tile-to-position mapping that pre_select-1 depends
    	// on.
    	bg_image_selectList.add(bg_image1_select);
    	bg_image_selectList.add(bg_image2_select);
    	bg_image_selectList.add(bg_image3_select);
    	bg_image_selectList.add(bg_image4_select);
    	bg_image_selectList.add(bg_image5_select);
    	bg_image_selectList.add(bg_image6_select);
    	bg_image_selectList.add(bg_image7_select);
    	bg_image_selectList.add(bg_image8_select);
    	bg_image_selectList.add(bg_image9_select);
    	bg_image_selectList.add(bg_image10_select);
    	bg_image_selectList.add(bg_image11_select);
    	bg_image_selectList.add(bg_image12_select);
    	
    	bg_image1_layout = (LinearLayout)findViewById(R.id.bg_image1_layout);
    	bg_image2_layout = (LinearLayout)findViewById(R.id.bg_image2_layout);
    	bg_image3_layout = (LinearLayout)findViewById(R.id.bg_image3_layout);
    	bg_image4_layout = (LinearLayout)findViewById(R.id.bg_image4_layout);
    	bg_image5_layout = (LinearLayout)findViewById(R.id.bg_image5_layout);
    	bg_image6_layout = (LinearLayout)findViewById(R.id.bg_image6_layout);
    	bg_image7_layout = (LinearLayout)findViewById(R.id.bg_image7_layout);
    	
    	bg_image8_layout = (LinearLayout)findViewById(R.id.bg_image8_layout);
    	bg_image9_layout = (LinearLayout)findViewById(R.id.bg_image9_layout);
    	bg_image10_layout = (LinearLayout)findViewById(R.id.bg_image10_layout);
    	bg_image11_layout = (LinearLayout)findViewById(R.id.bg_image11_layout);
    	bg_image12_layout = (LinearLayout)findViewById(R.id.bg_image12_layout);  
    	
    	
    	bg_select_back_btn = (Button)findViewById(R.id.bg_select_back_btn);
    	bg_setting_finish = (Button)findViewById(R.id.bg_setting_finish);
    	
    	// All twelve images share one listener, which tells them apart by view id.
    	bg_image1.setOnTouchListener(TouchBg);
    	bg_image2.setOnTouchListener(TouchBg);
    	bg_image3.setOnTouchListener(TouchBg);
    	bg_image4.setOnTouchListener(TouchBg);
    	bg_image5.setOnTouchListener(TouchBg);
    	bg_image6.setOnTouchListener(TouchBg);
    	bg_image7.setOnTouchListener(TouchBg);
    	bg_image8.setOnTouchListener(TouchBg);
    	bg_image9.setOnTouchListener(TouchBg);
    	bg_image10.setOnTouchListener(TouchBg);
    	bg_image11.setOnTouchListener(TouchBg);
    	bg_image12.setOnTouchListener(TouchBg);   
    	
    	// 1..12 map to list positions 0..11. For example, BgIndex 5 shows bg_image5_select at
    	// position 4, while 0 or 13 shows nothing instead of reaching get() with an out-of-range
    	// index.
    	if (pre_select > 0 && pre_select < 13) {
    		bg_image_selectList.get(pre_select-1).setVisibility(View.VISIBLE);
    	}
    	
    	bg_select_back_btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				    
				// Starts Setting explicitly and finishes this activity, so this screen does not
				// stay on the back stack.
				Intent intent = new Intent(SelectBg.this, Setting.class);  
				startActivity(intent);
				finish();
			}
		});  
    	
    	bg_setting_finish.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SelectBg.this, GuessStarFaceMain.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, if GuessStarFaceMain is already in the task, the
				// activities above it are cleared instead of a new copy being stacked on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
			}
		});        
    }
    
    /**
     * A press shows the tile's overlay layout, and the release hides it and commits the choice; a
     * cancelled gesture only hides it.
     * Returning true consumes ACTION_DOWN, which is what makes the view receive the matching
     * ACTION_UP.
     */
    private View.OnTouchListener TouchBg = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A press only shows the overlay. pre_select, BgIndex and the preferences stay
			// untouched until the finger lifts.
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				case R.id.bg_image1:
					bg_image1_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image2:
					bg_image2_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image3:
					bg_image3_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image4:
					bg_image4_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image5:
					bg_image5_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image6:
					bg_image6_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image7:
					bg_image7_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image8:
					bg_image8_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image9:
					bg_image9_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image10:
					bg_image10_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image11:
					bg_image11_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.bg_image12:
					bg_image12_layout.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Each case runs the same steps: hide the overlay, hide the old check mark through
				// pre_select, store the new index, show the new check mark and copy the index to
				// ga.BgIndex. The old mark must be hidden before pre_select is overwritten,
				// otherwise the new tile's mark would be the one hidden. Tapping the already
				// marked tile again hides and then re-shows the same mark.
				switch (v.getId()) {
				case R.id.bg_image1:
					bg_image1_layout.setVisibility(View.GONE);
					// Same 1..12 guard as in InitView, so an out-of-range starting value skips the
					// hide step instead of throwing.
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 1;
					bg_image1_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 1;
					break;
				case R.id.bg_image2:
					bg_image2_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 2;
					bg_image2_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 2;
					break;
				case R.id.bg_image3:
					bg_image3_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 3;
					bg_image3_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 3;
					break;
				case R.id.bg_image4:
					bg_image4_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 4;
					bg_image4_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 4;
					break;
				case R.id.bg_image5:
					bg_image5_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 5;
					bg_image5_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 5;
					break;
				case R.id.bg_image6:
					bg_image6_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 6;
					bg_image6_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 6;
					break;
				case R.id.bg_image7:
					bg_image7_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 7;
					bg_image7_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 7;
					break;
				case R.id.bg_image8:
					bg_image8_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 8;
					bg_image8_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 8;
					break;
				case R.id.bg_image9:
					bg_image9_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 9;
					bg_image9_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 9;
					break;
				case R.id.bg_image10:
					bg_image10_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 10;
					bg_image10_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 10;
					break;
				case R.id.bg_image11:
					bg_image11_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 11;
					bg_image11_select.setVisibility(View.VISIBLE);
					ga.BgIndex = 11;
					break;
				case R.id.bg_image12:
					bg_image12_layout.setVisibility(View.GONE);
					if (pre_select > 0 && pre_select < 13) {
						bg_image_selectList.get(pre_select-1).setVisibility(View.GONE);
			    	}					
					pre_select = 12;
				    bg_image12_select.setVisibility(View.VISIBLE);		
				    ga.BgIndex = 12;
					break;
				default:
					break;
				}
				// Runs after the switch on every ACTION_UP and stores the current ga.BgIndex under
				// Const.KEY_BIG_INDEX. commit() writes synchronously on the calling thread before
				// returning.
				SharedPreferences.Editor editor = setting_sp.edit();
				editor.putInt(Const.KEY_BIG_INDEX, ga.BgIndex);
				editor.commit();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				// A cancelled press commits nothing, and the overlay shown on press is hidden.
				for (View layout : new View[] { bg_image1_layout, bg_image2_layout, bg_image3_layout, bg_image4_layout,
						bg_image5_layout, bg_image6_layout, bg_image7_layout, bg_image8_layout, bg_image9_layout,
						bg_image10_layout, bg_image11_layout, bg_image12_layout }) {
					layout.setVisibility(View.GONE);
				}
			}
			return true;
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sends the hardware back key to Setting, the same as the on-screen back button. Returning
		// true stops the default back handling, and every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(SelectBg.this, Setting.class);
            startActivity(intent);
            finish();
            return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
