/*
 * Keeps the app widgets the user has placed as a serialized list of LocalWidgetNewBean entries,
 * matched by app widget id. Every read goes through getLocalWidgetList, which also migrates the
 * older widget_info.cache list into the new layout. It converts each old entry with convertWidget,
 * merges the result with the new-format list and writes the merged list back. Add, remove and
 * lookup methods each load the whole list, scan it by id or widget type, and persist changes
 * through saveWidgetList.
 */
package com.pelnemex.baselib.appwidget.store;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.appwidget.WidgetLogger;
import com.pelnemex.baselib.appwidget.bean.WidgetBean.LocalWidgetBean;
import com.pelnemex.baselib.appwidget.bean.WidgetNewBean.LocalWidgetNewBean;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.storage.SerializeUtil;

import java.util.ArrayList;
import java.util.List;

public class WidgetStore {

    /**
     * 添加widget
     *
     */
    public static void addWidget(LocalWidgetNewBean widgetBean) {
        List<LocalWidgetNewBean> localWidgetList = getLocalWidgetList();
        if(localWidgetList==null){
            localWidgetList=new ArrayList<>();
        }
        LocalWidgetNewBean existWidgetBean=null;
        // The loop does not stop at the first match. With duplicate ids, the last matching entry
        // is the one replaced, and any earlier duplicates stay in the list.
        for (LocalWidgetNewBean localWidgetNewBean: localWidgetList){
            if(localWidgetNewBean.getAppWidgetId()==widgetBean.getAppWidgetId()){
                existWidgetBean=localWidgetNewBean;
            }
        }
        if(existWidgetBean!=null){
            WidgetLogger.debugWithCode("addWidgetBean replace",widgetBean.getAppWidgetId(),widgetBean.getWidget().getTitle());
            localWidgetList.remove(existWidgetBean);
        }else{
            WidgetLogger.debugWithCode("addWidgetBean add",widgetBean.getAppWidgetId(),widgetBean.getWidget().getTitle());
        }
        // The bean is appended at the end in both cases, so a replaced widget moves to the back.
        // For example, list [7, 9] with id 7 added becomes [9, 7].
        localWidgetList.add(widgetBean);
        saveWidgetList(localWidgetList);
    }

    /**
     * 获取本地文件中保存的widget列表集
     */
    public synchronized static List<LocalWidgetNewBean> getLocalWidgetList() {
        // Both cache files are read on every call. The old file holds LocalWidgetBean entries in
        // the previous field layout.
        List<LocalWidgetBean> localWidgetOldList = SerializeUtil.readList(GlobalApplication.getContext(), "widget_info.cache");
        List<LocalWidgetNewBean> localWidgetNewList = SerializeUtil.readList(GlobalApplication.getContext(), "widget_new_info.cache");
        // The result starts as a new empty list, so it is never null, even when neither file
        // yields a list.
        List<LocalWidgetNewBean> localWidgetList =new ArrayList<>();
        if(localWidgetOldList!=null){
            /**
             * 对旧桌面小部件兼容：将旧小部件列表转成新小部件列表后合并
             */
            WidgetLogger.debugMessage("getLocalWidgetList","local list size:"+localWidgetOldList.size());
            /**
             * 新旧小部件列表字段不同，遍历更换字段
             */
            List<LocalWidgetNewBean> localWidgetNew= convertWidget(localWidgetOldList);
            // Converted old entries go first, ahead of the new-format entries added below. If an
            // id appears in both, both entries are kept, and lookups that stop at the first match
            // see the converted one.
            localWidgetList.addAll(localWidgetNew);
            /**
             * 删除本地旧文件
             */
            SerializeUtil.saveList(GlobalApplication.getContext(), null, "widget_info.cache");
        }
        /**
         * 获取文件中小部件小部件列表
         */
        if(localWidgetNewList!=null){
            localWidgetList.addAll(localWidgetNewList);
        }
        // The merged list is written back on every call, even when nothing was migrated. This
        // write is what moves converted entries into widget_new_info.cache.
        saveWidgetList(localWidgetList);
        WidgetLogger.debugMessage("getLocalWidgetList", "size:"+localWidgetList.size());
        return localWidgetList;
    }


