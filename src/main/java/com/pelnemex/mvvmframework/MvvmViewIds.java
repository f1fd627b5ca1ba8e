package com.pelnemex.mvvmframework;

/**
 * Holds the view ids of the loading dialog layout so code outside this package can refer to them.
 */
public final class MvvmViewIds {
    public static final int llContent = R.id.ll_content;
    public static final int progressBar = R.id.progress_bar;
    public static final int tv = R.id.tv;
    public static final int tvCancel = R.id.tv_cancel;
    public static final int tvContent = R.id.tv_content;
}
