/*
 * Each row is a map describing one search-history group. It holds a "title", an optional
 * "clearAble" Boolean and a "value" list of strings, which are shown as tags in a TagFlowLayout
 * limited to three lines. Tapping the delete icon calls onClear on the SearchHistListener, and
 * selecting a tag passes that tag's text to onItemClick. The Activity passed in is kept so its
 * layout inflater can build each tag view.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.widget.FlowLayout;
import com.talleza.wallets.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchHistAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {


    final SearchHistListener listener;
    private final Activity activity;

    public SearchHistAdapter(Activity context, List<Map<String, Object>> data, SearchHistListener listener) {
        super(R.layout.item_goods_search_hist, data);
        this.activity = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> map) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivDel = helper.getView(R.id.iv_del);
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tagFlowLayout);
        tagFlowLayout.setMaxLine(3);

        Object title = map.get("title");
        String sTitle = String.valueOf(title);
        if (!TextUtils.isEmpty(sTitle)) tvTitle.setText(sTitle);

        Object cObject = map.get("clearAble");
        // clearAble stays false unless the map holds an actual Boolean. A missing key or a String
        // "true" therefore hides the delete icon.
        boolean clearAble = false;
        if (cObject instanceof Boolean) {
            clearAble = (boolean) cObject;
        }
        //显示和清除相关限制
        ivDel.setVisibility(clearAble ? View.VISIBLE : View.GONE);

        Object eObject = map.get("value");
        List<String> items = new ArrayList<>();
        // The entry is cast to List<String> without a check. When there is no "value" entry the
        // list stays empty and no tags are shown.
        if (eObject != null) items = (List<String>) eObject;
        // A final reference to the same list is needed by the anonymous tag adapter, whose getView
        // and onItemSelected both index it by tag position.
        final List<String> finalItems = items;
        ivDel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClear();
                        }
                    }
                }
        );
        tagFlowLayout.setAdapter(new FlowTagAdapter<String>(items) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = activity.getLayoutInflater().inflate(R.layout.item_good_search_item, parent, false);
                TextView tvValue = view.findViewById(R.id.tv_value);
                tvValue.setText(finalItems.get(position));
                return view;
            }

            @Override
            public void onItemSelected(int position, View view) {
                // FlowTagAdapter's own selection handling runs before the listener receives the
                // selected tag's text.
                super.onItemSelected(position, view);
                if (listener != null) {
                    listener.onItemClick(finalItems.get(position));
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the plain position, so a row's id changes whenever rows are inserted or
        // removed above it.
        return position;
    }

    public interface SearchHistListener {
        void onClear();

        void onItemClick(String item);
    }
}
