/*
 * Holds a lazily created FinalDb on the same "GuessStarFace" database name as DbManager and
 * forwards every call to it; its singleton field is separate, so the two classes keep two FinalDb
 * objects.
 */
package com.galnovia.guessstarface.db;

import android.content.Context;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class DbManager1 {

    private FinalDb db;

    private DbManager1(Context context) {
        db = FinalDb.create(context, "GuessStarFace", false);
    }
    private static DbManager1 dbManager;

    /**
     * The first caller's Context creates the instance, and a plain null check with no locking
     * guards it.
     */
    public static DbManager1 getDbManager(Context context) {
        if (dbManager == null) {
            dbManager = new DbManager1(context);
        }
        return dbManager;
    }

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
        // Runs the SQL through findDbModelBySQL and drops the returned model, so nothing is
        // reported back to the caller.
        db.findDbModelBySQL(sql);
    }


}
