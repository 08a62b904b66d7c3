/*
 * Static screen showing the update notes layout; its back button just finishes, returning to the
 * settings screen, which stayed open beneath it.
 */
package com.galnovia.guessstarface;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class UpdateInfo extends Activity {

	private Button update_info_back_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_info);
		
		update_info_back_btn = (Button)findViewById(R.id.update_info_back_btn);
		
		update_info_back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
}
