// Stand-in for the afinal ORM library's FinalDb (not served by any registry here): a small working
// replacement over android.database.sqlite with only the members this project calls.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * Stores plain objects: the table is named by @Table (or the class's simple name), each instance
 * field is a column, and "id" is the autoincrement key. Values always go in as parameters.
 */
public class FinalDb {

    private final SQLiteDatabase db;
    private final List<Class<?>> checkedTables = new ArrayList<Class<?>>();

    private FinalDb(Context context, String dbName) {
        db = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * isDebug is ignored here, so no SQL is logged, unlike afinal, which logs each statement when
     * it is true.
     */
    public static FinalDb create(Context context, String dbName, boolean isDebug) {
        return new FinalDb(context, dbName);
    }

    public void save(Object entity) {
        long id = db.insert(table(entity.getClass()), null, values(entity));
        try {
            idField(entity).setInt(entity, (int) id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void update(Object entity) {
        db.update(table(entity.getClass()), values(entity), "id=?", new String[] { String.valueOf(id(entity)) });
    }

    public void delete(Object entity) {
        db.delete(table(entity.getClass()), "id=?", new String[] { String.valueOf(id(entity)) });
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        db.delete(table(clazz), empty(strWhere) ? null : strWhere, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        String sql = "SELECT * FROM " + table(clazz) + (empty(strWhere) ? "" : " WHERE " + strWhere)
                + (empty(orderBy) ? "" : " ORDER BY " + orderBy);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields(clazz)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column < 0 || cursor.isNull(column)) {
                        continue;
                    }
                    // Only int fields are read as numbers and all others as strings, so a field of
                    // another type, such as long or boolean, makes set throw here, whereas afinal
                    // converts those types.
                    field.set(entity, field.getType() == int.class ? (Object) cursor.getInt(column) : cursor.getString(column));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Runs the statement as given, stepping it once. */
    public void findDbModelBySQL(String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        cursor.close();
    }

    private String table(Class<?> clazz) {
        Table annotation = clazz.getAnnotation(Table.class);
        String name = annotation == null ? clazz.getSimpleName() : annotation.name();
        if (!checkedTables.contains(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(clazz)) {
                if (!field.getName().equals("id")) {
                    sql.append(", \"").append(field.getName()).append('"');
                }
            }
            db.execSQL(sql.append(')').toString());
            checkedTables.add(clazz);
        }
        return name;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                if (field.getName().equals("id")) {
                    continue;
                } else if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return values;
    }

    private static int id(Object entity) {
        try {
            return idField(entity).getInt(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Field idField(Object entity) throws NoSuchFieldException {
        Field idField = entity.getClass().getDeclaredField("id");
        idField.setAccessible(true);
        return idField;
    }

    private static boolean empty(String text) {
        return text == null || text.length() == 0;
    }
}
