/*
 * Builds a per-centre receipt report from the local SQLite data. onCreate fills in the month and
 * year labels and calls fetchData, which reads every AWC_master row and runs loadRationData and
 * then loadSuppliersData for each one. Each loader queries Saved_Table for that centre's "Reciept
 * Authorization" entries in the Helper month and year, adds one row view with the centre's
 * quantities, and adds those quantities into shared total fields. fetchData writes the totals to
 * the summary views only after every centre has been processed.
 */
package awc.sk.blue.apawcsupplychain;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ReceiptReport extends AppCompatActivity {


    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.spn_month)
    Spinner spnMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.spn_year)
    Spinner spnYear;
    @BindView(R.id.lay_rationData)
    LinearLayout layRationData;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.llRationContainer)
    LinearLayout llRationContainer;
    @BindView(R.id.tv_rice)
    TextView tvRice;
    @BindView(R.id.tv_dal)
    TextView tvDal;
    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.tv_chana)
    TextView tvChana;
    @BindView(R.id.tv_awcNme)
    TextView tvAwcNme;
    @BindView(R.id.llSupplierContainer)
    LinearLayout llSupplierContainer;
    @BindView(R.id.tv_eggs)
    TextView tvEggs;
    @BindView(R.id.tv_milk)
    TextView tvMilk;
    @BindView(R.id.tv_bm)
    TextView tvBm;
    @BindView(R.id.lay_SuppliersData)
    LinearLayout laySuppliersData;

    ArrayList<Pojo_ReceivedReport> al_receivedReport = new ArrayList<>();
SKDBHelper dbh;
SQLiteDatabase db;
/**
 * Rows of AWC_master as string arrays; column 1 is passed on as the centre id and column 2 as its
 * display name.
 */
