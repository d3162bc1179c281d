/*
 * Binds product evaluation items into rows that show the reviewer, the time, the spec text, the
 * review content, any store replies and a three-column image grid. Each row can be expanded or
 * collapsed. The flag lives on the EvalDetailBean, and toggleContent turns it into a line limit,
 * an arrow icon and, above three images, the image list passed to the grid. convert applies the
 * current flag on every bind, and a one-shot layout listener hides the toggle when there is
 * nothing to expand. Clicks on the toggle pass the same ClickFilterHook time filter before the
 * flag is flipped.
 */
package com.talleza.wallets.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.EvalDetailBean;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import java.util.List;

public class GoodsEvalAdapter extends BaseQuickAdapter<EvalDetailBean,com.chad.library.adapter.base.BaseViewHolder> {

    public GoodsEvalAdapter(List<EvalDetailBean> data) {
        super(R.layout.goods_eval_list_item, data);
    }
    /**
     * Applies the bean's expanded state to the views. Expanded allows 20 lines and shows every
     * image; collapsed allows 5 lines and shows only the first three. With three or fewer images
     * showClear is not called, so the grid keeps the list it was built with. Example: 5 images
     * show indices 0 to 2 when collapsed and all 5 when expanded.
     */
    final void toggleContent(EvalDetailBean item, ImageView ivMore, TextView tvEvalDetail, EvalPreviewAdapter previewAdapter) {

        if (item.isShowAll()){
            ivMore.setImageResource(R.mipmap.ic_store_cart_more_1);
            tvEvalDetail.setMaxLines(20);
            if (item.getImg().size() > 3){
                List<String> showAll = item.getImg();
                previewAdapter.showClear(showAll);
            }
        }else {
            ivMore.setImageResource(R.mipmap.ic_store_cart_more);
            tvEvalDetail.setMaxLines(5);
            if (item.getImg().size() > 3){
                // subList returns a view over the bean's own list, not a copy.
                List<String> show4 = item.getImg().subList(0,3);
                previewAdapter.showClear(show4);
            }

        }
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, EvalDetailBean item) {
        final ImageView ivUserImg = helper.getView(R.id.iv_user_img);
        final ImageView ivMore = helper.getView(R.id.iv_more);
        final TextView tvEvalDetail = helper.getView(R.id.tv_eval_detail);
        final RecyclerView rvGoodsImg = helper.getView(R.id.rv_goods_img);
        final RecyclerView rvReply = helper.getView(R.id.rv_reply);



        helper.setText(R.id.tv_user_name,item.getNick_name());
        helper.setText(R.id.tv_eval_time,item.getAdd_time());
        helper.setText(R.id.tv_type,item.getSpec_key_name());
        helper.setText(R.id.tv_eval_detail,item.getContent());

        //商铺的回复
        List<EvalDetailBean.StoreReplyListBean> store_reply_list = item.getStore_reply_list();
        // A null or empty reply list hides the reply area. Otherwise each bind sets a new
        // EvalReplyAdapter and layout manager.
        if (store_reply_list!=null&&store_reply_list.size() != 0){
            EvalReplyAdapter replyAdapter = new EvalReplyAdapter(item.getStore_reply_list());
            rvReply.setLayoutManager(new LinearLayoutManager(mContext));
            rvReply.setAdapter(replyAdapter);
            rvReply.setVisibility(View.VISIBLE);
        }else {
            rvReply.setVisibility(View.GONE);
        }

        //图片集
        final EvalPreviewAdapter previewAdapter = new EvalPreviewAdapter(item.getImg(),false);
        rvGoodsImg.setLayoutManager(new GridLayoutManager(mContext,3));
        rvGoodsImg.setAdapter(previewAdapter);

        // Applied before layout so the line limit and image list already match the bean's state
        // when the row is measured.
        toggleContent(item,ivMore,tvEvalDetail,previewAdapter);

        // Runs after the next layout pass, when getLineCount is known. The toggle is hidden only
        // when the text fits in 5 lines and there are fewer than 4 images. Example: 3 lines and 3
        // images hide it; 3 lines and 4 images show it. The listener removes itself, so it runs
        // once per bind.
        tvEvalDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvEvalDetail.getLineCount() <= 5 && item.getImg().size() < 4){
                    ivMore.setVisibility(View.GONE);
                }else{
                    ivMore.setVisibility(View.VISIBLE);
                }
                tvEvalDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        // The listener captures this bean and these views. The flag is kept on the bean, so a row
        // bound again shows the same state.
        ivMore.setOnClickListener(new EvalExpandToggleListener(this, item, ivMore, tvEvalDetail, previewAdapter));



        //头像加载
        ImageLoader.with(mContext)
                .load(item.getHead_image())
                .placeholder(R.mipmap.ic_person_center_head_default)
                .error(R.mipmap.ic_person_center_head_default)
                .into(ivUserImg);

    }

    /**
     * Holds everything toggleContent needs, so a click can reapply the state without a rebind.
     */
    static class EvalExpandToggleListener  implements  View.OnClickListener{
        final GoodsEvalAdapter adapter;
        final EvalDetailBean bean;
        final ImageView moreImage;
        final TextView detailText;
        final EvalPreviewAdapter previewAdapter;

        EvalExpandToggleListener(GoodsEvalAdapter adapter, EvalDetailBean bean, ImageView ivMore,TextView tvEvalDetail,EvalPreviewAdapter previewAdapter){
            this.adapter = adapter;
            this.bean = bean;
            this.moreImage = ivMore;
            this.detailText = tvEvalDetail;
            this.previewAdapter =  previewAdapter;
        }

        @Override
        public void onClick(View v) {
            // Routes the click through the filtering method below.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, v);
            onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
        /**
         * The flag must be flipped before toggleContent runs, because toggleContent reads it to
         * choose the state to show.
         */
        private static final  void onClick_aroundBody0(EvalExpandToggleListener self, View v, org.aspectj.lang.JoinPoint ajc$tjp_0) {
            self.bean.setShowAll(!self.bean.isShowAll());
            self.adapter.toggleContent(self.bean,self.moreImage,self.detailText,self.previewAdapter);
        }

        /**
         * Applies the same filter as the request-list listeners. An Integer tag of -100 on the
         * clicked view skips the time check. Any other click that comes within FILTER_TIME of the
         * last accepted filtered click is logged and dropped.
         */
        private static final  void onClick_aroundBody1$advice(EvalExpandToggleListener self, View v, org.aspectj.lang.JoinPoint thisJoinPoint, ClickFilterHook ajc$aspectInstance, org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure) {
            // 过滤掉重复的点击事件
            int id = 0;
            View clickView = ajc$aroundClosure.getArgs().length == 0 ? null : (View) ajc$aroundClosure.getArgs()[0];
            if (clickView != null){
                Object obj = clickView.getTag();
                if (obj != null && obj instanceof Integer){
                    id = (int)obj;
                }
            }
            if (-100 == id) {
                try {
                    onClick_aroundBody0(self,  v, ajc$aroundClosure);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()< ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook","重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
                return;
            }
            // Stores the time only for an accepted click, then runs the toggle; any Throwable it
            // throws is printed and swallowed.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(self,  v, ajc$aroundClosure);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        static {
            // Fills ajc$tjp_0 at class initialisation, before onClick needs it.
            ajc$preClinit();
        }

        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("GoodsEvalAdapter.java", EvalExpandToggleListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.GoodsEvalAdapter$2", "android.view.View", "v", "", "void"), 79);
        }
    }
}