    /**
     * 获取widget的wiget，即外观信息
     */
    public static WidgetNew getWidget(int widgetId) {
        // The scan runs in list order, so migrated entries are checked before new-format ones.
        List<LocalWidgetNewBean> localWidgetList = getLocalWidgetList();
        if (localWidgetList != null && localWidgetList.size() > 0) {
            for (LocalWidgetNewBean widgetBean : localWidgetList) {
                if (widgetBean.getAppWidgetId() == widgetId) {
                    // The first entry with a matching id wins. A converted entry with no widget
                    // gives null.
                    if (widgetBean.getWidget() == null) {
                        return null;
                    }
                    WidgetLogger.debugWithCodeAndExtra("getWidget", widgetId, widgetBean.getWidget().getTitle(),"res:"+ widgetBean.getWidget().getLocalRes());
                    return widgetBean.getWidget();
                }
            }
        }
        return null;
    }

    /**
     * A type-3 widget is checked first. The type-2 check, which loads the list again, runs only
     * when no type-3 widget is found.
     */
    public static boolean hasTypeTwoOrThree() {
        return hasTypeWidget(3) || hasTypeWidget(2);
    }

    public static boolean hasTypeFive() {
        return hasTypeWidget(5);
    }

    public static boolean hasTypeFour() {
        return hasTypeWidget(4);
    }

    /**
     * Returns true at the first entry whose WidgetNew has the given type. When nothing matches,
     * including for an empty list, it logs an error line and returns false.
     */
    private static boolean hasTypeWidget(int type) {
        boolean result = false;
        List<LocalWidgetNewBean> localWidgetList = getLocalWidgetList();
        if (localWidgetList != null && localWidgetList.size() > 0) {
            for (LocalWidgetNewBean widgetBeanItem : localWidgetList) {
                // A converted entry whose old bean or widget was null has no WidgetNew, so it is
                // skipped here.
                if (widgetBeanItem.getWidget() != null && widgetBeanItem.getWidget().getType() == type) {
                    WidgetLogger.debugWithCodeAndExtra("hasTypeWidget", widgetBeanItem.getAppWidgetId(), widgetBeanItem.getWidget().getTitle(), "type:" + type);
                    result = true;
                    break;
                }
            }
        }
        if (!result) {
            WidgetLogger.errorMessage("hasTypeWidget", "dont " + type);
        }
        return result;
    }

