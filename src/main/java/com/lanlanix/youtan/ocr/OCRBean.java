/*
 * Response holder with read-only accessors; the nested DataBean and OrderBean mirror the data
 * object and its order, and any part absent from the response stays null.
 */
package com.lanlanix.youtan.ocr;

/**
 * The backend's answer for an ID-card (OCR) or face check: errno ("0" on success), content, and in
 * data the verification ticket, the face id, the SDK version the order was made for and the order
 * itself (ids and one-time nonces for the OCR and the face step).
 */
public class OCRBean {
    private String errno;
    private String content;
    private DataBean data;

    /**
     * Compares from the literal side, so a missing errno gives false rather than an exception, and
     * "00" or " 0" also count as failure.
     */
    public boolean isSuccess() {
        return "0".equals(errno);
    }

    public String getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    /**
     * Null when the response had no data object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Prints only errno and content, so the ticket, face id and nonces in data never appear in
     * this text.
     */
    @Override
    public String toString() {
        return "OCRBean{errno=" + errno + ", content=" + content + "}";
    }

    public static class DataBean {
        private String ticket;
        private String faceid;
        private String openAppIdVersion;
        /**
         * Null if the response's data holds no order, so check getOrder before reading its fields.
         */
        private OrderBean order;

        public String getTicket() {
            return ticket;
        }

        public String getFaceid() {
            return faceid;
        }

        public String getOpenAppIdVersion() {
            return openAppIdVersion;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            private String id;
            private String order_no;
            private String face_order_no;
            private String ocr_nonce_str;
            private String face_nonce_str;
            private String user_id;

            public String getId() {
                return id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getFace_order_no() {
                return face_order_no;
            }

            public String getOcr_nonce_str() {
                return ocr_nonce_str;
            }

            public String getFace_nonce_str() {
                return face_nonce_str;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
