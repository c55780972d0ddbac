/*
 * Collapses a missed-call list in place to one entry per user, carrying that user's total number
 * of records and the fields of their last-listed record, then sorts the entries newest first by
 * time.
 */
package com.lanlanix.youtan.utils;

import com.lanlanix.youtan.chat.model.MissCallRecordBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MissCallUtils {
    public static void getNewMissCallList(List<MissCallRecordBean> missCallRecordBeans) {
        if (missCallRecordBeans == null) {
            return;
        }
        Integer count;
        // Counts records per user before duplicates go, e.g. [A, B, A] gives A=2, B=1.
        Map<String, Integer> map = new HashMap<>();
        for (MissCallRecordBean missCallRecordBean : missCallRecordBeans) {
            count = map.get(missCallRecordBean.getUserId());
            map.put(missCallRecordBean.getUserId(), count == null ? 1 : count + 1);
        }
        int i;
        // keep only the last record of each user
        for (i = 0; i < missCallRecordBeans.size(); i++) {
            String recUserId = missCallRecordBeans.get(i).getUserId();
            for (int l = (missCallRecordBeans.size() - 1); l > i; l--) {
                if (missCallRecordBeans.get(l).getUserId().equals(recUserId)) {
                    missCallRecordBeans.remove(i);
                    i--;
                    break;
                }
            }
        }
        // Fresh copies take num from the count map, replacing whatever num the records held.
        List<MissCallRecordBean> beans = new ArrayList<MissCallRecordBean>();
        for (i = 0; i < missCallRecordBeans.size(); i++) {
            MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
            missCallRecordBean.setUserId(missCallRecordBeans.get(i).getUserId());
            missCallRecordBean.setCallType(missCallRecordBeans.get(i).getCallType());
            missCallRecordBean.setTime(missCallRecordBeans.get(i).getTime());
            missCallRecordBean.setNum(map.get(missCallRecordBeans.get(i).getUserId()));
            beans.add(missCallRecordBean);
        }
        missCallRecordBeans.clear();
        missCallRecordBeans.addAll(beans);
        Collections.sort(missCallRecordBeans, new Comparator<MissCallRecordBean>() {
            @Override
            public int compare(MissCallRecordBean circleBean1, MissCallRecordBean circleBean2) {
                // Returns 1 when the first time is smaller, so larger times sort first.
                return circleBean1.getTime() < circleBean2.getTime() ? 1 : (circleBean1.getTime() == circleBean2.getTime() ? 0 : -1);
            }
        });
    }
}
