/*
 * Holds a mutable int count that starts at 0 or at a given value, and can be reset, set,
 * incremented or decremented.
 */
package com.pelnemex.common.base;

public class Counter {
    private int countValue;


    public Counter(){
        countValue=0;
    }

    public Counter(int defaultValue){
        countValue = defaultValue;
    }

    public int getCount( ){
        return countValue;
    }

    public void setCount(int n){
        countValue = n;
    }

    public void reset(){
        countValue = 0;
    }

    public void increment(){
        ++ countValue;
    }

    /**
     * Only a count of exactly 0 is refused. A negative count set through setCount or the
     * constructor keeps going down.
     */
    public boolean decrement(){
        if( 0 == countValue ){
            return false;
        }
        -- countValue;
        return true;
    }
}
