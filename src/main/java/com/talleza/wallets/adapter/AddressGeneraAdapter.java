/*
 * Binds address entries into rows, each showing the name, an upper-case pinyin initial used as a
 * group header, and a check mark for checked entries. A row's header letter is visible only when
 * its initial differs from the row just before it, so consecutive entries with the same initial
 * share one visible header. Taps on a row's content area go to the supplied listener with the
 * bound entry and false.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.util.OnAddressItemClickListener;

import java.util.List;

public class AddressGeneraAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {

    /**
     * The list given to the constructor, kept so convert can find a row's position and its
     * previous entry.
     */
    private final List<AddressItemBean> addresses;
    final OnAddressItemClickListener listener;

    public AddressGeneraAdapter(final List<AddressItemBean> data, OnAddressItemClickListener listener) {
        super(R.layout.item_address_genera, data);
        this.listener = listener;
        this.addresses = data;
    }

    // upper-case first pinyin letter of the name, or "" when there is none
    private String getInitial(AddressItemBean address) {
        String initial = "";
        // Null entries, empty names, the fixed placeholder name checked here, and names whose
        // first character is not Chinese all give "", which counts as its own header group.
        if(address != null && !TextUtils.isEmpty(address.getName()) &&
                address.getName().length() > 0 && !"暂不选择".equals(address.getName())
                && com.github.promeg.pinyinhelper.Pinyin.isChinese(address.getName().charAt(0))) {
            String str = com.github.promeg.pinyinhelper.Pinyin.toPinyin(address.getName().charAt(0));
            if(!TextUtils.isEmpty(str) && str.length() > 0) {
                // Only the first pinyin letter is kept and upper-cased, so a pinyin string "bei"
                // gives "B".
                initial = str.substring(0, 1).toUpperCase();
            }
        }
        return initial;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItemBean item) {
        // indexOf matches by equals and returns the first equal entry, so duplicate entries all
        // compare against the row before the first one.
        int position = addresses.indexOf(item);
        TextView initial = helper.getView(R.id.tv_city_name_py);
        TextView address = helper.getView(R.id.tv_city_name);
        ImageView selectState = helper.getView(R.id.iv_select_status);
        View llContent = helper.getView(R.id.ll_content);

        address.setText(item.getName());
        String initialText = getInitial(item);
        initial.setText(initialText);

        // Row 0 always shows its header, since it has no previous row to compare against.
        if(position != 0) {
            AddressItemBean preItem = addresses.get(position - 1);
            String preInitialText = getInitial(preItem);
            // INVISIBLE rather than GONE keeps the header's space, so names stay aligned whether
            // or not the letter shows; for example, an initial of "A" after an "A" row hides the
            // letter.
            if(!preInitialText.equals(initialText)) {
                initial.setVisibility(View.VISIBLE);
            } else {
                initial.setVisibility(View.INVISIBLE);
            }
        } else {
            initial.setVisibility(View.VISIBLE);
        }

        if(item.isChecked()) {
            selectState.setVisibility(View.VISIBLE);
        } else {
            selectState.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind so the click reports the entry currently bound to
        // this recycled view.
        llContent.setOnClickListener(new AddressItemClickListener(item));
    }

    class AddressItemClickListener implements View.OnClickListener {

        AddressItemBean bean;

        public AddressItemClickListener(AddressItemBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onAddressItemClick(bean, false);
            }
        }
    }
}
