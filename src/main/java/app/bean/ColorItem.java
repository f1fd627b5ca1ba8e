/*
 * Holds one color choice for a selectable list: a display string, an int color value and a
 * selected flag. Only the selected flag can change after construction.
 */
package app.bean;

/**
 * 颜色实体类
 */

public class ColorItem{
    /**
     * Color文字
     */
    private String colorStr;
    /**
     * 是否选中
     */
    private boolean selected;
    /**
     * Color颜色
     */
    private int color;

    public ColorItem(String colorStr, boolean selected, int color) {
        this.colorStr = colorStr;
        this.selected = selected;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getColorStr() {
        return colorStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Prints under the name ColorBean, so log output does not match the class name.
     */
    @Override
    public String toString() {
        return "ColorBean{" +
                "colorStr='" + colorStr + '\'' +
                ", isSelected=" + selected +
                ", color=" + color +
                '}';
    }
}
