/*
 * Connects the activity's annotated view fields and click handler to the views under a given root.
 * The constructor looks up each required view by id and casts it into its field. It also gives the
 * calendar icon and the back button debouncing click listeners, which both call onViewClicked.
 * unbind undoes this: it nulls the fields, detaches the listeners and drops the target, so a
 * second call throws.
 */
package com.hc.friendtrack.ui.activity.path;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.hc.friendtrack.R;

public class MovingPathActivity_ViewBinding implements Unbinder {
  private MovingPathActivity target;

  private View ivCalenderView;

  private View ivFinshView;

  @UiThread
  public MovingPathActivity_ViewBinding(MovingPathActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovingPathActivity_ViewBinding(final MovingPathActivity target, View source) {
    this.target = target;

    View view;
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivCalender, "field 'ivCalender' and method 'onViewClicked'");
    target.ivCalender = Utils.castView(view, R.id.ivCalender, "field 'ivCalender'", AppCompatImageView.class);
    // Kept only so that unbind can detach this listener.
    ivCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_finsh, "method 'onViewClicked'");
    ivFinshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovingPathActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.ivCalender = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.titleBar = null;

    ivCalenderView.setOnClickListener(null);
    ivCalenderView = null;
    ivFinshView.setOnClickListener(null);
    ivFinshView = null;
  }
}
