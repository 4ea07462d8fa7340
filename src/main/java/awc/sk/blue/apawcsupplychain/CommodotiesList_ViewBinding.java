/*
 * Binds the six commodity cards of the commodities screen into its fields by id and clears them in
 * unbind. The one-argument constructor uses the window's decor view as the search root.
 */
package awc.sk.blue.apawcsupplychain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommodotiesList_ViewBinding implements Unbinder {
  private CommodotiesList target;

  @UiThread
  public CommodotiesList_ViewBinding(CommodotiesList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodotiesList_ViewBinding(CommodotiesList target, View source) {
    this.target = target;

    // Every card id must exist in the layout as a CardView, or this constructor throws with the
    // field's name.
    target.cvRice = Utils.findRequiredViewAsType(source, R.id.cv_rice, "field 'cvRice'", CardView.class);
    target.cvDal = Utils.findRequiredViewAsType(source, R.id.cv_dal, "field 'cvDal'", CardView.class);
    target.cvOil = Utils.findRequiredViewAsType(source, R.id.cv_oil, "field 'cvOil'", CardView.class);
    target.cvChana = Utils.findRequiredViewAsType(source, R.id.cv_chana, "field 'cvChana'", CardView.class);
    target.cvMillets = Utils.findRequiredViewAsType(source, R.id.cv_millets, "field 'cvMillets'", CardView.class);
    target.cvBm = Utils.findRequiredViewAsType(source, R.id.cv_bm, "field 'cvBm'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodotiesList target = this.target;
    // Bindings can be cleared only once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvRice = null;
    target.cvDal = null;
    target.cvOil = null;
    target.cvChana = null;
    target.cvMillets = null;
    target.cvBm = null;
  }
}
