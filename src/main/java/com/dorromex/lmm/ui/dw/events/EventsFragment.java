/*
 * Inflates the events layout as the fragment's root view and does no further setup when the base
 * class runs its logic step.
 */
package com.dorromex.lmm.ui.dw.events;

import android.view.LayoutInflater;
import android.view.View;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseFragment;

public class EventsFragment extends BaseFragment {
    /**
     * Keeps the inflated layout so it stays reachable after getLayout returns.
     */
    private View rootView;


    @Override
    public View getLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_events, null);
        return rootView;
    }

    @Override
    protected void processLogic() {

    }

}
