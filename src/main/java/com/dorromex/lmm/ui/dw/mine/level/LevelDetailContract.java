/*
 * Pairs the level screen with its presenter: getLevelDetail fetches the data and hands it to
 * setLevelDetail.
 */
package com.dorromex.lmm.ui.dw.mine.level;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class LevelDetailContract {
    interface View extends BaseView{
        void setLevelDetail(LevelDetail levelDetail);
    }

    interface Presenter extends BasePresenter<View>{
        void getLevelDetail();
    }
}
