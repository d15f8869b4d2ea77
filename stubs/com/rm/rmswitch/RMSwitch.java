/*
 * Stand-in for com.rm.rmswitch.RMSwitch (RMSwitch), which no registry here serves: Android's own checkable
 * Switch, telling its observers each change of the checked state.
 */
package com.rm.rmswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends Switch {
    private List<RMSwitchObserver> observers;

    public RMSwitch(Context context) {
        this(context, null);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwitchObserver(RMSwitchObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // observers is still null while the super constructor sets the initial state
        if (changed && observers != null) {
            for (RMSwitchObserver observer : new ArrayList<>(observers)) {
                observer.onCheckStateChange(this, checked);
            }
        }
    }

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }
}
