/*
 * Binds announcement items to rows that show a relative time, a title, an HTML body and a source;
 * convert reformats the creation time and picks a today or yesterday label before filling the row.
 */
package com.talleza.wallets.adapter;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.NewsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 公告适配器2
 */

public class NewsAdapter2 extends BaseQuickAdapter<NewsBean, BaseViewHolder> {


    public NewsAdapter2(List<NewsBean> dataList) {
        super(R.layout.item_news_quick, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        String day = StringUtils.formatDateString(item.getCreated(), "yyyy-MM-dd HH:mm");
        // Relies on the formatted string matching yyyy-MM-dd HH:mm, so that characters 0 to 9 are
        // the date and everything from index 11 on is the time; a shorter string makes substring
        // throw.
        String diffDay = day.substring(0, 10);
        String time = day.substring(11);
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String curr_day = formatter.format(date);
        // Both dates become yyyyMMdd numbers, so the checks below are numeric: an equal value
        // gives the today string, a value one less gives the yesterday string, and any other value
        // keeps the full date and time.
        long diff_day = Long.parseLong(diffDay.replace("-", "").replace(" ", ""));
        long cur_day = Long.parseLong(curr_day.replace("-", "").replace(" ", ""));
        String show_time = day;
        if (diff_day == cur_day) {
            show_time = mContext.getString(R.string.today, time);
        } else if ((cur_day - 1) == diff_day) {
            show_time = mContext.getString(R.string.yestoday, time);
        }
        helper.setText(R.id.tv_times, show_time);
        helper.setText(R.id.tv_news_title, item.getTitle());
        TextView tv_detail = helper.getView(R.id.tv_detail);
        String content = item.getContent();
        // The Html.fromHtml overload that takes a flag exists from API 24 on, so older devices use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_detail.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_detail.setText(Html.fromHtml(content));
        }
        helper.setText(R.id.tv_source, mContext.getString(R.string.source, item.getFrom()));
    }


}
