/*
 * Fills IndentRequirement's view fields from a layout and clears them again. The one-argument
 * constructor searches the activity's decor view, and the two-argument one accepts any root view.
 * Each of the seven ids is looked up and cast to its field's class. unbind nulls every field and
 * the stored target, so a second call throws IllegalStateException.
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

public class IndentRequirement_ViewBinding implements Unbinder {
  private IndentRequirement target;

  @UiThread
  public IndentRequirement_ViewBinding(IndentRequirement target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndentRequirement_ViewBinding(IndentRequirement target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and of the given class; the quoted field name
    // identifies the field when a lookup fails.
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
    IndentRequirement target = this.target;
    // target is cleared right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
