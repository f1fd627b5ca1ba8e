/*
 * Holds a pair of strings in one shared instance and notifies the java.util.Observer instances
 * registered on it each time the pair is set.
 */
package app.state;

import java.util.Observable;

/**
 * 被观察者：保存两个值，更新时以第二个值通知观察者
 */
public class ObservableAppInfo extends Observable {

    private static class ObservableAppInfoHolder {
        public static final ObservableAppInfo instance = new ObservableAppInfo();
    }

    private ObservableAppInfo() {}

    public static ObservableAppInfo getInstance() {
        return ObservableAppInfoHolder.instance;
    }

    private String firstValue;
    private String secondValue;

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }
    public void setValues(String first, String second) {
        this.secondValue = second;
        this.firstValue = first;

        // setChanged is required because notifyObservers does nothing unless the changed flag is
        // set. Observers receive the second value as the argument and can read the first through
        // getFirstValue.
        setChanged();
        notifyObservers(second);
    }
}
