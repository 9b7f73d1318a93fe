// Stand-in for com.github.angads25:toggle (not served by the registry): told when the user flips a
// LabeledSwitch. Own code, written from its callers.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.widget.LabeledSwitch;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
