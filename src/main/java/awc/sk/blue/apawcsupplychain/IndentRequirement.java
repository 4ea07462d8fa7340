/*
 * Shows one AWC's commodity requirement for the coming month and lets the user either store it
 * locally or post it to the server. onCreate opens the SQLite database and calls loadData.
 * loadData reads the category and a PojoReports record from the launching Intent, then picks a
 * mode: read-only when the record is already distributed, editable otherwise. Save and send both
 * run validate first. Save writes a row flagged SAVED; send posts form fields through Volley and,
 * on status "200", writes the same row flagged SENT. Successful save, successful send and the back
 * button all end in navigateToNextScreen, which reopens AwcList.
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

public class IndentRequirement extends BluefrogActivity {

    @BindView(R.id.tv_next_month)
    TextView tvNextMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.ll_savesend)
    LinearLayout llSavesend;
    @BindView(R.id.btn_Ok)
    ImageView btnOk;
    /**
     * Holds the dialog made by the latest showProgressDialog call. closeProgressDialog dismisses
     * only that one, and the field stays null until the first send.
     */
    ProgressDialog pd;
    @BindView(R.id.tv_comodities)
    TextView tvComodities;
    @BindView(R.id.et_required)
    EditText etRequired;
    @BindView(R.id.tv_awcNme)
    TextView tvAwcNme;
    /**
     * Record handed in by the caller. Saving, sending and navigating all read it, so it must be
     * set by loadData before any click handler runs.
     */
    PojoReports pojoData;
    /**
     * s_categoryType is the raw "cat_type" extra and s_comodityCode is the code
     * Helper.setComodityCode derives from it. Both go into stored rows, but only the code is
     * posted.
     */
    String s_comodityCode = "", s_categoryType = "";
    /**
     * Helper bound to "AWC.db". db keeps a writable handle opened in onCreate, while rows are
     * written through dbh.insertintoTable.
     */
    SKDBHelper dbh;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent_requirement);
        ButterKnife.bind(this);
        // Hidden at first; loadData then shows it or keeps it hidden, depending on whether the
        // record is distributed.
        llSavesend.setVisibility(View.GONE);
        dbh = new SKDBHelper(IndentRequirement.this, "AWC.db");
        db = dbh.getWritableDatabase();
        loadData();
    }

    //Method for loading data
    private void loadData() {
        Intent pIntent = getIntent();
        // The same "cat_type" extra fills the label and s_categoryType, and the commodity code
        // used in both save and send is derived from it.
        tvComodities.setText(pIntent.getStringExtra("cat_type"));
        s_categoryType = pIntent.getStringExtra("cat_type");
        s_comodityCode = Helper.setComodityCode(s_categoryType);
        pojoData = (PojoReports) getIntent().getSerializableExtra("INTENT_REPORTS_POJO");
        // Only the month name is shown here; the year label comes from Helper separately.
        tvNextMonth.setText(getNextMonthNme());

        tvAwcNme.setText(pojoData.getS_awc_name());
        tvYear.setText(Helper.getYeaNo());
        // A distributed record shows its stored quantity locked, with only the Ok image visible.
        // Otherwise the field is editable and the save/send bar is offered instead.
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

    public void onClick_save(View v) {
        if (validate()) {
            // Columns and values are paired by position, so both ten-item arrays must keep the
            // same order. Year and month are Helper's next-period values, not the record's, and
            // Flag is SAVED.
            dbh.insertintoTable(this, "Saved_Table", new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month", "Categoery_Type", "Flag", "Saved_MODULE", "Saved_TotalEggsRequired", "Saved_DataSavedDate"}, new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), pojoData.getS_awc_id(), s_comodityCode, Helper.getNextYear(), Helper.getNextMonth(), s_categoryType, "SAVED", "Indent Requirement", etRequired.getText().toString().trim(), Helper.getTodayDate("dd-MM-yyyy")});

            Helper.showToast(this, "Data Saved Successfully..");
            navigateToNextScreen();
        }
    }

    private boolean validate() {
        boolean b_ret = true;
        // Only an empty or whitespace-only entry is rejected; the text is not checked to be a
        // number.
        if (etRequired.getText().toString().trim().equalsIgnoreCase("")) {
            Helper.showToast(this, "Please enter Quantity Required..");
            b_ret = false;
        }

        return b_ret;
    }

    public void onClick_send(View v) {
        if (validate()) {
            // Without a connection nothing is queued or stored, and only a toast is shown.
            if (Helper.isNetworkAvailable(this)) {
                submitData();
            } else {
                Helper.showToast(this, "Please Check Internet Connection");
            }

        }
    }

    private void submitData() {
        // Shown before queueing; both the response listener and the error listener close it.
        showProgressDialog("Loading...");
        // The endpoint is the Submit_URL string resource with "SubmitIndentInsertData" appended.
        StringRequest postRequest = new StringRequest(Request.Method.POST, getString(R.string.Submit_URL) + "SubmitIndentInsertData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("volleyonresponseLog", "response" + response);
                        closeProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            // Status is compared as a string. "200" stores the row as sent and
                            // leaves the screen. "100" shows the server's Message. Anything else
                            // shows "Failed". A missing key throws JSONException, which is logged
                            // and also shows "Failed".
                            if (status.equals("200")) {
                                Toast.makeText(IndentRequirement.this, "Data Send Successfully..", Toast.LENGTH_LONG).show();
                                updateData(response);
                            } else if (status.equals("100")) {
                                Toast.makeText(IndentRequirement.this, object.getString("Message"), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(IndentRequirement.this, "Failed", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(IndentRequirement.this, "Failed", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // Any other exception is only logged, so the user sees no toast in
                            // that case.
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure stores no row and leaves the screen open, so the user
                // can retry.
                Log.d("error", "response" + error.toString());
                closeProgressDialog();
                Toast.makeText(IndentRequirement.this, "Error In Connection", Toast.LENGTH_LONG).show();
            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields. The user name and project id come from shared preferences
                // with empty defaults, and year and month are the same next-period values written
                // to the local row.
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", Helper.getSharedPreferencesString(IndentRequirement.this, "UserName", ""));
                params.put("ProjectId", Helper.getSharedPreferencesString(IndentRequirement.this, "PREF_KEY_PROJECT_ID", ""));
                params.put("AwcId", pojoData.getS_awc_id());
                params.put("Commoditie", s_comodityCode);
                params.put("year", Helper.getNextYear());
                params.put("Month", Helper.getNextMonth());
                params.put("Required", etRequired.getText().toString().trim());
                params.put("DataSavedDate",Helper.getTodayDate("dd-MM-yyyy"));
                params.put("imei", Helper.getIMEINumber(IndentRequirement.this));
                params.put("version", Helper.version);
                return params;
            }

        };
        // A new request queue is created on each send.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }

    private void updateData(String response) {
        // Same ten-column row as onClick_save but with Flag SENT. It is written only after a "200"
        // status.
        dbh.insertintoTable(this, "Saved_Table", new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month", "Categoery_Type", "Flag", "Saved_MODULE", "Saved_TotalEggsRequired", "Saved_DataSavedDate"}, new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), pojoData.getS_awc_id(), s_comodityCode, Helper.getNextYear(), Helper.getNextMonth(), s_categoryType, "SENT", "Indent Requirement", etRequired.getText().toString().trim(), Helper.getTodayDate("dd-MM-yyyy")});


        navigateToNextScreen();
    }

    //Method to get Next Month Name in String
    public static String getNextMonthNme() {
        // Adds one month to now, so a December current month becomes January of the next year. The
        // result is formatted as "MMM-yyyy" in the default locale and split at the hyphen. For
        // January, "Jan-" plus the year gives back "Jan".
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat month_date = new SimpleDateFormat("MMM-yyyy");
        cal.add(Calendar.MONTH, 1);
        System.out.println(month_date.format(cal.getTime()));
        String result = String.valueOf(month_date.format(cal.getTime()));
        String[] s_result = result.split("\\-");
        return s_result[0];
    }

    @Override
    public void showProgressDialog(String message) {
        try {
            // A new non-cancelable dialog is made on each call, so the user cannot dismiss it
            // while a send is in flight. Failures are only logged.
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
            // The null check covers the case where no dialog has been shown yet.
            if (pd != null)
                pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Starts AwcList and finishes this activity before the default back handling runs.
        navigateToNextScreen();
        super.onBackPressed();
    }

    private void navigateToNextScreen() {
        // Passes module "Indent Requirement" and the record's own category as "cat_type". finish()
        // removes this screen so it is not returned to.
        Intent in = new Intent(this, AwcList.class);
        in.putExtra("MODULE", "Indent Requirement");
        in.putExtra("cat_type", pojoData.getS_Catgory_type());
        startActivity(in);
        finish();
    }
}
