/*
 * Connects HelpActivity's view fields to views found by id under a root view and gives the
 * clickable ones listeners that all forward to onViewClicked. Each required lookup fails at once
 * if the id is absent or the view has the wrong type, and the error names the field or method.
 * Views given a listener are also kept in this object's own fields so unbind can detach them.
 * unbind nulls the target's fields and works only once.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  private HelpActivity target;

  /**
   * Like the other *View fields below, kept only so unbind can remove the listener; the target's
   * own field is cleared separately.
   */
  private View ivBackView;

  private View rlUserProtocolView;

  private View rlPrivacyProtocolView;

  private View rlPhoneView;

  private View rlCheckVersionView;

  private View rlFeedbackView;

  private View rlShapeAppView;

  private View rlOnlineQqView;

  private View rlLogoutView;

  private View rlVipView;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing.
    // castView throws if the view is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and get no field in this
    // object.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'rlUserProtocol' and method 'onViewClicked'");
    target.rlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'rlUserProtocol'", RelativeLayout.class);
    rlUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_protocol, "field 'rlPrivacyProtocol' and method 'onViewClicked'");
    target.rlPrivacyProtocol = Utils.castView(view, R.id.rl_privacy_protocol, "field 'rlPrivacyProtocol'", RelativeLayout.class);
    rlPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvKefu, tvAppVersion and tvPnone are display-only, so none of them gets a listener or a
    // stored reference here.
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvPnone = Utils.findRequiredViewAsType(source, R.id.tv_pnone, "field 'tvPnone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_version, "field 'rlCheckVersion' and method 'onViewClicked'");
    target.rlCheckVersion = Utils.castView(view, R.id.rl_check_version, "field 'rlCheckVersion'", RelativeLayout.class);
    rlCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shape_app, "field 'rlShapeApp' and method 'onViewClicked'");
    target.rlShapeApp = Utils.castView(view, R.id.rl_shape_app, "field 'rlShapeApp'", RelativeLayout.class);
    rlShapeAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_qq, "field 'rlOnlineQq' and method 'onViewClicked'");
    target.rlOnlineQq = Utils.castView(view, R.id.rl_online_qq, "field 'rlOnlineQq'", RelativeLayout.class);
    rlOnlineQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlQq is bound for visibility changes only and has no listener.
    target.rlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_vip has no field in HelpActivity, so only the listener is attached and its view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a second unbind call fails the null
    // check and throws.
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference the constructor placed in the target, rl_vip excepted since it
    // has none.
    target.ivBack = null;
    target.title = null;
    target.toolbar = null;
    target.rlUserProtocol = null;
    target.rlPrivacyProtocol = null;
    target.tvKefu = null;
    target.tvAppVersion = null;
    target.tvPnone = null;
    target.rlPhone = null;
    target.rlCheckVersion = null;
    target.rlFeedback = null;
    target.rlShapeApp = null;
    target.rlOnlineQq = null;
    target.rlQq = null;
    target.rlLogout = null;

    // Each listener's anonymous class holds the target, so the listener is detached before this
    // object's view reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
    rlPrivacyProtocolView.setOnClickListener(null);
    rlPrivacyProtocolView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlCheckVersionView.setOnClickListener(null);
    rlCheckVersionView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlShapeAppView.setOnClickListener(null);
    rlShapeAppView = null;
    rlOnlineQqView.setOnClickListener(null);
    rlOnlineQqView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
  }
}
