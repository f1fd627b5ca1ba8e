/*
 * Binding variable ids as compile-time constants numbered from 0, with _all at 0 ahead of flag,
 * view and viewModel.
 */
package com.pelnemex.main;

/**
 * Binding variable ids (BR) of the main module, as its DataBinderMapperImpl names them.
 */
public final class BindingVariables {
    public static final int _all = 0;
    public static final int flag = 1;
    public static final int view = 2;
    public static final int viewModel = 3;

    private BindingVariables() {
    }
}
