/*
 * Mutable boolean flag that starts off unless given a state. turnOn, turnOff and setOn write it,
 * and isOn and isOff always return opposite answers.
 */
package com.pelnemex.common.base;

public class OnOff {
    private boolean bOn;

    public OnOff( ){
        bOn = false;
    }

    public OnOff(boolean bOn){
        setOn(bOn);
    }

    public void  turnOn( ){
        bOn = true;
    }

    public void turnOff(){
        bOn = false;
    }

    public void setOn(boolean bOn){
        this.bOn = bOn;
    }

    public boolean isOn(){
        return bOn;
    }
    public boolean isOff(){
        return !bOn;
    }

}
