/*
 * Holds a user's id, nickname, head_pic string, two collect counts and a nested OrderListsBean of
 * order counts. PersonBean only stores these values; it does not sum or check them.
 */
package com.talleza.wallets.mvp.model.store;

public class PersonBean {

    private int user_id;
    private String nickname;
    private String head_pic;
    /**
     * goods_collects and store_collects are separate ints, both 0 until set.
     */
    private int goods_collects;
    private int store_collects;
    /**
     * orderLists is null until setOrderLists is called, so getOrderLists().getWait_pay_num()
     * throws NullPointerException on an unfilled bean.
     */
    private OrderListsBean orderLists;

    public int getGoods_collects() {
        return goods_collects;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public OrderListsBean getOrderLists() {
        return orderLists;
    }

    public int getStore_collects() {
        return store_collects;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setGoods_collects(int goods_collects) {
        this.goods_collects = goods_collects;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderLists(OrderListsBean orderLists) {
        this.orderLists = orderLists;
    }

    public void setStore_collects(int store_collects) {
        this.store_collects = store_collects;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * A static nested class, so it can be created without a PersonBean instance. Its five int
     * counters start at 0 and are independent; nothing keeps them consistent with each other.
     */
    public static class OrderListsBean {

        /**
         * All five counts are ints, and any total is summed by the caller. For example, 1 + 2 + 0
         * + 4 + 1 gives 8.
         */
        private int wait_pay_num;
        private int wait_send_num;
        private int wait_receive_num;
        private int finish_num;
        private int refund_num;

        public int getFinish_num() {
            return finish_num;
        }

        public int getRefund_num() {
            return refund_num;
        }

        public int getWait_pay_num() {
            return wait_pay_num;
        }

        public int getWait_receive_num() {
            return wait_receive_num;
        }

        public int getWait_send_num() {
            return wait_send_num;
        }

        public void setFinish_num(int finish_num) {
            this.finish_num = finish_num;
        }

        public void setRefund_num(int refund_num) {
            this.refund_num = refund_num;
        }

        public void setWait_pay_num(int wait_pay_num) {
            this.wait_pay_num = wait_pay_num;
        }

        public void setWait_receive_num(int wait_receive_num) {
            this.wait_receive_num = wait_receive_num;
        }

        public void setWait_send_num(int wait_send_num) {
            this.wait_send_num = wait_send_num;
        }
    }
}
