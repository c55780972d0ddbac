package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL;
import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

/**
 * Builds file endpoint URLs, some for a caller-supplied host and some for the host fixed in
 * HttpApi.
 */
public class FileApi {

    private static FileApi fileApi = new FileApi();

    public static FileApi getInstance() {
        if (fileApi == null) {
            fileApi = new FileApi();
        }
        return fileApi;
    }

    private String MODULE = "/file";

    public String UPLOAD(String host) {
        return BASE_URL_HEAD + host + MODULE + "/upload.php";
    }

    public String UPPICTURE() {
        // Uses BASE_URL, so this URL ignores any host switch made after HttpApi loaded.
        return BASE_URL + MODULE + "/upload_file.php";
    }

    public String ASKPHOTO(String host) {
        return BASE_URL_HEAD + host + MODULE + "/ask_photo.php";
    }
}
