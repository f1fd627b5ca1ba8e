/*
 * Mutable pair of an int key and an int value. The no-argument constructor leaves both at 0, and
 * the setters change either one on its own.
 */
package com.pelnemex.common.base;

public class IntValuePair {

    private int mKey;
    private int mValue;

    public IntValuePair(){

    }

    public IntValuePair(int key, int value){
        mKey = key;
        mValue = value;
    }

    public int getKey() {
        return mKey;
    }

    public int getValue() {
        return mValue;
    }

    public void setKey(int key) {
        mKey = key;
    }
    public void setValue(int value) {
        mValue = value;
    }

}
