/*
 * Shows one news item with its title, time, HTML body, like and share counters and an optional
 * countdown, all driven by a NewsSharePresenter. initDataRx hands the news_id extra to the
 * presenter and refreshes. The loaded NewsBean returns through showInfo to showNews, which fills
 * the views and starts the countdown. Like and share results update the screen and then post
 * events 20004 and 20006 on the shared OperaController, where NewsListFragment marks itself for a
 * reload on resume. Tencent SDK results come in through onActivityResult.
 */
package com.talleza.wallets.mvp.views.news.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.presenter.news.NewsSharePresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.mvp.views.news.NewsDetailView;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.TaskTipUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/*
* 资讯详情
*/
public class NewsDetailActivity extends CustomActivity implements View.OnClickListener, NewsDetailView, OperaController.OperaListener, IUiListener {

    /**
     * Created by showNews when the item has a positive duration, and cancelled in onDestroy so its
     * callbacks stop touching views once the activity is gone.
     */
    private CountDownTimer countDownTimer;
    private NewsBean news;
    private TextView titleView;
    private TextView timeView;
    private WebView contentView;
    private TextView likeView;
    private TextView shareView;
    private TextView countdownView;
    private View bottomBar;

    /**
     * Only event 20005 is handled here; it makes the presenter reload the tip info.
     */
    @Override
    public void onReceiveData(int type, Object data) {
        if (type == 20005) {
            ((NewsSharePresenter) mPresenter).loadTipInfo();
        }
    }

    @Override
    public void onComplete(Object o) {
        //检查当前的提示内容，无论之前分享是否有赠送广告币
        ((NewsSharePresenter) mPresenter).loadTipInfo();
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initViewRx() {
        bottomBar = findViewById(R.id.cl_bottom);
        titleView = findViewById(R.id.tv_news_title);
        timeView = findViewById(R.id.tv_news_time);
        contentView = findViewById(R.id.webview);
        likeView = findViewById(R.id.tv_like);
        shareView = findViewById(R.id.tv_share);
        countdownView = findViewById(R.id.tv_time);
        likeView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    protected void showError(Throwable value) {
        showToast(value.getMessage());
    }

    /**
     * The base class passes the loaded object untyped, so it must be a NewsBean or this cast
     * throws.
     */
    @Override
    protected void showInfo(Object data) {
       showNews((NewsBean) data);
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new NewsSharePresenter(this);
    }

    protected void showNews(NewsBean news) {
        this.news = news;
        // The bottom bar is hidden first and shown again only for a non-null item, so a null
        // result keeps the like and share controls out of view.
        bottomBar.setVisibility(View.INVISIBLE);
        if (news != null) {
            bottomBar.setVisibility(View.VISIBLE);
            titleView.setText(news.getTitle());
            timeView.setText(StringUtils.formatDateTime(news.getCreated()));
            contentView.loadData(news.getContent(), "text/html;charset=utf-8", "utf-8");
            likeView.setText(StringUtils.formatNumericLimit12(String.valueOf(news.getLike_times()), true));
            shareView.setText(StringUtils.formatNumericLimit12(String.valueOf(news.getShare_times()), true));
            updateLikeState(news);
            // Duration is treated as seconds: zero or a negative value shows no countdown and
            // never triggers loadTipStatus. The first text has no unit, while ticks append s.
            long duration = news.getDuration();
            if (duration > 0) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setText(String.valueOf(duration));
                countDownTimer = new CountDownTimer(duration * 1000, 1000) {
                    // Adding 1 rounds up. With duration 5, the first tick at about 4999 ms shows
                    // 5s, and 999 ms left shows 1s rather than 0s.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 按照单位秒来显示
                        countdownView.setText(String.valueOf((int) (millisUntilFinished / 1000 + 1)) + "s");
                    }

                    // Runs only after the full time has elapsed; it hides the countdown and asks
                    // the presenter for the tip status.
                    @Override
                    public void onFinish() {
                        countdownView.setVisibility(View.GONE);
                        ((NewsSharePresenter) mPresenter).loadTipStatus();
                    }
                };
                countDownTimer.start();
            }
        }
    }


    @Override
    protected void initDataRx() {
        // The id is set on the presenter before refreshData so the load uses it; NewsListFragment
        // sends it under this key.
        String id = getIntent().getStringExtra("news_id");
        ((NewsSharePresenter) mPresenter).setNewsId(id);
        refreshData();
        OperaController.getInstance().registerOperaListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_like: {
                ((NewsSharePresenter) mPresenter).loadTipTask();
            }
            break;
            case R.id.tv_share: {
                ((NewsSharePresenter) mPresenter).showShareDialog2(this, news);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onLikeSuccess(TipTaskBean taskBean) {
        TaskTipUtil.showHint(this, taskBean);
        if (news != null) {
            if (news.getIs_liked() == 0) {
                news.setIs_liked(1);
                news.setLike_times(news.getLike_times() + 1);
            } else {
                news.setIs_liked(0);
                news.setLike_times(news.getLike_times() - 1);
            }
            updateLikeState(news);
            // Event 20004 lets other listeners, such as NewsListFragment, know that the like state
            // changed.
            OperaController.getInstance().doPost(20004, null);
        }
    }

    private void updateLikeState(NewsBean news) {
        // Skipped while the activity is finishing, so late results do not update a closing screen.
        if (!isFinishing()) {
            int resource = news.getIs_liked() == 1 ? R.mipmap.ic_news_like_like : R.mipmap.ic_news_like;
            Drawable drawable = getResources().getDrawable(resource);
            // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
            // minimum size here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
            likeView.setText(StringUtils.formatNumericString(String.valueOf(news.getLike_times()), 12, true));
        }
    }

    @Override
    public void onLikeFailed(Throwable throwable) {
        showToast(throwable.getMessage());
    }

    @Override
    public void onShareSuccess(TipTaskBean taskBean) {
        TaskTipUtil.showHint(this, taskBean);
        // Unlike the like count, the share count is taken from the result.
        shareView.setText(StringUtils.formatNumericLimit12(String.valueOf(taskBean.getShare_times()), true));
        OperaController.getInstance().doPost(20006, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This routes the result to this IUiListener. Request 10100 with result 10103, 10104 or
        // 11103 is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode,resultCode,data, this);
        if(requestCode == 10100) {
            if(resultCode == 10103 ||resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onTipShown(TipTaskBean taskBean) {
        TaskTipUtil.showHint(this, taskBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from calling the presenter after destruction, and
        // unregistering keeps the singleton from holding this activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        OperaController.getInstance().unRegisterOperaListener(this);
    }

}
