// Stand-in for com.github.angads25:toggle (not served by the registry): a switch that shows the label
// of its state (android:textOn, android:textOff or labelOn) and reports the user's flips, not setOn.
// Own code, written from its callers.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;
import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends SwitchCompat {
    private OnToggledListener onToggledListener;
    private boolean settingOn;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, isChecked) -> {
            if (!settingOn && onToggledListener != null) onToggledListener.onSwitched(this, isChecked);
        });
    }

    public String getLabelOn() {
        CharSequence label = getTextOn();
        return label == null ? null : label.toString();
    }

    public void setLabelOn(String labelOn) {
        setTextOn(labelOn);
    }

    public void setOn(boolean on) {
        settingOn = true;
        setChecked(on);
        settingOn = false;
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }
}
