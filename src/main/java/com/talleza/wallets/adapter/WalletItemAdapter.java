/*
 * Serves several different lists from one class; the viewType from the three-argument constructor
 * picks the binding in convert. Types 0, 3 and 7 bind asset balances, 1 binds trust switches, and
 * 2 binds wallet log entries. Type 4 binds language choices, 5 binds supported banks, 6 binds
 * bound cards with masked numbers and an unbind button, and 8 and 9 bind transfer pay info. Each
 * case casts the item to its own model, so the data and layout given at construction must match
 * the chosen type. Card rows attach an UnbindClickListener carrying that row's data.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.WalletLogsItemBean;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.LanguageBean;
import com.talleza.wallets.mvp.model.bank.SupportBankCardBean;
import com.talleza.wallets.mvp.model.bank.UserBankBindData;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.model.wallet.EmAssetTransPayInfo;
import com.talleza.wallets.widget.HideAessetTextView;
import com.talleza.wallets.widget.RoundImageView;
import com.hyphenate.easeui.widget.EaseImageView;

import java.math.BigDecimal;
import java.util.List;

public class WalletItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * The two-argument constructor leaves this at -1, which matches no case, so convert binds
     * nothing.
     */
    private int viewType = -1;


    public WalletItemAdapter(int layoutId, List<Object> data) {
        super(layoutId, data);
    }

    public WalletItemAdapter(int layoutReId,List data,int type1) {
        super(layoutReId, data);
        viewType = type1;

    }

    @Override protected void convert(BaseViewHolder holder, Object item) {
        switch (viewType){
            case 0:
                AssetItemData datas = (AssetItemData)item;
                RoundImageView assetIcon = holder.getView(R.id.my_asset_icon);
                String logo = datas.getLogo();
                ImageLoader.with(mContext).load(logo).into(assetIcon);
                TextView assetCode = holder.getView(R.id.my_asset_code);
                assetCode.setText(datas.getAsset_code());
                ((TextView) holder.getView(R.id.my_asset_name)).setText(datas.getAsset_name());
                HideAessetTextView assetBalance = holder.getView(R.id.my_asset_balance);
                // The balance goes through calculateScaled twice with different trailing flags.
                // The first call returns a double used for the comparison. Above 1.0 that double
                // is formatted with the five-decimal pattern; at 1.0 or below, the string result
                // of the second call is shown. So 12.3 takes the pattern branch and 0.75 the
                // calculateScaled branch.
                BigDecimal BalanceDecimal = new BigDecimal(datas.getBalance());
                double balance = (double) StringUtils.calculateScaled(-1, 5, 1,BalanceDecimal);
                String strBalance;
                strBalance = (1.0 < balance) ? StringUtils.formatWithPattern(balance, ".00000")
                    : (String) StringUtils.calculateScaled(-1, 5, 2, new BigDecimal(balance));
                assetBalance.setGravity(2);
                // The shown string is also stored as the view's tag.
                assetBalance.setTag(strBalance);
                assetBalance.setText(strBalance);
                HideAessetTextView unableUse = (HideAessetTextView) holder.getView(R.id.my_asset_unableUse);
                unableUse.setVisibility(View.VISIBLE);
                unableUse.setGravity(2);
                BigDecimal bcLimit = new BigDecimal(datas.getLimit());
                // The limit is scaled with different arguments from the balance and is only
                // stored, after the unable-use label, as the tag of unableUse. This case sets no
                // text on that view.
                String strextralimit = (String) StringUtils.calculateScaled(0, 2, 2, bcLimit);
                unableUse.setTag(mContext.getString(R.string.my_wallet_unable_use) + strextralimit);
                break;
            case 1:
                AssetTrustBean asset = (AssetTrustBean) item;
                RoundImageView item_systemAsset_icon = holder.getView(R.id.item_systemAsset_icon);
                TextView item_systemAsset_code = holder.getView(R.id.item_systemAsset_code);
                item_systemAsset_code.setText(asset.getCode());
                TextView item_systemAsset_protocol = holder.getView(R.id.item_systemAsset_protocol);
                item_systemAsset_protocol.setText(asset.getProtocol());
                Switch item_systemAsset_switch = holder.getView(R.id.item_systemAsset_switch);
                item_systemAsset_switch.setChecked(asset.isHadTrust());
                // Native assets hide the trust switch with INVISIBLE, which keeps its space. Every
                // bind sets visibility explicitly, so recycled rows stay correct.
                if (1 == asset.getIs_native()) {
                    item_systemAsset_switch.setVisibility(View.INVISIBLE);
                } else {
                    item_systemAsset_switch.setVisibility(View.VISIBLE);
                }
                ImageLoader.with(mContext).load(asset.getLogo())
                    .error(R.mipmap.ic_launcher)
                    .into(item_systemAsset_icon);
                break;
            case 2:
                WalletLogsItemBean item1 = (WalletLogsItemBean) item;
                TextView actionname = holder.getView(R.id.logs_actionName);
                TextView amountSum = holder.getView(R.id.logs_amountSum);
                TextView amountCode = holder.getView(R.id.logs_amountCode);
                TextView timeShow = holder.getView(R.id.logs_timeShow);
                // An empty action name clears the previous text, which on a recycled row could be
                // another entry's name.
                if (!TextUtils.isEmpty(item1.getAction_name())) {
                    actionname.setText(item1.getAction_name());
                } else {
                    actionname.setText("");
                }
                timeShow.setText(StringUtils.formatDateTime(item1.getCreated()));
                amountCode.setText(item1.getAsset_code());
                // If formatMoney throws, the row falls back to "0.0" and shows "+0.0" or "-0.0".
                String str_balance = "0.0";
                try {
                    str_balance = StringUtils.formatMoney(item1.getAmount(), true);
                } catch (Exception ex) {
                }
                // Only type 1 counts as incoming, with a "+" prefix and blue text. Every other
                // type gets "-" and black text. If formatMoney returned "12.50", a type 1 entry
                // would read "+12.50".
                if (1 == item1.getType()) {
                    amountSum.setText("+"+str_balance);
                    amountSum.setTextColor(mContext.getResources().getColor(R.color.color_2078F4));
                    amountCode.setTextColor(mContext.getResources().getColor(R.color.color_2078F4));
                } else {
                    amountSum.setText("-"+str_balance);
                    amountSum.setTextColor(mContext.getResources().getColor(R.color.black));
                    amountCode.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                break;
            case 3:
                AssetItemData entity = (AssetItemData) item;
                RoundImageView image = holder.getView(R.id.my_asset_icon);
                String imgStr = entity.getLogo();
                ImageLoader.with(mContext).load(imgStr).into(image);
                TextView itemTitle = holder.getView(R.id.my_asset_code);
                itemTitle.setText(entity.getAsset_code());
                // Balance and limit both use formatNumericLimit12. The balance gets a fixed text
                // prefix, and the limit follows the unable-use label and a space.
                String formatBalance = StringUtils.formatNumericLimit12(entity.getBalance(), true);
                ((TextView) holder.getView(R.id.my_asset_balance)).setText("余额 " + formatBalance);
                ((TextView) holder.getView(R.id.my_asset_unableUse)).setText(mContext.getString(R.string.my_wallet_unable_use) + " "
                    + StringUtils.formatNumericLimit12(entity.getLimit(), true));
                View div2 = holder.getView(R.id.item_myPropertyGroup);
                // The divider background is set only for untrusted entries that came from a
                // transfer, and the view may be absent from the layout, hence the null check.
                if (null != div2 && !entity.isTrust() && entity.isFromTransfer()) {
                    div2.setBackgroundResource(R.color.div_line);
                }
                break;
            case 4:
                LanguageBean languageBean = (LanguageBean) item;
                // A null language returns before any view is touched.
                if (languageBean == null) {
                    return;
                }
                holder.getView(R.id.imageView2).setVisibility(View.GONE);
                TextView tvDir2 = holder.getView(R.id.tvFileDir);
                tvDir2.setTextColor(mContext.getResources().getColor(R.color.black_one));
                tvDir2.setText(languageBean.languageName);
                CheckBox checkBox = holder.getView(R.id.checkBox);
                // The checkbox carries the language name as its tag. Making it unclickable stops
                // it from taking the tap itself, so its checked state follows only isSeclec.
                checkBox.setTag(languageBean.languageName);
                checkBox.setChecked(languageBean.isSeclec);
                checkBox.setClickable(false);
                break;
            case 5:
                // Reuses the language row's ids, but loads a bank logo into imageView2 and hides
                // the checkbox with INVISIBLE so the name keeps its position.
                SupportBankCardBean bankItem = (SupportBankCardBean) item;
                ImageView logo_bank = (ImageView) holder.getView(R.id.imageView2);
                ImageLoader.with(mContext).load(bankItem.getLogo())
                    .error(R.mipmap.ic_launcher)
                    .into(logo_bank);
                TextView name = (TextView) holder.getView(R.id.tvFileDir);
                name.setTextColor(mContext.getResources().getColor(R.color.black_one));
                name.setText(bankItem.getName());
                CheckBox checkboxChoose = (CheckBox) holder.getView(R.id.checkBox);
                checkboxChoose.setVisibility(View.INVISIBLE);
                break;
            case 6:
                UserBankBindData itemBankBindData = (UserBankBindData) item;
                if (itemBankBindData == null) {
                    return;
                }
                String name_type = itemBankBindData.getName();
                holder.setText(R.id.item_bank_bind_cardName, name_type);
                String num = itemBankBindData.getCard_num();
                // Splitting on a single space means a card number without spaces is shown whole.
                // An empty number splits into one empty group and shows as empty text. A null
                // number would throw here.
                String[] array = num.split(" ");
                StringBuffer sb = new StringBuffer();
                // keep the first and last groups of the card number, mask the groups between them
                if (array.length > 0) {
                    // For "6222 1234 5678 9012" this yields "6222 **** **** 9012", and the spaces
                    // on both sides of each masked group double the gaps between them. A single
                    // group is appended once, since the last group is only added when there are two
                    // or more.
                    sb.append(array[0]);
                    for (int i1 = 1; i1 < array.length - 1; i1++) {
                        sb.append(" ");

                        String cur = array[i1];
                        for (int j = 0; j < cur.length(); j++) {
                            sb.append("*");
                        }
                        sb.append(" ");

                    }
                    if (array.length > 1) {
                        sb.append(array[array.length - 1]);
                    }
                }
                holder.setText(R.id.item_bank_bind_cardNumber, sb.toString());
                holder.setText(R.id.item_bank_bind_cardUserName, itemBankBindData.getAccount_name());
                ImageView logo_bank2 = (ImageView) holder.getView(R.id.item_bank_bind_cardIcon);
                String logoStr = itemBankBindData.getLogo();
                ImageLoader.with(mContext).load(logoStr).error(R.mipmap.ic_launcher).into(logo_bank2);

                // The bank name is matched by containment against localized names, and the first
                // matching branch wins; names matching none fall to the default background.
                if (name_type.contains(mContext.getString(R.string.china_merchants_bank))
                    || name_type.contains(mContext.getString(R.string.Industrial_and_Commercial_Bank_of_China))) {
                    //工行 招行 组绑定布局
                    holder.getView(R.id.item_bank_userBindGroup).setBackgroundResource(R.mipmap.bg_item_bank_bind_red);
                } else if (name_type.contains(mContext.getString(R.string.Bank_for_economic_construction))
                    || name_type.contains(mContext.getString(R.string.Bank_of_Communications))) {
                    //建行 交行 组绑定布局
                    holder.getView(R.id.item_bank_userBindGroup).setBackgroundResource(R.mipmap.bg_item_bank_bind_blue);
                } else {
                    //默认组绑定布局
                    holder.getView(R.id.item_bank_userBindGroup).setBackgroundResource(R.mipmap.bg_item_bank_bind_green);
                }
                // A new listener is attached on every bind, so a recycled holder always unbinds
                // the card it currently shows.
                holder.getView(R.id.item_bank_bind_unBind).setOnClickListener(new UnbindClickListener(this,itemBankBindData));
                break;
            case 7:
                bindAssetItem(holder, (AssetItemData) item);
                break;
            case 8:
                // Types 8 and 9 share one binder and differ only in the sign prefix of the amount.
                bindTransPayInfo(holder,(EmAssetTransPayInfo)item,true);
                break;
            case 9:
                bindTransPayInfo(holder,(EmAssetTransPayInfo)item,false);
                break;
            default:
               break;

        }
    }

    /**
     * Formats the balance the same way as case 0. It also hides the divider under the last row and
     * grays out rows whose scaled balance is not positive.
     */
    private void bindAssetItem(BaseViewHolder holder, AssetItemData entity) {
        View div = holder.getView(R.id.my_asset_div);
        TextView itemTitle = holder.getView(R.id.my_asset_code);
        TextView itemBalance = holder.getView(R.id.my_asset_balance);
        itemTitle.setText(entity.getAsset_code());
        BigDecimal BalanceDecimal = new BigDecimal(entity.getBalance());
        double balance = (double) StringUtils.calculateScaled(-1, 5, 1, BalanceDecimal);
        String formatBalance = 1.0 < balance ? StringUtils.formatWithPattern(balance, ".00000")
            : (String) StringUtils.calculateScaled(-1, 5, 2, new BigDecimal(balance));
        itemBalance.setText(formatBalance);
        View div2 = holder.getView(R.id.item_myPropertyGroup);
        if (null != div2 && !entity.isTrust() && entity.isFromTransfer()) {
            div2.setBackgroundResource(R.color.div_line);
        }

        div.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The divider is hidden only at the last position of mData: with 4 items, position 3 gets
        // INVISIBLE and the others VISIBLE.
        div.setVisibility(holder.getAdapterPosition() == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // The test uses the double from the first calculateScaled call, so a balance that scales
        // to 0 is shown in gray even if the raw value was slightly above zero.
        if (balance > 0) {
            itemTitle.setTextColor(itemTitle.getResources().getColor(R.color.black_two));
            itemBalance.setTextColor(itemTitle.getResources().getColor(R.color.black_two));
        } else {
            itemTitle.setTextColor(itemTitle.getResources().getColor(R.color.n_color_market_text_gray));
            itemBalance.setTextColor(itemTitle.getResources().getColor(R.color.n_color_market_text_gray));
        }
    }

    private void bindTransPayInfo(BaseViewHolder holder, EmAssetTransPayInfo item, boolean isOut){
        if(item == null){
            return;
        }

        EaseImageView head =(EaseImageView) holder.getView(R.id.iv_logo);
        TextView code =holder.getView(R.id.tv_code);
        TextView amount =holder.getView(R.id.tv_amount);
        TextView code2 =holder.getView(R.id.tv_code_des);

        // The placeholder shows while the logo loads, and a different image replaces it if loading
        // fails.
        ImageLoader.with(head)
                .load(item.getLogo())
                .placeholder(R.mipmap.ic_launcher_trans_bg)
                .error(R.mipmap.holder_bg_store_goods)
                .into(head);
        code.setText(item.getAsset_code());
        code2.setText(item.getAsset_code());
        // A true flag (type 8) prefixes "+ " and false (type 9) prefixes "- ". The empty boolean
        // array passes no flags to formatMoney.
        amount.setText(String.format("%s%s", isOut?"+ ":"- ",StringUtils.formatMoney(Double.valueOf(item.getAmount()).doubleValue(), (boolean[])new boolean[0])));
    }
}
