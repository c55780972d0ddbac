package com.lanlanix.youtan.speed_call.entity;

import java.util.List;

/** The girl's pool show video: auth_status of the face check ("0".."4"), auth_url to go on with it, and the show state. */
public class SpeedShow {
    private int errno;
    private String content;
    private String auth_status;
    private String auth_url;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String status;
        private String show_url;
        private ListBean list;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShow_url() {
            return show_url;
        }

        public void setShow_url(String show_url) {
            this.show_url = show_url;
        }

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {
            private List<String> img_url;
            private List<String> video_url;

            public List<String> getImg_url() {
                return img_url;
            }

            public void setImg_url(List<String> img_url) {
                this.img_url = img_url;
            }

            public List<String> getVideo_url() {
                return video_url;
            }

            public void setVideo_url(List<String> video_url) {
                this.video_url = video_url;
            }
        }
    }
}
