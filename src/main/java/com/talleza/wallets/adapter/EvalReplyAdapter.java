/*
 * Binds each store reply of an evaluation to a row showing its content and its add time exactly as
 * the bean returns them, with no formatting.
 */
package com.talleza.wallets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.EvalDetailBean;

import java.util.List;

/**
 * The store's replies under one evaluation.
 */
public class EvalReplyAdapter extends BaseQuickAdapter<EvalDetailBean.StoreReplyListBean, BaseViewHolder> {

    public EvalReplyAdapter(List<EvalDetailBean.StoreReplyListBean> replies) {
        super(R.layout.item_eval_reply, replies);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvalDetailBean.StoreReplyListBean item) {
        helper.setText(R.id.tv_reply_content, item.getContent());
        helper.setText(R.id.tv_reply_time, item.getAdd_time());
    }
}
