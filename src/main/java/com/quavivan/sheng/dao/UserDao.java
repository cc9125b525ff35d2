/*
 * SQLite helper for a single user table keyed by id, shared as one instance per application
 * context. saveOrUpdateUser writes or overwrites a row. getUser reads it back into a UserModel
 * with only id, nick, face and sex filled, and every other UserModel field keeps its default.
 */
package com.quavivan.sheng.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavivan.sheng.model.UserModel;

/**
 * Local cache of the users met (id, nick, face, sex) in sheng.db.
 */
public class UserDao extends SQLiteOpenHelper {

    private static UserDao instance;
    /**
     * Always the application context. getInstance compares against it to decide whether to reuse
     * the instance.
     */
    private final Context context;

    private UserDao(Context context) {
        super(context, "sheng.db", null, 1);
        this.context = context;
    }

    /**
     * One instance per application context.
     */
    public static synchronized UserDao getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, nick TEXT, face TEXT, sex INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveOrUpdateUser(UserModel user) {
        ContentValues values = new ContentValues();
        values.put("id", user.getUserId());
        values.put("nick", user.getNick());
        values.put("face", user.getFace());
        values.put("sex", user.getSex());
        // CONFLICT_REPLACE works on the primary key. Saving id 7 with nick "a" and later with nick
        // "b" leaves one row whose nick is "b".
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Null for an unknown id.
     */
    public UserModel getUser(long id) {
        // The column order nick, face, sex fixes the indexes 0, 1 and 2 read below.
        Cursor cursor = getReadableDatabase().query("user", new String[]{"nick", "face", "sex"}, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserModel user = new UserModel();
            user.setUserId(id);
            user.setNick(cursor.getString(0));
            user.setFace(cursor.getString(1));
            user.setSex(cursor.getInt(2));
            return user;
        } finally {
            // Runs on the early null return too, so the cursor is always closed.
            cursor.close();
        }
    }
}
