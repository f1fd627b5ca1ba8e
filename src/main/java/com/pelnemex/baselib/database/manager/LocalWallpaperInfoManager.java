/*
 * Keeps one local-file record per downloaded wallpaper, keyed by its network URL. A single lazily
 * built instance holds the DAO from DatabaseManager's session. save looks up an existing row by
 * URL and then either inserts a new row or overwrites the old one, and findByUrl reads a row back.
 */
package com.pelnemex.baselib.database.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelnemex.baselib.database.LocalWallpaperInfoDao;
import com.pelnemex.baselib.database.entity.LocalWallpaperInfo;

public class LocalWallpaperInfoManager {
    private static LocalWallpaperInfoManager instance;
    private LocalWallpaperInfoDao dao;


    private LocalWallpaperInfoManager(Context context) {
        dao = DatabaseManager.getDaoSession(context).getLocalWallpaperInfoDao();
    }

    /**
     * Only the first context passed builds the DAO; later calls return the same instance and
     * ignore their argument.
     */
    public static LocalWallpaperInfoManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (LocalWallpaperInfoManager.class) {
                if (instance == null) {
                    instance = new LocalWallpaperInfoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 根据图片地址 查找相同条目的id
     *
     * @return 未找到时返回 -1
     */
    private long findIdByUrl(@NonNull LocalWallpaperInfo info) {
        LocalWallpaperInfo info1 = dao.queryBuilder().where(
                LocalWallpaperInfoDao.Properties.WallpaperUrl.eq(info.getWallpaperUrl()))
                .build().unique();
        // unique() gives null when no row has this URL, which is mapped to the -1 that save
        // checks.
        if (info1 != null) {
            return info1.getId();
        }
        return -1;
    }

    public LocalWallpaperInfo findByUrl(String urlStr) {
        LocalWallpaperInfo info1 = dao.queryBuilder().where(
                LocalWallpaperInfoDao.Properties.WallpaperUrl.eq(urlStr)).build().unique();
        return info1;
    }

    public void save(String url, String localPath) {
        LocalWallpaperInfo info = new LocalWallpaperInfo();
        info.setWallpaperUrl(url);
        info.setLocalPath(localPath);
        info.setSaveTime(System.currentTimeMillis());
        long id = findIdByUrl(info);
        if (id == -1) {
            dao.insert(info);
        } else {
            // Reusing the found id makes save update that row, so each URL keeps one record
            // holding the newest path and time.
            info.setId(id);
            dao.save(info);
        }
    }


}
