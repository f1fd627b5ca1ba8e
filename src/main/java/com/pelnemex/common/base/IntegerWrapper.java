/*
 * Mutable int box whose value is read and replaced directly, or changed in place by plus and
 * minus. Ordinary int arithmetic is used, so results past the int range wrap around.
 */
package com.pelnemex.common.base;

public class IntegerWrapper {
    private int mValue;

    public IntegerWrapper(int value){
        setValue(value);
    }

    public int getValue(){
        return mValue;
    }

    public void setValue(int value){
        mValue = value;
    }

    public void plus(int num){
        mValue+= num;
    }

    public void minus(int num){
        mValue -= num;
    }
}
