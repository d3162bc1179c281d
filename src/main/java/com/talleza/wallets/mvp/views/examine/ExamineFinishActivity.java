/*
 * Shows the result of a quiz passed in as a parcelable WecTestBean list under the
 * "wecTestBeanList" extra. initData counts the answers where the user's choice equals the parsed
 * answer. The score then selects a status image, a title and a styled message in which part of the
 * text is a link; tapping a link sets an activity result code and closes the screen. The
 * show-results button attaches the answer list to the RecyclerView once, and the create-wallet
 * button sets result 119 and closes.
 */
package com.talleza.wallets.mvp.views.examine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.walletlib.mvp.model.WecTestBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WallteBrowserAdapter;
import com.talleza.wallets.base.BaseAppActivity;

import java.util.ArrayList;

public class ExamineFinishActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)          TextView    topNormalCenterName;
    @BindView(R.id.examine_finish_statusImg)     ImageView   examineFinishStatusImg;
    @BindView(R.id.examine_finish_statusText)    TextView    examineFinishStatusText;
    @BindView(R.id.examine_finish_statusContent) TextView    examineFinishStatusContent;
    @BindView(R.id.examine_finish_resultList)    RecyclerView examineFinishResultList;

    /**
     * Quiz items taken from the intent; they are shown only after the show-results click.
     */
    private ArrayList<WecTestBean> resultList;
    private WallteBrowserAdapter resultAdapter;

    /**
     * Applies the chosen spans to the range [start, end) of builder. A new builder is made from
     * text only when builder is null; otherwise text is ignored, so a second call adds another
     * range to the same builder. Background and foreground colours are skipped when 0. Every span
     * is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge does not take the style.
     */
    private SpannableStringBuilder buildStyledText(String text, SpannableStringBuilder builder, int start, int end, int bgColor, int textColor, int textSize, int textStyle, boolean isUnderline, boolean strikethrough){

        if(builder == null){
            builder = new SpannableStringBuilder(text);
        }

        //文本背景颜色
        if(bgColor != 0){
            builder.setSpan(new BackgroundColorSpan(bgColor), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //文本字号，0 表示不设置
        if(textSize != 0){
            // With a single int argument, AbsoluteSizeSpan takes the size in pixels.
            builder.setSpan(new AbsoluteSizeSpan(textSize), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //粗体 斜体 正常等样式，-1 表示不设置
        if(-1 != textStyle){
            // textStyle is passed to StyleSpan as a Typeface style constant.
            builder.setSpan(new StyleSpan(textStyle), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //文本下划线
        if(isUnderline){
            builder.setSpan(new UnderlineSpan(), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //文本颜色
        if(textColor != 0){
            builder.setSpan(new ForegroundColorSpan(textColor), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        //中划线
        if(strikethrough){
            builder.setSpan(new StrikethroughSpan(), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @OnClick({R.id.iv_top_back, R.id.examine_finish_showResult,R.id.examine_finish_createWallet})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.examine_finish_showResult:
                // The adapter is created on the first click only; later clicks leave the list
                // already shown as it is.
                if(resultAdapter == null){
                    resultAdapter = new WallteBrowserAdapter(R.layout.item_wec_test_list,resultList,4);
                    examineFinishResultList.setAdapter(resultAdapter);
                }
                break;
            case R.id.examine_finish_createWallet:
                // 119 is the same result code that the link in the five-correct message sets.
                setResult(119);
                ActivityStack.getInstance().finishCurrentActivity();
                break;
        }
    }

    /**
     * No injection or presenter is used here; all data comes from the intent extra.
     */
    @Override
    public void initDagger() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_examine_finish);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

        ArrayList<WecTestBean> wecTestBeanList =  this.getIntent().getParcelableArrayListExtra("wecTestBeanList");
        // When the extra is missing nothing is counted, and the status views keep their layout
        // defaults.
        if(wecTestBeanList != null){
            resultList = wecTestBeanList;
            int correctCount = 0;  //答案正确题目数量
            for (WecTestBean wecTestBean : wecTestBeanList){
                // Integer.valueOf parses the answer string, so a non-numeric or null answer throws
                // NumberFormatException; the Integer is unboxed for the == test, so values are
                // compared, not references.
                if(Integer.valueOf(wecTestBean.getAnswer()) == wecTestBean.getUserSelectStatus()){
                    correctCount+=1;
                }
            }


            int blueTwoColor = getResources().getColor(R.color.blue_two);
            SpannableStringBuilder spannableStringBuilder=null;

            // Each score band has its own branch: below 3, exactly 3, 4 and 5. For example, 2
            // correct takes this first branch. A count above 5 matches none, so the builder stays
            // null and the message view keeps its layout text.
            if(correctCount < 3){
                examineFinishStatusImg.setImageResource(R.mipmap.ic_examine_finish_learn);
                examineFinishStatusText.setText(R.string.wec_study_text15);
                String text = getString(R.string.wec_study_text16);
                // The link covers everything after the first "!"; if the string has no "!",
                // indexOf returns -1 and the link covers the whole text.
                spannableStringBuilder =
                         buildStyledText(text, null,text.indexOf("!")+1,text.length(),0,blueTwoColor,0,-1,true,false);
                //（注意一下setSpan方法中文字起始位置的index和结束位置的index设置）
                spannableStringBuilder.setSpan(new ClickableSpan() { //对指定字符串设置可点击
                         @Override
                         public void onClick(View widget) { //对设置了点击事件的文字添加点击方法
                                 setResult(85);
                                 ActivityStack.getInstance().finishCurrentActivity();
                         } },  text.indexOf("!")+1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(correctCount == 3){
                examineFinishStatusImg.setImageResource(R.mipmap.ic_examine_finish_good);
                examineFinishStatusText.setText(R.string.wec_study_text17);

                String text = getString(R.string.wec_study_text18);
                // Two link ranges: six characters just after the first ".", and from nine
                // characters past it to the end. For example, with "." at index 10 the links are
                // 11–17 and 19–end, and characters 17 and 18 stay plain.
                spannableStringBuilder =
                        buildStyledText(text, null,text.indexOf(".")+1,text.indexOf(".")+7,0,blueTwoColor,0,-1,true,false);
                // The empty text is ignored because an existing builder is passed in, so this only
                // adds the second range.
                spannableStringBuilder = buildStyledText("", spannableStringBuilder,text.indexOf(".")+9,text.length(),0,blueTwoColor,0,-1,true,false);

                // The first link sets 102 and the second sets 85, the same codes used by the
                // four-correct and below-three messages.
                spannableStringBuilder.setSpan(new ClickableSpan() { //对指定字符串设置可点击
                         @Override
                         public void onClick(View widget) { //对设置了点击事件的文字添加点击方法
                             setResult(102);
                             ActivityStack.getInstance().finishCurrentActivity();
                         } },  text.indexOf(".")+1, text.indexOf(".")+7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.setSpan(new ClickableSpan() { //对指定字符串设置可点击
                        @Override
                        public void onClick(View widget) { //对设置了点击事件的文字添加点击方法
                                setResult(85);
                                ActivityStack.getInstance().finishCurrentActivity();
                        } },  text.indexOf(".")+9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            if(correctCount == 4){
                examineFinishStatusImg.setImageResource(R.mipmap.ic_examine_finish_better);
                examineFinishStatusText.setText(R.string.wec_study_text21);
                String text = getString(R.string.wec_study_text22);
                spannableStringBuilder =
                        buildStyledText(text, null,text.indexOf("!")+1,text.length(),0,blueTwoColor,0,-1,true,false);
                //（注意一下setSpan方法中文字起始位置的index和结束位置的index设置）
                spannableStringBuilder.setSpan(new ClickableSpan() { //对指定字符串设置可点击
                        @Override
                        public void onClick(View widget) { //对设置了点击事件的文字添加点击方法
                            setResult(102);
                            ActivityStack.getInstance().finishCurrentActivity();
                        } },  text.indexOf("!")+1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(correctCount == 5){
                examineFinishStatusImg.setImageResource(R.mipmap.ic_examine_finish_better);
                examineFinishStatusText.setText(R.string.wec_study_text19);
                String text = getString(R.string.wec_study_text20);
                spannableStringBuilder =
                        buildStyledText(text, null,text.indexOf("!")+1,text.length(),0,blueTwoColor,0,-1,true,false);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            setResult(119);
                            ActivityStack.getInstance().finishCurrentActivity();
                        } },  text.indexOf("!")+1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The message text is replaced only when one of the branches built it.
            if(spannableStringBuilder != null){
                examineFinishStatusContent.setText(spannableStringBuilder);
            }

        }
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.wec_study_text24);
        // Without LinkMovementMethod the ClickableSpans in the message would not receive taps.
        examineFinishStatusContent.setMovementMethod(LinkMovementMethod.getInstance());
        examineFinishResultList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void loadData(int type, Object data) {

    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    @Override
    public void loadNoData(int type) {

    }


}
