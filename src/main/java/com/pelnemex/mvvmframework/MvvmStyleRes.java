/*
 * Holds the loading dialog theme resource id as a constant that LoadingDialog2 passes to Dialog.
 */
package com.pelnemex.mvvmframework;

public final class MvvmStyleRes {
    public static final int loadingDialogStyle = R.style.loading_dialog_style;
}
