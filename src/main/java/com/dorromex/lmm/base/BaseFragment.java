/*
 * Fixes the order in which fragment subclasses build their view and start work. getLayout inflates
 * and binds the view before processLogic runs. context is captured in onAttach, which comes before
 * onCreateView. onCreateView runs every time the view is recreated, so processLogic runs again
 * each time.
 */
package com.dorromex.lmm.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: onCreateView takes the view from getLayout(inflater) (the fragment
 * inflates and binds it), then runs processLogic() once for that view.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach, so it can be used from getLayout and processLogic. It is the host, not the
     * application context.
     */
    protected Context context;
    /** Paging state of list fragments: page starts at 1, pagesize items a page. */
    protected int page = 1;
    protected int pagesize = 10;
    /** Size of the last page received; below pagesize means there is nothing more to load. */
    protected int currentDataSize;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayout(inflater);
        // Runs before the view is returned to the fragment manager, so processLogic must not rely
        // on the view being attached yet.
        processLogic();
        return view;
    }

    /**
     * Creates the presenter and starts loading; runs after getLayout.
     */
    protected abstract void processLogic();

    /**
     * Inflates (and binds) the fragment's view.
     */
    protected abstract View getLayout(LayoutInflater inflater);
}
