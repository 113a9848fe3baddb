/*
 * Shows the content of each posted ActivityDetailEvent in the tv_text view of
 * fragment_activity_detail. The fragment subscribes to the default EventBus in processLogic,
 * unsubscribes in onDestroyView, and receives events on the main thread.
 */
package com.dorromex.lmm.ui.dw.home.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dorromex.lmm.R
import com.dorromex.lmm.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 活动详情
 */
class ActivityDetailFragment : BaseFragment() {
    override fun processLogic() {
        EventBus.getDefault().register(this)
    }

    override fun getLayout(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_activity_detail,null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops events from reaching onMessageEvent once the view is gone, when
        // view!! would throw.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActivityDetailEvent) {
        val tvText = view!!.findViewById<TextView>(R.id.tv_text)
        tvText.text=event.content

    }
}
