/*
 * Single-method callback that hands one String result back to its caller.
 */
package com.pelnemex.main.callback;

public interface OnTextCallback {
    void onResult(String text);
}
