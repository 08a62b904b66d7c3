/*
 * Wraps one lazily created afinal FinalDb on the "GuessStarFace" database and forwards each save,
 * query, update and delete call to it, so callers share one connection object through
 * getDbManager.
 */
package com.galnovia.guessstarface.db;

import android.content.Context;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class DbManager {

    private FinalDb db;

    private DbManager(Context context) {
        db = FinalDb.create(context, "GuessStarFace", false);
    }
    private static DbManager dbManager;

    /**
     * There is no locking, and only the Context of the first call is used; later contexts are
     * ignored until close() clears the instance.
     */
    public static DbManager getDbManager(Context context) {
        if (dbManager == null) {
            dbManager = new DbManager(context);
        }
        return dbManager;
    }

    /**
     * After this, the next getDbManager call builds a fresh FinalDb.
     */
    public static void close() {
        dbManager.db = null;
        dbManager = null;
    }

    public void save(Object object) {
        db.save(object);
    }

    public <T> List<T> findAllByWhere(Class<T> tClass, String strWhere, String orderBy) {
        return db.findAllByWhere(tClass, strWhere, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> tClass, String strWhere) {
        // Defaults the ordering to ascending id.
        return db.findAllByWhere(tClass, strWhere, "id asc");
    }

    public void update(Object object) {
        db.update(object);
    }


    public <T> void deleteByWhere(Class<T> clazz, String strWhere) {
        db.deleteByWhere(clazz, strWhere);
    }

    public void delete(Object object) {
        db.delete(object);
    }

    public void insert(String sql) {
        db.findDbModelBySQL(sql);
    }


}
