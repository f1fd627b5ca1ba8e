/*
 * Holds the loading dialog layout resource id as a constant that the view binding inflates.
 */
package com.pelnemex.mvvmframework;

public final class MvvmLayoutRes {
    public static final int loadingDialogLayout = R.layout.mvvm_loading_dialog;
}
