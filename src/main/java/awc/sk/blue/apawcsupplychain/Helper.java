/*
 * Gathers static helpers shared across screens: keys, module, commodity and web-service method
 * names, preference access, calendar-derived month, year, week and ten-day period values, network
 * and permission checks, spinner setup, a Volley form POST and validation for quantity fields. The
 * date helpers each read the current clock through Calendar or Date and format with
 * SimpleDateFormat, so results follow the device time zone and locale. A single static
 * ProgressDialog is shared: showProgressDialog replaces it and closeProgressDialog dismisses
 * whichever was shown last, which sendData relies on when its listeners fire. getCurrentWeekNo
 * reads the local AWC.db and matches today against the week ranges stored for the current month.
 */
package awc.sk.blue.apawcsupplychain;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Helper {

    //Version
    public static final String version = "1.3.3";
    public static final String SAVED = "SAVED";
    public static final String FAILED = "FAILED";
    public static final String SENT = "SENT";

    public static final String WEEKLY_MODE = "1";
    public static final String PERIODIC_MODE = "2";
    public static final String DATE_FORMAT = "dd-MM-yyyy";
    public static final String INTENT_MODULE_TYPE = "MODULE";
    public static final String INTENT_COMMODITYPE_TYPE = "cat_type";
    public static final String INTENT_REPORTS_POJO = "INTENT_REPORTS_POJO";

    //Entry Modules
    public static final String MODULE_Indent_Requirement = "Indent Requirement";
    public static final String MODULE_BS_INDENT_REQ = "Balasanjeevini Indent Requirement";
    public static final String MODULE_Reciept_Authorization = "Reciept Authorization";
    public static final String MODULE_FCR = "FCR";

    //Commodity Type
    public static final String TYPE_RICE = "RICE";
    public static final String TYPE_MILK = "MILK";
    public static final String TYPE_EGGS = "EGGS";
    public static final String TYPE_DAL = "DAL";
    public static final String TYPE_OIL = "OIL";
    public static final String TYPE_BM = "BM";
    public static final String TYPE_CHANA = "CHANA";
    public static final String TYPE_MILLETS = "MILLETS";

    //Shared Preferences Keys
    public static final String PREF_KEY_PROJECT_NAME = "PREF_KEY_PROJECT_NAME";
    public static final String PREF_KEY_PROJECT_ID = "PREF_KEY_PROJECT_ID";
    public static final String PREF_KEY_SEC_NAME = "PREF_KEY_SEC_NAME";
    public static final String PREF_KEY_SEC_ID = "PREF_KEY_SEC_ID";
    public static final String PREF_KEY_RECEIPT_MODE = "PREF_KEY_RECEIPT_MODE";

    //Web Service Methods
    public static final String METHOD_LOGIN = "LoginValidate";
    public static final String METHOD_WEEK_MASTER_DATA = "GetEggWeekDetails";
    public static final String METHOD_INDENT_REQUIREMENT = "IndentFetchDetails";
    public static final String METHOD_BALASANJEVANI_INDENT_REQ = "BSIndentFetchDetails";
    public static final String METHOD_FCR_FETCH = "FCRFetchDetails";
    public static final String METHOD_SUBMIT_FCR = "SubmitFCRInsertData";

    public static final String SUBMIT_INDENT_DATA = "SubmitIndentInsertData";
    public static final String SUBMIT_BALASANJEEVENI_DATA = "SubmitBSIndentInsertData";
    public static final String SUBMIT_FCR_DATA = "SubmitFCRInsertData";

    //Submission Services
    public static final String Method_Eggs = "SubmitEggInsertData";
    public static final String Method_RICE = "";
    public static final String Method_MILK = "SubmitMilkInsertData";
    public static final String Method_DAL = "";
    public static final String Method_OIL = "";
    public static final String Method_BM = "SubmitBMInsertData";
    public static final String Method_CHANA = "";
    public static final String Method_NEW_PRODUCTS = "SubmitRDOCInsertData";

    /**
     * Shared by every caller; opening a second dialog before closing the first drops the reference
     * to the first, so only the latest one can be dismissed here.
     */
    static ProgressDialog pd;

    /**
     * Reads from the app's default preferences file and returns defValue when the key was never
     * stored.
     */
    public static String getSharedPreferencesString(Context ctx, String key, String defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString(key, defValue);
    }

    public static void putSharedPreferencesString(Context ctx, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit() writes synchronously on the caller's thread, so the value is on disk before
        // this returns.
        editor.commit();
    }

    public static String getIMEINumber(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method shows a toast and returns null, so callers must
        // check for null before using the result.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "Please enable READ_PHONE_STATE permission.", Toast.LENGTH_SHORT).show();
            return null;
        }

        String imei = telephonyManager.getDeviceId();
        // An absent or empty device id is replaced by a fixed fallback, so once permission is
        // granted callers get a non-empty string.
        if (imei == null || imei.length() == 0) {
            imei = "00000000000000000000";
        }
        return imei;
    }

    public static String getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Gives the full month name in the default locale rather than a number.
        SimpleDateFormat format = new SimpleDateFormat("MMMM");
        return format.format(calendar.getTime());
    }


    public static String getMonthNo() {
        Calendar calendar = Calendar.getInstance();
        // A single pattern letter gives no leading zero, so the ninth month yields "9" rather than
        // "09".
        SimpleDateFormat format = new SimpleDateFormat("M");
        return format.format(calendar.getTime());
    }

    public static String getYeaNo() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(calendar.getTime());
    }

    public static String getTodayDate(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date();
        return dateFormat.format(date);
    }


    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //This method used to remove no of days from current date
    public static String removeDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negating days moves back in time, so a negative argument moves forward. Subtracting 7
        // gives the date one week earlier, formatted as dd-MM-yyyy, with Calendar rolling across
        // month and year boundaries.
        calendar.add(Calendar.DATE, -(days));
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(DATE_FORMAT);
        return timeStampFormat.format(calendar.getTime());
    }

    //This method used to read raw data .
    public static String readRawFile(Context context, int xmlResourceName) {
        InputStream raw = context.getResources().openRawResource(xmlResourceName);
        ByteArrayOutputStream stream = null;
        try {
            // available() is taken as the whole resource length, so the buffer is sized to it and
            // filled with one read.
            int i = raw.available();
            byte[] buffer = new byte[i];
            raw.read(buffer);
            stream = new ByteArrayOutputStream();
            stream.write(buffer);

            stream.close();
            raw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are turned into text with the platform default charset.
        return stream.toString();
    }

    public static void setSpinnerData(Context context, Spinner spinner, ArrayList<String> list, String initText) {
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        // The prompt text takes position 0, so an item at list index i appears at spinner position
        // i + 1.
        dataAdapter.add(initText);
        for (String str : list) {
            dataAdapter.add(str);
        }
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }

    public static String getPreviousMonth() {//getting previous month number
        Calendar calendarObj = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
        // Calendar rolls the year back when needed, so in month 1 this yields "12".
        calendarObj.add(Calendar.MONTH, -1);
        System.out.println(sdf.format(calendarObj.getTime()));
        // With pattern dd-M-yyyy, splitting on '-' gives day, month and year; index 1 is the
        // unpadded month number.
        return String.valueOf(sdf.format(calendarObj.getTime())).split("\\-")[1];
    }

    public static String getPreviousMonth_2() {//getting the month number from two months back
        Calendar calendarObj = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
        // Two months back from month 2 gives "12", and from month 1 gives "11".
        calendarObj.add(Calendar.MONTH, -2);
        System.out.println(sdf.format(calendarObj.getTime()));
        return String.valueOf(sdf.format(calendarObj.getTime())).split("\\-")[1];
    }

    public static String getPreviousYear() {//getting prev Year
        Calendar calendarObj = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Only in month 1 does stepping back a month change the year, so this returns last year in
        // month 1 and the current year otherwise.
        calendarObj.add(Calendar.MONTH, -1);
        System.out.println(sdf.format(calendarObj.getTime()));
        return String.valueOf(sdf.format(calendarObj.getTime())).split("\\-")[2];
    }

    public static String getNextYear() {//getting next Year
        Calendar calendarObj = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Only in month 12 does stepping forward a month change the year, so this returns next
        // year in month 12 and the current year otherwise.
        calendarObj.add(Calendar.MONTH, 1);
        System.out.println(sdf.format(calendarObj.getTime()));
        return String.valueOf(sdf.format(calendarObj.getTime())).split("\\-")[2];
    }

    public static String getPreviousMonthNme() {
        Calendar calendarObj = Calendar.getInstance();
        // MMM gives the short month name in the default locale; index 0 of the split is that name.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
        calendarObj.add(Calendar.MONTH, -1);
        System.out.println(sdf.format(calendarObj.getTime()));

        return String.valueOf(sdf.format(calendarObj.getTime())).split("\\-")[0];
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection; otherwise the network's reported connected
        // state decides.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static int getCurrentWeekNo(Context context) {
        // Opens the local database before it is queried.
        SKDBHelper skdbHelper = new SKDBHelper(context, "AWC.db");
        skdbHelper.getWritableDatabase();

        // Rows come back with columns in the order requested, so index 0 is FromDate, 1 is ToDate
        // and 2 is Master_WeekNo; only weeks for the current month number are fetched.
        List<List<String>> list = skdbHelper.getTableColDataByANDCond("Week_master",
                "FromDate" + "," + "ToDate" + "," + "Master_WeekNo" + "," + "CodeCode",
                new String[]{"Master_MonthNo"},
                new String[]{getCurrentMonth()});
        int weekCode = 0;
        for (int i = 0; i < list.size(); i++) {
            // Rows with a missing date, or a date without '/', are skipped because isDayBetween
            // expects the M/d/yyyy form.
            if (list.get(i).get(0) != null && list.get(i).get(1) != null) {
                if (list.get(i).get(0).contains("/") && list.get(i).get(1).contains("/")) {
                    if (isDayBetween(list.get(i).get(0), list.get(i).get(1))) {
                        // The loop does not stop at a match, so if ranges overlap the last
                        // matching row wins; with no match the result stays 0.
                        weekCode = Integer.parseInt(list.get(i).get(2));
                    }
                }
            }
        }
        return weekCode;
    }

    private static boolean isDayBetween(String fromDate, String toDate) {
        boolean dateBet = false;
        try {
            // Strict parsing rejects out-of-range parts such as month 13 instead of rolling them
            // over.
            SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy");
            sdf.setLenient(false);
            Date startDate = sdf.parse(fromDate);
            Date endDate = sdf.parse(toDate);
            // Today is formatted and parsed again with the same pattern, which drops its time of
            // day so the comparison is by date alone.
            Date presentDate = sdf.parse(getTodayDate("M/d/yyyy"));
            // Both ends are inclusive, so a day equal to the start or end date counts as inside. A
            // parse failure leaves the result false.
            if (presentDate.before(startDate) || presentDate.after(endDate)) {
                dateBet = false;
            } else {
                dateBet = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateBet;
    }


    /**
     * Maps a commodity name, ignoring case, to its numeric code: MILK "1", RICE "2", EGGS "4", DAL
     * "5", OIL "6", BM "7", CHANA "8". Any other name, including MILLETS, gives an empty string.
     * The names never overlap, so the mix of else-if and separate if checks sets at most one code.
     */
    public static String setComodityCode(String comodity_code) {
        String comdCode = "";
        if (comodity_code.equalsIgnoreCase("MILK")) {
            comdCode = "1";
        } else if (comodity_code.equalsIgnoreCase("RICE")) {
            comdCode = "2";

        } else if (comodity_code.equalsIgnoreCase("EGGS")) {
            comdCode = "4";

        }
        if (comodity_code.equalsIgnoreCase("BM")) {
            comdCode = "7";

        }
        if (comodity_code.equalsIgnoreCase("OIL")) {
            comdCode = "6";

        }
        if (comodity_code.equalsIgnoreCase("DAL")) {
            comdCode = "5";

        }
        if (comodity_code.equalsIgnoreCase("CHANA")) {
            comdCode = "8";

        }

        return comdCode;
    }

    public static String getNextMonth() {//getting next month number
        Calendar calendarObj = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
        calendarObj.add(Calendar.MONTH, 1);
        System.out.println(sdf.format(calendarObj.getTime()));
        return String.valueOf(sdf.format(calendarObj.getTime())).split("\\-")[1];
    }

    /**
     * Posts inputParams as form fields to the Submit_URL string resource with url appended, and
     * shows a progress dialog until either listener closes it. On error the listener also shows a
     * connection toast.
     */
    public static String sendData(final Context context, String url, final Map<String, String> inputParams) {
        //Holds the response, "404" until a response arrives
        showProgressDialog("Loading...", context);
        // A one-element array lets the anonymous listeners assign the result, because captured
        // locals must be effectively final.
        final String[] op_response = {"404"};

        StringRequest stringRequest = new StringRequest(Request.Method.POST, context.getString(R.string.Submit_URL) + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        closeProgressDialog();
                        op_response[0] = response;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                closeProgressDialog();
                Toast.makeText(context, "Error In Connection", Toast.LENGTH_LONG).show();
                op_response[0] = "404";
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return inputParams;
            }
        };

        // A new queue is created on each call; the request runs asynchronously and its listeners
        // fire later on the main thread.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);

        return op_response[0];
    }

    public static void showProgressDialog(String msg, Context context) {
        // Any failure while creating or showing the dialog is printed and ignored.
        try {
            pd = new ProgressDialog(context);
            pd.setMessage(msg);
            pd.setCancelable(false);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeProgressDialog() {
        try {
            // Does nothing if no dialog was ever shown; errors from dismiss are printed and
            // ignored.
            if (pd != null) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getCurrentWeekNoOfMonth() {
        // Week numbering follows the default locale's first day of the week and its minimal-days
        // rule.
        return Calendar.getInstance().get(Calendar.WEEK_OF_MONTH);
    }

    public static String getCurrentDayPos() {
        Calendar calendarObj = Calendar.getInstance();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("d");
        String posPeriod = "";
        calendarObj.add(Calendar.MONTH, 0);
        int toDate = Integer.parseInt(String.valueOf(simpledateformat.format(calendarObj.getTime())));


        // Days 1-10 give "1", 11-20 give "2" and 21 onward give "3", so day 15 yields "2". These
        // codes match the positions of the period entries that getPeriodicDatesList places after
        // its "Select" entry.
        if (toDate >= 1 && toDate <= 10) {
            posPeriod = "1";
        } else if (toDate > 10 && toDate <= 20) {
            posPeriod = "2";
        } else if (toDate > 20) {
            posPeriod = "3";
        }

        return posPeriod;

    }

    public static String getCurrentMonth() {//getting current month code
        Calendar calendarObj = Calendar.getInstance();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("M");
        String month_code = simpledateformat.format(calendarObj.getTime());
        // Parsing and formatting again keeps the unpadded month number, for example "7", which
        // getCurrentWeekNo uses as its Master_MonthNo filter.
        int curMonth = Integer.parseInt(String.valueOf(month_code));
        return String.valueOf(curMonth);
    }

    public static ArrayList<String> getPeriodicDatesList() {
        ArrayList<String> periodicDateList = new ArrayList<>();
        // Position 0 is the prompt, so the period entries sit at positions 1 to 3.
        periodicDateList.add("Select");
        periodicDateList.add(" period (1-10 Days )");
        periodicDateList.add(" period (11-20 Days )");


        // Only 31-day months get the 21-31 label; months of 28, 29 and 30 days all show 21-30.
        if (getLastDayInCurrentMonth() > 30) {
            periodicDateList.add(" period (21-31 Days )");
        } else {
            periodicDateList.add(" period (21-30 Days )");
        }


        return periodicDateList;
    }

    public static int getLastDayInCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // The actual maximum accounts for month length and leap years, giving 28 to 31.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns true when a quantity is too large for its commodity type. Types outside the two
     * listed groups always return false.
     */
    public static boolean isInvalidData(EditText mEd, String comodity_type) {
        String text = mEd.getText().toString().trim();

        if (comodity_type.equalsIgnoreCase(Helper.TYPE_CHANA) ||
                comodity_type.equalsIgnoreCase(Helper.TYPE_RICE) ||
                comodity_type.equalsIgnoreCase(Helper.TYPE_DAL) ||
                comodity_type.equalsIgnoreCase(Helper.TYPE_OIL)) {

            // Grain and oil types allow decimals, so anything above 999.999 is too large: 1000 is
            // rejected and 999.5 is accepted.
            double value = Double.valueOf(text);
            if (value > 999.999) {
                return true;
            } else {
                return false;
            }
        } else if (comodity_type.equalsIgnoreCase(Helper.TYPE_MILK) || comodity_type.equalsIgnoreCase(Helper.TYPE_BM) ||
                comodity_type.equalsIgnoreCase(Helper.TYPE_EGGS)) {


            // Counted types drop any fraction before parsing, so "1000.7" becomes 1000 and is
            // rejected, while "999.9" becomes 999 and passes.
            if (text.contains(".")) {
                text = text.split("\\.")[0];

            }
            int value = Integer.parseInt(text);

            if (value > 999) {
                return true;
            } else {
                return false;
            }
        }

        return false;

    }

    /**
     * Rejects input that starts with '.', has four or more digits and no point, or has more than
     * three digits before a point. On rejection it shows a toast and clears the field. For example
     * ".5", "1234" and "1234.5" are rejected, while "123.45" and "12" are accepted.
     */
    public static boolean isValueAllowed(String actual_qty, String comodity_type, Context context, EditText mEd) {


        boolean isValueAllowed = false;
        if (actual_qty.startsWith(".")) {
            Helper.showToast(context, "Please Enter Valid Data");
            mEd.setText("");
        } else if (actual_qty.length() >= 4 && !actual_qty.contains(".")) {
            Helper.showToast(context, "Please Enter Valid Data");
            mEd.setText("");
        } else if (actual_qty.contains(".") && !actual_qty.equalsIgnoreCase("") && actual_qty.split("\\.")[0].length() > 3) {
            Helper.showToast(context, "Please Enter Valid Data");
            mEd.setText("");
        } else {

            isValueAllowed = true;
        }
        return isValueAllowed;
    }

    /**
     * Applies the length rules of isValueAllowed, without its leading-dot check, to grain and oil
     * types only. Other types are left untouched, and nothing is returned, so callers see a
     * rejection only through the cleared field.
     */
    public static void filterData(String actual_qty, String comodity_type, Context context, EditText mEd) {
        if (comodity_type.equalsIgnoreCase(Helper.TYPE_CHANA) ||
                comodity_type.equalsIgnoreCase(Helper.TYPE_RICE) ||
                comodity_type.equalsIgnoreCase(Helper.TYPE_DAL) ||
                comodity_type.equalsIgnoreCase(Helper.TYPE_OIL)) {

            if (actual_qty.length() >= 4 && !actual_qty.contains(".")) {
                Helper.showToast(context, "Please Enter Valid Data");
                mEd.setText("");
            } else if (actual_qty.contains(".") && !actual_qty.equalsIgnoreCase("") && actual_qty.split("\\.")[0].length() > 3) {

                mEd.setText("");
                Helper.showToast(context, "Please Enter Valid Data");
            }


        }
    }

}
