/*
 * Singleton holding the current VIP status, loaded from "NewVipInfo.cache" on first access and
 * saved on each setVipInfo or clear. isVip needs two things: the record must be activated with
 * more than zero remaining days, and the current time in seconds must not be past expired_at.
 * getLanguage returns the fixed language code that VipProductLoader sends as a request parameter.
 */
package app.vip.network;

import android.content.Context;

import com.pelnemex.api.bean.VipInfo;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.storage.SerializeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class VipInfoCache extends Observable {
    private Context context;
    private List<VipInfo> vipInfos;

    private VipInfo vipInfo;

    public static VipInfoCache getInstance() {
        return VipCacheHolder.instance;
    }

    private VipInfoCache() {
        vipInfos = new ArrayList<>();
        vipInfo = null;
        loadCache();
    }

    private void loadCache() {
        context = GlobalApplication.getContext();
        List<VipInfo> vipList = SerializeUtil.readList(context, "NewVipInfo.cache");
        if (vipList != null && vipList.size() > 0) {
            vipInfos.addAll(vipList);
            vipInfo = vipList.get(0);
        }
    }

    private boolean saveCache() {
        return SerializeUtil.saveList(context, vipInfos, "NewVipInfo.cache");
    }

    public void clear() {
        vipInfos.clear();
        vipInfo = null;
        saveCache();
        setChanged();
        notifyObservers();
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public boolean isVip() {
        return isActivated() && isNotExpired();
    }

    public boolean isNotExpired() {
        // Milliseconds are divided by 1000 to compare with expired_at in seconds, and the boundary
        // second still counts. For example, expired_at 1000 at time 1000.9 s gives 1000 <= 1000,
        // which is true.
        return vipInfo != null && (System.currentTimeMillis() / 1000) <= vipInfo.getExpired_at();
    }

    public boolean isActivated() {
        try {
            // Any exception from these getters makes the record count as not activated.
            return vipInfo != null && vipInfo.getIs_activated() == 1 && vipInfo.getRemain_days() > 0;
        } catch (Exception ignored) {

            return false;
        }
    }

    /**
     * A null vipInfo keeps the current record, but observers are still notified when notify is
     * true.
     */
    public void setVipInfo(VipInfo vipInfo, boolean notify) {
        if (vipInfo != null) {
            // Lifetime memberships never run out of remaining days
            if (vipInfo.getIs_lifetime() == 1) {
                vipInfo.setRemain_days(Integer.MAX_VALUE);
            }
            vipInfos.clear();
            vipInfos.add(vipInfo);
            this.vipInfo = vipInfo;
            saveCache();
        }
        if (notify) {
            setChanged();
            notifyObservers();
        }
    }

    public void setVipInfoJson(String vipInfoJson){
        // Malformed JSON makes Gson throw before any state changes; VipInfoLoader catches and logs
        // that exception.
        setVipInfo(new Gson().fromJson(vipInfoJson, VipInfo.class),true);
    }

    private static class VipCacheHolder {
        public static final VipInfoCache instance = new VipInfoCache();
    }

    public static String getLanguage() {
        return "zh";
    }
}
