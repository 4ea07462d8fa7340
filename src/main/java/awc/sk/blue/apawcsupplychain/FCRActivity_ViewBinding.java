/*
 * Wires the FCR screen's views into an FCRActivity's fields and releases them later, following
 * ButterKnife's Unbinder contract. Construction looks up each of the twelve views by id inside a
 * source view and casts it to the declared widget type. unbind() nulls the same twelve fields and
 * the stored target, so the bindings can be cleared only once.
 */
package awc.sk.blue.apawcsupplychain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FCRActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the bindings as cleared.
   */
  private FCRActivity target;

  @UiThread
  public FCRActivity_ViewBinding(FCRActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FCRActivity_ViewBinding(FCRActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type, so the layout and these fields must stay in step.
    target.tvAwcNme = Utils.findRequiredViewAsType(source, R.id.tv_awc_nme, "field 'tvAwcNme'", TextView.class);
    target.tvComodities = Utils.findRequiredViewAsType(source, R.id.tv_comodities, "field 'tvComodities'", TextView.class);
    target.tvPreviousMonth = Utils.findRequiredViewAsType(source, R.id.tv_previous_month, "field 'tvPreviousMonth'", TextView.class);
    target.tvLblOpngBal = Utils.findRequiredViewAsType(source, R.id.tv_lbl_opng_bal, "field 'tvLblOpngBal'", TextView.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.etUtlization = Utils.findRequiredViewAsType(source, R.id.et_utlization, "field 'etUtlization'", EditText.class);
    target.etClosedBal = Utils.findRequiredViewAsType(source, R.id.et_closedBal, "field 'etClosedBal'", EditText.class);
    target.llSavesend = Utils.findRequiredViewAsType(source, R.id.ll_savesend, "field 'llSavesend'", LinearLayout.class);
    target.tvProjctNme = Utils.findRequiredViewAsType(source, R.id.tv_projct_nme, "field 'tvProjctNme'", TextView.class);
    target.etValOpngBal = Utils.findRequiredViewAsType(source, R.id.et_val_opng_bal, "field 'etValOpngBal'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_Ok, "field 'btnOk'", ImageView.class);
    target.etReceipt = Utils.findRequiredViewAsType(source, R.id.et_receipt, "field 'etReceipt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FCRActivity target = this.target;
    // A second unbind() call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its views are nulled, so this binding no longer reaches the
    // activity.
    this.target = null;

    target.tvAwcNme = null;
    target.tvComodities = null;
    target.tvPreviousMonth = null;
    target.tvLblOpngBal = null;
    target.etTotal = null;
    target.etUtlization = null;
    target.etClosedBal = null;
    target.llSavesend = null;
    target.tvProjctNme = null;
    target.etValOpngBal = null;
    target.btnOk = null;
    target.etReceipt = null;
  }
}
