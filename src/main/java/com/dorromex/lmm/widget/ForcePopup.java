/*
 * Reuses ConfirmPopup's layout and click wiring. In onCreate it fills in fixed strings and hides
 * the cancel button and its divider, leaving one confirm button.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.lmm.R;

/**
 * Notice that the user's address is outside the store's delivery area: a {@link ConfirmPopup}
 * with a fixed message and only the confirm button.
 */
public class ForcePopup extends ConfirmPopup {

    public ForcePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This runs in onCreate, so any setContent call made before the first show is overwritten
        // by these strings.
        setContent(getContext().getString(R.string.own_force_title), getContext().getString(R.string.own_force_content));
        findViewById(R.id.tv_cancel).setVisibility(GONE);
        findViewById(R.id.v_button_line).setVisibility(GONE);
    }

    /**
     * Same callback as ConfirmPopup's; onCancel is not called, as there is no cancel button.
     */
    public interface Callback extends ConfirmPopup.Callback {
    }
}
