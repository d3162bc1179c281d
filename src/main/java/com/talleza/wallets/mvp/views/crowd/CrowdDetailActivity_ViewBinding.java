/*
 * Binds the crowd detail activity's views to its fields and wires three clickable views to its
 * onViewClicked handler, using ButterKnife's runtime helpers. The constructor looks up each view
 * by id under one root view and stores it on the activity, keeping the clickable ones here as
 * well. unbind reverses this: it clears the fields and detaches the listeners. One binding
 * instance serves one bind and one unbind.
 */
package com.talleza.wallets.mvp.views.crowd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.view_lib.AutoScaleTextView;
import com.talleza.wallets.R;
import com.warkiz.widget.IndicatorSeekBar;

public class CrowdDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private CrowdDetailActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners; the back button
     * has no field on the activity, so this is its only reference here.
     */
    private View clDtoingView;
    private View dayListShowHideView;
    private View topBackView;

    /**
     * Uses the window's decor view as the root, so lookups cover the whole window; the content
     * view must already be set, or the required lookups below throw.
     */
    public CrowdDetailActivity_ViewBinding(CrowdDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CrowdDetailActivity_ViewBinding(final CrowdDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted field name only goes into that error message.
        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", AutoScaleTextView.class);
        target.crowdDetailTopTimerType = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_timerType, "field 'crowdDetailTopTimerType'", TextView.class);
        target.crowdDetailTopTimer = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_timer, "field 'crowdDetailTopTimer'", TextView.class);
        target.crowdDetailTopCodeImg = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_codeImg, "field 'crowdDetailTopCodeImg'", ImageView.class);
        target.crowdDetailTopCode = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_code, "field 'crowdDetailTopCode'", TextView.class);
        target.crowdDetailTopChange = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_change, "field 'crowdDetailTopChange'", TextView.class);
        target.crowdDetailTopTypeName = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_typeName, "field 'crowdDetailTopTypeName'", TextView.class);
        target.crowdDetailTopProgress = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_progress, "field 'crowdDetailTopProgress'", IndicatorSeekBar.class);
        target.crowdDetailTopAcceptCode = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_acceptCode, "field 'crowdDetailTopAcceptCode'", TextView.class);
        target.crowdDetailTopTotal = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_total, "field 'crowdDetailTopTotal'", TextView.class);
        target.crowdDetailTopLimit = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_limit, "field 'crowdDetailTopLimit'", TextView.class);
        target.crowdDetailReleaseTypeName = Utils.findRequiredViewAsType(source, R.id.crowd_detail_release_typeName, "field 'crowdDetailReleaseTypeName'", TextView.class);
        target.crowdDetailReleaseTimeList = Utils.findRequiredViewAsType(source, R.id.crowd_detail_release_timeList, "field 'crowdDetailReleaseTimeList'", LinearLayout.class);
        target.topTimerGroup = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_timerGroup, "field 'topTimerGroup'", LinearLayout.class);
        target.crowdDetailDomainTitle = Utils.findRequiredViewAsType(source, R.id.crowd_detail_domain_title, "field 'crowdDetailDomainTitle'", TextView.class);
        target.crowdDetailDomainContent = Utils.findRequiredViewAsType(source, R.id.crowd_detail_domain_content, "field 'crowdDetailDomainContent'", TextView.class);
        target.crowdDetailNameCh = Utils.findRequiredViewAsType(source, R.id.crowd_detail_name_ch, "field 'crowdDetailNameCh'", TextView.class);
        target.crowdDetailNameEn = Utils.findRequiredViewAsType(source, R.id.crowd_detail_name_en, "field 'crowdDetailNameEn'", TextView.class);
        target.crowdDetailTotalStatus = Utils.findRequiredViewAsType(source, R.id.crowd_detail_total_status, "field 'crowdDetailTotalStatus'", TextView.class);
        target.crowdDetailTotalDay = Utils.findRequiredViewAsType(source, R.id.crowd_detail_total_day, "field 'crowdDetailTotalDay'", TextView.class);
        target.crowdDetailTotalIssue = Utils.findRequiredViewAsType(source, R.id.crowd_detail_total_issue, "field 'crowdDetailTotalIssue'", TextView.class);
        target.crowdDetailTotalCirculate = Utils.findRequiredViewAsType(source, R.id.crowd_detail_total_circulate, "field 'crowdDetailTotalCirculate'", TextView.class);
        target.crowdDetailTotalValue = Utils.findRequiredViewAsType(source, R.id.crowd_detail_total_value, "field 'crowdDetailTotalValue'", TextView.class);
        target.crowdDetailReleaseBeginTime = Utils.findRequiredViewAsType(source, R.id.crowd_detail_release_beginTime, "field 'crowdDetailReleaseBeginTime'", TextView.class);
        target.crowd_detailTopReleaseRate = Utils.findRequiredViewAsType(source, R.id.crowd_detail_top_release_rate, "field 'crowd_detailTopReleaseRate'", TextView.class);
        target.crowd_detailIntroContent = Utils.findRequiredViewAsType(source, R.id.crowd_detail_intro_content, "field 'crowd_detailIntroContent'", TextView.class);
        // Kept as a plain View, so no cast is needed; the same object becomes the activity field
        // and the owner of the listener.
        View cl_dtoingBtn = Utils.findRequiredView(source, R.id.cl_dtoing_btn, "field 'clDtoing' and method 'onViewClicked'");
        target.clDtoing = cl_dtoingBtn;
        this.clDtoingView = cl_dtoingBtn;
        // Each listener captures the final target, so while it is set the view keeps the activity
        // reachable. All three listeners call the same handler, which can tell them apart only
        // through the view it receives. The debouncing base class collapses rapid repeat clicks
        // into one doClick call.
        cl_dtoingBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.crowd_detail_raiseLeft = Utils.findRequiredViewAsType(source, R.id.crowd_detail_raiseLeft, "field 'crowd_detail_raiseLeft'", TextView.class);
        View crowd_detail_release_dayListShowHideBtn = Utils
                .findRequiredView(source, R.id.crowd_detail_release_dayListShowHide, "field 'crowdDetailReleaseDayListShowHide' and method 'onViewClicked'");
        // Found first as a plain View for the listener, then cast to ImageView for the field;
        // castView throws if the view is of another type.
        target.crowdDetailReleaseDayListShowHide = Utils.castView(crowd_detail_release_dayListShowHideBtn, R.id.crowd_detail_release_dayListShowHide, "field 'crowdDetailReleaseDayListShowHide'", ImageView.class);
        this.dayListShowHideView = crowd_detail_release_dayListShowHideBtn;
        // Same pattern as the button above: the show/hide image also routes its clicks to
        // onViewClicked.
        crowd_detail_release_dayListShowHideBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The quoted description names only the method because the back button is bound to no
        // field.
        View iv_top_backBtn = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        this.topBackView = iv_top_backBtn;
        // Unlike the other two, this listener sits on a view the activity never holds, so unbind
        // is the only place it is cleared.
        iv_top_backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local before clearing it, so the rest of the method still reaches
        // the activity while a repeat call already sees null and throws.
        CrowdDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view field lets the activity drop its view references after unbinding; any
        // later read of these fields on the activity gets null.
        target.topNormalCenterName = null;
        target.crowdDetailTopTimerType = null;
        target.crowdDetailTopTimer = null;
        target.crowdDetailTopCodeImg = null;
        target.crowdDetailTopCode = null;
        target.crowdDetailTopChange = null;
        target.crowdDetailTopTypeName = null;
        target.crowdDetailTopProgress = null;
        target.crowdDetailTopAcceptCode = null;
        target.crowdDetailTopTotal = null;
        target.crowdDetailTopLimit = null;
        target.crowdDetailReleaseTypeName = null;
        target.crowdDetailReleaseTimeList = null;
        target.topTimerGroup = null;
        target.crowdDetailDomainTitle = null;
        target.crowdDetailDomainContent = null;
        target.crowdDetailNameCh = null;
        target.crowdDetailNameEn = null;
        target.crowdDetailTotalStatus = null;
        target.crowdDetailTotalDay = null;
        target.crowdDetailTotalIssue = null;
        target.crowdDetailTotalCirculate = null;
        target.crowdDetailTotalValue = null;
        target.crowdDetailReleaseBeginTime = null;
        target.crowd_detailTopReleaseRate = null;
        target.crowd_detailIntroContent = null;
        target.clDtoing = null;
        target.crowd_detail_raiseLeft = null;
        target.crowdDetailReleaseDayListShowHide = null;

        // Detaching the listeners removes the reference each anonymous listener holds to the
        // activity, so these views no longer keep it reachable.
        this.clDtoingView.setOnClickListener(null);
        this.clDtoingView = null;
        this.dayListShowHideView.setOnClickListener(null);
        this.dayListShowHideView = null;
        this.topBackView.setOnClickListener(null);
        this.topBackView = null;
    }
}
