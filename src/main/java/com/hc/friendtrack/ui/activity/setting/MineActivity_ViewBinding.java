/*
 * Wires MineActivity's layout to its fields: each required view is looked up in the given root,
 * cast to the field's type and stored on the target. Six of those views also get a click listener
 * that forwards to target.onViewClicked, which tells them apart by the view passed in. The
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind nulls the target's fields, removes the listeners and drops every reference it
 * held.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

/**
 * Binds MineActivity's views and routes their clicks to onViewClicked, in the form of the generated
 * bindings; unbind reverses this.
 */
public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * One of the six clickable views, held only so unbind can clear its listener; the other View
   * fields work the same way.
   */
  private View ivBackView;

  private View tvLogoutView;

  private View rlXieyiView;

  private View rlYinsiView;

  private View rlKefuView;

  private View rlLogoutView;

  /**
   * Uses the window's decor view as the root, so the search covers the whole activity content; the
   * layout must already be set, or the lookups below throw.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root, and the description string goes
    // into that error; castView then throws if the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are looked up and cast in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "field 'rlXieyi' and method 'onViewClicked'");
    target.rlXieyi = Utils.castView(view, R.id.rl_xieyi, "field 'rlXieyi'", RelativeLayout.class);
    rlXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'rlYinsi' and method 'onViewClicked'");
    target.rlYinsi = Utils.castView(view, R.id.rl_yinsi, "field 'rlYinsi'", RelativeLayout.class);
    rlYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "field 'rlKefu' and method 'onViewClicked'");
    target.rlKefu = Utils.castView(view, R.id.rl_kefu, "field 'rlKefu'", RelativeLayout.class);
    rlKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind finds target already null and throws, so the binding may be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any field is touched.
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.toolbar = null;
    target.tvName = null;
    target.cbCheck = null;
    target.tvLogout = null;
    target.tvAppVersion = null;
    target.rlXieyi = null;
    target.rlYinsi = null;
    target.rlKefu = null;
    target.rlLogout = null;

    // Removing each listener keeps a click after unbind from reaching the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlXieyiView.setOnClickListener(null);
    rlXieyiView = null;
    rlYinsiView.setOnClickListener(null);
    rlYinsiView = null;
    rlKefuView.setOnClickListener(null);
    rlKefuView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
