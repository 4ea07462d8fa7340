/*
 * Connects ReceiptReport's annotated view fields to views in its layout and later releases them.
 * The constructor looks up each id in a source view and casts it to the field's type; the
 * one-argument form uses the activity window's decor view as that source. unbind nulls the same
 * fields and the stored target, and the cleared target makes any second unbind fail.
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

public class ReceiptReport_ViewBinding implements Unbinder {
  private ReceiptReport target;

  @UiThread
  public ReceiptReport_ViewBinding(ReceiptReport target) {
    // The decor view holds the content only after setContentView, which is why onCreate calls it
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptReport_ViewBinding(ReceiptReport target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws at bind time, naming
    // the field from the description string, instead of leaving a null field.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.spnMonth = Utils.findRequiredViewAsType(source, R.id.spn_month, "field 'spnMonth'", Spinner.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.spnYear = Utils.findRequiredViewAsType(source, R.id.spn_year, "field 'spnYear'", Spinner.class);
    target.layRationData = Utils.findRequiredViewAsType(source, R.id.lay_rationData, "field 'layRationData'", LinearLayout.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.llRationContainer = Utils.findRequiredViewAsType(source, R.id.llRationContainer, "field 'llRationContainer'", LinearLayout.class);
    target.tvRice = Utils.findRequiredViewAsType(source, R.id.tv_rice, "field 'tvRice'", TextView.class);
    target.tvDal = Utils.findRequiredViewAsType(source, R.id.tv_dal, "field 'tvDal'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.tvChana = Utils.findRequiredViewAsType(source, R.id.tv_chana, "field 'tvChana'", TextView.class);
    target.tvAwcNme = Utils.findRequiredViewAsType(source, R.id.tv_awcNme, "field 'tvAwcNme'", TextView.class);
    target.llSupplierContainer = Utils.findRequiredViewAsType(source, R.id.llSupplierContainer, "field 'llSupplierContainer'", LinearLayout.class);
    target.tvEggs = Utils.findRequiredViewAsType(source, R.id.tv_eggs, "field 'tvEggs'", TextView.class);
    target.tvMilk = Utils.findRequiredViewAsType(source, R.id.tv_milk, "field 'tvMilk'", TextView.class);
    target.tvBm = Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tvBm'", TextView.class);
    target.laySuppliersData = Utils.findRequiredViewAsType(source, R.id.lay_SuppliersData, "field 'laySuppliersData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptReport target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity meets null.
    target.tvMonth = null;
    target.spnMonth = null;
    target.tvYear = null;
    target.spnYear = null;
    target.layRationData = null;
    target.tvToolbar = null;
    target.llRationContainer = null;
    target.tvRice = null;
    target.tvDal = null;
    target.tvOil = null;
    target.tvChana = null;
    target.tvAwcNme = null;
    target.llSupplierContainer = null;
    target.tvEggs = null;
    target.tvMilk = null;
    target.tvBm = null;
    target.laySuppliersData = null;
  }
}
