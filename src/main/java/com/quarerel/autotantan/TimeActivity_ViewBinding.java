package com.quarerel.autotantan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerel.autotantan.views.TemplateTitle;

public class TimeActivity_ViewBinding<T extends TimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.timetext = Utils.findRequiredViewAsType(source, R.id.timetext, "field 'timetext'", TextView.class);
    target.mseekbar = Utils.findRequiredViewAsType(source, R.id.mseekbar, "field 'mseekbar'", SeekBar.class);
    target.tt_head = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'tt_head'", TemplateTitle.class);
    target.likeseekbar = Utils.findRequiredViewAsType(source, R.id.likeseekbar, "field 'likeseekbar'", SeekBar.class);
    target.liketv = Utils.findRequiredViewAsType(source, R.id.liketv, "field 'liketv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timetext = null;
    target.mseekbar = null;
    target.tt_head = null;
    target.likeseekbar = null;
    target.liketv = null;

    this.target = null;
  }
}
