package com.quarerel.autotantan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * An on/off switch: 开 on green, 关 on grey. A tap flips it and tells the listener; turnOn and
 * turnOff tell it only while the listener is enabled.
 */
public class ToggleButton extends TextView {

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    private boolean on;
    private boolean listenerEnabled = true;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        show();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                set(!on, true);
            }
        });
    }

    public void turnOn() {
        set(true, listenerEnabled);
    }

    public void turnOff() {
        set(false, listenerEnabled);
    }

    public void setListenerEnabled(boolean enabled) {
        listenerEnabled = enabled;
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    private void set(boolean on, boolean tell) {
        this.on = on;
        show();
        if (tell && listener != null) {
            listener.onToggleChanged(on);
        }
    }

    private void show() {
        setText(on ? "开" : "关");
        setBackgroundColor(getResources().getColor(on ? R.color.colorOn : R.color.colorOff));
    }
}
