package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL;
import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

public class PhotoApi {

    /**
     * Created eagerly at class initialization, and getInstance returns this shared instance.
     */
    private static PhotoApi photoApi = new PhotoApi();

    public static PhotoApi getInstance() {
        if (photoApi == null) {
            photoApi = new PhotoApi();
        }
        return photoApi;
    }

    private String MODULE = "/photo";

    /**
     * 添加私照
     * @return
     */
    public String ADD_PHOTO(String host) {
        return BASE_URL_HEAD + host + MODULE + "/add_photo.php";
    }

    /**
     * 获得私照列表
     * @return
     */
    public String GET_PHOTOLIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_photo_list.php";
    }

    /**
     * 点赞私照
     * @return
     */
    public String EVALUATION_PHOTO(String host) {
        return BASE_URL_HEAD + host + MODULE + "/evaluation_photo.php";
    }

    /**
     * 删除私照
     * @return
     */
    public String DELETE_PHOTO(String host) {
        return BASE_URL_HEAD + host + MODULE + "/delete_photo.php";
    }

    /**
     * 解锁私照
     * @return
     */
    public String UNLOCK_PHOTO(String host) {
        return BASE_URL_HEAD + host + MODULE + "/unlock_photo.php";
    }

    /**
     * 设置封面私照
     * @return
     */
    public String COVER_PHOTO(String host) {
        return BASE_URL_HEAD + host + MODULE + "/cover_photo.php";
    }

    /**
     * 增加自拍照片
     *
     * @return
     */
    public String ADD_SELF_PHOTO() {
        return BASE_URL + MODULE + "/batch_add_photo.php";
    }

    /**
     * 上传定位
     *
     * @return
     */
    public String UP_LOCATION() {
        // Points into the "/setting" path rather than MODULE, even though it is grouped with the
        // photo URLs.
        return BASE_URL + "/setting/set_location.php";
    }

}
