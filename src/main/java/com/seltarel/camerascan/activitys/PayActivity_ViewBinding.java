/*
 * ButterKnife binding for PayActivity. The constructor looks up the views and sends clicks on the
 * notice, back and pay views to onViewClicked through debouncing listeners. unbind clears the
 * field and listeners, and it may run only once.
 */
package com.seltarel.camerascan.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarel.camerascan.R;

public final class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewPayNoticeClick;

  private View viewBackClick;

  private View viewToPayClick;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookup: oldMoney becomes null without error if the layout has no old_money view, so
    // code that uses it must check for null.
    target.oldMoney = Utils.findOptionalViewAsType(source, R.id.old_money, "field 'oldMoney'", TextView.class);
    // Required lookup: it throws if the layout lacks the view, and the text names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.pay_notice_click, "method 'onViewClicked'");
    viewPayNoticeClick = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the previous one, so a double tap triggers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_click, "method 'onViewClicked'");
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pay_click, "method 'onViewClicked'");
    viewToPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind call throws here instead of clearing views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldMoney = null;

    // Listeners are detached so the views no longer hold a reference to the target activity.
    viewPayNoticeClick.setOnClickListener(null);
    viewPayNoticeClick = null;
    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    viewToPayClick.setOnClickListener(null);
    viewToPayClick = null;
  }
}
