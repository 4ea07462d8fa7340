/*
 * Shows per-category totals of saved supply records for one module and lets the user open a
 * detailed preview for each category. onCreate reads the module name from the launching intent
 * into s_moduleType, and loadData then queries Saved_Table for that module. Each row is counted by
 * its Categoery_Type and turned into a PojoReports entry by addEggsData or addMonthProducts, which
 * also look up the AWC name and record the AWC id. setAwcCounts writes the counters and the number
 * of distinct AWC ids to the text views. The card click handlers pass the whole collected list,
 * the chosen category and the module to PreviewReportsActivity.
 */
package awc.sk.blue.apawcsupplychain;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetro.camlib.BluefrogActivity;

import java.util.ArrayList;

//-> This class gets details from data base in respect of PojoReports.java and gives an overview about reports
public class ReportsActivity extends BluefrogActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Not annotated for binding, so onCreate looks it up by id itself.
     */
    Spinner spnMonths;
    @BindView(R.id.tv_no_ofawc_entred)
    TextView tvNoOfawcEntred;
    @BindView(R.id.tv_no_of_eggs)
    TextView tvNoOfEggs;
    @BindView(R.id.tv_no_of_milk)
    TextView tvNoOfMilk;
    @BindView(R.id.tv_no_of_bm)
    TextView tvNoOfBm;
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.tv_no_of_rice)
    TextView tvNoOfRice;
    @BindView(R.id.tv_no_of_dal)
    TextView tvNoOfDal;
    @BindView(R.id.tv_no_of_oil)
    TextView tvNoOfOil;
    @BindView(R.id.tv_no_of_chana)
    TextView tvNoOfChana;
    @BindView(R.id.cv_rice)
    CardView cvRice;
    @BindView(R.id.cv_dal)
    CardView cvDal;
    @BindView(R.id.cv_oil)
    CardView cvOil;
    @BindView(R.id.cv_chana)
    CardView cvChana;
    /**
     * Filled by loadData with one entry per row whose category is one of the seven matched names,
     * and passed whole to the preview screen.
     */
    ArrayList<PojoReports> al_pojo_reports = new ArrayList<PojoReports>();
    /**
     * AWC id of every collected row, duplicates included, until setAwcCounts strips repeats to
     * count distinct AWCs.
     */
    ArrayList<String> al_awcs = new ArrayList<String>();
    int i_awc_count = 0;
    int i_eggs_count = 0;
    int i_bm_count = 0;
    /**
     * Counters without an initializer still start at 0 as int fields, like the explicitly zeroed
     * ones.
     */
    int i_milk_count;
    int i_rice;
    int i_dal;
    int i_oil;
    int i_chana = 0;
    /**
     * Module name from the launching intent; loadData and both row builders branch on this field
     * to decide which cards to hide and which columns to copy.
     */
    String s_moduleType = "";
    SKDBHelper dbh;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // Must follow setContentView so the annotated views already exist in the inflated layout.
        ButterKnife.bind(this);
        spnMonths = (Spinner) findViewById(R.id.spn_months);
        spnMonths.setOnItemSelectedListener(this);
        dbh = new SKDBHelper(this, "AWC.db");
        db = dbh.getWritableDatabase();
        // Preselects the position given by the parsed Helper.getMonthNo() value, then disables the
        // spinner so the user cannot change the month.
        spnMonths.setSelection(Integer.parseInt(Helper.getMonthNo()));
        spnMonths.setEnabled(false);
        // The field has to be set before loadData runs, because loadData and the row builders test
        // s_moduleType rather than the type argument.
        s_moduleType = getIntent().getStringExtra("MODULE");
        loadData(getIntent().getStringExtra("MODULE"));

    }

    //-->This method will get data from the saved items table in Database on respect to specified Module.
    private void loadData(String type) {
        // In indent mode the rice, dal, oil and chana cards are hidden, although rows of those
        // categories are still counted and added to the list.
        if (s_moduleType.equalsIgnoreCase("Indent Requirement")) {
            cvChana.setVisibility(View.GONE);
            cvDal.setVisibility(View.GONE);
            cvRice.setVisibility(View.GONE);
            cvOil.setVisibility(View.GONE);
        }
        dbh = new SKDBHelper(this, "AWC.db");
        String qry = "Select * from Saved_Table where Saved_MODULE = ?";
        al_pojo_reports.clear();
        Cursor cur = db.rawQuery(qry, new String[]{type});
        // A new cursor sits before its first row, so moveToNext at the top of each pass lands on
        // row i; with 3 rows it steps to rows 0, 1 and 2.
        for (int i = 0; i < cur.getCount(); i++) {
            cur.moveToNext();
            // Matching ignores case, so 'eggs' and 'EGGS' both count; a row with any other
            // category is skipped entirely, neither counted nor added to the list or to the AWC
            // ids.
            if (cur.getString(cur.getColumnIndex("Categoery_Type")).equalsIgnoreCase("EGGS")) {
                // Eggs rows use their own builder because they carry a week number; every other
                // matched category shares addMonthProducts.
                addEggsData(cur);
                i_eggs_count++;
            } else if (cur.getString(cur.getColumnIndex("Categoery_Type")).equalsIgnoreCase("MILK")) {
                addMonthProducts(cur);
                i_milk_count++;
            } else if (cur.getString(cur.getColumnIndex("Categoery_Type")).equalsIgnoreCase("BM")) {
                addMonthProducts(cur);
                i_bm_count++;
            } else if (cur.getString(cur.getColumnIndex("Categoery_Type")).equalsIgnoreCase("RICE")) {
                addMonthProducts(cur);
                i_rice++;
            } else if (cur.getString(cur.getColumnIndex("Categoery_Type")).equalsIgnoreCase("DAL")) {
                addMonthProducts(cur);
                i_dal++;
            } else if (cur.getString(cur.getColumnIndex("Categoery_Type")).equalsIgnoreCase("OIL")) {
                addMonthProducts(cur);
                i_oil++;
            } else if (cur.getString(cur.getColumnIndex("Categoery_Type")).equalsIgnoreCase("CHANA")) {
                addMonthProducts(cur);
                i_chana++;
            }
        }
        cur.close();
        // Runs after the loop because it reads the final counters and the filled al_awcs.
        setAwcCounts();
    }

    //-->This method will add month products(BM,Rice,milk...etc) details to Pojo Reports model class from data base
    private void addMonthProducts(Cursor cur) {
        // Copies the fields every module uses, then the module-specific columns; a module matching
        // none of the three names gets only the common fields. The week is the literal "NA"
        // because these rows carry no week column read here.
        PojoReports pojoReports = new PojoReports();
        pojoReports.setS_primarykey(cur.getString(cur.getColumnIndex("UID")));
        pojoReports.setS_awc_id(cur.getString(cur.getColumnIndex("Saved_AwcId")));
        pojoReports.setS_Catgory_type(cur.getString(cur.getColumnIndex("Categoery_Type")));
        pojoReports.setYear(cur.getString(cur.getColumnIndex("Saved_year")));
        pojoReports.setMonth(cur.getString(cur.getColumnIndex("Saved_Month")));
        pojoReports.setS_week_no("NA");
        pojoReports.setS_saved_date(cur.getString(cur.getColumnIndex("Saved_DataSavedDate")));
        pojoReports.setS_module(s_moduleType);
        // One extra AWC_master query per row to resolve the display name.
        pojoReports.setS_awc_name(getAwcName(pojoReports.getS_awc_id()));
        pojoReports.setFlag(cur.getString(cur.getColumnIndex("Flag")));
        if (s_moduleType.equalsIgnoreCase("Reciept Authorization")) {
            pojoReports.setNo_of_received(cur.getString(cur.getColumnIndex("Saved_TotalEggsReceived")));
            pojoReports.setNo_of_required(cur.getString(cur.getColumnIndex("Saved_TotalEggsRequired")));
            pojoReports.setS_remarks(cur.getString(cur.getColumnIndex("Saved_Remarks")));
            pojoReports.setDate_of_receipt(cur.getString(cur.getColumnIndex("Saved_ReciptDate")));
            pojoReports.setS_receivedType(cur.getString(cur.getColumnIndex("Saved_RecivedType")));
            pojoReports.setS_reason(cur.getString(cur.getColumnIndex("Saved_Reason")));
        } else if (s_moduleType.equalsIgnoreCase("Indent Requirement")) {
            pojoReports.setNo_of_required(cur.getString(cur.getColumnIndex("Saved_TotalEggsRequired")));
        } else if (s_moduleType.equalsIgnoreCase("FCR")) {
            pojoReports.setS_fcrReceipt(cur.getString(cur.getColumnIndex("Saved_FC_RECEIPT")));
            pojoReports.setS_openingBal(cur.getString(cur.getColumnIndex("Saved_OB")));
            pojoReports.setS_fcrTotal(cur.getString(cur.getColumnIndex("Saved_TOTAL")));
            pojoReports.setS_fcrutilization(cur.getString(cur.getColumnIndex("Saved_UTILIZATION")));
            pojoReports.setS_closingBal(cur.getString(cur.getColumnIndex("Saved_CB")));
            // Reads the same saved-date column already set above, so the value does not change.
            pojoReports.setS_saved_date(cur.getString(cur.getColumnIndex("Saved_DataSavedDate")));
        }
        // Recorded for every row, so an AWC with several rows appears several times until
        // setAwcCounts removes the repeats.
        al_awcs.add(cur.getString(cur.getColumnIndex("Saved_AwcId")));
        al_pojo_reports.add(pojoReports);
    }

    //-->This method returns  awc name according to awc id
    private String getAwcName(String id) {
        // Returns the last non-empty AWC_NAME among rows whose AWC_ID matches, or an empty string
        // when no row matches or all names are empty.
        String name = "";
        String qry = "SELECT * FROM AWC_master where AWC_ID = ?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(id)});
        for (int i = 0; i < cur.getCount(); i++) {
            cur.moveToNext();
            if (!cur.getString(cur.getColumnIndex("AWC_NAME")).equalsIgnoreCase("")) {
                name = cur.getString(cur.getColumnIndex("AWC_NAME"));
            }
        }
        cur.close();
        return name;
    }

    //-->this method sets Eggs data Pojo Reports Model class from data base
    private void addEggsData(Cursor cur) {
        // Same shape as addMonthProducts, except the week comes from Saved_Week and the module is
        // set first.
        PojoReports pojoReports = new PojoReports();
        pojoReports.setS_module(s_moduleType);
        pojoReports.setS_primarykey(cur.getString(cur.getColumnIndex("UID")));
        pojoReports.setS_awc_id(cur.getString(cur.getColumnIndex("Saved_AwcId")));
        pojoReports.setS_Catgory_type(cur.getString(cur.getColumnIndex("Categoery_Type")));
        pojoReports.setYear(cur.getString(cur.getColumnIndex("Saved_year")));
        pojoReports.setMonth(cur.getString(cur.getColumnIndex("Saved_Month")));
        pojoReports.setS_week_no(cur.getString(cur.getColumnIndex("Saved_Week")));
        pojoReports.setFlag(cur.getString(cur.getColumnIndex("Flag")));
        pojoReports.setS_awc_name(getAwcName(pojoReports.getS_awc_id()));
        // Unlike addMonthProducts, the saved date is filled only in the indent and FCR branches.
        if (s_moduleType.equalsIgnoreCase("Reciept Authorization")) {
            pojoReports.setNo_of_received(cur.getString(cur.getColumnIndex("Saved_TotalEggsReceived")));
            pojoReports.setNo_of_required(cur.getString(cur.getColumnIndex("Saved_TotalEggsRequired")));
            pojoReports.setS_remarks(cur.getString(cur.getColumnIndex("Saved_Remarks")));
            pojoReports.setDate_of_receipt(cur.getString(cur.getColumnIndex("Saved_ReciptDate")));
            pojoReports.setS_receivedType(cur.getString(cur.getColumnIndex("Saved_RecivedType")));
            pojoReports.setS_reason(cur.getString(cur.getColumnIndex("Saved_Reason")));
        } else if (s_moduleType.equalsIgnoreCase("Indent Requirement")) {
            pojoReports.setNo_of_required(cur.getString(cur.getColumnIndex("Saved_TotalEggsRequired")));
            pojoReports.setS_saved_date(cur.getString(cur.getColumnIndex("Saved_DataSavedDate")));
        } else if (s_moduleType.equalsIgnoreCase("FCR")) {
            pojoReports.setS_fcrReceipt(cur.getString(cur.getColumnIndex("Saved_FC_RECEIPT")));
            pojoReports.setS_openingBal(cur.getString(cur.getColumnIndex("Saved_OB")));
            pojoReports.setS_fcrTotal(cur.getString(cur.getColumnIndex("Saved_TOTAL")));
            pojoReports.setS_fcrutilization(cur.getString(cur.getColumnIndex("Saved_UTILIZATION")));
            pojoReports.setS_closingBal(cur.getString(cur.getColumnIndex("Saved_CB")));
            pojoReports.setS_saved_date(cur.getString(cur.getColumnIndex("Saved_DataSavedDate")));
        }
        al_awcs.add(cur.getString(cur.getColumnIndex("Saved_AwcId")));
        al_pojo_reports.add(pojoReports);
    }

    //-->This method add data count(ie..no of eggs... etc,) in textview specified
    private void setAwcCounts() {
        // Each counter counts rows, not quantities: three EGGS rows show 3 whatever amounts they
        // hold.
        tvNoOfEggs.setText(String.valueOf(i_eggs_count));
        tvNoOfBm.setText(String.valueOf(i_bm_count));
        tvNoOfMilk.setText(String.valueOf(i_milk_count));
        tvNoOfRice.setText(String.valueOf(i_rice));
        tvNoOfDal.setText(String.valueOf(i_dal));
        tvNoOfOil.setText(String.valueOf(i_oil));
        tvNoOfChana.setText(String.valueOf(i_chana));
        // Total collected rows, including repeated AWCs, unlike the distinct figure shown below.
        i_awc_count = al_pojo_reports.size();
        // remove duplicate AWC ids so that each AWC is counted once
        for (int i = 0; i < al_awcs.size(); i++) {
            for (int j = i + 1; j < al_awcs.size(); j++) {
                // equals compares exactly, so ids differing only in case count as two AWCs.
                if (al_awcs.get(i).equals(al_awcs.get(j))) {
                    al_awcs.remove(j);
                    // Decrementing j rechecks the index that the next element just shifted into;
                    // for [A, B, A, A] both trailing A values are removed back to back, leaving
                    // [A, B] and a shown count of 2.
                    j--;
                }
            }
        }
        tvNoOfawcEntred.setText(String.valueOf(al_awcs.size()));
    }

    /**
     * Selection changes are ignored, since the spinner only displays the preselected month.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    //-> Onclick of specified card view
    public void onClick_eggs_report(View view) {
        // Opens the preview only when at least one EGGS row was counted; otherwise a toast says no
        // data is available.
        if (i_eggs_count > 0) {
            Intent intent = new Intent(this, PreviewReportsActivity.class);
            // The full list with every category is sent, and the type extra names the category;
            // the ArrayList goes through the Serializable overload of putExtra, so PojoReports
            // must be serializable for the extra to be written.
            intent.putExtra("INTENT_REPORTS_POJO", al_pojo_reports);
            intent.putExtra("type", "EGGS");
            intent.putExtra("MODULE", s_moduleType);
            startActivity(intent);
        } else {
            Helper.showToast(this, "Data Not Available");
        }

    }

    /**
     * Repeats the eggs pattern with the milk counter and type; the counter, not the list size,
     * decides whether the preview opens.
     */
    public void onClick_milk_report(View view) {
        if (i_milk_count > 0) {
            Intent intent = new Intent(this, PreviewReportsActivity.class);
            intent.putExtra("INTENT_REPORTS_POJO", al_pojo_reports);
            intent.putExtra("type", "MILK");
            intent.putExtra("MODULE", s_moduleType);
            startActivity(intent);
        } else {
            Helper.showToast(this, "Data Not Available");
        }

    }

    public void onClick_bm_report(View view) {
        if (i_bm_count > 0) {
            Intent intent = new Intent(this, PreviewReportsActivity.class);
            intent.putExtra("INTENT_REPORTS_POJO", al_pojo_reports);
            intent.putExtra("type", "BM");
            intent.putExtra("MODULE", s_moduleType);
            startActivity(intent);
        } else {
            Helper.showToast(this, "Data Not Available");
        }

    }

    public void onClick_rice_report(View view) {
        if (i_rice > 0) {
            Intent intent = new Intent(this, PreviewReportsActivity.class);
            intent.putExtra("INTENT_REPORTS_POJO", al_pojo_reports);
            intent.putExtra("type", "RICE");
            intent.putExtra("MODULE", s_moduleType);
            startActivity(intent);
        } else {
            Helper.showToast(this, "Data Not Available");
        }

    }

    public void onClick_dal_report(View view) {
        if (i_dal > 0) {
            Intent intent = new Intent(this, PreviewReportsActivity.class);
            intent.putExtra("INTENT_REPORTS_POJO", al_pojo_reports);
            intent.putExtra("type", "DAL");
            intent.putExtra("MODULE", s_moduleType);
            startActivity(intent);
        } else {
            Helper.showToast(this, "Data Not Available");
        }

    }

    public void onClick_oil_report(View view) {
        if (i_oil > 0) {
            Intent intent = new Intent(this, PreviewReportsActivity.class);
            intent.putExtra("INTENT_REPORTS_POJO", al_pojo_reports);
            intent.putExtra("type", "OIL");
            intent.putExtra("MODULE", s_moduleType);
            startActivity(intent);
        } else {
            Helper.showToast(this, "Data Not Available");
        }

    }

    public void onClick_chana_report(View view) {
        // The CHANA type string matches the category name loadData counted for this counter.
        if (i_chana > 0) {
            Intent intent = new Intent(this, PreviewReportsActivity.class);
            intent.putExtra("INTENT_REPORTS_POJO", al_pojo_reports);
            intent.putExtra("type", "CHANA");
            intent.putExtra("MODULE", s_moduleType);
            startActivity(intent);
        } else {
            Helper.showToast(this, "Data Not Available");
        }

    }


}
