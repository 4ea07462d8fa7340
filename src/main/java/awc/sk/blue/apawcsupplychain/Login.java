/*
 * Logs a user in against the server and then copies their supply data into the local database
 * before opening the Home screen. A login press checks that both fields are filled and that a
 * network is up, then starts a chain of five Volley POST requests: login validation, FCR, indent,
 * Bala Sanjeevini indent and egg week masters. Each success handler keeps its raw JSON body in a
 * field and sends the next request, so an error, timeout or non-200 status anywhere ends the chain
 * with the database unchanged. Only after the fifth response does DumpDataToLocalDb clear earlier
 * downloaded rows and parse all five stored bodies into tables through SKDBHelper.
 * moveToNextScreen then saves the login details and project data in shared preferences and starts
 * Home.
 */
package awc.sk.blue.apawcsupplychain;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bradetro.camlib.BluefrogActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends BluefrogActivity {
    EditText et_Splash_Name, et_Splash_password;
    Button btn_Splash_login;
    TextView tv_splash_version;
    /**
     * Created in onCreate and shared by every loader. onCreate closes it straight after opening
     * the database, and later insert and delete calls go through the same helper object from the
     * background task.
     */
    SKDBHelper dbh;
    String[] key, Value;
    /**
     * Holds only the most recently shown progress dialog. Each showProgressDialog call replaces
     * the reference, so closeProgressDialog can only dismiss that latest one.
     */
    ProgressDialog pd;
    public String URL = "", NAMESPACE = "http://tempuri.org/";
    private String METHOD = "";
    /**
     * Each s_Response field keeps one raw JSON body from the request chain. Its handler writes it
     * on a 200 status, and it is parsed only later, inside DumpDataToLocalDb. A field stays empty
     * until its request has succeeded in this activity.
     */
    String s_method = "", s_ResponseFcr = "", s_ResponseIndent = "", s_ResponseReceipt = "", s_responseBalaSanjivani = "";
    /**
     * Last body in the chain; handleWeekResponse writes it just before the background task is
     * started.
     */
    private String s_responseWeekData = "";
    /**
     * JSON key read by the FCR and indent loaders; an entry is stored only when this field's text
     * equals "1".
     */
    private static final String S_IS_DATA_ENTERED = "IsDataEntred";
    private static final String KEY_MESSAGE = "Message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        try {
            // getWritableDatabase is called once and the helper is closed straight away, so the
            // database is opened at launch rather than first on the background task. Any exception
            // here is swallowed and the screen still loads.
            dbh = new SKDBHelper(this, "AWC.db");
            dbh.getWritableDatabase();
            dbh.close();

        } catch (Exception e) {

        }

        // Runtime permission requests exist only from API 23; on older devices the manifest
        // permissions apply at install. The request code 1257 is the one matched in
        // onRequestPermissionsResult. The result is not awaited: the screen keeps loading while
        // the system dialog is shown.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(Login.this, new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission
                    .READ_PHONE_STATE}, 1257);
        }
        et_Splash_Name = (EditText) findViewById(R.id.et_Splash_Name);
        et_Splash_password = (EditText) findViewById(R.id.et_Splash_password);
        tv_splash_version = (TextView) findViewById(R.id.tv_splash_version);
        // Shows the same Helper.version string that every request later sends as its version
        // parameter.
        tv_splash_version.setText("Version " + Helper.version);
        btn_Splash_login = (Button) findViewById(R.id.btn_Splash_login);

        btn_Splash_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before the emptiness check, so input made only of spaces
                // counts as empty. The checks run in order and only the first failure is shown;
                // for example, an empty name with an empty password gives only the name message.
                if (et_Splash_Name.getText().toString().trim().length() == 0) {
                    Toast.makeText(Login.this, "Please Enter Name.", Toast.LENGTH_LONG)
                            .show();
                } else if (et_Splash_password.getText().toString().trim().length() == 0) {
                    Toast.makeText(Login.this, "Please Enter Password.", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Network state is checked once, before the chain starts. Later requests in
                    // the chain do not check again and rely on Volley's error callback instead.
                    if (isNetworkAvailable()) {
                        passtoserver();
                    } else {
                        Toast.makeText(Login.this, "Please Check Internet Connection..", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request sent from onCreate is handled here. Results are printed to standard
        // output, and nothing else in the screen depends on whether the permissions were granted.
        if (requestCode == 1257) {
            for (String val : permissions) {
                System.out.println("val:" + val);
            }

            for (int rescode : grantResults) {
                System.out.println("rescode:" + rescode);
            }
        }
    }

    /**
     * First link of the download chain. It posts the credentials to LoginValidate and hands the
     * body to handleReceiptResponse, which sends the next request only on status 200. A progress
     * dialog covers the call and is closed on both the success and the error path.
     */
    private void passtoserver() {
        showProgressDialog("Loading......");
        // The endpoint is the Submit_URL string resource with the method name appended directly,
        // with no separator added here. The four other requests build their URLs the same way.
        StringRequest loginRequest = new StringRequest(Request.Method.POST, getString(R.string.Submit_URL) + "LoginValidate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before the body is handled because the handler may
                        // at once show the next request's dialog, which replaces the pd reference.
                        closeProgressDialog();
                        handleReceiptResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error", "response" + error.toString());
                        closeProgressDialog();
                        Toast.makeText(Login.this, "Error In Connection", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", et_Splash_Name.getText().toString().trim());
                params.put("password", et_Splash_password.getText().toString().trim());
                // The IMEI and version are sent with every request in the chain, so the server
                // sees the same device and app version on all five calls.
                params.put("imei", Helper.getIMEINumber(Login.this));
                params.put("version", Helper.version);
                return params;
            }
        };
        // The timeout is fixed at 30000 ms and the retry count reported is 0. Because retry always
        // rethrows, a timed-out attempt is never repeated and Volley passes the error to the
        // ErrorListener. The user then sees the timeout toast and also "Error In Connection".
        loginRequest.setRetryPolicy(
                new RetryPolicy() {
                    @Override
                    public int getCurrentTimeout() {
                        return 30000;
                    }

                    @Override
                    public int getCurrentRetryCount() {
                        return 0;
                    }

                    @Override
                    public void retry(VolleyError error) throws VolleyError {
                        // Volley calls this on its network thread: the toast is shown on the
                        // main thread, and the error is rethrown so the request fails.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.showToast(Login.this, "Session Timed out please try again");
                            }
                        });
                        throw error;
                    }
                }
        );

        // Adding request to request queue
        Volley.newRequestQueue(this).add(loginRequest);
    }

    /**
     * status is compared with "200" as text. org.json's getString returns the string form of a
     * number, so a numeric 200 also matches. On success the whole body is kept and the FCR request
     * is sent; otherwise the server's Message is shown. A body that is not JSON, or one without
     * status or Message, gives the "Failed" toast.
     */
    public void handleReceiptResponse(String s_response) {
        JSONObject responseObject = null;
        String status = "";
        try {
            responseObject = new JSONObject(s_response);
            status = responseObject.getString("status");
            if (status.equals("200")) {
                // Kept as text rather than as a parsed object. It is parsed twice later: once by
                // loadReceiptData on the background thread and once by moveToNextScreen on the
                // main thread.
                s_ResponseReceipt = s_response;
                sendFcrData();
            } else {
                Toast.makeText(Login.this, responseObject.getString("Message"), Toast.LENGTH_LONG)
                        .show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(Login.this, "Failed", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Runs on DumpDataToLocalDb's background thread and parses the stored login body. It inserts
     * AWC master rows, saves the egg receipt type, then calls the seven commodity loaders. One try
     * covers all of this, so a missing key in any AWC entry, or a missing EggReceiptType, skips
     * every later step. Each commodity loader catches its own errors and cannot stop the loaders
     * after it.
     */
    private void loadReceiptData() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s_ResponseReceipt);
            //loading AWC Master Data
            JSONArray jsonArray = jsonObject.getJSONArray("AWCDetails");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s_awcId = jsonArray.getJSONObject(i).getString("AwcId");
                String s_AWcName = jsonArray.getJSONObject(i).getString("Awc_Name");
                // Each AWCDetails entry becomes one AWC_master row of id and name. AWC_master is
                // emptied at the start of the task, so this list replaces the one from the
                // previous login.
                dbh.insertintoTable(this, "AWC_master", new String[]{"AWC_ID", "AWC_NAME"}, new String[]{s_awcId, s_AWcName});
            }
            // The same EggReceiptType text is read again by loadEggData, which only looks in it
            // for the two mode strings.
            String s_receiptMode = jsonObject.getString("EggReceiptType");
            Helper.putSharedPreferencesString(this, "PREF_KEY_RECEIPT_MODE", s_receiptMode);

            //Loading Start Data Into Data Base
            loadEggData(jsonObject);
            // The loaders run in the order eggs, BM, milk, rice, dal, oil, chana, and all of them
            // take the same parsed object. Each loader reads its own array key, so a missing array
            // affects only that commodity.
            loadBM_Data(jsonObject);
            loadMilk_Data(jsonObject);
            loadRice_Data(jsonObject);
            loadDal_Data(jsonObject);
            loadOil_data(jsonObject);
            loadChana_data(jsonObject);
            //Loading End Data Into Data Base
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Second link, reached only from handleReceiptResponse on status 200. It posts the same four
     * parameters to FCRFetchDetails and hands the body to handleFcrResponse. Like every link after
     * the first, its retry hook closes the dialog before rethrowing.
     */
    private void sendFcrData() {
        showProgressDialog("Downloading data...");
        StringRequest fcrFetchRequest = new StringRequest(Request.Method.POST, getString(R.string.Submit_URL) + "FCRFetchDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("volleyonresponseLog", "response" + response);
                        closeProgressDialog();
                        handleFcrResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error", "response" + error.toString());
                        closeProgressDialog();
                        Toast.makeText(Login.this, "Error In Connection", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", et_Splash_Name.getText().toString().trim());
                params.put("password", et_Splash_password.getText().toString().trim());
                params.put("imei", Helper.getIMEINumber(Login.this));
                params.put("version", Helper.version);
                return params;
            }
        };

        fcrFetchRequest.setRetryPolicy(
                new RetryPolicy() {
                    @Override
                    public int getCurrentTimeout() {
                        return 30000;
                    }

                    @Override
                    public int getCurrentRetryCount() {
                        return 0;
                    }

                    @Override
                    public void retry(VolleyError error) throws VolleyError {
                        closeProgressDialog();
                        // Volley calls this on its network thread: the toast is shown on the
                        // main thread, and the error is rethrown so the request fails.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.showToast(Login.this, "Session Timed out please try again");
                            }
                        });
                        throw error;
                    }
                }
        );

        // Adding request to request queue
        Volley.newRequestQueue(this).add(fcrFetchRequest);
    }

    /**
     * On status 200 this stores the FCR body and moves on to the indent request; any other status
     * shows the server's Message. A JSONException here is only printed. The dialog is already
     * closed, so the chain then stops with no message on screen.
     */
    private void handleFcrResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                s_ResponseFcr = response;
                sendIndentData();
            } else {
                Helper.showToast(this, jsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the status again, then feeds seven arrays into insertIntoFcrTable in the order milk,
     * eggs, BM, rice, dal, oil, chana, each with its commodity tag. getJSONArray throws when a key
     * is absent, and one try wraps them all. For example, a body without FCRDalData stores milk,
     * eggs, BM and rice, but not dal, oil or chana.
     */
    private void loadFcrData() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s_ResponseFcr);
            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                JSONArray FcrMilkData = jsonObject.getJSONArray("FCRMilkData");
                insertIntoFcrTable(FcrMilkData, "MILK");
                JSONArray fcrEggData = jsonObject.getJSONArray("FCREGGData");
                insertIntoFcrTable(fcrEggData, "EGGS");
                JSONArray fcrBMData = jsonObject.getJSONArray("FCRBMData");
                insertIntoFcrTable(fcrBMData, "BM");
                JSONArray fcrRiceData = jsonObject.getJSONArray("FCRRiceData");
                insertIntoFcrTable(fcrRiceData, "RICE");
                JSONArray fcrDalData = jsonObject.getJSONArray("FCRDalData");
                insertIntoFcrTable(fcrDalData, "DAL");
                JSONArray fcrOilData = jsonObject.getJSONArray("FCROilData");
                insertIntoFcrTable(fcrOilData, "OIL");
                JSONArray fcrChanaData = jsonObject.getJSONArray("FCRChanaData");
                insertIntoFcrTable(fcrChanaData, "CHANA");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one Saved_Table row for each entry whose IsDataEntred is "1". The row is flagged
     * SENT, its Saved_MODULE is FCR, and the given commodity tag goes into Categoery_Type. The try
     * sits inside the loop, so an entry missing a key is skipped and the rest still load; of three
     * entries where the second lacks OB, the first and third are stored.
     */
    private void insertIntoFcrTable(JSONArray jArray, String module) {
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = jArray.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Fcr_awcId = jsonObject.getString("awcid");
                    String s_Fcr_Month = jsonObject.getString("Month");
                    String s_Fcr_OB = jsonObject.getString("OB");
                    String s_Fcr_REC = jsonObject.getString("Receipt");
                    String s_Fcr_UTILIZATIOn = jsonObject.getString("Utlization");
                    String s_Fcr_DATE = jsonObject.getString("DataSavedDate");
                    String s_Fcr_Commodie = jsonObject.getString("Commoditie");
                    String s_Fcr_Year = jsonObject.getString("Year");
                    // Month fills both Saved_Month and Saved_Week. The username is the UserName
                    // preference as it stands when the row is written, not the text typed in the
                    // name field.
                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_OB", "Saved_FC_RECEIPT", "Saved_UTILIZATION", "Saved_DataSavedDate",
                                    "Categoery_Type", "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""),
                                    s_Fcr_awcId, s_Fcr_Commodie, s_Fcr_Year,
                                    s_Fcr_Month, s_Fcr_Month, s_Fcr_OB, s_Fcr_REC,
                                    s_Fcr_UTILIZATIOn, s_Fcr_DATE, module, "SENT", "FCR"});

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadFcrChanaData(JSONArray fcrChanaData) {
        for (int i = 0; i < fcrChanaData.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = fcrChanaData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Fcr_awcId = jsonObject.getString("awcid");
                    String s_Fcr_Month = jsonObject.getString("Month");
                    String s_Fcr_OB = jsonObject.getString("OB");
                    String s_Fcr_REC = jsonObject.getString("Receipt");
                    String s_Fcr_UTILIZATIOn = jsonObject.getString("Utlization");
                    String s_Fcr_DATE = jsonObject.getString("DataSavedDate");
                    String s_Fcr_Commodie = jsonObject.getString("Commoditie");
                    String s_Fcr_Year = jsonObject.getString("Year");

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_OB", "Saved_FC_RECEIPT", "Saved_UTILIZATION", "Saved_DataSavedDate",
                                    "Categoery_Type", "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""),
                                    s_Fcr_awcId, s_Fcr_Commodie, s_Fcr_Year,
                                    s_Fcr_Month, s_Fcr_Month, s_Fcr_OB, s_Fcr_REC,
                                    s_Fcr_UTILIZATIOn, s_Fcr_DATE, "CHANA", "SENT", "FCR"});

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadFcrOilData(JSONArray fcrOilData) {
        for (int i = 0; i < fcrOilData.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = fcrOilData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Fcr_awcId = jsonObject.getString("awcid");
                    String s_Fcr_Month = jsonObject.getString("Month");
                    String s_Fcr_OB = jsonObject.getString("OB");
                    String s_Fcr_REC = jsonObject.getString("Receipt");
                    String s_Fcr_UTILIZATIOn = jsonObject.getString("Utlization");
                    String s_Fcr_DATE = jsonObject.getString("DataSavedDate");
                    String s_Fcr_Commodie = jsonObject.getString("Commoditie");
                    String s_Fcr_Year = jsonObject.getString("Year");

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_OB", "Saved_FC_RECEIPT", "Saved_UTILIZATION", "Saved_DataSavedDate",
                                    "Categoery_Type", "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""),
                                    s_Fcr_awcId, s_Fcr_Commodie, s_Fcr_Year,
                                    s_Fcr_Month, s_Fcr_Month, s_Fcr_OB, s_Fcr_REC,
                                    s_Fcr_UTILIZATIOn, s_Fcr_DATE + "", "OIL", "SENT", "FCR"});

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadFcrDalData(JSONArray fcrDalData) {
        for (int i = 0; i < fcrDalData.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = fcrDalData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Fcr_awcId = jsonObject.getString("awcid");
                    String s_Fcr_Month = jsonObject.getString("Month");
                    String s_Fcr_OB = jsonObject.getString("OB");
                    String s_Fcr_REC = jsonObject.getString("Receipt");
                    String s_Fcr_UTILIZATIOn = jsonObject.getString("Utlization");
                    String s_Fcr_DATE = jsonObject.getString("DataSavedDate");
                    String s_Fcr_Commodie = jsonObject.getString("Commoditie");
                    String s_Fcr_Year = jsonObject.getString("Year");

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_OB", "Saved_FC_RECEIPT", "Saved_UTILIZATION", "Saved_DataSavedDate",
                                    "Categoery_Type", "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""),
                                    s_Fcr_awcId, s_Fcr_Commodie, s_Fcr_Year,
                                    s_Fcr_Month, s_Fcr_Month, s_Fcr_OB, s_Fcr_REC,
                                    s_Fcr_UTILIZATIOn, s_Fcr_DATE + "", "DAL", "SENT", "FCR"});

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadFcrRiceData(JSONArray fcrRiceData) {
        for (int i = 0; i < fcrRiceData.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = fcrRiceData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Fcr_awcId = jsonObject.getString("awcid");
                    String s_Fcr_Month = jsonObject.getString("Month");
                    String s_Fcr_OB = jsonObject.getString("OB");
                    String s_Fcr_REC = jsonObject.getString("Receipt");
                    String s_Fcr_UTILIZATIOn = jsonObject.getString("Utlization");
                    String s_Fcr_DATE = jsonObject.getString("DataSavedDate");
                    String s_Fcr_Commodie = jsonObject.getString("Commoditie");
                    String s_Fcr_Year = jsonObject.getString("Year");

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_OB", "Saved_FC_RECEIPT", "Saved_UTILIZATION", "Saved_DataSavedDate",
                                    "Categoery_Type", "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""),
                                    s_Fcr_awcId, s_Fcr_Commodie, s_Fcr_Year,
                                    s_Fcr_Month, s_Fcr_Month, s_Fcr_OB, s_Fcr_REC,
                                    s_Fcr_UTILIZATIOn, s_Fcr_DATE + "", "RICE", "SENT", "FCR"});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadFcrBmData(JSONArray fcrBMData) {
        for (int i = 0; i < fcrBMData.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = fcrBMData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Fcr_awcId = jsonObject.getString("awcid");
                    String s_Fcr_Month = jsonObject.getString("Month");
                    String s_Fcr_OB = jsonObject.getString("OB");
                    String s_Fcr_REC = jsonObject.getString("Receipt");
                    String s_Fcr_UTILIZATIOn = jsonObject.getString("Utlization");
                    String s_Fcr_DATE = jsonObject.getString("DataSavedDate");
                    String s_Fcr_Commodie = jsonObject.getString("Commoditie");
                    String s_Fcr_Year = jsonObject.getString("Year");

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_OB", "Saved_FC_RECEIPT", "Saved_UTILIZATION", "Saved_DataSavedDate",
                                    "Categoery_Type", "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""),
                                    s_Fcr_awcId, s_Fcr_Commodie, s_Fcr_Year,
                                    s_Fcr_Month, s_Fcr_Month, s_Fcr_OB, s_Fcr_REC,
                                    s_Fcr_UTILIZATIOn, s_Fcr_DATE + "", "BM", "SENT", "FCR"});

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadFcrEggData(JSONArray fcrEggData) {
        for (int i = 0; i < fcrEggData.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = fcrEggData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Fcr_awcId = jsonObject.getString("awcid");
                    String s_Fcr_Month = jsonObject.getString("Month");
                    String s_Fcr_OB = jsonObject.getString("OB");
                    String s_Fcr_REC = jsonObject.getString("Receipt");
                    String s_Fcr_UTILIZATIOn = jsonObject.getString("Utlization");
                    String s_Fcr_DATE = jsonObject.getString("DataSavedDate");
                    String s_Fcr_Commodie = jsonObject.getString("Commoditie");
                    String s_Fcr_Year = jsonObject.getString("Year");

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_OB", "Saved_FC_RECEIPT", "Saved_UTILIZATION", "Saved_DataSavedDate",
                                    "Categoery_Type", "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""),
                                    s_Fcr_awcId, s_Fcr_Commodie, s_Fcr_Year,
                                    s_Fcr_Month, s_Fcr_Month, s_Fcr_OB, s_Fcr_REC,
                                    s_Fcr_UTILIZATIOn, s_Fcr_DATE + "", "EGGS", "SENT", "FCR"});

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadFcrMilkData(JSONArray fcrMilkData) {
        try {
            for (int i = 0; i < fcrMilkData.length(); i++) {
                JSONObject jsonObject = fcrMilkData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Fcr_awcId = jsonObject.getString("awcid");
                    String s_Fcr_Month = jsonObject.getString("Month");
                    String s_Fcr_OB = jsonObject.getString("OB");
                    String s_Fcr_REC = jsonObject.getString("Receipt");
                    String s_Fcr_UTILIZATIOn = jsonObject.getString("Utlization");
                    String s_Fcr_DATE = jsonObject.getString("DataSavedDate");
                    String s_Fcr_Commodie = jsonObject.getString("Commoditie");
                    String s_Fcr_Year = jsonObject.getString("Year");

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_OB", "Saved_FC_RECEIPT", "Saved_UTILIZATION", "Saved_DataSavedDate",
                                    "Categoery_Type", "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""),
                                    s_Fcr_awcId, s_Fcr_Commodie, s_Fcr_Year,
                                    s_Fcr_Month, s_Fcr_Month, s_Fcr_OB, s_Fcr_REC,
                                    s_Fcr_UTILIZATIOn, s_Fcr_DATE + "", "MILK", "SENT", "FCR"});

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from onPostExecute on the main thread, after every loader has finished. It saves the
     * login flag, the typed username and a password digest, then the project and sector fields
     * from the login body, and finally opens Home and closes this screen. A missing key stops the
     * method at that point: the preferences already written stay, and Home is not started.
     */
    private void moveToNextScreen(String responseReceipt) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseReceipt);
            //saving Name And Password
            Helper.putSharedPreferencesString(this, "Register", "yes");
            Helper.putSharedPreferencesString(this, "UserName", et_Splash_Name.getText().toString().trim());
            // Only a SHA-256 digest of the password is kept, never the password itself.
            Helper.putSharedPreferencesString(this, "Password", Base64.encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest(et_Splash_password.getText().toString().trim().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
            //Saving The Project And Sector Details
            Helper.putSharedPreferencesString(this, "PREF_KEY_PROJECT_ID", jsonObject.getString("ProjectId"));
            Helper.putSharedPreferencesString(this, "PREF_KEY_PROJECT_NAME",
                    jsonObject.getString("ProjectName"));
            Helper.putSharedPreferencesString(this, "PREF_KEY_SEC_ID", jsonObject.getString("SectorId"));
            Helper.putSharedPreferencesString(this, "PREF_KEY_SEC_NAME", jsonObject.getString("SectorName"));

            // finish() after startActivity removes the login screen from the back stack, so back
            // from Home does not return here.
            Intent in = new Intent(Login.this, Home.class);
            startActivity(in);
            finish();
        } catch (JSONException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads ChanaData and, for each entry whose IsChanaDataEntred is "1", writes an
     * AWC_Week_Status row and a Saved_Table receipt row tagged CHANA. All eleven fields are read
     * before the flag test, so an unflagged entry with a missing field still throws. One try wraps
     * the loop: the first bad entry ends the chana entries but not the other commodities.
     */
    private void loadChana_data(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("ChanaData");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s_MONTH = jsonArray.getJSONObject(i).getString("Month");
                String s_AWCID = jsonArray.getJSONObject(i).getString("awcid");
                String s_isCHANAentred = jsonArray.getJSONObject(i).getString("IsChanaDataEntred");
                String s_Rec = jsonArray.getJSONObject(i).getString("TotalChanaReceived");
                String s_Allt = jsonArray.getJSONObject(i).getString("TotalChanaAllotted");
                String s_RecDate = jsonArray.getJSONObject(i).getString("ReciptDate");
                String s_Rec_Type = jsonArray.getJSONObject(i).getString("Received_Type");
                String s_Reason = jsonArray.getJSONObject(i).getString("Reason");
                String s_Date = jsonArray.getJSONObject(i).getString("DataSavedDate");
                String s_YEAR = jsonArray.getJSONObject(i).getString("Year");
                String s_Commodie = jsonArray.getJSONObject(i).getString("Commoditie");
                if (s_isCHANAentred.equalsIgnoreCase("1")) {

                    //UPdating Status Table

                    dbh.insertintoTable(this,
                            "AWC_Week_Status",
                            new String[]{
                                    "Status_WeekNo",
                                    "Status_AWC_ID",
                                    "Status_WeekStatus", "Categoery_Type"},
                            new String[]{s_MONTH,
                                    s_AWCID,
                                    s_isCHANAentred, "CHANA"});

                    // The allotted and received amounts go into Saved_TotalEggsRequired and
                    // Saved_TotalEggsReceived even for chana. Saved_Remarks is fixed to "NA",
                    // while the reason and received type get their own columns. Saved_MODULE
                    // "Reciept Authorization" marks the row as receipt data, apart from FCR and
                    // indent rows.
                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{
                                    "Saved_username",
                                    "Saved_AwcId",
                                    "Saved_Commoditie",
                                    "Saved_year",
                                    "Saved_Month",
                                    "Saved_Week",
                                    "Saved_TotalEggsRequired",
                                    "Saved_TotalEggsReceived", "Saved_ReciptDate",
                                    "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Flag",
                                    "Saved_RecivedType",
                                    "Saved_Reason",
                                    "Saved_year",
                                    "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName",
                                    ""), s_AWCID,
                                    s_Commodie,
                                    s_YEAR, s_MONTH, s_MONTH,
                                    s_Allt, s_Rec, s_RecDate, "NA", s_Date, "CHANA", "SENT", s_Rec_Type, s_Reason, s_YEAR, "Reciept "
                                    + "Authorization"});
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the chana loader, over OilData: IsOilDataEntred is the flag and OIL the tag.
     * Entries with any other flag value are read and then dropped.
     */
    private void loadOil_data(JSONObject jsonObject) {

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("OilData");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s_MONTH = jsonArray.getJSONObject(i).getString("Month");
                String s_AWCID = jsonArray.getJSONObject(i).getString("awcid");
                String s_isOILentred = jsonArray.getJSONObject(i).getString("IsOilDataEntred");
                String s_Rec = jsonArray.getJSONObject(i).getString("TotalOilReceived");
                String s_Allt = jsonArray.getJSONObject(i).getString("TotalOilAllotted");
                String s_RecDate = jsonArray.getJSONObject(i).getString("ReciptDate");
                String s_Rec_Type = jsonArray.getJSONObject(i).getString("Received_Type");
                String s_Reason = jsonArray.getJSONObject(i).getString("Reason");
                String s_Date = jsonArray.getJSONObject(i).getString("DataSavedDate");
                String s_YEAR = jsonArray.getJSONObject(i).getString("Year");
                String s_Commodie = jsonArray.getJSONObject(i).getString("Commoditie");
                if (s_isOILentred.equalsIgnoreCase("1")) {

                    //UPdating Status Table

                    dbh.insertintoTable(this,
                            "AWC_Week_Status",
                            new String[]{
                                    "Status_WeekNo",
                                    "Status_AWC_ID",
                                    "Status_WeekStatus", "Categoery_Type"},
                            new String[]{s_MONTH,
                                    s_AWCID,
                                    s_isOILentred, "OIL"});

                    // Columns and values are given as parallel arrays of 17 entries each. Adding a
                    // column means adding its value at the same position, or every later value
                    // moves into the wrong column.
                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{
                                    "Saved_username",
                                    "Saved_AwcId",
                                    "Saved_Commoditie",
                                    "Saved_year",
                                    "Saved_Month",
                                    "Saved_Week",
                                    "Saved_TotalEggsRequired",
                                    "Saved_TotalEggsReceived", "Saved_ReciptDate",
                                    "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Flag",
                                    "Saved_RecivedType",
                                    "Saved_Reason",
                                    "Saved_year",
                                    "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName",
                                    ""), s_AWCID,
                                    s_Commodie,
                                    s_YEAR, s_MONTH, s_MONTH,
                                    s_Allt, s_Rec, s_RecDate, "NA", s_Date, "OIL", "SENT", s_Rec_Type, s_Reason, s_YEAR, "Reciept "
                                    + "Authorization"});
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the chana loader, over DalData: IsDalDataEntred is the flag and DAL the tag.
     * Month keys the status row and also fills both Saved_Month and Saved_Week.
     */
    private void loadDal_Data(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("DalData");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s_MONTH = jsonArray.getJSONObject(i).getString("Month");
                String s_AWCID = jsonArray.getJSONObject(i).getString("awcid");
                String s_isDALentred = jsonArray.getJSONObject(i).getString("IsDalDataEntred");
                String s_Rec = jsonArray.getJSONObject(i).getString("TotalDalReceived");
                String s_Allt = jsonArray.getJSONObject(i).getString("TotalDalAllotted");
                String s_RecDate = jsonArray.getJSONObject(i).getString("ReciptDate");
                String s_Rec_Type = jsonArray.getJSONObject(i).getString("Received_Type");
                String s_Reason = jsonArray.getJSONObject(i).getString("Reason");
                String s_Date = jsonArray.getJSONObject(i).getString("DataSavedDate");
                String s_YEAR = jsonArray.getJSONObject(i).getString("Year");
                String s_Commodie = jsonArray.getJSONObject(i).getString("Commoditie");
                if (s_isDALentred.equalsIgnoreCase("1")) {

                    //UPdating Status Table

                    dbh.insertintoTable(this,
                            "AWC_Week_Status",
                            new String[]{
                                    "Status_WeekNo",
                                    "Status_AWC_ID",
                                    "Status_WeekStatus", "Categoery_Type"},
                            new String[]{s_MONTH,
                                    s_AWCID,
                                    s_isDALentred, "DAL"});

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{
                                    "Saved_username",
                                    "Saved_AwcId",
                                    "Saved_Commoditie",
                                    "Saved_year",
                                    "Saved_Month",
                                    "Saved_Week",
                                    "Saved_TotalEggsRequired",
                                    "Saved_TotalEggsReceived", "Saved_ReciptDate",
                                    "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Flag",
                                    "Saved_RecivedType",
                                    "Saved_Reason",
                                    "Saved_year",
                                    "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName",
                                    ""), s_AWCID,
                                    s_Commodie,
                                    s_YEAR, s_MONTH, s_MONTH,
                                    s_Allt, s_Rec, s_RecDate, "NA", s_Date, "DAL", "SENT", s_Rec_Type, s_Reason, s_YEAR, "Reciept "
                                    + "Authorization"});
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the chana loader, over RiceData: IsRiceDataEntred is the flag and RICE the
     * tag. Year is read earlier here than in the other grain loaders, which does not change what
     * is stored.
     */
    private void loadRice_Data(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("RiceData");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s_MONTH = jsonArray.getJSONObject(i).getString("Month");
                String s_AWCID = jsonArray.getJSONObject(i).getString("awcid");
                String s_isRICEentred = jsonArray.getJSONObject(i).getString("IsRiceDataEntred");
                String s_YEAR = jsonArray.getJSONObject(i).getString("Year");
                String s_Rec = jsonArray.getJSONObject(i).getString("TotalRiceReceived");
                String s_Allt = jsonArray.getJSONObject(i).getString("TotalRiceAllotted");
                String s_RecDate = jsonArray.getJSONObject(i).getString("ReciptDate");
                String s_Rec_Type = jsonArray.getJSONObject(i).getString("Received_Type");
                String s_Reason = jsonArray.getJSONObject(i).getString("Reason");
                String s_Date = jsonArray.getJSONObject(i).getString("DataSavedDate");
                String s_Commodie = jsonArray.getJSONObject(i).getString("Commoditie");
                if (s_isRICEentred.equalsIgnoreCase("1")) {

                    //UPdating Status Table

                    dbh.insertintoTable(this,
                            "AWC_Week_Status",
                            new String[]{
                                    "Status_WeekNo",
                                    "Status_AWC_ID",
                                    "Status_WeekStatus", "Categoery_Type"},
                            new String[]{s_MONTH,
                                    s_AWCID,
                                    s_isRICEentred, "RICE"});

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{
                                    "Saved_username",
                                    "Saved_AwcId",
                                    "Saved_Commoditie",
                                    "Saved_year",
                                    "Saved_Month",
                                    "Saved_Week",
                                    "Saved_TotalEggsRequired",
                                    "Saved_TotalEggsReceived", "Saved_ReciptDate",
                                    "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Flag",
                                    "Saved_RecivedType",
                                    "Saved_Reason",
                                    "Saved_year",
                                    "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName",
                                    ""), s_AWCID,
                                    s_Commodie,
                                    s_YEAR, s_MONTH, s_MONTH,
                                    s_Allt, s_Rec, s_RecDate, "NA", s_Date, "RICE", "SENT", s_Rec_Type, s_Reason, s_YEAR, "Reciept "
                                    + "Authorization"});
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Milk differs from the grain loaders. Its array key must match MILkData exactly, since
     * org.json keys are case-sensitive. It stores packet counts from TotalMILKPacketsRequired and
     * TotalMILKPacketsReceived, and puts Remarks into Saved_Remarks. No received-type or reason
     * columns are written.
     */
    private void loadMilk_Data(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("MILkData");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s_MONTH = jsonArray.getJSONObject(i).getString("Month");
                String s_AWCID = jsonArray.getJSONObject(i).getString("awcid");
                String s_isMILKentred = jsonArray.getJSONObject(i).getString("IsMilkDataEntred");
                String s_YEAR = jsonArray.getJSONObject(i).getString("Year");
                String s_Commodie = jsonArray.getJSONObject(i).getString("Commoditie");
                String s_Rec = jsonArray.getJSONObject(i).getString("TotalMILKPacketsReceived");
                String s_Allt = jsonArray.getJSONObject(i).getString("TotalMILKPacketsRequired");
                String s_RecDate = jsonArray.getJSONObject(i).getString("ReciptDate");
                String s_Reason = jsonArray.getJSONObject(i).getString("Remarks");
                String s_Date = jsonArray.getJSONObject(i).getString("DataSavedDate");
                if (s_isMILKentred.equalsIgnoreCase("1")) {

                    //UPdating Status Table

                    dbh.insertintoTable(this,
                            "AWC_Week_Status",
                            new String[]{
                                    "Status_WeekNo",
                                    "Status_AWC_ID",
                                    "Status_WeekStatus", "Categoery_Type"},
                            new String[]{s_MONTH,
                                    s_AWCID,
                                    s_isMILKentred, "MILK"});

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{
                                    "Saved_username",
                                    "Saved_AwcId",
                                    "Saved_Commoditie",
                                    "Saved_year",
                                    "Saved_Month",
                                    "Saved_Week",
                                    "Saved_TotalEggsRequired",
                                    "Saved_TotalEggsReceived", "Saved_ReciptDate",
                                    "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type",
                                    "Flag",
                                    "Saved_year", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this,
                                    "UserName",
                                    ""), s_AWCID,
                                    s_Commodie,
                                    s_YEAR, s_MONTH, s_MONTH,
                                    s_Allt, s_Rec, s_RecDate, s_Reason + "", s_Date, "MILK",
                                    "SENT",
                                    s_YEAR, "Reciept Authorization"});
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads BalaAMuratamData, with IsBMDataEntred as the flag and BM as the tag. Like milk, it
     * stores required and received counts plus Remarks, and writes no received-type or reason
     * columns.
     */
    private void loadBM_Data(JSONObject jsonObject) {

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("BalaAMuratamData");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s_MONTH = jsonArray.getJSONObject(i).getString("Month");
                String s_AWCID = jsonArray.getJSONObject(i).getString("awcid");
                String s_isBMentred = jsonArray.getJSONObject(i).getString("IsBMDataEntred");
                String s_YEAR = jsonArray.getJSONObject(i).getString("Year");
                String s_Commodie = jsonArray.getJSONObject(i).getString("Commoditie");
                String s_Rec = jsonArray.getJSONObject(i).getString("TotalBMSReceived");
                String s_Allt = jsonArray.getJSONObject(i).getString("TotalBMSRequired");
                String s_RecDate = jsonArray.getJSONObject(i).getString("ReciptDate");
                String s_Reason = jsonArray.getJSONObject(i).getString("Remarks");
                String s_Date = jsonArray.getJSONObject(i).getString("DataSavedDate");

                if (s_isBMentred.equalsIgnoreCase("1")) {

                    //UPdating Status Table

                    dbh.insertintoTable(this,
                            "AWC_Week_Status",
                            new String[]{
                                    "Status_WeekNo",
                                    "Status_AWC_ID",
                                    "Status_WeekStatus", "Categoery_Type"},
                            new String[]{s_MONTH,
                                    s_AWCID,
                                    s_isBMentred, "BM"});

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{
                                    "Saved_username",
                                    "Saved_AwcId",
                                    "Saved_Commoditie",
                                    "Saved_year",
                                    "Saved_Month",
                                    "Saved_Week",
                                    "Saved_TotalEggsRequired",
                                    "Saved_TotalEggsReceived", "Saved_ReciptDate",
                                    "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Saved_year",
                                    "Flag",
                                    "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName",
                                    ""), s_AWCID,
                                    s_Commodie,
                                    Helper.getYeaNo(), s_MONTH, s_MONTH,
                                    s_Allt, s_Rec, s_RecDate, s_Reason + "", s_Date, "BM", s_YEAR, "SENT",
                                    "Reciept Authorization"});
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Egg entries are weekly. Week, not Month, keys the AWC_Week_Status row and fills Saved_Week,
     * while Month still fills Saved_Month. The receipt mode is worked out once from EggReceiptType
     * and stored in Saved_Receipt_Mode on every egg row.
     */
    private void loadEggData(JSONObject jsonObject) {
        try {
            // Defaults to "0". WEEKLY_MODE is tested first, so a type text containing both mode
            // strings counts as weekly, and one containing neither keeps "0". contains is used
            // rather than equals, so extra text around a mode string still matches.
            String s_RECEIPTMODE = "0";
            if ((jsonObject.getString("EggReceiptType")).contains(Helper.WEEKLY_MODE)) {
                s_RECEIPTMODE = Helper.WEEKLY_MODE;
            } else if ((jsonObject.getString("EggReceiptType")).contains(Helper.PERIODIC_MODE)) {
                s_RECEIPTMODE = Helper.PERIODIC_MODE;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("EggData");
            for (int i = 0; i < jsonArray.length(); i++) {
                String s_WEEK = jsonArray.getJSONObject(i).getString("Week");
                String s_MONTH = jsonArray.getJSONObject(i).getString("Month");
                String s_YEAR = jsonArray.getJSONObject(i).getString("Year");
                String s_AWCID = jsonArray.getJSONObject(i).getString("awcid");

                String s_IsDataEntred = jsonArray.getJSONObject(i).getString("IsDataEntred");
                String s_Commodie = jsonArray.getJSONObject(i).getString("Commoditie");
                String s_Rec = jsonArray.getJSONObject(i).getString("TotalEggsReceived");
                String s_Allt = jsonArray.getJSONObject(i).getString("TotalEggsRequired");
                String s_RecDate = jsonArray.getJSONObject(i).getString("ReciptDate");
                String s_Reason = jsonArray.getJSONObject(i).getString("Remarks");
                String s_Date = jsonArray.getJSONObject(i).getString("DataSavedDate");
                // Egg entries use IsDataEntred, the same key as the FCR and indent loaders, rather
                // than a commodity-specific flag name.
                if (s_IsDataEntred.equalsIgnoreCase("1")) {

                    //UPdating Status Table

                    dbh.insertintoTable(this,
                            "AWC_Week_Status",
                            new String[]{
                                    "Status_WeekNo",
                                    "Status_AWC_ID",
                                    "Status_WeekStatus", "Categoery_Type"},
                            new String[]{s_WEEK,
                                    s_AWCID,
                                    s_IsDataEntred, "EGGS"});

                    dbh.insertintoTable(this,
                            "Saved_Table",
                            new String[]{
                                    "Saved_username",
                                    "Saved_AwcId",
                                    "Saved_Commoditie",
                                    "Saved_year",
                                    "Saved_Month",
                                    "Saved_Week",
                                    "Saved_TotalEggsRequired",
                                    "Saved_TotalEggsReceived", "Saved_ReciptDate",
                                    "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type",
                                    "Saved_Receipt_Mode",
                                    "Flag",
                                    "Saved_MODULE",
                                    "Saved_year"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName",
                                    ""), s_AWCID,
                                    s_Commodie,
                                    s_YEAR, s_MONTH, s_WEEK,
                                    s_Allt, s_Rec, s_RecDate, s_Reason + "", s_Date, "EGGS", s_RECEIPTMODE, "SENT",
                                    "Reciept Authorization", s_YEAR});
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, so the null test must
     * come first. A network that exists but is still connecting counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads a raw resource into a String. The buffer is sized from the stream's available() count
     * and filled by one read call, then decoded by ByteArrayOutputStream.toString using the
     * platform's default charset.
     */
    public static String readRawFile(Context context, int resId) {
        InputStream path = context.getResources().openRawResource(resId);
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {


            byte[] b = new byte[path.available()];
            path.read(b);

            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(b);
            byteArrayOutputStream.close();
            path.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    /**
     * Creates a new non-cancelable dialog on each call instead of reusing one, and assigns it to
     * pd. Because it cannot be cancelled, the user cannot dismiss it while a request is running.
     * Any exception from creating or showing it is printed.
     */
    @Override
    public void showProgressDialog(String s_msg) {

        try {
            pd = new ProgressDialog(Login.this);
            pd.setMessage(s_msg);
            pd.setCancelable(false);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers a close before any dialog was shown. dismiss leaves pd pointing at the
     * same dialog, so a second close calls dismiss on it again; any exception is printed.
     */
    @Override
    public void closeProgressDialog() {

        try {
            if (pd != null) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * super.onBackPressed already finishes the activity. The code then opens the launcher's home
     * screen in a new, cleared task and calls finish again, so back from the login screen shows
     * the launcher.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intend= new Intent(Intent.ACTION_MAIN);
        intend.addCategory(Intent.CATEGORY_HOME);
        intend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intend);
        finish();

    }

    /**
     * Third link, reached only from handleFcrResponse on status 200. It posts the credentials to
     * IndentFetchDetails and hands the body to handleIndentResponse.
     */
    private void sendIndentData() {
        showProgressDialog("Downloading data...");
        StringRequest indentFetchRequest = new StringRequest(Request.Method.POST, getString(R.string.Submit_URL) + "IndentFetchDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        closeProgressDialog();
                        handleIndentResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error", "response" + error.toString());
                        closeProgressDialog();
                        Toast.makeText(Login.this, "Error In Connection", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", et_Splash_Name.getText().toString().trim());
                params.put("password", et_Splash_password.getText().toString().trim());
                params.put("imei", Helper.getIMEINumber(Login.this));
                params.put("version", Helper.version);
                return params;
            }
        };
        indentFetchRequest.setRetryPolicy(
                new RetryPolicy() {
                    @Override
                    public int getCurrentTimeout() {
                        return 30000;
                    }

                    @Override
                    public int getCurrentRetryCount() {
                        return 0;
                    }

                    @Override
                    public void retry(VolleyError error) throws VolleyError {
                        closeProgressDialog();
                        // Volley calls this on its network thread: the toast is shown on the
                        // main thread, and the error is rethrown so the request fails.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.showToast(Login.this, "Session Timed out please try again");
                            }
                        });
                        throw error;
                    }
                }
        );

        // Adding request to request queue
        Volley.newRequestQueue(this).add(indentFetchRequest);
    }

    /**
     * Fourth link, reached only from handleIndentResponse on status 200. It posts the credentials
     * to BSIndentFetchDetails and hands the body to handleBSResponse.
     */
    private void sendBalaSanjvniData() {
        showProgressDialog("Downloading data...");
        StringRequest bsIndentFetchRequest = new StringRequest(Request.Method.POST, getString(R.string.Submit_URL) + "BSIndentFetchDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        closeProgressDialog();
                        handleBSResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error", "response" + error.toString());
                        closeProgressDialog();
                        Toast.makeText(Login.this, "Error In Connection", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", et_Splash_Name.getText().toString().trim());
                params.put("password", et_Splash_password.getText().toString().trim());
                params.put("imei", Helper.getIMEINumber(Login.this));
                params.put("version", Helper.version);
                return params;
            }
        };
        bsIndentFetchRequest.setRetryPolicy(
                new RetryPolicy() {
                    @Override
                    public int getCurrentTimeout() {
                        return 30000;
                    }

                    @Override
                    public int getCurrentRetryCount() {
                        return 0;
                    }

                    @Override
                    public void retry(VolleyError error) throws VolleyError {
                        closeProgressDialog();
                        // Volley calls this on its network thread: the toast is shown on the
                        // main thread, and the error is rethrown so the request fails.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.showToast(Login.this, "Session Timed out please try again");
                            }
                        });
                        throw error;
                    }
                }
        );

        // Adding request to request queue
        Volley.newRequestQueue(this).add(bsIndentFetchRequest);
    }

    /**
     * On status 200 this keeps the indent body and sends the Bala Sanjeevini request; otherwise it
     * shows the server's Message. A parse error is only printed, and the chain stops there.
     */
    private void handleIndentResponse(String response) {
        try {
            JSONObject mJsonObject = new JSONObject(response);
            if (mJsonObject.getString("status").equalsIgnoreCase("200")) {
                s_ResponseIndent = response;
                sendBalaSanjvniData();
            } else {
                Helper.showToast(this, mJsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fifth and last request, reached only from handleBSResponse on status 200. It posts to
     * GetEggWeekDetails, and its body becomes the week master data.
     */
    private void sendWeekMastersData() {
        showProgressDialog("Downloading data...");
        StringRequest weekFetchRequest = new StringRequest(Request.Method.POST, getString(R.string.Submit_URL) + "GetEggWeekDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        closeProgressDialog();
                        handleWeekResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error", "response" + error.toString());
                        closeProgressDialog();
                        Toast.makeText(Login.this, "Error In Connection", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // This request sends no password, only username, IMEI and version.
                params.put("username", et_Splash_Name.getText().toString().trim());
                params.put("imei", Helper.getIMEINumber(Login.this));
                params.put("version", Helper.version);
                return params;
            }
        };
        weekFetchRequest.setRetryPolicy(
                new RetryPolicy() {
                    @Override
                    public int getCurrentTimeout() {
                        return 30000;
                    }

                    @Override
                    public int getCurrentRetryCount() {
                        return 0;
                    }

                    @Override
                    public void retry(VolleyError error) throws VolleyError {
                        closeProgressDialog();
                        // Volley calls this on its network thread: the toast is shown on the
                        // main thread, and the error is rethrown so the request fails.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.showToast(Login.this, "Session Timed out please try again");
                            }
                        });
                        throw error;
                    }
                }
        );

        // Adding request to request queue
        Volley.newRequestQueue(this).add(weekFetchRequest);
    }

    /**
     * Last handler. On status 200 it stores the week body and starts DumpDataToLocalDb, the first
     * point where the database is changed. Before this, a failed request anywhere in the chain
     * leaves local data as it was.
     */
    private void handleWeekResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                s_responseWeekData = response;
                // A new task instance is needed on each run, because an AsyncTask can be executed
                // only once.
                new DumpDataToLocalDb().execute();
            } else {
                Helper.showToast(this, jsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 200 this keeps the Bala Sanjeevini body and sends the week request; otherwise it
     * shows the server's Message.
     */
    private void handleBSResponse(String response) {
        try {
            JSONObject mJsonObject = new JSONObject(response);
            if (mJsonObject.getString("status").equalsIgnoreCase("200")) {
                s_responseBalaSanjivani = response;
                sendWeekMastersData();
            } else {
                Helper.showToast(this, mJsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores milk, egg and BM indent rows under the Saved_MODULE label "Indent Requirement". A
     * missing array key skips the arrays after it, in the order milk, eggs, BM.
     */
    private void loadIndentData() {
        try {
            JSONObject jsonObject = new JSONObject(s_ResponseIndent);
            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                JSONArray indentMilkData = jsonObject.getJSONArray("IndentMilkData");
                loadIndentMilkData(indentMilkData, "Indent Requirement");
                JSONArray indentEggData = jsonObject.getJSONArray("IndentEGGData");
                loadIndentEggData(indentEggData, "Indent Requirement");
                JSONArray indentBmData = jsonObject.getJSONArray("IndentBMData");
                loadIndentBmData(indentBmData, "Indent Requirement");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Indent rows carry only the required amount, in Saved_TotalEggsRequired, plus the saved date.
     * Month fills both the month and week columns. The caller's label goes into Saved_MODULE and
     * the BM tag into Categoery_Type. The try is inside the loop, so one bad entry is skipped and
     * the others are stored.
     */
    private void loadIndentBmData(JSONArray indentBmData, String key_Categoerie_type) {
        for (int i = 0; i < indentBmData.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = indentBmData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Indent_awcId = jsonObject.getString("awcid");
                    String s_Indent_Month = jsonObject.getString("Month");
                    String s_Indent_Required = jsonObject.getString("Required");
                    String s_Indent_DATE = jsonObject.getString("DataSavedDate");
                    String s_Indent_Commodie = jsonObject.getString("Commoditie");
                    String s_Indent_Year = jsonObject.getString("Year");
                    dbh.insertintoTable(this, "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_TotalEggsRequired", "Saved_DataSavedDate", "Categoery_Type",
                                    "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_Indent_awcId, s_Indent_Commodie, s_Indent_Year,
                                    s_Indent_Month, s_Indent_Month, s_Indent_Required, s_Indent_DATE + "", "BM", "SENT", key_Categoerie_type});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same row layout as the BM indent loader, tagged EGGS. It is called for both the regular and
     * the Bala Sanjeevini egg arrays, and the label argument keeps the two sets apart.
     */
    private void loadIndentEggData(JSONArray indentEggData, String key_Categoerie_type) {
        for (int i = 0; i < indentEggData.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = indentEggData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Indent_awcId = jsonObject.getString("awcid");
                    String s_Indent_Month = jsonObject.getString("Month");
                    String s_Indent_Required = jsonObject.getString("Required");
                    String s_Indent_DATE = jsonObject.getString("DataSavedDate");
                    String s_Indent_Commodie = jsonObject.getString("Commoditie");
                    String s_Indent_Year = jsonObject.getString("Year");
                    dbh.insertintoTable(this, "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_TotalEggsRequired", "Saved_DataSavedDate", "Categoery_Type",
                                    "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_Indent_awcId, s_Indent_Commodie, s_Indent_Year,
                                    s_Indent_Month, s_Indent_Month, s_Indent_Required, s_Indent_DATE + "", "EGGS", "SENT", key_Categoerie_type});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Called for both the regular and the Bala Sanjeevini milk indent arrays. Only the label
     * argument, stored in Saved_MODULE, tells the two sets of MILK rows apart.
     */
    private void loadIndentMilkData(JSONArray indentMilkData, String key_CategoerieType) {
        for (int i = 0; i < indentMilkData.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = indentMilkData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Indent_awcId = jsonObject.getString("awcid");
                    String s_Indent_Month = jsonObject.getString("Month");
                    String s_Indent_Required = jsonObject.getString("Required");
                    String s_Indent_DATE = jsonObject.getString("DataSavedDate");
                    String s_Indent_Commodie = jsonObject.getString("Commoditie");
                    String s_Indent_Year = jsonObject.getString("Year");
                    dbh.insertintoTable(this, "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_TotalEggsRequired", "Saved_DataSavedDate", "Categoery_Type",
                                    "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_Indent_awcId, s_Indent_Commodie, s_Indent_Year,
                                    s_Indent_Month, s_Indent_Month, s_Indent_Required, s_Indent_DATE + "", "MILK", "SENT", key_CategoerieType});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fills Week_master with one row per EggWeeksData entry: date range, colour, week, month and
     * year. The colour goes into the CodeCode column. Week_master is emptied at the start of the
     * task, so this list replaces the earlier one. The try wraps the loop, so a missing field
     * stops the remaining entries.
     */
    private void loadWeekMastersData() {
        try {
            JSONObject jsonObject = new JSONObject(s_responseWeekData);
            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                JSONArray weeksData = jsonObject.getJSONArray("EggWeeksData");
                for (int i = 0; i < weeksData.length(); i++) {
                    JSONObject mJsonObject = weeksData.getJSONObject(i);
                    String s_week = mJsonObject.getString("Week");
                    String s_month = mJsonObject.getString("Month");
                    String s_year = mJsonObject.getString("Year");
                    String s_from_date = mJsonObject.getString("FromDate");
                    String s_todate = mJsonObject.getString("ToDate");
                    String s_color = mJsonObject.getString("Colour");
                    dbh.insertintoTable(this, "Week_master",
                            new String[]{"FromDate", "ToDate", "CodeCode",
                                    "Master_WeekNo", "Master_MonthNo", "YearNo"},
                            new String[]{s_from_date, s_todate, s_color, s_week, s_month, s_year});
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores Bala Sanjeevini indent rows under the label "Balasanjeevini Indent Requirement". Milk
     * and egg arrays reuse the regular indent loaders; millets has its own loader. A missing array
     * key skips the arrays after it.
     */
    private void loadBalaSanjevaniIndentData() {
        try {
            JSONObject jsonObject = new JSONObject(s_responseBalaSanjivani);
            if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                JSONArray indentMilkData = jsonObject.getJSONArray("BSIndentMilkData");
                loadIndentMilkData(indentMilkData, "Balasanjeevini Indent Requirement");
                JSONArray indentEggData = jsonObject.getJSONArray("BSIndentEGGData");
                loadIndentEggData(indentEggData, "Balasanjeevini Indent Requirement");
                JSONArray indentMilletsData = jsonObject.getJSONArray("BSIndentMilletsData");
                loadIndentMilletsData(indentMilletsData, "Balasanjeevini Indent Requirement");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the other indent loaders, tagged MILLETS. Only the Bala Sanjeevini response
     * supplies millets data.
     */
    private void loadIndentMilletsData(JSONArray indentMilletsData, String key_Categoerie_type) {
        for (int i = 0; i < indentMilletsData.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = indentMilletsData.getJSONObject(i);
                if (jsonObject.getString(S_IS_DATA_ENTERED).equalsIgnoreCase("1")) {
                    String s_Indent_awcId = jsonObject.getString("awcid");
                    String s_Indent_Month = jsonObject.getString("Month");
                    String s_Indent_Required = jsonObject.getString("Required");
                    String s_Indent_DATE = jsonObject.getString("DataSavedDate");
                    String s_Indent_Commodie = jsonObject.getString("Commoditie");
                    String s_Indent_Year = jsonObject.getString("Year");
                    dbh.insertintoTable(this, "Saved_Table",
                            new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month",
                                    "Saved_Week", "Saved_TotalEggsRequired", "Saved_DataSavedDate", "Categoery_Type",
                                    "Flag", "Saved_MODULE"},
                            new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_Indent_awcId, s_Indent_Commodie, s_Indent_Year,
                                    s_Indent_Month, s_Indent_Month, s_Indent_Required, s_Indent_DATE + "", "MILLETS", "SENT", key_Categoerie_type});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Moves parsing and database writes off the main thread. onPreExecute and onPostExecute run on
     * the main thread, doInBackground on a worker. It relies on all five response fields having
     * been filled by the request chain before execute is called.
     */
    private class DumpDataToLocalDb extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("Downloading Data...Please Wait");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Each download replaces the last one; entries saved on the phone and not sent stay.
            dbh.deleteAllRows(Login.this, "AWC_master");
            dbh.deleteAllRows(Login.this, "Week_master");
            // Only rows flagged SENT are deleted, and every row the loaders insert is flagged
            // SENT. Deleting before loading therefore keeps repeated logins from piling up
            // duplicate downloaded rows.
            dbh.deleteByValues("Saved_Table", new String[]{"Flag"}, new String[]{"SENT"});
            // Loaders run in the chain's order, receipt data first. Each one parses its own stored
            // string, and a JSONException inside any loader is caught there, so the task still
            // reaches its return.
            loadReceiptData();
            loadFcrData();
            loadIndentData();
            loadBalaSanjevaniIndentData();
            loadWeekMastersData();
            return "done";
        }

        @Override
        protected void onPostExecute(String s) {
            closeProgressDialog();
            // The result string is not checked. Moving on depends only on moveToNextScreen parsing
            // the login body again on the main thread.
            moveToNextScreen(s_ResponseReceipt);
            super.onPostExecute(s);
        }
    }
}
