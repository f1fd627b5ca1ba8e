/*
 * Chooses where SQLite data lives. With enabled true, it uses SQLiteOpenHelper's normal database
 * path. Otherwise it opens a file of the same name in the DatabaseFiles directory directly. Both
 * getters call onCreate on every open, and onCreate and onUpgrade are empty here.
 */
package app.fenronia.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

class DatabaseHelper extends SQLiteOpenHelper {

    private File cacheFile;

    DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, boolean enabled) {
        super(context, name, factory, version);
        if (enabled) {
            cacheFile = null;
        } else {
            cacheFile = DatabaseFiles.createFile(DatabaseFiles.getDatabaseDir(context), name);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {

        SQLiteDatabase db = null;
        if (cacheFile == null) {
            db = super.getReadableDatabase();
        } else {
            // Opening by file skips SQLiteOpenHelper's version handling, so onUpgrade is never
            // reached on this path.
            db = SQLiteDatabase.openOrCreateDatabase(cacheFile, null);
        }
        onCreate(db);
        return db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        if (cacheFile == null) {
            db = super.getWritableDatabase();
        } else {
            db = SQLiteDatabase.openOrCreateDatabase(cacheFile, null);
        }
        onCreate(db);
        return db;
    }

}
