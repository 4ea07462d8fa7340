/*
 * Binds the views of the AwcList screen into its fields and clears them again. The one-argument
 * constructor looks views up in the activity's window decor view. The two-argument one accepts any
 * root view and fills the six fields by id, and unbind later nulls the same six fields.
 */
package awc.sk.blue.apawcsupplychain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AwcList_ViewBinding implements Unbinder {
  private AwcList target;

  @UiThread
  public AwcList_ViewBinding(AwcList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwcList_ViewBinding(AwcList target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.rvAwcList = Utils.findRequiredViewAsType(source, R.id.rv_awc_list, "field 'rvAwcList'", RecyclerView.class);
    target.tvProjectNme = Utils.findRequiredViewAsType(source, R.id.tv_project_nme, "field 'tvProjectNme'", TextView.class);
    target.tvSecNme = Utils.findRequiredViewAsType(source, R.id.tv_sec_nme, "field 'tvSecNme'", TextView.class);
    target.tvAwcCount = Utils.findRequiredViewAsType(source, R.id.tv_awc_count, "field 'tvAwcCount'", TextView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwcList target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAwcList = null;
    target.tvProjectNme = null;
    target.tvSecNme = null;
    target.tvAwcCount = null;
    target.ivToolbar = null;
    target.tvHeader = null;
  }
}
