/*
 * Connects RemoteControlFragment's layout buttons to its handler methods; ButterKnife.bind creates
 * this object on the inflated root. The constructor looks up each button id, keeps the view in a
 * field and sets a debouncing listener that forwards taps to the matching handler on target.
 * unbind undoes this: it clears target and then every stored listener and view field. A second
 * call to unbind throws, because target is already null.
 */
package com.dravadex.yuxinvoicestudy.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yuxinvoicestudy.R;

public class RemoteControlFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound/unbound marker: unbind sets it to null and checks it on entry.
   */
  private RemoteControlFragment target;

  /**
   * The views are kept only so unbind can remove their listeners later. No field exists for
   * iv_rcf_15, because that id is never looked up.
   */
  private View ivRcf01View;

  private View ivRcf02View;

  private View ivRcf03View;

  private View ivRcf04View;

  private View ivRcf05View;

  private View ivRcf06View;

  private View ivRcf07View;

  private View ivRcf08View;

  private View ivRcf09View;

  private View ivRcf10View;

  private View ivRcf11View;

  private View ivRcf12View;

  private View ivRcf13View;

  private View ivRcf14View;

  private View ivRcf16View;

  private View ivRcf17View;

  private View ivRcf18View;

  public RemoteControlFragment_ViewBinding(RemoteControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The string names the handler for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_rcf_01, "method 'setClick'");
    ivRcf01View = view;
    // The debouncing listener drops a tap that arrives before the previous one has been released,
    // so a fast double tap does not run the handler, and send a command, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_02, "method 'setClick2'");
    ivRcf02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_03, "method 'setClick3'");
    ivRcf03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick3();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_04, "method 'chansetClick4'");
    ivRcf04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chansetClick4();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_05, "method 'setClick5'");
    ivRcf05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick5();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_06, "method 'setClick6'");
    ivRcf06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick6();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_07, "method 'chansetClick7'");
    ivRcf07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chansetClick7();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_08, "method 'setClick8'");
    ivRcf08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick8();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_09, "method 'chansetClick9'");
    ivRcf09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chansetClick9();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_10, "method 'chansetClick10'");
    ivRcf10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chansetClick10();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_11, "method 'chansetClick11'");
    ivRcf11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chansetClick11();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_12, "method 'setClick12'");
    ivRcf12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick12();
      }
    });
    // One tap on iv_rcf_13 runs setClick13 and then setClick14. Both show the "not available"
    // toast, so the toast is queued twice.
    view = Utils.findRequiredView(source, R.id.iv_rcf_13, "method 'setClick13' and method 'setClick14'");
    ivRcf13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick13();
        target.setClick14();
      }
    });
    // From here, view ids and handler numbers no longer match: iv_rcf_14 calls setClick15.
    view = Utils.findRequiredView(source, R.id.iv_rcf_14, "method 'setClick15'");
    ivRcf14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick15();
      }
    });
    // iv_rcf_16 is back in step with its handler, chansetClick16.
    view = Utils.findRequiredView(source, R.id.iv_rcf_16, "method 'chansetClick16'");
    ivRcf16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chansetClick16();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rcf_17, "method 'chansetClick17'");
    ivRcf17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chansetClick17();
      }
    });
    // The last button bound; unbind releases the views in this same order.
    view = Utils.findRequiredView(source, R.id.iv_rcf_18, "method 'setClick18'");
    ivRcf18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick18();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time fails here, before any view field, already null by then, is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the captured reference to the fragment, so views that outlive
    // the fragment no longer keep it reachable.
    ivRcf01View.setOnClickListener(null);
    ivRcf01View = null;
    ivRcf02View.setOnClickListener(null);
    ivRcf02View = null;
    ivRcf03View.setOnClickListener(null);
    ivRcf03View = null;
    ivRcf04View.setOnClickListener(null);
    ivRcf04View = null;
    ivRcf05View.setOnClickListener(null);
    ivRcf05View = null;
    ivRcf06View.setOnClickListener(null);
    ivRcf06View = null;
    ivRcf07View.setOnClickListener(null);
    ivRcf07View = null;
    ivRcf08View.setOnClickListener(null);
    ivRcf08View = null;
    ivRcf09View.setOnClickListener(null);
    ivRcf09View = null;
    ivRcf10View.setOnClickListener(null);
    ivRcf10View = null;
    ivRcf11View.setOnClickListener(null);
    ivRcf11View = null;
    ivRcf12View.setOnClickListener(null);
    ivRcf12View = null;
    ivRcf13View.setOnClickListener(null);
    ivRcf13View = null;
    ivRcf14View.setOnClickListener(null);
    ivRcf14View = null;
    ivRcf16View.setOnClickListener(null);
    ivRcf16View = null;
    ivRcf17View.setOnClickListener(null);
    ivRcf17View = null;
    ivRcf18View.setOnClickListener(null);
    ivRcf18View = null;
  }
}
