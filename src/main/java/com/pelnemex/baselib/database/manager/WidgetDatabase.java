/*
 * Stores a user's saved widgets and widget templates as Gson JSON bytes in the UserWidgetInfo
 * table, and turns them back into WidgetNew objects for display. Rows are owned by a user id,
 * which is the logged-in account id or else the device id. queryWidgets gathers rows newest first,
 * and loadWidgets expands templates and filters widgets for one size. Saves either insert a row or
 * update an existing one, and delete removes templates by owner, widget id and type but widgets by
 * row id.
 */
package com.pelnemex.baselib.database.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import app.vip.cache.UserInfoCache;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.baselib.database.UserWidgetInfoDao;
import com.pelnemex.baselib.database.entity.UserWidgetInfo;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.logger.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 小组件数据库
 */
public class WidgetDatabase {
    private UserWidgetInfoDao dao;
    private Context context;
    private static WidgetDatabase instance;

    private WidgetDatabase(@NonNull Context context) {
        dao = DatabaseManager.getDaoSession(context).getUserWidgetInfoDao();
        this.context = context;
    }

    /**
     * The first context given builds the DAO and is kept for getUserId; later calls return that
     * instance whatever context they pass.
     */
    public static WidgetDatabase getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (WidgetDatabase.class) {
                if (instance == null) {
                    instance = new WidgetDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取小组件
     */
    private List<WidgetNew> loadWidgets(String userId, int widgetSize) {
        // The result keeps queryWidgets' newest-first order. Each template row adds the entries
        // templateToWidgets builds for widgetSize, each widget row is added only if its stored
        // size equals widgetSize, and rows of any other type are skipped.
        List<UserWidgetInfo> list = queryWidgets(userId);
        List<WidgetNew> temp = new ArrayList<>();
        for (UserWidgetInfo item : list) {
            if (item.getType() == 0) {
                temp.addAll(templateToWidgets(item, widgetSize));
            } else if (item.getType() == 1) {
                WidgetNew widgetNew = toWidgetNew(item);
                Logger.d("UserWidgetInfoManager", "widget size:" + widgetNew.getWidgetSize());
                if (widgetNew.getWidgetSize() == widgetSize) {
                    temp.add(widgetNew);
                }
            }
        }
        Logger.d("UserWidgetInfoManager", "getList list:" + temp.size());
        return temp;
    }

    /**
     * When logged in this is the account's user id; otherwise it is the device id, whose rows
     * queryWidgets reads in every case.
     */
    public static String getUserId(Context context) {
        if (UserInfoCache.getInstance().isLoggedIn()) {
            return UserInfoCache.getInstance().getUserInfo().getUser().getUser_id();
        }
        return DeviceUtil.getNewDeviceId(context);
    }

    /**
     * 模板转换为小组件列表
     *
     * @param widgetSize 0-大 1-中 2、3-小
     */
    public static List<WidgetNew> templateToWidgets(UserWidgetInfo item, int widgetSize) {
        // Non-template rows give null, but loadWidgets calls this only for type 0. A widgetSize
        // outside 0 to 3 matches no case and yields an empty list.
        if (item.getType() != 0) {
            return null;
        }
        byte[] bytes = item.getData();
        String dataStr = new String(bytes);
        WidgetTemplate widgetTemplate = new Gson().fromJson(dataStr, WidgetTemplate.class);
        List<WidgetNew> list = new ArrayList<>();
        // Every entry gets type 1 and uses the URL for its size as its thumbnail. Sizes 0 and 1
        // give one entry, from the large or the medium URL; sizes 2 and 3 give two small entries,
        // the second built from the small_two URL.
        switch (widgetSize) {
            case 0:
                WidgetNew widgetNew = new WidgetNew();
                widgetNew.setTitle(widgetTemplate.getTitle());
                widgetNew.setWidgetSize(widgetSize);
                widgetNew.setComponent_large_url(widgetTemplate.getComponent_large_url());
                widgetNew.setType(1);
                widgetNew.setVip(widgetTemplate.getVip());
                widgetNew.setThumbnail_url(widgetTemplate.getComponent_large_url());
                list.add(widgetNew);
                break;
            case 1:
                WidgetNew widgetMedium = new WidgetNew();
                widgetMedium.setTitle(widgetTemplate.getTitle());
                widgetMedium.setWidgetSize(widgetSize);
                widgetMedium.setComponent_medium_url(widgetTemplate.getComponent_medium_url());
                widgetMedium.setType(1);
                widgetMedium.setVip(widgetTemplate.getVip());
                widgetMedium.setThumbnail_url(widgetTemplate.getComponent_medium_url());
                list.add(widgetMedium);
                break;
            case 2:
            case 3:
                WidgetNew widgetSmall = new WidgetNew();
                // The number is appended as text to tell the pair apart, so a title "Clock"
                // becomes "Clock1" here and "Clock2" for the second entry.
                widgetSmall.setTitle(widgetTemplate.getTitle() + 1);
                widgetSmall.setWidgetSize(widgetSize);
                widgetSmall.setComponent_small_url(widgetTemplate.getComponent_small_url());
                widgetSmall.setType(1);
                widgetSmall.setVip(widgetTemplate.getVip());
                widgetSmall.setThumbnail_url(widgetTemplate.getComponent_small_url());
                list.add(widgetSmall);
                //组合小组件
                WidgetNew widgetSmallTwo = new WidgetNew();
                widgetSmallTwo.setTitle(widgetTemplate.getTitle() + 2);
                widgetSmallTwo.setWidgetSize(widgetSize);
                widgetSmallTwo.setComponent_small_url(widgetTemplate.getComponent_small_two_url());
                widgetSmallTwo.setType(1);
                widgetSmallTwo.setVip(widgetTemplate.getVip());
                widgetSmallTwo.setThumbnail_url(widgetTemplate.getComponent_small_two_url());
                list.add(widgetSmallTwo);
                break;

        }

        return list;
    }

    /**
     * 数据转换为小组件
     */
    public static WidgetNew toWidgetNew(UserWidgetInfo info) {
        // Null rows and non-widget rows give null. The stored JSON is parsed back into a
        // WidgetNew, and the row's save time is then set on it.
        if (info == null) {
            return null;
        }
        if (info.getType() != 1) {
            return null;
        }
        byte[] bytes = info.getData();
        String dataStr = new String(bytes);
        WidgetNew widgetNew = new Gson().fromJson(dataStr, WidgetNew.class);
        widgetNew.setSaveTimeStamp(info.getSaveTime());
        return widgetNew;
    }

    /**
     * 数据转换为模板
     */
    public static WidgetTemplate toWidgetTemplate(UserWidgetInfo info) {
        // info must not be null; only its type is checked. Non-template rows return null, and the
        // row's save time is copied onto the parsed template.
        if (info.getType() != 0) {
            return null;
        }
        byte[] bytes = info.getData();
        String dataStr = new String(bytes);
        WidgetTemplate widgetTemplate = new Gson().fromJson(dataStr, WidgetTemplate.class);
        widgetTemplate.setSaveTimeStamp(info.getSaveTime());
        return widgetTemplate;
    }


    public void delete(@NonNull UserWidgetInfo info) {
        Logger.d("UserWidgetInfoManager", "delete:" + info.toString());
        // A template is matched by owner, widget id and type, so every row matching all three is
        // removed even when info has no row id. A widget is removed only by its row id.
        if (info.getType() == 0) {
            List<UserWidgetInfo> list = dao.queryBuilder().where(
                    UserWidgetInfoDao.Properties.UserId.eq(info.getUserId()),
                    UserWidgetInfoDao.Properties.WidgetId.eq(info.getWidgetId()),
                    UserWidgetInfoDao.Properties.Type.eq(info.getType()))
                    .list();
            for (UserWidgetInfo item : list) {
                dao.delete(item);
            }
        } else {
            List<UserWidgetInfo> list = dao.queryBuilder().where(
                    UserWidgetInfoDao.Properties.Id.eq(info.getId())).list();
            for (UserWidgetInfo item : list) {
                dao.delete(item);
            }
        }
    }

    public UserWidgetInfo findById(long dataId) {
        List<UserWidgetInfo> list = dao.queryBuilder().where(
                UserWidgetInfoDao.Properties.Id.eq(dataId)).list();
        if (list.size() == 0) {
            return null;
        }
        return list.get(0);
    }


    public List<WidgetNew> getLargeWidgets() {
        Logger.d("UserWidgetInfoManager", "getLargeWidgetList");
        return loadWidgets(getUserId(context), 0);
    }

    public List<UserWidgetInfo> queryWidgets(String userId) {
        List<UserWidgetInfo> list = new ArrayList<>();
        // Rows saved under the device id are always read, so they stay visible after login. The
        // second query is skipped when userId is the device id, so those rows are not added twice.
        list.addAll(dao.queryBuilder().where(UserWidgetInfoDao.Properties.UserId.eq(DeviceUtil.getNewDeviceId(GlobalApplication.getContext()))).build().list());
        if (!userId.equals(DeviceUtil.getNewDeviceId(GlobalApplication.getContext()))) {
            list.addAll(dao.queryBuilder().where(UserWidgetInfoDao.Properties.UserId.eq(userId)).build().list());
        }
        // 按保存时间倒序
        Collections.sort(list, new Comparator<UserWidgetInfo>() {
            @Override
            public int compare(UserWidgetInfo o1, UserWidgetInfo o2) {
                // The arguments are swapped so that the larger save time sorts first; rows saved
                // at 2000 and 1000 come out as 2000, 1000.
                return Long.compare(o2.getSaveTime(), o1.getSaveTime());
            }
        });
        return list;
    }

    public List<WidgetNew> getMediumWidgets() {
        Logger.d("UserWidgetInfoManager", "getMediumWidgetList");
        return loadWidgets(getUserId(context), 1);
    }

    public List<WidgetNew> getSmallWidgets() {
        Logger.d("UserWidgetInfoManager", "getSmallWidgetList");
        // Size 2 is passed here. templateToWidgets treats 3 the same way, but a stored widget
        // matches only if its size is exactly 2.
        return loadWidgets(getUserId(context), 2);
    }

    /**
     * 搜索相同的 模板小组件
     */
    public List<UserWidgetInfo> findMatching(@NonNull UserWidgetInfo info) {
        // All three fields must match, so a template and a widget that share a widget id never
        // match each other.
        List<UserWidgetInfo> list = dao.queryBuilder().where(
                UserWidgetInfoDao.Properties.UserId.eq(info.getUserId()),
                UserWidgetInfoDao.Properties.WidgetId.eq(info.getWidgetId()),
                UserWidgetInfoDao.Properties.Type.eq(info.getType()))
                .build().list();
        return list;
    }


    /**
     * 保存模板
     */
    public void saveTemplate(String userId, @NonNull WidgetTemplate widgetTemplate) {
        if (widgetTemplate == null) {
            return;
        }
        UserWidgetInfo item = new UserWidgetInfo();
        item.setUserId(userId);
        item.setWidgetId((long) widgetTemplate.getId());
        Gson gson = new Gson();
        String str = gson.toJson(widgetTemplate);
        item.setType(0);
        item.setSaveTime(System.currentTimeMillis());
        item.setData(str.getBytes());

        List<UserWidgetInfo> items = findMatching(item);
        if (items == null || items.size() == 0) {
            dao.insert(item);
        } else {
            // Reusing the first match's id turns save into an update, so saving the same template
            // again only refreshes its JSON and save time instead of adding a row.
            item.setId(items.get(0).getId());//设置相同的ID
            dao.save(item);
        }

    }


    public void saveWidget(String userId, WidgetNew newWidget) {
        if (newWidget == null) {
            return;
        }
        UserWidgetInfo item = new UserWidgetInfo();
        item.setUserId(userId);
        item.setWidgetId((long) newWidget.getId());
        Gson gson = new Gson();
        String str = gson.toJson(newWidget);
        item.setType(1);
        item.setSaveTime(System.currentTimeMillis());
        item.setData(str.getBytes());
        //保存小组件

        Logger.d("UserWidgetInfoManager", "saveWidget:" + newWidget.getDataId() + " ");
        // A dataId of -1 marks a widget that has no row yet; any other value is taken as the id of
        // its existing row.
        if (newWidget.getDataId() == -1) {
            long id = dao.insert(item);
            Logger.d("UserWidgetInfoManager", "saveWidget insert:" + id + " ");
            // The new row id is written into the widget and the JSON is serialized and saved
            // again. A widget read back through toWidgetNew then carries its dataId, so a later
            // saveWidget updates that row.
            newWidget.setDataId(id);
            item.setId(id);
            str = gson.toJson(newWidget);
            item.setData(str.getBytes());
            //更新最新的小组件数据
            dao.save(item);
        } else {
            // This updates the row named by dataId. Widgets are never looked up by widget id, so
            // two saves of the same widget with -1 create two rows.
            item.setId(newWidget.getDataId());
            //更新最新的小组件数据
            dao.save(item);
        }
    }

}
