/*
 * Assigns PreviewReportsActivity's recycler view, header text and search box from a layout root,
 * which by default is the activity's decor view. Each lookup is checked against the field's type.
 * unbind clears all three fields and drops the activity, and calling it again throws
 * IllegalStateException.
 */
package awc.sk.blue.apawcsupplychain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreviewReportsActivity_ViewBinding implements Unbinder {
  private PreviewReportsActivity target;

  @UiThread
  public PreviewReportsActivity_ViewBinding(PreviewReportsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewReportsActivity_ViewBinding(PreviewReportsActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewReportsActivity target = this.target;
    // Because target is nulled just below, only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.tvHeader = null;
    target.etSearch = null;
  }
}
