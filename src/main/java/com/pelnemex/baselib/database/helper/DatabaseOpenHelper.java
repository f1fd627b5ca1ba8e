/*
 * Opens the widget database through the generated WidgetDaoMaster helper and handles schema
 * version changes. On upgrade it passes both DAO classes to GreenDaoUpgradeHelper.migrate, along
 * with callbacks that create or drop every table registered in WidgetDaoMaster.
 */
package com.pelnemex.baselib.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.pelnemex.baselib.database.LocalWallpaperInfoDao;
import com.pelnemex.baselib.database.UserWidgetInfoDao;
import com.pelnemex.baselib.database.WidgetDaoMaster;

import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper extends WidgetDaoMaster.OpenHelper {


    public DatabaseOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * oldVersion and newVersion are never read, so every upgrade, whatever its version step, runs
     * the same migration over the DAO classes listed at the end of the call.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //替换greendao框架数据库版本升级工具;
        GreenDaoUpgradeHelper.migrate(db, new GreenDaoUpgradeHelper.OnUpgradeListener() {
            /**
             * master所有的数据库创建方法;
             * @param ifNotExists 是否存在;
             */
            @Override
            public void createAllTables(Database db, boolean ifNotExists) {
                WidgetDaoMaster.createAllTables(db,ifNotExists);
            }

            /**
             * master所有数据库的销毁方法;
             * @param ifExists 是否存在;
             */
            @Override
            public void dropAllTables(Database db, boolean ifExists) {
                WidgetDaoMaster.dropAllTables(db,ifExists);
            }
        }, UserWidgetInfoDao.class, LocalWallpaperInfoDao.class);


    }
}
