/*
 * Keeps a list of wallpaper ad records, each holding a wallpaper ID and a timestamp. The list is
 * loaded from a serialized cache file when the single instance is created and saved back after
 * every update. A wallpaper counts as valid while any record for its ID has a timestamp later than
 * the current time. getExpiryTime supplies a timestamp one day ahead.
 */
package app.prefs;

import android.content.Context;

import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.manager.bean.WallPaperAdBean;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.storage.SerializeUtil;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdManager {

    private static class WallpaperAdHolder {
        public static final WallpaperAdManager instance = new WallpaperAdManager();
    }
    public static WallpaperAdManager getInstance() {
        return WallpaperAdHolder.instance;
    }

    private List<WallPaperAdBean> wallpaperAds = new ArrayList<>();

    private WallpaperAdManager() {
        loadCache();
    }

    /**
     * Set by loadCache from GlobalApplication and reused by saveCache.
     */
    private Context context;

    private void loadCache() {
        context = GlobalApplication.getContext();
        List<WallPaperAdBean> adList = SerializeUtil.readList(context, "WallpaperAd.cache");
        // A missing or empty cache leaves the list empty.
        if (adList != null && adList.size() > 0) {
            Logger.d("WallPaperAdManager", "list:" + adList.size());
            wallpaperAds.clear();
            wallpaperAds.addAll(adList);
        }
    }

    /**
     * 保存缓存
     */
    private boolean saveCache() {
        return SerializeUtil.saveList(context, wallpaperAds, "WallpaperAd.cache");
    }

    /**
     * Matches records by wallpaper ID and copies the new timestamp into every match; an unseen ID
     * is appended. The whole list is then rewritten to the cache, and the save result is ignored.
     */
    public void updateAd(WallPaperAdBean wallPaperAdBean) {
        boolean isOld = false;
        for (WallPaperAdBean wallpaperAd : wallpaperAds) {
            if (wallpaperAd.getWallpaperId() == wallPaperAdBean.getWallpaperId()) {
                wallpaperAd.setTimeStamp(wallPaperAdBean.getTimeStamp());
                isOld = true;
            }
        }
        if (!isOld) {
            wallpaperAds.add(wallPaperAdBean);
        }
        saveCache();
    }

    public boolean isAdValid(int id) {
        for (WallPaperAdBean item : wallpaperAds) {
            // Example: a record with a timestamp of now plus 1000 ms is valid now and invalid a
            // second later.
            if (item.getWallpaperId() == id && item.getTimeStamp() > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    public long getExpiryTime(){
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so with the clock at 1,000 this returns 86,401,000.
        return System.currentTimeMillis() + 24*60*60*1000;
    }
}
