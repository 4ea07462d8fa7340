/*
 * Binds fifteen views of the Data_Capture screen into its fields: six text labels, three spinners
 * and six LinearLayouts. unbind clears all fifteen again. The one-argument constructor looks up
 * ids in the window's decor view. The other constructor accepts a root view, which must contain
 * every id.
 */
package awc.sk.blue.apawcsupplychain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Data_Capture_ViewBinding implements Unbinder {
  private Data_Capture target;

  @UiThread
  public Data_Capture_ViewBinding(Data_Capture target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Data_Capture_ViewBinding(Data_Capture target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first missing or mistyped id, throwing with that
    // field's quoted name. No later field is set in that case.
    target.tvAwcNme = Utils.findRequiredViewAsType(source, R.id.tv_awc_nme, "field 'tvAwcNme'", TextView.class);
    target.tvComodities = Utils.findRequiredViewAsType(source, R.id.tv_comodities, "field 'tvComodities'", TextView.class);
    target.layRemarks = Utils.findRequiredViewAsType(source, R.id.lay_remarks, "field 'layRemarks'", LinearLayout.class);
    // Spinners are bound by their Spinner type, so the layout must declare each of them as a
    // Spinner or a subclass of it.
    target.spnReceivedType = Utils.findRequiredViewAsType(source, R.id.spn_ReceivedType, "field 'spnReceivedType'", Spinner.class);
    target.layReceivedType = Utils.findRequiredViewAsType(source, R.id.lay_received_type, "field 'layReceivedType'", LinearLayout.class);
    target.spnReasons = Utils.findRequiredViewAsType(source, R.id.spn_Reasons, "field 'spnReasons'", Spinner.class);
    target.layReasons = Utils.findRequiredViewAsType(source, R.id.lay_reasons, "field 'layReasons'", LinearLayout.class);
    target.tvReceivedType = Utils.findRequiredViewAsType(source, R.id.tv_receivedType, "field 'tvReceivedType'", TextView.class);
    target.tvReasonType = Utils.findRequiredViewAsType(source, R.id.tv_reasonType, "field 'tvReasonType'", TextView.class);
    target.layPreviwRec = Utils.findRequiredViewAsType(source, R.id.lay_previw_rec, "field 'layPreviwRec'", LinearLayout.class);
    target.layPreviwReas = Utils.findRequiredViewAsType(source, R.id.lay_previw_reas, "field 'layPreviwReas'", LinearLayout.class);
    target.tvReceiptMode = Utils.findRequiredViewAsType(source, R.id.tv_receiptMode, "field 'tvReceiptMode'", TextView.class);
    target.spnReceiptMode = Utils.findRequiredViewAsType(source, R.id.spn_receiptMode, "field 'spnReceiptMode'", Spinner.class);
    target.layReceiptMode = Utils.findRequiredViewAsType(source, R.id.lay_receiptMode, "field 'layReceiptMode'", LinearLayout.class);
    target.tvLblWeekNo = Utils.findRequiredViewAsType(source, R.id.tv_lbl_weekNo, "field 'tvLblWeekNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of repeating the work.
    Data_Capture target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity no longer holds the views
    // after unbinding. A field added to one list must also be added to the other.
    target.tvAwcNme = null;
    target.tvComodities = null;
    target.layRemarks = null;
    target.spnReceivedType = null;
    target.layReceivedType = null;
    target.spnReasons = null;
    target.layReasons = null;
    target.tvReceivedType = null;
    target.tvReasonType = null;
    target.layPreviwRec = null;
    target.layPreviwReas = null;
    target.tvReceiptMode = null;
    target.spnReceiptMode = null;
    target.layReceiptMode = null;
    target.tvLblWeekNo = null;
  }
}
