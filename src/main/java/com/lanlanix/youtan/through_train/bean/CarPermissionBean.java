/*
 * Holds the server's answer about through-train access. A status number decides success, and a
 * data part gives a page url, an offer block and the list of menus. The menu list is the shared
 * source for the home's pages and tabs: ThroughTrainPagerAdapter makes one page per entry, in list
 * order.
 */
package com.lanlanix.youtan.through_train.bean;

import java.util.List;

/** Whether the user may ride the through train: the menu of its lists, the page to open, and the free-ride offer. */
public class CarPermissionBean {
    private int errno;
    private String content;
    private DataBean data;
    /**
     * Only errno 0 counts as success; any other value, negative ones included, is a failure. An
     * errno that was never set stays at Java's default of 0 and so also reads as success.
     */
    public boolean isSuccess() {
        return errno == 0;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        private Ext ext;
        /**
         * List order becomes page order. Each entry's type is what
         * ThroughTrainItemFragment.getInstance receives, and its name becomes the page title.
         */
        private List<MenuBean> menu;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Ext getExt() {
            return ext;
        }

        public void setExt(Ext ext) {
            this.ext = ext;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        public void setMenu(List<MenuBean> menu) {
            this.menu = menu;
        }

        /**
         * The free-ride offer. Validity is kept as plain text and is not parsed as a date.
         */
        public static class Ext {
            private String title;
            private String content;
            private String validity;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getValidity() {
                return validity;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }
        }

        /**
         * One menu entry. Type selects which list a page loads; name is only shown to the user.
         */
        public static class MenuBean {
            private String name;
            private String type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
