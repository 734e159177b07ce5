/*
 * Finds each required view in the activity's layout, stores it in the activity's fields, and wires
 * six clickable views to one handler. The View fields keep those six so that unbind can detach
 * their listeners and drop the activity reference. It must be built after the layout is set and
 * unbound at most once.
 */
package com.hc.friendtrack;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's views and routes their clicks to onViewClicked, in the form of the generated
 * bindings; unbind reverses this.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only for unbind, which clears its click listener; the same holds for the five View fields
   * below.
   */
  private View ivMoreSettingView;

  private View rlAddFriendView;

  private View llFeatures1View;

  private View llFeatures2View;

  private View llFeatures3View;

  private View llFeatures4View;

  /**
   * Looks views up in the window's decor view, so the activity must have set its content view
   * first or the lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the text
    // only names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_setting, "field 'ivMoreSetting' and method 'onViewClicked'");
    target.ivMoreSetting = Utils.castView(view, R.id.iv_more_setting, "field 'ivMoreSetting'", AppCompatImageView.class);
    ivMoreSettingView = view;
    // Taps go through DebouncingOnClickListener, which drops a second click arriving before the
    // first has been handled, across all its listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same onViewClicked with the tapped view, so the activity must
        // tell them apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_add_friend, "field 'rlAddFriend' and method 'onViewClicked'");
    target.rlAddFriend = Utils.castView(view, R.id.rl_add_friend, "field 'rlAddFriend'", RelativeLayout.class);
    rlAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddFriendPrompt = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_prompt, "field 'tvAddFriendPrompt'", TextView.class);
    target.llMapNo = Utils.findRequiredViewAsType(source, R.id.ll_map_no, "field 'llMapNo'", LinearLayout.class);
    // The feature rows bind a click only and no activity field, so this reference is the only one
    // the binding keeps of them.
    view = Utils.findRequiredView(source, R.id.ll_features1, "method 'onViewClicked'");
    llFeatures1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_features2, "method 'onViewClicked'");
    llFeatures2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_features3, "method 'onViewClicked'");
    llFeatures3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_features4, "method 'onViewClicked'");
    llFeatures4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected while the activity object still
    // lives.
    target.recyclerview = null;
    target.ivMoreSetting = null;
    target.etPhone = null;
    target.rlAddFriend = null;
    target.tvAddFriendPrompt = null;
    target.llMapNo = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped.
    ivMoreSettingView.setOnClickListener(null);
    ivMoreSettingView = null;
    rlAddFriendView.setOnClickListener(null);
    rlAddFriendView = null;
    llFeatures1View.setOnClickListener(null);
    llFeatures1View = null;
    llFeatures2View.setOnClickListener(null);
    llFeatures2View = null;
    llFeatures3View.setOnClickListener(null);
    llFeatures3View = null;
    llFeatures4View.setOnClickListener(null);
    llFeatures4View = null;
  }
}
