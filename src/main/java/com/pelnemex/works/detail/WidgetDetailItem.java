/*
 * Holds one detail-page entry: an image URL, a title and an int type, all set once in the
 * constructor with no setters. WidgetDetailAdapter checks the type for -1 or -2 to show the cover
 * frame.
 */
package com.pelnemex.works.detail;

/**
 * 桌面组件详情页demo数据包装
 */
public class WidgetDetailItem {
    /**
             * 图片url、标题，类型
*/
    private String imageUrl;
    private String title;
    private int type;

    public WidgetDetailItem(String url,String str,int type){
        this.imageUrl=url;
        this.title=str;
        this.type=type;
    }
    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }
}
