/*
 * Wires QuestionActivity to its layout: the constructor looks up the title bar and the three
 * EditText views by id and writes them into the activity's fields. It also routes goQQ clicks to
 * clickQQ through a debouncing listener. unbind reverses this and may run only once.
 */
package com.quarerel.autotantan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarerel.autotantan.views.TemplateTitle;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View goQqView;

  @UiThread
  public QuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all four views.
    target.tt_head = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'tt_head'", TemplateTitle.class);
    target.feedback_content_et = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedback_content_et'", EditText.class);
    target.feedback_content_title = Utils.findRequiredViewAsType(source, R.id.feedback_content_title, "field 'feedback_content_title'", EditText.class);
    target.feedback_content_other = Utils.findRequiredViewAsType(source, R.id.feedback_content_other, "field 'feedback_content_other'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goQQ, "method 'clickQQ'");
    goQqView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling clickQQ.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tt_head = null;
    target.feedback_content_et = null;
    target.feedback_content_title = null;
    target.feedback_content_other = null;

    goQqView.setOnClickListener(null);
    goQqView = null;

    this.target = null;
  }
}
