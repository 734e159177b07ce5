/*
 * Binds WebActivity's views and click handlers, writing the found views straight into the
 * activity's package-visible fields. The constructor looks up every required view and attaches
 * debounced click listeners that forward to the activity. unbind reverses this once, nulling the
 * fields and detaching the listeners.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View tvComfirmClick;
  private View tvFinshClick;
  private View ivBackClick;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is missing from the
    // layout or has another type, rather than leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbUserProtocol = Utils.findRequiredViewAsType(source, R.id.rb_user_protocol, "field 'rbUserProtocol'", RadioButton.class);
    target.rbPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.rb_privacy_protocol, "field 'rbPrivacyProtocol'", RadioButton.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    View view;
    // The view is kept in tvComfirmClick so unbind can remove its listener later; the same pattern
    // repeats for tv_finsh and iv_back.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmClick = view;
    // Confirm and disagree share onViewClicked(View), which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finsh, "field 'tvFinsh' and method 'onViewClicked'");
    target.tvFinsh = Utils.castView(view, R.id.tv_finsh, "field 'tvFinsh'", TextView.class);
    tvFinshClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llComfirm = Utils.findRequiredViewAsType(source, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackClick = view;
    // Back goes to the no-argument overload, so no id check is involved.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rbUserProtocol = null;
    target.rbPrivacyProtocol = null;
    target.webview = null;
    target.tvComfirm = null;
    target.tvFinsh = null;
    target.llComfirm = null;
    target.radioGroup = null;
    target.ivBack = null;
    target.ivIcon = null;

    // Listeners are removed so the click views no longer hold anonymous classes that reference the
    // activity.
    tvComfirmClick.setOnClickListener(null);
    tvComfirmClick = null;
    tvFinshClick.setOnClickListener(null);
    tvFinshClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
