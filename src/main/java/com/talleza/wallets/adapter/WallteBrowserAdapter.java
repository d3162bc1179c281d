/*
 * Binds rows for several list kinds, chosen once by the itemType constructor argument: 1 for
 * ledger rows in four equal columns, 2 for transaction details with type-dependent labels, 3 for
 * node rows in three columns, and 4 for quiz questions. Each bind casts the item to the bean for
 * that kind, so the data list must match the itemType. For quiz rows it builds one option view per
 * JSON entry in the question string. While no answer is stored, a tap picks an option, writes its
 * number into the bean and notifies the listener given to setListener; once an answer is stored,
 * the row shows correct and wrong marks instead.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.walletlib.mvp.model.AllTransactionData;
import com.talleza.walletlib.mvp.model.NodeListInfo;
import com.talleza.walletlib.mvp.model.TopLedgerData;
import com.talleza.walletlib.mvp.model.WecTestBean;
import com.talleza.wallets.R;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.utilslibrary.util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区块浏览器Adapter
 */
public class WallteBrowserAdapter extends WalletItemAdapter{
    /**
     * Picks the branch in convert for every row; values other than 1–4 match no case, so nothing
     * is bound.
     */
    private int itemType;
    public WallteBrowserAdapter(int layoutResId, List data,int itemType) {
        super(layoutResId, data);
        this.itemType=itemType;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder vh, Object o) {
        // Screen metrics are read on each bind and used to split the full screen width into equal
        // columns, whatever the parent's width.
        final DisplayMetrics dm = MeasureUtils.getDisplayMetrics(this.mContext);
        switch (itemType){
            case 1:
                TextView listItem1 = vh.getView(R.id.wallet_browser_listItem1);
                ViewGroup.LayoutParams tvParams = listItem1.getLayoutParams();
                // One LayoutParams object, taken from the first column, is handed to all four
                // columns, so they share one width: on a 1080 px wide screen each gets 1080 / 4 =
                // 270 px.
                tvParams.width = dm.widthPixels / 4;
                listItem1.setLayoutParams(tvParams);
                TextView listItem2 = vh.getView(R.id.wallet_browser_listItem2);
                listItem2.setLayoutParams(tvParams);

                TextView listItem3 = vh.getView(R.id.wallet_browser_listItem3);
                listItem3.setLayoutParams(tvParams);

                TextView listItem4 = vh.getView(R.id.wallet_browser_listItem4);
                listItem4.setLayoutParams(tvParams);

                TopLedgerData data = (TopLedgerData) o;
                // A null item leaves the columns sized but their text untouched.
                if (data != null) {
                    listItem1.setText(String.valueOf(data.getSequence()));
                    listItem2.setText(String.valueOf(data.getTransaction_count()));
                    listItem3.setText(String.valueOf(data.getOperation_count()));
                    listItem4.setText(StringUtils.formatDateTime(data.getClosed_at()));
                }
                break;
            case 2:
                TextView transaction_hash = vh.getView(R.id.wallet_browser_details_listText1);
                TextView created = vh.getView(R.id.wallet_browser_details_listText2);
                TextView type = vh.getView(R.id.wallet_browser_details_listText3);
                TextView listTypeName4 = vh.getView(R.id.wallet_browser_details_listTypeName4);
                TextView listText4 = vh.getView(R.id.wallet_browser_details_listText4);
                TextView listTypeName5 = vh.getView(R.id.wallet_browser_details_listTypeName5);
                TextView listText5 = vh.getView(R.id.wallet_browser_details_listText5);
                TextView listTypeName6 = vh.getView(R.id.wallet_browser_details_listTypeName6);
                TextView listText6 = vh.getView(R.id.wallet_browser_details_listText6);

                AllTransactionData details = (AllTransactionData) o;
                if (details != null) {
                    transaction_hash.setText(details.getTransaction_hash());
                    created.setText(StringUtils.formatDateTime(details.getCreated_at()));

                    // Types 1, 2, 4 and 5 also fill labels 4–6 from the bean, while types 3 and 6
                    // set only the type text and leave those label views as they were. Any other
                    // type returns right after the hash and time, so the type text and rows 4–6
                    // are not updated for it.
                    switch (details.getType()){
                        case 3://向其他账户付款
                            type.setText(R.string.pay);
                            break;
                        case 6://激活其他账号
                            type.setText(R.string.active_wallet);
                            break;
                        case 1://新增挂单
                            type.setText(R.string.add_offer);

                            listTypeName4.setText(details.getListTypeName4());
                            listTypeName5.setText(details.getListTypeName5());
                            listTypeName6.setText(details.getListTypeName6());
                            break;
                        case 2://取消挂单
                            type.setText(R.string.cancel_offer);

                            listTypeName4.setText(details.getListTypeName4());
                            listTypeName5.setText(details.getListTypeName5());
                            listTypeName6.setText(details.getListTypeName6());
                            break;
                        case 4://添加信任资产
                            type.setText(R.string.trust_asset);

                            listTypeName4.setText(details.getListTypeName4());
                            listTypeName5.setText(details.getListTypeName5());
                            listTypeName6.setText(details.getListTypeName6());
                            break;
                        case 5://取消信任资产
                            type.setText(R.string.cancel_trust_asset);

                            listTypeName4.setText(details.getListTypeName4());
                            listTypeName5.setText(details.getListTypeName5());
                            listTypeName6.setText(details.getListTypeName6());
                            break;
                        default:
                            return;
                    }

                    // Only reached for types 1–6; the values for rows 4–6 come straight from the
                    // bean for every one of those types.
                    listText4.setText(details.getListTypeValue4());
                    listText5.setText(details.getListTypeValue5());
                    listText6.setText(details.getListTypeValue6());
                }
                break;
            case 3:
                TextView node_name = vh.getView(R.id.wallet_browser_listItem1);
                ViewGroup.LayoutParams tvParams1 = node_name.getLayoutParams();
                // Three columns share one width of a third of the screen, for example 360 px each
                // at 1080 px, and the fourth column is hidden.
                tvParams1.width = dm.widthPixels / 3;
                node_name.setLayoutParams(tvParams1);
                TextView ledger_history = vh.getView(R.id.wallet_browser_listItem2);
                ledger_history.setLayoutParams(tvParams1);

                TextView ledger_core = vh.getView(R.id.wallet_browser_listItem3);
                ledger_core.setLayoutParams(tvParams1);

                TextView ledger_pass = vh.getView(R.id.wallet_browser_listItem4);
                ledger_pass.setVisibility(View.GONE);

                NodeListInfo nodeListInfo = (NodeListInfo) o;
                // With a null item the columns are sized and the fourth hidden, but no text is
                // set.
                if (nodeListInfo != null) {
                    node_name.setText(nodeListInfo.getName());
                    ledger_history.setText(String.valueOf(nodeListInfo.getHistoryLedger()));
                    ledger_core.setText(String.valueOf(nodeListInfo.getCoreLedger()));
                }

                break;
                //闻e测
            case 4:
                // A null quiz item returns before the title or options change, so a reused holder
                // keeps the previous question.
                WecTestBean bean = (WecTestBean) o;
                if (bean==null){
                    return;
                }
                // The title is shown as id, a dot and the title, so id 3 with title "Fees" reads
                // "3. Fees".
                vh.setText(R.id.item_testTitle,bean.getId()+". "+bean.getTitle());
                LinearLayout container = vh.getView(R.id.item_testAnswerContainer);
                // Holders are reused, so the option views from an earlier bind are removed first;
                // without this, options from different questions would pile up in one container.
                container.removeAllViews();

                String question = bean.getQuestion();
                if (!TextUtils.isEmpty(question)){
                    try {
                        // The question string must hold a JSON array of objects, each with title
                        // and answer keys. Bad JSON or a missing key throws JSONException, which
                        // is caught below, and the options added before the failure stay in place.
                        JSONArray jsonArray = new JSONArray(question);
                        int length = jsonArray.length();
                        JSONObject temp;
                        String title,answer;
                        for (int i = 0; i < length; i++) {
                            temp=jsonArray.getJSONObject(i);
                            title=temp.getString("title");
                            answer=temp.getString("answer");

                            View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.item_wec_test_answer, null);
                            // The option's number is parsed from its answer string and kept as the
                            // view's tag, and the click handler reads it back from there. A
                            // non-numeric answer throws NumberFormatException, which the
                            // JSONException catch does not handle.
                            inflate.setTag(Integer.valueOf(answer));

                            TextView testAnswerContent = inflate.findViewById(R.id.item_testAnswerContent);
                            testAnswerContent.setText(title);

                            ImageView wec_testAnswerImgBox = inflate.findViewById(R.id.wec_testAnswerImgBox);
                            // The option is added before any marks are set, so the result branch
                            // below can find it through getChildAt.
                            container.addView(inflate);

                            // Zero means no option has been chosen yet, so each option gets a
                            // click listener. Any other value is the chosen option's number, and
                            // the row shows results with no listeners attached.
                            int userSelectStatus = bean.getUserSelectStatus();
                            if (userSelectStatus==0){
                                inflate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The tapped view's own image box is looked up so the loop
                                        // below can tell it apart from the others.
                                        ImageView imageView = view.findViewById(R.id.wec_testAnswerImgBox);
                                        Object tag = view.getTag();
                                        if (tag!=null) {
                                            imageView.setImageResource(R.mipmap.ic_wec_test_select);
                                            //设置当前问题的答案
                                            bean.setUserSelectStatus((Integer) tag);
                                        }

                                        // Every other option's box is reset to the normal image,
                                        // so exactly one option shows as selected. The listeners
                                        // stay attached after the bean's status becomes nonzero;
                                        // only the next bind of this row switches it to the result
                                        // branch.
                                        for (int i = 0; i < container.getChildCount(); i++) {
                                            View childAt = container.getChildAt(i);
                                            ImageView imgbox = childAt.findViewById(R.id.wec_testAnswerImgBox);
                                            if (imageView != imgbox) {
                                                imgbox.setImageResource(R.mipmap.ic_wec_test_nor);
                                            }
                                        }

                                        // The listener is optional; when none is set, the choice
                                        // is only stored in the bean.
                                        if (listener!=null){
                                            listener.onAnswerSelected(bean);
                                        }
                                    }
                                });
                            }else {
                                // The correct option gets the correct icon and blue text, whatever
                                // the user chose.
                                if (Integer.valueOf(answer)==Integer.valueOf(bean.getAnswer())){
                                    wec_testAnswerImgBox.setImageResource(R.mipmap.ic_wec_answser_correct);
                                    testAnswerContent.setTextColor(this.mContext.getResources().getColor(R.color.blue_two));
                                }
                                // For example, with correct answer 2 and stored choice 3, option 2
                                // gets the correct mark from the check above and option 3 gets the
                                // error icon and notice color here. When the choice matches the
                                // answer, only the correct mark appears.
                                if (Integer.valueOf(bean.getAnswer())!=userSelectStatus){
                                    // This assumes option numbers start at 1 and match the add
                                    // order. Each option is added before this check, so the
                                    // picked child exists from its own pass on; before that
                                    // getChildAt returns null and the error mark is skipped. The
                                    // check repeats on each later pass.
                                    View childAt = container.getChildAt(userSelectStatus-1);
                                    if (childAt!=null){
                                        TextView tvCont = childAt.findViewById(R.id.item_testAnswerContent);
                                        ImageView wec_testAnswerImgBoxSecond = childAt.findViewById(R.id.wec_testAnswerImgBox);
                                        wec_testAnswerImgBoxSecond.setImageResource(R.mipmap.ic_wec_answser_error);
                                        tvCont.setTextColor(this.mContext.getResources().getColor(R.color.notice_color4));
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON failure is only printed; the row keeps its title and whatever
                        // options were built before the failure.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Set through setListener and may stay null, in which case quiz taps notify no one.
     */
    OnAnswerSelectListener listener;
    public void setListener(OnAnswerSelectListener listener){
        this.listener=listener;
    }
    /**
     * Called on each option tap while the question is unanswered, with the bean already holding
     * the tapped option's number.
     */
    public interface OnAnswerSelectListener{
        void onAnswerSelected(WecTestBean bean);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the parent's type unchanged, so the layout used for every row is the one given
        // to the constructor.
        return super.getItemViewType(position);
    }

    @Override
    public com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public com.chad.library.adapter.base.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder creation always goes through onCreateDefViewHolder, whatever the viewType, and
        // that method only calls the parent version.
        return onCreateDefViewHolder(parent, viewType);
    }
}
