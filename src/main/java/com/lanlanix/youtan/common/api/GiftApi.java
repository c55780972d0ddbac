package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL;
import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

public class GiftApi {

    /**
     * Created eagerly when the class is initialized, and getInstance hands back this one shared
     * instance.
     */
    private static GiftApi giftApi = new GiftApi();

    public static GiftApi getInstance() {
        if (giftApi == null) {
            giftApi = new GiftApi();
        }
        return giftApi;
    }

    private String MODULE = "/gift";

    /**
     * 获得礼物列表
     * @return
     */
    public String GET_GIFTS_LIST_BYMODE(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_gifts_list_bymode.php";
    }

    /**
     * 获得收礼列表
     * @return
     */
    public String GET_GIFT_BYUSER(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_gift_byuser.php";
    }

    /**
     * 送礼物
     * @return
     */
    public String SEND_GIFT(String host) {
        return BASE_URL_HEAD + host + MODULE + "/send_gift.php";
    }

    /**
     * 增加自定义礼物
     * @return
     */
    public String ADD_CUSTOM_GIFT(String host) {
        return BASE_URL_HEAD + host + MODULE + "/add_custom_gift.php";
    }

    /**
     * 删除自定义礼物
     * @return
     */
    public String DELETE_CUSTOM_GIFT(String host) {
        return BASE_URL_HEAD + host + MODULE + "/delete_custom_gift.php";
    }

    /**
     * 大图礼物
     *
     * @return
     */
    public String GIFT_FLOAT() {
        // Uses the "/ad" path, not MODULE, although it is grouped with the gift URLs.
        return BASE_URL + "/ad/ad_gift.php";
    }

    /**
     * 礼物消息弹幕
     *
     * @return
     */
    public String GET_GIFT_MSG_LIST() {
        // Spells out "/gift" directly instead of using MODULE, so changing MODULE does not move
        // this URL.
        return BASE_URL + "/gift/index_gift_barrage.php";
    }

    /**
     * 打招呼
     *
     * @return
     */
    public String GIFT_SAY_HELLO() {
        return BASE_URL + "/gift/say_hello.php";
    }

}
