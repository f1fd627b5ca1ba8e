/*
 * Holds one size choice: a display tag, an int size and a selected flag that callers toggle
 * through setSelected. The other fields are fixed at construction.
 */
package app.bean;

/**
 * 尺码实体类
 */
public class SizeItem {
    private String tag;
    /**
     * 是否选中
     */
    private boolean selected;
    private int size;

    public SizeItem(String tag, boolean selected, int size) {
        this.tag = tag;
        this.selected = selected;
        this.size = size;
    }

    public int getSize() {
        return size;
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

    /**
     * Prints under the name SizeBean rather than the class name.
     */
    @Override
    public String toString() {
        return "SizeBean{" +
                "tag='" + tag + '\'' +
                ", isSelected=" + selected +
                ", size=" + size +
                '}';
    }


}
