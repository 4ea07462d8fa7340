/*
 * Routes the post-login menu's taps: each of the four module handlers starts CommodotiesList with
 * its Helper module constant under Helper.INTENT_MODULE_TYPE, and the reports handler starts
 * ReportsMenuActivity with no extras.
 */
package awc.sk.blue.apawcsupplychain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Menu shown after login. Each module entry opens CommodotiesList with its MODULE extra, and the
 * reports entry opens ReportsMenuActivity.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    /**
     * Public handlers with a single View parameter are the form Android needs for methods bound
     * through a layout's onClick attribute, so renaming one breaks any layout that binds it.
     */
    public void onClick_ReceiptAuthorization(View v) {
        openModule(Helper.MODULE_Reciept_Authorization);
    }

    public void onClick_IndentRequirement(View v) {
        openModule(Helper.MODULE_Indent_Requirement);
    }

    public void onClick_BSIndentRequirement(View v) {
        openModule(Helper.MODULE_BS_INDENT_REQ);
    }

    public void onClick_Fcr(View v) {
        openModule(Helper.MODULE_FCR);
    }

    public void onClick_Reports(View v) {
        startActivity(new Intent(Home.this, ReportsMenuActivity.class));
    }

    /**
     * The key and the module values both come from Helper, so the screen that receives the Intent
     * must read the module under that same key.
     */
    private void openModule(String module) {
        Intent i = new Intent(Home.this, CommodotiesList.class);
        i.putExtra(Helper.INTENT_MODULE_TYPE, module);
        startActivity(i);
    }
}
