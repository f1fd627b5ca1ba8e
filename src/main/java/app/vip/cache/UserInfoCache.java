/*
 * Singleton holding the logged-in user, restored from "UserInfo.cache" on first access and
 * rewritten on each change. setUserInfo keeps a single entry and clear empties both memory and
 * file. clear always notifies Observable observers, while setUserInfo does so only when asked.
 * isLoggedIn needs both a stored UserInfo and its nested user object.
 */
package app.vip.cache;

import android.content.Context;

import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.storage.SerializeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class UserInfoCache extends Observable {

    private Context context;
    private List<UserInfo> userInfos;
    private UserInfo userInfo;

    public static UserInfoCache getInstance() {
        return UserInfoCacheHolder.instance;
    }

    private UserInfoCache() {
        userInfos = new ArrayList<>();
        userInfo = null;
        loadCache();
    }

    private void loadCache() {
        context = GlobalApplication.getContext();
        List<UserInfo> userInfoList = SerializeUtil.readList(context, "UserInfo.cache");
        if (userInfoList != null && userInfoList.size() > 0) {
            userInfos.addAll(userInfoList);
            userInfo = userInfoList.get(0);
        }
    }

    private boolean saveCache() {
        return SerializeUtil.saveList(context, userInfos, "UserInfo.cache");
    }

    /**
     * The empty list is written before observers are notified, so observers reading the cache see
     * the logged-out state.
     */
    public void clear() {
        userInfos.clear();
        userInfo = null;
        saveCache();
        setChanged();
        notifyObservers();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * A stored UserInfo whose nested user is null counts as logged out.
     */
    public boolean isLoggedIn() {
        return userInfo != null && userInfo.getUserInfo() != null;
    }

    /**
     * A null userInfo keeps the current state, yet observers are still notified if notify is true.
     */
    public void setUserInfo(UserInfo userInfo, boolean notify) {
        if (userInfo != null) {
            userInfos.clear();
            userInfos.add(userInfo);
            this.userInfo = userInfo;
            saveCache();
        }
        if (notify) {
            setChanged();
            notifyObservers();
        }
    }

    private static class UserInfoCacheHolder {
        public static final UserInfoCache instance = new UserInfoCache();
    }

}
