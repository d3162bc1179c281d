/*
 * Binds LocalContactActivity's views for ButterKnife. The constructor looks up each required view
 * in the source view, stores it in the activity's field and registers a debouncing click handler
 * on the back button that calls onViewClicked. A missing view makes findRequiredViewAsType throw.
 * unbind reverses this by clearing every field and the listener, and a second call throws.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LocalContactActivity_ViewBinding implements Unbinder {
	private LocalContactActivity target;
	private View topBackView;
	
	public LocalContactActivity_ViewBinding(com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity target) {
		// The window's decor view is the search root, so lookups cover the whole activity layout.
		this(target, target.getWindow().getDecorView());
	}
	
	public LocalContactActivity_ViewBinding(
			final com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity target, View source) {
		
		super();
		this.target = target;
		target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field \'topNormalCenterName\'", TextView.class);
		target.query = Utils.findRequiredViewAsType(source, R.id.search_content, "field \'query\'", EditText.class);
		target.clearSearch = Utils.findRequiredViewAsType(source, R.id.search_btn_clear, "field \'clearSearch\'", ImageView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field \'refreshLayout\'", RefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
		// source is reused to hold the back button, which is kept in topBackView so that unbind
		// can remove its listener.
		source = Utils.findRequiredView(source, R.id.iv_top_back, "method \'onViewClicked\'");
		topBackView = source;
		// DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
		source.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}
	
	@Override
	public void unbind() {
		LocalContactActivity target = this.target;
		// A null target means unbind already ran, so a second call fails fast.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.topNormalCenterName = null;
		target.query = null;
		target.clearSearch = null;
		target.refreshLayout = null;
		target.recyclerView = null;
		// Removing the listener drops the anonymous class's reference to the activity.
		topBackView.setOnClickListener(null);
		topBackView = null;
	}
}
