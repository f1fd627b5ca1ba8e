/*
 * Mutable long box that starts at 0 unless given a value. plus and minus change it in place with
 * long arithmetic, so overflow wraps around.
 */
package com.pelnemex.common.base;

public class LongWrapper {
    private long mValue;

    public LongWrapper(){
        setValue(0);
    }

    public LongWrapper(long value){
        setValue(value);
    }

    public long getValue(){
        return mValue;
    }

    public void setValue(long value){
        mValue = value;
    }

    public void plus(long num){
        mValue+= num;
    }

    public void minus(long num){
        mValue -= num;
    }
}
