/*
 * Binds the report screen's view fields to views looked up by id, and clears them again on unbind.
 * The one-argument constructor searches the activity's whole window decor view, and the
 * two-argument one searches any given root. Both must run after the layout is set, as onCreate
 * does through ButterKnife.bind. unbind nulls every field it set and may be called only once.
 */
package awc.sk.blue.apawcsupplychain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReportsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ReportsActivity target;

  @UiThread
  public ReportsActivity_ViewBinding(ReportsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportsActivity_ViewBinding(ReportsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so every id here must exist in the layout. The month spinner is not bound
    // here.
    target.tvNoOfawcEntred = Utils.findRequiredViewAsType(source, R.id.tv_no_ofawc_entred, "field 'tvNoOfawcEntred'", TextView.class);
    target.tvNoOfEggs = Utils.findRequiredViewAsType(source, R.id.tv_no_of_eggs, "field 'tvNoOfEggs'", TextView.class);
    target.tvNoOfMilk = Utils.findRequiredViewAsType(source, R.id.tv_no_of_milk, "field 'tvNoOfMilk'", TextView.class);
    target.tvNoOfBm = Utils.findRequiredViewAsType(source, R.id.tv_no_of_bm, "field 'tvNoOfBm'", TextView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.tvNoOfRice = Utils.findRequiredViewAsType(source, R.id.tv_no_of_rice, "field 'tvNoOfRice'", TextView.class);
    target.tvNoOfDal = Utils.findRequiredViewAsType(source, R.id.tv_no_of_dal, "field 'tvNoOfDal'", TextView.class);
    target.tvNoOfOil = Utils.findRequiredViewAsType(source, R.id.tv_no_of_oil, "field 'tvNoOfOil'", TextView.class);
    target.tvNoOfChana = Utils.findRequiredViewAsType(source, R.id.tv_no_of_chana, "field 'tvNoOfChana'", TextView.class);
    target.cvRice = Utils.findRequiredViewAsType(source, R.id.cv_rice, "field 'cvRice'", CardView.class);
    target.cvDal = Utils.findRequiredViewAsType(source, R.id.cv_dal, "field 'cvDal'", CardView.class);
    target.cvOil = Utils.findRequiredViewAsType(source, R.id.cv_oil, "field 'cvOil'", CardView.class);
    target.cvChana = Utils.findRequiredViewAsType(source, R.id.cv_chana, "field 'cvChana'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsActivity target = this.target;
    // A second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoOfawcEntred = null;
    target.tvNoOfEggs = null;
    target.tvNoOfMilk = null;
    target.tvNoOfBm = null;
    target.layContent = null;
    target.tvNoOfRice = null;
    target.tvNoOfDal = null;
    target.tvNoOfOil = null;
    target.tvNoOfChana = null;
    target.cvRice = null;
    target.cvDal = null;
    target.cvOil = null;
    target.cvChana = null;
  }
}
