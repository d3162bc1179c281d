/*
 * Nested reply: the counts sit at the top level and the optional reward sits in TaskBeanDetail.
 */
package com.talleza.wallets.mvp.model.news;

/**
 * Reply to a like, read or share: the new counts, and the task reward earned by it, if any.
 */
public class TipTaskBean {

    private long like_times;
    private long share_times;
    /**
     * Null when the reply has no task object, so check it before reading code.
     */
    private TaskBeanDetail task;

    public long getLike_times() {
        return like_times;
    }

    public long getShare_times() {
        return share_times;
    }

    public TaskBeanDetail getTask() {
        return task;
    }

    /**
     * A reward tip is shown only when code is 1.
     */
    public static class TaskBeanDetail {
        private int code;
        private String title;
        private String msg;
        /**
         * Kept as a string, so it is shown as received and needs parsing before any arithmetic.
         */
        private String amount;
        private String asset_code;

        public int getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public String getAmount() {
            return amount;
        }

        public String getAsset_code() {
            return asset_code;
        }
    }
}
