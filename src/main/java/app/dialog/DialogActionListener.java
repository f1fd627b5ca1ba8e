package app.dialog;

/**
 * @description 奖励弹窗动作回调
 */
public interface DialogActionListener {
    /**
     * 用户点击“继续观看”
     */
    void onKeepWatching();

    /**
     * 用户点击关闭按钮
     */
    void onClose();
}
