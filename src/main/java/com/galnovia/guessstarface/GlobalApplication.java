/*
 * Application subclass that keeps app-wide state in public fields and creates its DbManager only
 * when first requested.
 */
package com.galnovia.guessstarface;

import android.app.Application;

import com.galnovia.guessstarface.db.DbManager;
import com.galnovia.guessstarface.model.GuessPoint;
import com.galnovia.guessstarface.model.GuessStarInfo;

public class GlobalApplication  extends  Application{

	
	public GuessPoint cur_guessPoint;
	public GuessStarInfo cur_guessStartInfo;
	public int BgIndex;
	public boolean MusicIsOn;
	public boolean IsOpenJifen=false;
	public boolean isRegisterShare=false;
	private DbManager dbManager;

	/**
	 * The first call builds the manager through DbManager.getDbManager with this application as
	 * context, and later calls return the cached instance.
	 */
	public DbManager getDbManager() {
		if (dbManager == null) {
			dbManager = DbManager.getDbManager(this);
		}
		return dbManager;
	}


}
