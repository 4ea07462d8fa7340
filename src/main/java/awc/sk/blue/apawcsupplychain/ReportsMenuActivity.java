/*
 * Menu screen whose button handlers each open a report screen. Three of them start ReportsActivity
 * with a MODULE extra naming the report, the same strings ReportsAdapter compares against to pick
 * a row section, and one opens ReceiptReport with no extra.
 */
package awc.sk.blue.apawcsupplychain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class ReportsMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports_menu);
    }

    public void onClick_ReceiptAuthrization(View v){
        Intent i = new Intent(ReportsMenuActivity.this, ReportsActivity.class);
        // The spelling "Reciept" must stay as is to match the adapter's module check.
        i.putExtra("MODULE","Reciept Authorization");
        startActivity(i);
    }
    public void onClick_indentRequirement(View v){
        Intent i = new Intent(ReportsMenuActivity.this, ReportsActivity.class);
        i.putExtra("MODULE","Indent Requirement");
        startActivity(i);
    }
    public void onClick_Fcr(View v){
        Intent i = new Intent(ReportsMenuActivity.this, ReportsActivity.class);
        // "FCR" selects the section where the adapter computes totals and closing balances.
        i.putExtra("MODULE","FCR");
        startActivity(i);
    }

    public void onClick_ReceiptReport(View v){
        Intent i = new Intent(ReportsMenuActivity.this, ReceiptReport.class);
        startActivity(i);
    }
}
