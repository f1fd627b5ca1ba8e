/*
 * Holds a tag string and a mutable selected flag for one entry in a selectable label list.
 */
package app.bean;

/**
 * 标签实体类
 */
public class LabelItem {
    private String tag;
    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * selected is not assigned here, so every new item starts unselected.
     */
    public LabelItem(String tag, long savedStamp) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
