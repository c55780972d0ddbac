/*
 * Mutable holders for one help response: a list of topics, each with a title, an isOpen flag and
 * its own list of question and answer pairs.
 */
package com.lanlanix.youtan.personal.model;

import java.util.List;

/** Help topics: each title opens its questions and answers. */
public class HelpFeedBean {
    private int errno;
    private String content;
    /**
     * Null until set; may hold any number of topics.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * Starts false; only setOpen and isOpen change or read it, and nothing here ties it to the
         * list's contents.
         */
        private boolean isOpen;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One question and its answer, both plain strings that may be null.
         */
        public static class ListBean {
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
