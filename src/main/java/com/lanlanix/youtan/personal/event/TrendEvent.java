/*
 * Groups static nested holder classes for trend actions: each takes its values in the constructor
 * and exposes them through getters, with no logic of its own.
 */
package com.lanlanix.youtan.personal.event;

import com.lanlanix.youtan.personal.entity.AddTrendsGridBean;

import java.util.List;

public class TrendEvent {
    public static class PhoSelectEvent {
        List<AddTrendsGridBean> datas;

        public PhoSelectEvent(List<AddTrendsGridBean> datas) {
            this.datas = datas;
        }

        /**
         * Returns the list handed to the constructor; it stores nothing.
         */
        public List<AddTrendsGridBean> setSelectPho() {
            return datas;
        }
    }

    /**
     * @param isRefresh 是否需要重新进行加载
     */
    public static class addTrendEvent{
        public addTrendEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
        boolean isRefresh;

        public boolean getIsRefresh() {
            return isRefresh;
        }
    }

    public static class followEvent{
        String userId;
        boolean isFollow;

        public boolean isFollow() {
            return isFollow;
        }

        /**
         * Pairs a user id with the follow state; isFollow reads the flag back.
         */
        public followEvent(String userId, boolean isFollow) {
            this.userId = userId;
            this.isFollow = isFollow;
        }

        public String getUserId() {
            return userId;
        }
    }

}
