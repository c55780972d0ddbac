/*
 * Holds a reply made of errno, content text and a data part that pairs two offers, opening and
 * renew, each a description string and an image string; nothing here checks any value.
 */
package com.lanlanix.youtan.golden_house.entry;

/** Texts and pictures of the golden house offer: for opening one and for renewing it. */
public class HouseMessage {
    private int errno;
    private String content;
    /**
     * Null until set, so callers check it before reading either offer.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private OfferBean opening;
        /**
         * Same OfferBean type as opening, so both offers are read through the same two fields.
         */
        private OfferBean renew;

        public OfferBean getOpening() {
            return opening;
        }

        public void setOpening(OfferBean opening) {
            this.opening = opening;
        }

        public OfferBean getRenew() {
            return renew;
        }

        public void setRenew(OfferBean renew) {
            this.renew = renew;
        }

        public static class OfferBean {
            private String desc;
            /**
             * Kept as a plain string; nothing here checks its form.
             */
            private String img;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