List<String []> Awc_Data=new ArrayList<>();
    /**
     * Running totals shared by both loaders, starting at zero for each activity instance and
     * complete only once fetchData's loop ends; ration totals are Double since they are parsed as
     * decimals, supplier totals int since they use Integer.parseInt.
     */
    Double totalChana=0.0;
    Double totalDal=0.0;
    Double totalOil=0.0;
    Double totalRice=0.0;
    int total_eggs=0;
    int total_milk=0;
    int total_bm=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_report);
        // Binding must follow setContentView because the views are looked up by id in the layout
        // it sets.
        ButterKnife.bind(this);

        tvMonth.setText(Helper.getMonth());
        tvYear.setText(Helper.getYeaNo());
        fetchData();
    }

    private void fetchData() {

        al_receivedReport.clear();



        dbh = new SKDBHelper(this, "AWC.db");
        db = dbh.getWritableDatabase();


        // Unfiltered; an empty table leaves both containers empty and the totals showing 0.0 or 0.
        String query="Select * from "+"AWC_master";
        Awc_Data=dbh.getCursorFromQueryData(ReceiptReport.this,query);


        // Adds exactly one ration row and one supplier row per centre, in table order, so the two
        // lists line up by position.
        for (int a = 0; a<Awc_Data.size();a++) {

            loadRationData(Awc_Data.get(a)[2],Awc_Data.get(a)[1]);
            loadSuppliersData(Awc_Data.get(a)[2],Awc_Data.get(a)[1]);

        }


        // String.valueOf on a Double gives decimal form, so a zero ration total shows "0.0" while
        // int totals show "0".
        tvChana.setText(String.valueOf(totalChana));
        tvRice.setText(String.valueOf(totalRice));
        tvDal.setText(String.valueOf(totalDal));
        tvOil.setText(String.valueOf(totalOil));
        tvEggs.setText(String.valueOf(total_eggs));
        tvMilk.setText(String.valueOf(total_milk));
        tvBm.setText(String.valueOf(total_bm));

    }

    private void loadRationData(String Awc_name, String Awc_ID) {

        String s_rice="NA";
        String s_dal="NA";
        String s_oil="NA";
        String s_chana="NA";


        // Requests two columns, quantity then category, so each result row is read below as index
        // 0 = quantity and index 1 = category; the first arrays restrict to the module, this
        // centre id and the Helper month and year numbers, the last two are passed as the
        // condition columns and values.
        List<List<String>> list_Data = dbh.getTableColDataByANDORCond("Saved_Table", "Saved_TotalEggsReceived" + "," + "Categoery_Type",
                new String[]{"Saved_MODULE", "Saved_AwcId", "Saved_Month", "Saved_year"},
                new String[]{"Reciept Authorization", Awc_ID, Helper.getMonthNo(), Helper.getYeaNo()},
                new String[]{"Categoery_Type", "Categoery_Type", "Categoery_Type"}, //condition column names
                new String[]{"MILK","BM","EGGS"});            //values for the condition columns



        for (int i = 0; i <list_Data.size() ; i++) {

            // Rows with a null or empty quantity or category are skipped and change neither the
            // row text nor the totals.
            if (list_Data.get(i).get(0) != null && !list_Data.get(i).get(0).equalsIgnoreCase("")) {
                if (list_Data.get(i).get(1) != null && !list_Data.get(i).get(1).equalsIgnoreCase("")) {

                    // Matching ignores case and other categories are ignored. With repeated
                    // categories the row shows the last value but the total adds all: DAL "2.5"
                    // then "1.5" shows "1.5" and adds 4.0. A non-numeric quantity makes
                    // Double.parseDouble throw NumberFormatException, which ends onCreate.
                    if (list_Data.get(i).get(1).equalsIgnoreCase("CHANA")){
                        s_chana = (list_Data.get(i).get(0));
                        totalChana = totalChana + Double.parseDouble(s_chana);
                    }
                    else if (list_Data.get(i).get(1).equalsIgnoreCase("DAL")){
                        s_dal = (list_Data.get(i).get(0));
                        totalDal = totalDal + Double.parseDouble(s_dal);
                    }
                    else if (list_Data.get(i).get(1).equalsIgnoreCase("RICE")){
                        s_rice = (list_Data.get(i).get(0));
                        totalRice = totalRice + Double.parseDouble(s_rice);
                    }
                    else if (list_Data.get(i).get(1).equalsIgnoreCase("OIL")){
                        s_oil = (list_Data.get(i).get(0));
                        totalOil = totalOil + Double.parseDouble(s_oil);
                    }



                }
            }


        }


        // With a null parent the row's XML root layout parameters are not applied; addView gives
        // it the container's defaults.
        final View rationview = ((LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.row_ration_commodity, null);

        final TextView tv_awcNme = (TextView) rationview
                .findViewById(R.id.tv_awcNme);
        final TextView tv_rice = (TextView) rationview
                .findViewById(R.id.tv_rice);
        final TextView tv_dal = (TextView) rationview
                .findViewById(R.id.tv_dal);
        final TextView tv_oil = (TextView) rationview
                .findViewById(R.id.tv_oil);
        final TextView tv_chana = (TextView) rationview
                .findViewById(R.id.tv_chana);

        // A category with no usable row keeps its "NA" text.
        tv_awcNme.setText(Awc_name);
        tv_rice.setText(s_rice);
        tv_dal.setText(s_dal);
        tv_oil.setText(s_oil);
        tv_chana.setText(s_chana);
        llRationContainer.addView(rationview);


    }
    private void loadSuppliersData(String awc_name, String awc_id) {
        String s_eggs = "NA";
        String s_milk = "NA";
        String s_bm = "NA";


        List<List<String>> list_Data_2 = dbh.getTableColDataByANDORCond("Saved_Table", "Saved_TotalEggsReceived" + "," + "Categoery_Type",
                new String[]{"Saved_MODULE", "Saved_AwcId", "Saved_Month", "Saved_year"},
                new String[]{"Reciept Authorization", awc_id, Helper.getMonthNo(), Helper.getYeaNo()},
                new String[]{"Categoery_Type", "Categoery_Type", "Categoery_Type","Categoery_Type"}, //condition column names
                new String[]{"CHANA","RICE","DAL","OIL"});



        for (int i = 0; i <list_Data_2.size() ; i++) {

            if (list_Data_2.get(i).get(0) != null && !list_Data_2.get(i).get(0).equalsIgnoreCase("")) {
                if (list_Data_2.get(i).get(1) != null && !list_Data_2.get(i).get(1).equalsIgnoreCase("")) {

                    // Integer quantities only: "12" adds 12 to total_eggs, but "2.5" throws
                    // NumberFormatException; the same last-value-shown rule as the ration rows
                    // applies.
                    if (list_Data_2.get(i).get(1).equalsIgnoreCase("EGGS")){
                        s_eggs = (list_Data_2.get(i).get(0));
                        total_eggs = total_eggs + Integer.parseInt(s_eggs);
                    }
                    else if (list_Data_2.get(i).get(1).equalsIgnoreCase("MILK")){
                        s_milk = (list_Data_2.get(i).get(0));
                        total_milk = total_milk + Integer.parseInt(s_milk);
                    }
                    else if (list_Data_2.get(i).get(1).equalsIgnoreCase("BM")){
                        s_bm = (list_Data_2.get(i).get(0));
                        total_bm = total_bm + Integer.parseInt(s_bm);
                    }


                }
            }
        }

                // Added to llSupplierContainer in the same centre order as the ration rows.
                final View sup_view = ((LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.row_suppliers_commodity, null);

                final TextView tv_awcNme = (TextView) sup_view
                        .findViewById(R.id.tv_awcNme);
                final TextView tv_eggs = (TextView) sup_view
                        .findViewById(R.id.tv_eggs);
                final TextView tv_milk = (TextView) sup_view
                        .findViewById(R.id.tv_milk);
                final TextView tv_bm = (TextView) sup_view
                        .findViewById(R.id.tv_bm);

                tv_awcNme.setText(awc_name);
                tv_eggs.setText(s_eggs);
                tv_milk.setText(s_milk);
                tv_bm.setText(s_bm);
                llSupplierContainer.addView(sup_view);

    }
}
