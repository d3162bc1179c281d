package com.talleza.wallets.mvp.views.login.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds the launch image and video views of SplashActivity.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.ivLaunch = Utils.findRequiredViewAsType(source, R.id.iv_splash_launch, "field 'ivLaunch'", ImageView.class);
    target.vvLaunch = Utils.findRequiredViewAsType(source, R.id.vv_splash_launch, "field 'vvLaunch'", VideoView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLaunch = null;
    target.vvLaunch = null;
  }
}
