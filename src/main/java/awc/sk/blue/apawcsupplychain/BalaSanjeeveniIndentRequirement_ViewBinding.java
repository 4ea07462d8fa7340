/*
 * Binds the seven views of the Balasanjeevini indent screen into the activity's fields by id, and
 * clears the same seven in unbind. The one-argument constructor searches the window's decor view,
 * and the other accepts any root view that holds every id.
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

public class BalaSanjeeveniIndentRequirement_ViewBinding implements Unbinder {
  private BalaSanjeeveniIndentRequirement target;

  @UiThread
  public BalaSanjeeveniIndentRequirement_ViewBinding(BalaSanjeeveniIndentRequirement target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalaSanjeeveniIndentRequirement_ViewBinding(BalaSanjeeveniIndentRequirement target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different class. A layout edit that drops or retypes one of these ids therefore fails at
    // bind time rather than later.
    target.tvNextMonth = Utils.findRequiredViewAsType(source, R.id.tv_next_month, "field 'tvNextMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.llSavesend = Utils.findRequiredViewAsType(source, R.id.ll_savesend, "field 'llSavesend'", LinearLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_Ok, "field 'btnOk'", ImageView.class);
    target.tvComodities = Utils.findRequiredViewAsType(source, R.id.tv_comodities, "field 'tvComodities'", TextView.class);
    target.etRequired = Utils.findRequiredViewAsType(source, R.id.et_required, "field 'etRequired'", EditText.class);
    target.tvAwcNme = Utils.findRequiredViewAsType(source, R.id.tv_awcNme, "field 'tvAwcNme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalaSanjeeveniIndentRequirement target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.tvNextMonth = null;
    target.tvYear = null;
    target.llSavesend = null;
    target.btnOk = null;
    target.tvComodities = null;
    target.etRequired = null;
    target.tvAwcNme = null;
  }
}
