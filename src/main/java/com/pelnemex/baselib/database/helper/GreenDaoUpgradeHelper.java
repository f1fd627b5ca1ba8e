/*
 * migrate has to run as one sequence on one connection: the _TEMP copies are TEMPORARY tables,
 * which exist only for the connection that made them and are listed in sqlite_temp_master, not
 * sqlite_master. The listener supplies the drop and create calls, while the DAO classes passed in
 * decide which tables are copied and what columns the restored tables get.
 */
package com.pelnemex.baselib.database.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.pelnemex.common.logger.Logger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级工具：旧表数据先复制到临时表，重建全部表后按同名列还原。
 */
public final class GreenDaoUpgradeHelper {

    private static final String TAG = "GreenDaoUpgradeHelper";
    private static final String SQLITE_MASTER = "sqlite_master";
    private static final String SQLITE_TEMP_MASTER = "sqlite_temp_master";

    public interface OnUpgradeListener {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database database, OnUpgradeListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // The order is required: the copies must exist before dropAllTables removes the data, and
        // createAllTables must finish before restoreData can insert into the new tables.
        generateTempTables(database, daoClasses);
        listener.dropAllTables(database, true);
        listener.createAllTables(database, false);
        restoreData(database, daoClasses);
    }

    @SafeVarargs
    private static void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            // A DAO whose table is not in the old schema gets no copy, so restoreData later finds
            // no temp table and leaves the new table empty.
            if (!isTableExists(db, false, tableName)) {
                Logger.d(TAG, "table not exists:" + tableName);
                continue;
            }
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            // Drops any leftover copy first so CREATE TEMPORARY TABLE ... AS does not fail on a
            // name that already exists.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\";");
            db.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\";");
        }
    }

    private static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        // Temp tables are listed in sqlite_temp_master, so restoreData passes isTemp true and
        // generateTempTables passes false.
        String dbName = isTemp ? SQLITE_TEMP_MASTER : SQLITE_MASTER;
        String sql = "SELECT COUNT(*) FROM " + dbName + " WHERE type = ? AND name = ?";
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = db.rawQuery(sql, new String[]{"table", tableName});
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            count = cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0;
    }

    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still reports the column names, which is all this needs.
            cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                // Arrays.asList gives a fixed-size list; restoreData only reads it.
                columns = Arrays.asList(cursor.getColumnNames());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

    @SafeVarargs
    private static void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            if (!isTableExists(db, true, tempTableName)) {
                continue;
            }
            // 只还原新旧表都有的列
            List<String> tempColumns = getColumns(db, tempTableName);
            ArrayList<String> properties = new ArrayList<>(tempColumns.size());
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                // Example: old columns A, B, C and DAO columns A, B, D copy only A and B; D gets
                // its column default and C's data is dropped.
                if (tempColumns.contains(columnName)) {
                    properties.add("\"" + columnName + "\"");
                }
            }
            if (properties.size() > 0) {
                String columnSQL = TextUtils.join(",", properties);
                // REPLACE INTO deletes any row that conflicts on a unique key before inserting, so
                // duplicate keys in the copy do not abort the restore.
                db.execSQL("REPLACE INTO \"" + tableName + "\" (" + columnSQL + ") SELECT " + columnSQL
                        + " FROM \"" + tempTableName + "\";");
            }
            // Runs even when no column matched, so no temp table outlives the migration.
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }
}
