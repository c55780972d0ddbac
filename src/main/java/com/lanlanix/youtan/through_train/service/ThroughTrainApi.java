/*
 * Lazily created singleton that builds the through_train endpoint URLs by joining
 * HttpApi.BASE_URL, the module path and a PHP script name. It holds no other state, so each getter
 * just returns a new string.
 */
package com.lanlanix.youtan.through_train.service;

import com.lanlanix.youtan.common.api.HttpApi;

public class ThroughTrainApi {

    private static String MODULE = "/through_train";

    private static ThroughTrainApi throughTrainApi;

    private ThroughTrainApi() {
    }

    public static ThroughTrainApi getInstance() {
        if (throughTrainApi == null) {
            throughTrainApi = new ThroughTrainApi();
        }
        return throughTrainApi;
    }

    /**
     * 获取开关
     */
    public String getCarPermission() {
        return HttpApi.BASE_URL + MODULE + "/get_car.php";
    }

    /**
     * 获取车的用户列表
     */
    public String getCarUserList() {
        return HttpApi.BASE_URL + MODULE + "/get_user_list.php";
    }

}
