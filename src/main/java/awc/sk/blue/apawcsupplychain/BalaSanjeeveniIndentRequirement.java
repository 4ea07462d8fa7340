/*
 * Lets a user enter one quantity for next month's Balasanjeevini indent of a single commodity at
 * one AWC, then either keep it locally or post it to a web service. onCreate binds the views,
 * opens the local database and calls loadData, which reads the category and a PojoReports from the
 * launching intent and decides whether the entry is editable. Save inserts a row flagged SAVED.
 * Send validates, checks the network and posts, and only a "200" status leads to updateData
 * inserting a row flagged SENT. Save, a successful send and the back button all end in
 * navigateToNextScreen, which reopens AwcList and finishes this screen.
 */
package awc.sk.blue.apawcsupplychain;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bradetro.camlib.BluefrogActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BalaSanjeeveniIndentRequirement extends BluefrogActivity {

    @BindView(R.id.tv_next_month)
    TextView tvNextMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.ll_savesend)
    LinearLayout llSavesend;
    @BindView(R.id.btn_Ok)
    ImageView btnOk;
    @BindView(R.id.tv_comodities)
    TextView tvComodities;
    @BindView(R.id.et_required)
    EditText etRequired;
    @BindView(R.id.tv_awcNme)
    TextView tvAwcNme;
    /**
     * Helper over the AWC.db file; every insert on this screen goes through dbh.
     */
    SKDBHelper dbh;
    SQLiteDatabase db;
    /**
     * The category text from the intent and the commodity code derived from it. Both start empty
     * and are set in loadData before any save or send.
     */
    String s_comodityCode = "", s_categoryType = "";
    /**
     * The report record passed in by the caller. Its AWC id, name, category and distributed state
     * drive this screen, so it must not be null.
     */
    PojoReports pojoData;
    /**
     * The most recent progress dialog, kept so closeProgressDialog can dismiss it.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bala_sanjevni_indent_requirement);
        // Binding must come before any use of the annotated fields, including the visibility
        // change on the next line.
        ButterKnife.bind(this);
        // The save/send row starts hidden; loadData then shows either that row or the OK icon.
        llSavesend.setVisibility(View.GONE);

        dbh = new SKDBHelper(this, "AWC.db");
        db = dbh.getWritableDatabase();

        loadData();
    }

    // Used to Load Data..
    private void loadData() {
        // Collecting Data From Intent
        Intent intent = getIntent();
        tvComodities.setText(intent.getStringExtra("cat_type"));
        s_categoryType = intent.getStringExtra("cat_type");
        // cat_type must be present, because set_ComodityCode calls equalsIgnoreCase on it and
        // would throw on null.
        s_comodityCode = set_ComodityCode(s_categoryType);

        // A missing extra leaves pojoData null, and the getter call two lines below would then
        // throw.
        pojoData = (PojoReports) getIntent().getSerializableExtra("INTENT_REPORTS_POJO");

        tvNextMonth.setText(getNextMonthNme());
        tvAwcNme.setText(pojoData.getS_awc_name());
        // Setting Current year...
        tvYear.setText(Helper.getYeaNo());

        // An already distributed record shows its earlier quantity read-only with only the OK
        // icon. Otherwise the field is editable and the save/send row is offered.
        if (pojoData.isIs_distributed()) {
            etRequired.setText(pojoData.getNo_of_required());
            llSavesend.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);
            etRequired.setEnabled(false);
            Helper.showToast(this, "Data already submitted..");
        } else {
            llSavesend.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.GONE);
            etRequired.setEnabled(true);
        }
    }

    // Used to get the commodityCode from commodity...
    private String set_ComodityCode(String s_categoryType) {

        // Maps the category to a commodity code without regard to case; an unknown category yields
        // an empty string. The tested names are distinct, so at most one branch matches even
        // though only the first two are chained with else. For example "rice" matches only the
        // RICE test and returns "2", the same code that MILK yields.
        String s_comodity = "";
        if (s_categoryType.equalsIgnoreCase("MILK")) {
            s_comodity = "2";
        } else if (s_categoryType.equalsIgnoreCase("EGGS")) {
            s_comodity = "1";
        }
        if (s_categoryType.equalsIgnoreCase("BM")) {
            s_comodity = "7";
        }
        if (s_categoryType.equalsIgnoreCase("OIL")) {
            s_comodity = "6";
        }
        if (s_categoryType.equalsIgnoreCase("DAL")) {
            s_comodity = "5";
        }
        if (s_categoryType.equalsIgnoreCase("RICE")) {
            s_comodity = "2";
        }
        if (s_categoryType.equalsIgnoreCase("CHANA")) {
            s_comodity = "8";
        }
        if (s_categoryType.equalsIgnoreCase("MILLETS")) {
            s_comodity = "3";
        }

        return s_comodity;
    }

    // Click Listener for storing Data locally..
    public void onClick_save(View view) {
        // Nothing is stored unless the quantity field is non-blank.
        if (validate()) {
            // The two arrays are paired by position, column names first and then values in the
            // same order, so adding a column means adding a value at the same index. The quantity
            // goes into Saved_TotalEggsRequired whatever the commodity.
            dbh.insertintoTable(
                    this,
                    "Saved_Table",
                    new String[]{
                            "Saved_username",
                            "Saved_AwcId",
                            "Saved_Commoditie",
                            "Saved_year",
                            "Saved_Month",
                            "Categoery_Type",
                            "Flag",
                            "Saved_MODULE",
                            "Saved_TotalEggsRequired",
                            "Saved_DataSavedDate"},
                    new String[]{
                            Helper.getSharedPreferencesString(this, "UserName", ""),
                            pojoData.getS_awc_id(),
                            s_comodityCode,
                            Helper.getNextYear(),
                            Helper.getNextMonth(),
                            s_categoryType,
                            "SAVED",
                            "Balasanjeevini Indent Requirement",
                            etRequired.getText().toString().trim(),
                            Helper.getTodayDate("dd-MM-yyyy")}
            );


            Helper.showToast(this, "Data Saved Successfully..");
            // After saving, the user returns to the AWC list and this screen is finished.
            navigateToNextScreen();
        }
    }

    private boolean validate() {
        boolean b_validate = true;

        // Only blank or whitespace input is rejected. The text is not checked to be a number, so
        // any non-empty text passes.
        if (etRequired.getText().toString().trim().equalsIgnoreCase("")) {
            Helper.showToast(this, "Please enter Quantity Required..");
            b_validate = false;
        }

        return b_validate;
    }

    // Click Listener for sending Data
    public void onClick_send(View view) {

        // Validation runs before the network check, so an empty field is reported even when
        // offline.
        if (validate()) {
            if (Helper.isNetworkAvailable(this)) {
                submitData();
            } else {
                Helper.showToast(this, "Please Check Internet Connection");
            }

        }

    }

    // Used to Submiting Data to WebService....
    private void submitData() {
        // The dialog cannot be cancelled, so it stays up until the response or error listener
        // closes it.
        showProgressDialog("Loading...");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getString(R.string.Submit_URL) + "SubmitBSIndentInsertData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("volleyonresponseLog", "response" + response);
                        // The dialog is closed before parsing, so a malformed body cannot leave it
                        // on screen.
                        closeProgressDialog();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);

                            // getString throws JSONException if "status" is absent. That exception
                            // and any other are only printed, so the user sees no message in that
                            // case.
                            String status = jsonObject.getString("status");
                            if (status.equals("200")) {
                                Toast.makeText(BalaSanjeeveniIndentRequirement.this, "Data Send Successfully..", Toast.LENGTH_LONG).show();

                                // Only a "200" status records the row locally as SENT and leaves
                                // the screen. A "100" status shows the server's Message text and
                                // keeps the user here, input intact.
                                updateData(response);
                            } else if (status.equals("100")) {
                                Toast.makeText(BalaSanjeeveniIndentRequirement.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(BalaSanjeeveniIndentRequirement.this, "Failed", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures close the dialog and keep the screen open with
                        // its input.
                        Log.d("error", "response" + error.toString());
                        closeProgressDialog();
                        Toast.makeText(BalaSanjeeveniIndentRequirement.this, "Error In Connection", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();


                params.put("username", Helper.getSharedPreferencesString(BalaSanjeeveniIndentRequirement.this, "UserName", ""));
                params.put("ProjectId", Helper.getSharedPreferencesString(BalaSanjeeveniIndentRequirement.this, "PREF_KEY_PROJECT_ID", ""));
                params.put("AwcId", pojoData.getS_awc_id());
                params.put("Commoditie", s_comodityCode);
                params.put("year", Helper.getNextYear());
                params.put("Month", Helper.getNextMonth());
                // This is the same trimmed text validated earlier. Username and project id fall
                // back to empty strings when absent from shared preferences.
                params.put("Required", etRequired.getText().toString().trim());
                params.put("DataSavedDate", Helper.getTodayDate("dd-MM-yyyy"));
                params.put("imei", Helper.getIMEINumber(BalaSanjeeveniIndentRequirement.this));
                params.put("version", Helper.version);


                return params;
            }
        };

        // A new queue is created for each submission, and the request is added to it at once.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // Used to store the sent Data locally ...

    private void updateData(String response) {
        // Mirrors onClick_save with the flag set to SENT, so a submitted entry is stored locally
        // under the same columns.
        dbh.insertintoTable(
                this,
                "Saved_Table",
                new String[]{
                        "Saved_username",
                        "Saved_AwcId",
                        "Saved_Commoditie",
                        "Saved_year",
                        "Saved_Month",
                        "Categoery_Type",
                        "Flag",
                        "Saved_MODULE",
                        "Saved_TotalEggsRequired",
                        "Saved_DataSavedDate"},
                new String[]{
                        Helper.getSharedPreferencesString(this, "UserName", ""),
                        pojoData.getS_awc_id(),
                        s_comodityCode,
                        Helper.getNextYear(),
                        Helper.getNextMonth(),
                        s_categoryType,
                        "SENT",
                        "Balasanjeevini Indent Requirement",
                        etRequired.getText().toString().trim(),
                        Helper.getTodayDate("dd-MM-yyyy")}
        );
        navigateToNextScreen();
    }

    // Used to get the next month name
    public static String getNextMonthNme() {

        // Calendar handles the year rollover when one month is added to today, so in December the
        // result falls in January of the following year. The pattern yields the month
        // abbreviation, a hyphen and the year. Splitting on the hyphen keeps only the
        // abbreviation, whose spelling follows the device's default locale.
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat sdfDate = new SimpleDateFormat("MMM-yyyy");
        calendar.add(Calendar.MONTH, 1);  // number of months to add
        System.out.println(sdfDate.format(calendar.getTime()));

        return String.valueOf(sdfDate.format(calendar.getTime())).split("\\-")[0];
    }

    @Override
    public void showProgressDialog(String message) {

        try {
            // A fresh dialog is built on every call, and pd then points only at the newest one.
            pd = new ProgressDialog(this);
            pd.setMessage(message);
            pd.setCancelable(false);
            pd.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void closeProgressDialog() {

        try {
            // Guards against close being called before any dialog was shown.
            if (pd != null) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // AwcList is started and this screen finished before the default back handling runs.
        navigateToNextScreen();
        super.onBackPressed();
    }

    private void navigateToNextScreen() {

        Intent intent = new Intent(this, AwcList.class);
        intent.putExtra("MODULE", "Balasanjeevini Indent Requirement");
        // The category passed on comes from the report record, not from the cat_type extra this
        // screen received.
        intent.putExtra("cat_type", pojoData.getS_Catgory_type());
        startActivity(intent);
        // Finishing here removes this screen, so back from AwcList does not return to it.
        finish();
    }

}