    /**
     * 判断当前id是否存在
     */
    public static boolean hasWidgetBean(int widgetId) {
        // Only the id is checked here. An entry with a null widget still counts as present,
        // whereas getWidget returns null for it.
        List<LocalWidgetNewBean> localWidgetList = getLocalWidgetList();
        if (localWidgetList == null) {
            WidgetLogger.errorWithCode("hasWidgetBean", widgetId, "bean is null");
            return false;
        }

        for (LocalWidgetNewBean object : localWidgetList) {
            if (object.getAppWidgetId() == widgetId) {
                WidgetLogger.debugWithCode("hasWidgetBean", widgetId, object.getWidget() == null ? null : object.getWidget().getTitle());
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在本地小部件列表
     */
    public static boolean hasWidgetList() {
        // getLocalWidgetList builds a new list on each call, so this is true whenever that call
        // returns normally.
        return WidgetStore.getLocalWidgetList() != null;
    }

    /**
     * 移除
     */
    public static void removeWidgetBean(int widgetId) {
        List<LocalWidgetNewBean> localWidgetList = getLocalWidgetList();
        if (localWidgetList == null) {
            WidgetLogger.errorWithCode("removeWidgetBean", widgetId, "localWidgetList == null");
            return;
        }
        //找到对应widgetId后删除
        boolean result = false;
        // The break directly follows the removal, so the for-each iterator is not advanced after
        // the list has changed. Only the first entry with the id is removed.
        for (LocalWidgetNewBean object : localWidgetList) {
            if (object.getAppWidgetId() == widgetId) {
                WidgetLogger.debugWithCode("removeWidgetBean", widgetId, object.getWidget() == null ? null : object.getWidget().getTitle());
                localWidgetList.remove(object);
                result = true;
                break;
            }
        }
        //成功，移除后保存文件
        if (result) {
            // The file is rewritten here only when an entry was removed. For a missing id, storage
            // stays as getLocalWidgetList last wrote it.
            saveWidgetList(localWidgetList);
        } else {
            WidgetLogger.errorWithCode("removeWidgetBean", widgetId, "delete fail, not exist");
        }
    }

    /**
     * 保存小部件列表到本地
     */
    public synchronized static boolean saveWidgetList(List<LocalWidgetNewBean> localWidgetList) {
        // The list must not be null, because its size is read before it is handed to
        // SerializeUtil.
        WidgetLogger.debugMessage("saveWidgetMap","size:"+localWidgetList.size());
        return SerializeUtil.saveList(GlobalApplication.getContext(), localWidgetList, "widget_new_info.cache");
    }

    /**
     * 小部件旧列表转化为新字段小部件列表
     */
    private static List<LocalWidgetNewBean> convertWidget(List<LocalWidgetBean> localWidgetList){
        // The output keeps the order and count of the input, since each old entry yields exactly
        // one new entry.
        List<LocalWidgetNewBean> localWidgetNewBeanList=new ArrayList<>();
        for(LocalWidgetBean localWidgetBeanItem:localWidgetList){
            LocalWidgetNewBean localWidgetNewBeanItem=new LocalWidgetNewBean();
            // A null old entry still yields a LocalWidgetNewBean, with no id or widget copied into
            // it.
            if(localWidgetBeanItem==null){
                localWidgetNewBeanList.add(localWidgetNewBeanItem);
                continue;
            }
            localWidgetNewBeanItem.setAppWidgetId(localWidgetBeanItem.getAppWidgetId());
            WidgetNew widgetNewItem=new WidgetNew();
            // A WidgetNew is attached only when the old entry has a widget. Otherwise the new
            // entry has no widget, and getWidget and hasTypeWidget then treat it as empty.
            if(localWidgetBeanItem.getWidget()!=null){
                // Fields are copied one by one, so any WidgetNew field not set in this block keeps
                // its default value in migrated entries.
                widgetNewItem.setApp(localWidgetBeanItem.getWidget().getApp());
                widgetNewItem.setColor(localWidgetBeanItem.getWidget().getColor());
                widgetNewItem.setComponent_large_url(localWidgetBeanItem.getWidget().getComponent_large_url());
                widgetNewItem.setComponent_medium_url(localWidgetBeanItem.getWidget().getComponent_medium_url());
                widgetNewItem.setComponent_small_url(localWidgetBeanItem.getWidget().getComponent_small_url());
                widgetNewItem.setComponent_small_two_url(localWidgetBeanItem.getWidget().getComponent_small_two_url());
                widgetNewItem.setComponents(localWidgetBeanItem.getWidget().getComponents());
                widgetNewItem.setCount_buy(localWidgetBeanItem.getWidget().getCount_buy());
                widgetNewItem.setCount_save(localWidgetBeanItem.getWidget().getCount_save());
                widgetNewItem.setCount_use(localWidgetBeanItem.getWidget().getCount_use());
                widgetNewItem.setCount_view(localWidgetBeanItem.getWidget().getCount_view());
                widgetNewItem.setCreated_at(localWidgetBeanItem.getWidget().getCreated_at());
                widgetNewItem.setUpdated_at(localWidgetBeanItem.getWidget().getUpdated_at());
                widgetNewItem.setDataId(localWidgetBeanItem.getWidget().getDataId());
                widgetNewItem.setId(localWidgetBeanItem.getWidget().getId());
                widgetNewItem.setLocalRes(localWidgetBeanItem.getWidget().getLocalRes());
                widgetNewItem.setResource_id(localWidgetBeanItem.getWidget().getResource_id());
                widgetNewItem.setResource_url(localWidgetBeanItem.getWidget().getResource_url());
                widgetNewItem.setSaveTimeStamp(localWidgetBeanItem.getWidget().getSaveTimeStamp());
                widgetNewItem.setSort(localWidgetBeanItem.getWidget().getSort());
                widgetNewItem.setSubtitle(localWidgetBeanItem.getWidget().getSubtitle());
                widgetNewItem.setTitle(localWidgetBeanItem.getWidget().getTitle());
                widgetNewItem.setTarget_date(localWidgetBeanItem.getWidget().getTarget_date());
                widgetNewItem.setTextGravity(localWidgetBeanItem.getWidget().getTextGravity());
                widgetNewItem.setType(localWidgetBeanItem.getWidget().getType());
                widgetNewItem.setThumbnail_id(localWidgetBeanItem.getWidget().getThumbnail_id());
                widgetNewItem.setThumbnail_url(localWidgetBeanItem.getWidget().getThumbnail_url());
                widgetNewItem.setVip(localWidgetBeanItem.getWidget().getVip());
                widgetNewItem.setWidgetSize(localWidgetBeanItem.getWidget().getWidgetSize());
                localWidgetNewBeanItem.setWidget(widgetNewItem);
            }
            localWidgetNewBeanList.add(localWidgetNewBeanItem);
        }
        return localWidgetNewBeanList;
    }

}
