/*
 * Captures the required and received quantities of one commodity for one AWC, taking the AWC id,
 * name and category from the launching Intent. The category sets the input rules, labels and
 * record key. EGGS records are keyed by receipt mode plus a week or period picked in spinners, and
 * every other category by the current month. Before input is allowed, rows in the local
 * Saved_Table and AWC_Week_Status tables decide whether an earlier record is shown read-only
 * instead. Save writes rows flagged SAVED; submit posts the values with Volley and writes rows
 * flagged SENT once the server reports status 200. Save, a successful submit and the back key
 * return to AwcList.
 */
package awc.sk.blue.apawcsupplychain;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bradetro.camlib.BluefrogActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener, onItemSelected, serves the receipt mode, week and received type spinners and tells
 * them apart by its parent argument.
 */
public class Data_Capture extends BluefrogActivity  implements  AdapterView.OnItemSelectedListener  {
    /**
     * One pair of amount fields plus remarks serves every category; only the labels, input type
     * and length limit change with the category.
     */
    EditText et_egs_Rec,et_remarks,et_egs_Req;
    TextView tv_egs_Date,tv_Month,tv_lbl_Date,tv_lbl_NoOf_Req,tv_lbl_NoOf_Rec;
    String[] Commodities={"Select","Eggs","Milk","BM","Rice","Dal","Oil","Chana"};
    /**
     * Form fields for the submit request. passtoserver clears and refills this one shared map on
     * each call, and the request's getParams returns it when Volley builds the body.
     */
    Map<String, String> params = new HashMap<>();
    List<String[]> week_Data,Awc_Data;
    private int mYear, mMonth, mDay;
    String[] Remarks ={"Select","Good Quality","Others"};
    /**
     * Remarks value for saving and sending; saveData and passtoserver replace it with "NA"
     * whenever the remarks field is blank.
     */
    String s_Remarks="NA";
    /**
     * Category from the Intent extra cat_type, compared case-insensitively throughout to pick
     * labels, input rules, validator, endpoint and table columns.
     */
    String s_categoery="";
    String s_awcId;
    Spinner spn_WeekNo;
    ArrayAdapter<String> adp_WeekNos,adp_Commodities,adp_Remarks,adp_AWC;
    /**
     * Commodity code written to Saved_Commoditie and sent as Commoditie. LoadIntentData sets it
     * per category, for example "4" for EGGS and "2" for RICE, and leaves it empty for any
     * category it does not list.
     */
    String s_spn_Commodities_pos="";
    /**
     * Messages for a missing required amount, a missing received amount, and received above
     * required; setLables fills them per category and both validators show them.
     */
    private  String s_val_egg_req="",s_val_egs_rec="",s_val_rec_and_req="";
    LinearLayout lay_CommodityInfo,lay_weekInfo;
    ImageView btn_Ok;
    ProgressDialog pd;
    Button btn_save,btn_submit;
    LinearLayout ll_savesend;
    /**
     * dbh supplies the insert and existence helpers, while db runs the raw queries in setMonthData
     * and fetch_data.
     */
    SQLiteDatabase db;
    SKDBHelper dbh;
    ScrollView scrollview;
    String s_awcNme="";
    /**
     * Reason labels for a zero received amount. The saved and sent reason is the spinner position,
     * and setDataToNewModules reads it back as position minus one, so the order of these entries
     * is part of the stored data.
     */
    ArrayList<String> al_reasonsIfReceivedIsZero=new ArrayList<String>();
    /**
     * Reason labels shown when the received type is manual (position 2); setDataToNewModules
     * decodes the stored position the same way, minus one.
     */
    ArrayList<String> al_reasonsIfManaully=new ArrayList<String>();
    @BindView(R.id.spn_Reasons)Spinner spnReasons;
    @BindView(R.id.spn_ReceivedType)Spinner spnReceivedType;
    @BindView(R.id.tv_awc_nme)TextView tvAwcNme;
    @BindView(R.id.tv_comodities)TextView tvComodities;
    @BindView(R.id.spn_receiptMode) Spinner spnReceiptMode;
    @BindView(R.id.lay_received_type)LinearLayout layReceivedType;
    @BindView(R.id.lay_reasons)LinearLayout layReasons;
    @BindView(R.id.tv_reasonType)TextView tvReasonType;
    @BindView(R.id.tv_receivedType)TextView tvReceivedType;
    @BindView(R.id.lay_remarks)LinearLayout layRemarks;
    @BindView(R.id.lay_previw_rec)LinearLayout layPreviwRec;
    @BindView(R.id.lay_previw_reas)LinearLayout layPreviwReas;
    @BindView(R.id.lay_receiptMode)LinearLayout layReceiptMode;
    @BindView(R.id.tv_receiptMode)TextView tvReceiptMode;
    /**
     * Holds Helper.WEEKLY_MODE or Helper.PERIODIC_MODE once a receipt mode is picked; it is stored
     * in Saved_Receipt_Mode for EGGS rows and matched by the week lookups.
     */
    private String s_receiptMode="";
    @BindView(R.id.tv_lbl_weekNo)TextView tvLblWeekNo;
    boolean isFirstTimeForMilkDistibution=false;
    public boolean forExit=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_capture);
        // Binding has to run before findbyviews, which attaches listeners to the bound spinners
        // and, through LoadIntentData, writes to bound views.
        ButterKnife.bind(this);
        // Opens the local database file AWC.db through SKDBHelper.
        dbh = new SKDBHelper(this,"AWC.db");
        // The writable database is kept in db because setMonthData, reached from findbyviews,
        // queries it directly.
        db=dbh.getWritableDatabase();
        findbyviews();

    }

    /**
     * Looks up the views, fills the reason lists, applies the Intent data and only then attaches
     * the text watchers and click handlers. Because the watchers are added after LoadIntentData,
     * amounts that setMonthData loads from the database do not run the watcher's show and hide
     * logic for the received type and reason sections.
     */
    public void findbyviews(){
        ll_savesend=(LinearLayout)findViewById(R.id.ll_savesend);
        btn_Ok=(ImageView)findViewById(R.id.btn_Ok);
        btn_Ok.setVisibility(View.GONE);
        tv_lbl_Date=(TextView)findViewById(R.id.tv_lbl_Date);
        lay_CommodityInfo=(LinearLayout) findViewById(R.id.lay_CommodityInfo);
        lay_weekInfo=(LinearLayout) findViewById(R.id.lay_weekInfo);
        scrollview=(ScrollView)findViewById(R.id.scrollview);
        adp_Commodities = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,Commodities);
        adp_Commodities.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        tv_Month=(TextView)findViewById(R.id.tv_Month);
        tv_Month.setText(Helper.getMonth());
        tv_egs_Date=(TextView)findViewById(R.id.tv_egs_Date);
        spn_WeekNo=(Spinner)findViewById(R.id.spn_WeekNo);
        tv_lbl_NoOf_Req=(TextView)findViewById(R.id.tv_lbl_NoOf_Req);
        tv_lbl_NoOf_Rec=(TextView)findViewById(R.id.tv_lbl_NoOf_Rec);
        // All three spinner listeners go to onItemSelected; spnReasons gets none, because only its
        // position is read when saving or sending.
        spn_WeekNo.setOnItemSelectedListener(this);
        spnReceivedType.setOnItemSelectedListener(this);
        spnReceiptMode.setOnItemSelectedListener(this);
        et_egs_Req=(EditText)findViewById(R.id.et_egs_Req);
        et_egs_Rec=(EditText)findViewById(R.id.et_egs_Rec);
        ll_savesend.setVisibility(View.GONE);
        // The receipt date defaults to today; the field stays hidden until a positive received
        // amount is typed for an integer category.
        tv_egs_Date.setText(Helper.getTodayDate("dd-MM-yyyy"));
        et_remarks=(EditText)findViewById(R.id.et_remarks);
        adp_Remarks = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,Remarks);
        adp_Remarks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        al_reasonsIfManaully.add("Machine not working");
        al_reasonsIfManaully.add("Aadhar Authentication failure");
        al_reasonsIfManaully.add("Received stock beyond time limit");
        al_reasonsIfManaully.add("Machine is not installed so far");
        al_reasonsIfReceivedIsZero.add("Functionary not visited Ration Shop");
        al_reasonsIfReceivedIsZero.add("RO not generated for AWC");
        al_reasonsIfReceivedIsZero.add("stock not Available");
        al_reasonsIfReceivedIsZero.add("AWC Details not displaced in ePoS device");
        al_reasonsIfReceivedIsZero.add("Aadhar Authentication failed");
        al_reasonsIfReceivedIsZero.add("Other worker/helper information displayed in ePOS");
        al_reasonsIfReceivedIsZero.add("Position Vacant ,In charge not allotted");
        al_reasonsIfReceivedIsZero.add("Sudden vacancy arrised  due to death");
        al_reasonsIfReceivedIsZero.add("Stock not alloted for this AWC");
        al_reasonsIfReceivedIsZero.add("Sufficient Stock Available this AWC");
        al_reasonsIfReceivedIsZero.add("Ration shop Seized");
        // Needs the reason lists and every EditText above already set, since setMonthData may fill
        // and lock the fields and setDataToNewModules indexes into the reason lists.
        LoadIntentData();
        et_egs_Rec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Decimal categories (CHANA, RICE, DAL, OIL) keep the receipt date hidden on every
                // path here; a zero amount asks for a reason and a positive one asks for the
                // received type.
                if (s_categoery.equalsIgnoreCase("CHANA") ||
                        s_categoery.equalsIgnoreCase("RICE") ||
                        s_categoery.equalsIgnoreCase("DAL") ||
                        s_categoery.equalsIgnoreCase("OIL")) {
                   // Helper.filterData may rewrite the field, so the branches below read the
                   // field's current text rather than s.
                   Helper.filterData(s.toString(),s_categoery,Data_Capture.this , et_egs_Rec);
                    String value = et_egs_Rec.getText().toString().trim();
                    // A trailing point means the number is still being typed, so both follow-up
                    // sections are hidden and their spinners reset until a complete value exists.
                    if (value.endsWith(".")) {
                        tv_egs_Date.setVisibility(View.GONE);
                        tv_lbl_Date.setVisibility(View.GONE);
                        spnReasons.setSelection(0);
                        spnReceivedType.setSelection(0);
                        layReasons.setVisibility(View.GONE);
                        layReceivedType.setVisibility(View.GONE);
                    } else {
                        // A leading point is rejected by clearing the field; setText re-enters
                        // this watcher with empty text, which hides both sections again.
                        if (value.startsWith(".")) {
                            et_egs_Rec.setText("");
                            tv_egs_Date.setVisibility(View.GONE);
                            tv_lbl_Date.setVisibility(View.GONE);
                            layReasons.setVisibility(View.GONE);
                            layReceivedType.setVisibility(View.GONE);
                            spnReasons.setSelection(0);
                            spnReceivedType.setSelection(0);
                        } else {
                            // Empty text hides both sections and resets their spinners to the
                            // first entry.
                            if (value.trim().length() == 0) {
                                tv_egs_Date.setVisibility(View.GONE);
                                tv_lbl_Date.setVisibility(View.GONE);
                                layReasons.setVisibility(View.GONE);
                                layReceivedType.setVisibility(View.GONE);
                                spnReasons.setSelection(0);
                                spnReceivedType.setSelection(0);
                            } else {
                                if (value.equalsIgnoreCase("")) {
                                    tv_egs_Date.setVisibility(View.GONE);
                                    tv_lbl_Date.setVisibility(View.GONE);
                                    spnReasons.setSelection(0);
                                    spnReceivedType.setSelection(0);
                                    layReasons.setVisibility(View.GONE);
                                    layReceivedType.setVisibility(View.GONE);

                                } else {
                                    // Zero in any decimal form, such as "0" or "0.00", opens the
                                    // reason spinner filled with the zero-received list while the
                                    // received type stays hidden.
                                    if (!value.equalsIgnoreCase("") && Double.parseDouble(value) == 0) {
                                        tv_egs_Date.setVisibility(View.GONE);
                                        tv_lbl_Date.setVisibility(View.GONE);
                                        layReasons.setVisibility(View.VISIBLE);
                                        layReceivedType.setVisibility(View.GONE);
                                        spnReasons.setSelection(0);
                                        spnReceivedType.setSelection(0);
                                        Helper.setSpinnerData(Data_Capture.this,spnReasons,al_reasonsIfReceivedIsZero,"Select");
                                    } else {
                                        tv_egs_Date.setVisibility(View.GONE);
                                        tv_lbl_Date.setVisibility(View.GONE);
                                        layReasons.setVisibility(View.GONE);
                                        layReceivedType.setVisibility(View.VISIBLE);
                                        spnReasons.setSelection(0);
                                        spnReceivedType.setSelection(0);
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    // Integer categories: text ending with a point is left alone, and the receipt
                    // date field is shown only for a value above zero such as "12"; empty text or
                    // "0" hides it because no receipt date is recorded then.
                    if (!s.toString().endsWith(".")) {
                        if (s.toString().startsWith(".")) {
                            et_egs_Rec.setText("");
                        } else {
                            String value = s.toString().trim();
                            if (value.length() == 0) {
                                tv_egs_Date.setVisibility(View.GONE);
                                tv_lbl_Date.setVisibility(View.GONE);
                            } else {
                                if (Double.parseDouble(value) == 0) {
                                    tv_egs_Date.setVisibility(View.GONE);
                                    tv_lbl_Date.setVisibility(View.GONE);
                                } else {
                                    tv_egs_Date.setVisibility(View.VISIBLE);
                                    tv_lbl_Date.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });




        et_egs_Req.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The required field gets the same filtering for every category and a leading
                // point is cleared; a trailing point is left in place for the validators to
                // reject.
                Helper.filterData(s.toString(),s_categoery, Data_Capture.this, et_egs_Req);
                if (!s.toString().endsWith(".")){
                    if (s.toString().startsWith(".")) {
                        et_egs_Req.setText("");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });



        tv_egs_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker limits the choice to dates from the first day of the current month up
                // to today.
                datePickerDialog(Data_Capture.this);
            }
        });

        btn_save = (Button)findViewById(R.id.btn_save);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EGGS, MILK and BM go through IsValidate, which also checks receipt mode and week
                // for EGGS; every other category goes through IsValidateForNewProducts, which also
                // checks the received type and reason selections.
                if (s_categoery.equalsIgnoreCase("EGGS") || s_categoery.equalsIgnoreCase("MILK") || s_categoery.equalsIgnoreCase("BM")) {
                    if (IsValidate()) {
                        saveData();
                    }
                } else if (IsValidateForNewProducts()) {
                    saveData();
                }
            }
        });


        btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit runs the same validation as save and then needs an active network before
                // passtoserver posts the data; without one only a toast is shown and nothing is
                // stored.
                if (s_categoery.equalsIgnoreCase("EGGS") || s_categoery.equalsIgnoreCase("MILK") || s_categoery.equalsIgnoreCase("BM")) {
                    if (IsValidate()) {
                        if (isNetworkAvailable()) {
                            passtoserver();
                        } else {
                            Toast.makeText(Data_Capture.this,"Please Check Internet Connection..",Toast.LENGTH_LONG).show();
                        }

                    }
                }else if(IsValidateForNewProducts()){
                    if (isNetworkAvailable()) {
                        passtoserver();
                    } else {
                        Toast.makeText(Data_Capture.this, "Please Check Internet Connection..", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Hidden at the end of setup; the received-amount watcher shows them again for a positive
        // integer amount.
        tv_egs_Date.setVisibility(View.GONE);
        tv_lbl_Date.setVisibility(View.GONE);
    }
    /**
     * Validation for the decimal categories. Checks run in order and the first failure shows its
     * message and returns false: both amounts present, neither ending with a point, required not
     * below received (required 10 with received 12 fails, equal amounts pass),
     * Helper.isInvalidData on each field, then a selection in whichever of the received type or
     * reason spinners is visible.
     */
    private boolean IsValidateForNewProducts() {
        if (et_egs_Req.getText().toString().trim().length() == 0) {
            Toast.makeText(Data_Capture.this, s_val_egg_req, Toast.LENGTH_SHORT).show();
        } else if (et_egs_Rec.getText().toString().trim().length() == 0) {
            Toast.makeText(Data_Capture.this, s_val_egs_rec, Toast.LENGTH_SHORT).show();
        } else if (et_egs_Rec.getText().toString().trim().endsWith(".")) {
            Toast.makeText(Data_Capture.this, "Please enter valid  received data", Toast.LENGTH_SHORT).show();
            et_egs_Rec.requestFocus();
        } else if (et_egs_Req.getText().toString().trim().endsWith(".")) {
            Toast.makeText(Data_Capture.this, "Please enter valid  required data", Toast.LENGTH_SHORT).show();
            et_egs_Req.requestFocus();
        } else if (Double.parseDouble(et_egs_Req.getText().toString().trim()) < Double.parseDouble(et_egs_Rec.getText().toString().trim())) {
            Toast.makeText(Data_Capture.this, s_val_rec_and_req, Toast.LENGTH_SHORT).show();
        } else if (Helper.isInvalidData(et_egs_Req, s_categoery)) {
            Helper.showToast(Data_Capture.this, "Please Enter Valid Required Data");
        } else if (Helper.isInvalidData(et_egs_Rec, s_categoery)) {
            Helper.showToast(Data_Capture.this, "Please Enter Valid Received Data");
        } else if ((layReceivedType.getVisibility() == View.VISIBLE) && spnReceivedType.getSelectedItemPosition() == 0) {
            Toast.makeText(Data_Capture.this, "Please Select Received Type..", Toast.LENGTH_SHORT).show();
        } else if ((layReasons.getVisibility() == View.VISIBLE) && spnReasons.getSelectedItemPosition() == 0) {
            Toast.makeText(Data_Capture.this, "Please Select Reason..", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Reads the Intent extras, resets the form, maps the category to its commodity code and
     * finally calls setValidations, which also checks whether the current month is already locked.
     */
    private void LoadIntentData() {
        lay_weekInfo.setVisibility(View.GONE);
        layReceiptMode.setVisibility(View.GONE);
        final Intent intent = getIntent();
        // The three extras are read without defaults; every later decision depends on the category
        // read here.
        s_categoery = intent.getStringExtra("cat_type");
        s_awcId = intent.getStringExtra("awcid");
        s_awcNme = intent.getStringExtra("awcnme");

            // A stored receipt mode other than "" or "0" is preselected and the spinner disabled,
            // so the mode chosen in an earlier EGGS save or submit stays fixed; the stored value
            // is a spinner position.
            String m = Helper.getSharedPreferencesString(this, "PREF_KEY_RECEIPT_MODE", "");
            if (m.equalsIgnoreCase("") || m.equalsIgnoreCase("0")) {
                spnReceiptMode.setEnabled(true);
                isFirstTimeForMilkDistibution=true;
            } else {
                // Selecting a position can fire onItemSelected for the receipt mode spinner, which
                // then loads the week or period list.
                spnReceiptMode.setSelection(Integer.parseInt(m));
                spnReceiptMode.setEnabled(false);
            }

        btn_Ok.setVisibility(View.GONE);
        lay_CommodityInfo.setVisibility(View.GONE);
        ll_savesend.setVisibility(View.GONE);
        tvAwcNme.setText(s_awcNme);
        tvComodities.setText(s_categoery);
        et_egs_Req.setText("");
        et_egs_Rec.setText("");
        et_remarks.setText("");
        et_remarks.setEnabled(true);
        tv_egs_Date.setText(Helper.getTodayDate("dd-MM-yyyy"));
        tv_egs_Date.setEnabled(true);
        et_egs_Rec.setEnabled(true);
        et_egs_Req.setEnabled(true);
        // Save and send are shown by default; setMonthData or the week lookup hides them again
        // when a record already exists.
        ll_savesend.setVisibility(View.VISIBLE);
        btn_Ok.setVisibility(View.GONE);
        lay_CommodityInfo.setVisibility(View.VISIBLE);
        // Only EGGS shows the receipt mode section; the codes set in this chain are what
        // Saved_Table and the server receive as the commodity.
        if (s_categoery.equalsIgnoreCase("EGGS")) {
            s_spn_Commodities_pos="4";
            layReceiptMode.setVisibility(View.VISIBLE);
        }
        else if (s_categoery.equalsIgnoreCase("MILK")) {
            s_spn_Commodities_pos="1";
        }
        else if (s_categoery.equalsIgnoreCase("BM"))
            s_spn_Commodities_pos="7";
        else if (s_categoery.equalsIgnoreCase("RICE")) {
            s_spn_Commodities_pos = "2";
        }
        else if (s_categoery.equalsIgnoreCase("DAL")) {
            s_spn_Commodities_pos = "5";
        }

        else if (s_categoery.equalsIgnoreCase("OIL")) {
            s_spn_Commodities_pos = "6";
        }

        else if (s_categoery.equalsIgnoreCase("CHANA")) {
            s_spn_Commodities_pos = "8";
        }
        // Runs last because setMonthData inside it may overwrite the empty values set above with a
        // saved record.
        setValidations();

    }

    /**
     * Decimal categories accept up to 7 characters with a decimal point; all others accept digits
     * only, up to 3 characters, so at most 999. setFilters replaces any earlier filters on the
     * fields. For categories other than EGGS it then runs setMonthData, since their records are
     * keyed by month, while EGGS waits until a week is picked.
     */
    private void setValidations() {
        if (s_categoery.equalsIgnoreCase("CHANA") ||
                s_categoery.equalsIgnoreCase("RICE") ||
                s_categoery.equalsIgnoreCase("DAL") ||
                s_categoery.equalsIgnoreCase("OIL")) {
            et_egs_Rec.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_egs_Req.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_egs_Rec.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            et_egs_Req.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        }
        else{
            et_egs_Rec.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL);
            et_egs_Req.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL);
            et_egs_Rec.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            et_egs_Req.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }

        setLables();
        if (s_categoery.equalsIgnoreCase("EGGS")) {
        } else {
            lay_weekInfo.setVisibility(View.GONE);
            setMonthData();
        }
    }

    /**
     * Shows a date picker that starts at today and writes the picked date into tv_egs_Date as
     * dd-MM-yyyy.
     */
    public void datePickerDialog(final Context context) {
        // get the current date
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so one is added; single digits are padded, so day 5
                // with monthOfYear 2 becomes "05-03-" followed by the year.
                String mm = (monthOfYear + 1) + "";
                String dd = dayOfMonth + "";

                if (mm.length() == 1) {
                    mm = "0" + mm;
                }
                if (dd.length() == 1) {
                    dd = "0" + dd;
                }

                tv_egs_Date.setText(dd + "-" + mm + "-" + String.valueOf(year));
            }
        }, year, month, day);
        // The empty listener leaves the date text unchanged; the dialog closes by itself.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        try {
            String daycount = Helper.getTodayDate("dd-MM-yyyy");
            // selectable range: first day of the current month up to today
            Calendar  todayDateArray = Calendar.getInstance();
            Calendar mindate = Calendar.getInstance();
            // The today string splits into day, month and year at indexes 0, 1 and 2, and the
            // month is reduced by one for Calendar; the minimum uses day 1 of the same month.
            todayDateArray.set(Integer.parseInt(daycount.split("\\-")[2]), Integer.parseInt(daycount.split("\\-")[1])-1, Integer.parseInt(daycount.split("\\-")[0]));
            mindate.set(Integer.parseInt(daycount.split("\\-")[2]), Integer.parseInt(daycount.split("\\-")[1])-1,1);
            datePickerDialog.getDatePicker().setMaxDate(todayDateArray.getTimeInMillis());
            datePickerDialog.getDatePicker().setMinDate(mindate.getTimeInMillis());
        }catch(Exception ex){
            ex.printStackTrace();
        }
        datePickerDialog.show();
    }

    /**
     * True when an active network reports itself connected; it does not test whether the server
     * can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Stores the form in Saved_Table with Flag "SAVED" and marks the week or month in
     * AWC_Week_Status with status "1", then leaves the screen. Callers validate first, so the
     * amounts parse as numbers here.
     */
    public void saveData() {
        if (et_remarks.getText().toString().trim().length() == 0) {
            s_Remarks = "NA";
        } else {
            s_Remarks = et_remarks.getText().toString().trim();
        }
        // The receipt date is "0" when nothing or zero was received and the shown date text
        // otherwise; passtoserver and updateData derive it the same way.
        String recTOdate = "0";
        if (et_egs_Rec.getText().toString().trim().length() == 0) {
        } else {
            if (Double.parseDouble(et_egs_Rec.getText().toString().trim()) == 0) {
            } else {
                recTOdate = tv_egs_Date.getText().toString().trim();
            }
        }
        if (s_categoery.equalsIgnoreCase("EGGS")) {
            // Weekly mode (position 1) stores the week number shown in the spinner, for example
            // "23"; periodic mode stores the spinner position, for example "2". fetch_data looks
            // rows up with the same value.
            String s_weekNo=spnReceiptMode.getSelectedItemPosition()==1?spn_WeekNo.getSelectedItem().toString():String.valueOf(spn_WeekNo.getSelectedItemPosition());
            // The receipt mode position is remembered so LoadIntentData locks the mode spinner on
            // later visits.
            Helper.putSharedPreferencesString(this,"PREF_KEY_RECEIPT_MODE",String.valueOf(spnReceiptMode.getSelectedItemPosition()));
            dbh.insertintoTable(Data_Capture.this, "Saved_Table", new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month", "Saved_Week", "Saved_TotalEggsRequired", "Saved_TotalEggsReceived", "Saved_ReciptDate", "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Saved_Receipt_Mode","Flag","Saved_MODULE"},
                    new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_awcId, s_spn_Commodities_pos, Helper.getYeaNo(), Helper.getMonthNo(), s_weekNo, et_egs_Req.getText().toString().trim(), et_egs_Rec.getText().toString().trim(),recTOdate,"" + s_Remarks, Helper.getTodayDate("dd-MM-yyyy"), s_categoery, s_receiptMode,"SAVED","Reciept Authorization"});


            // The status row uses the week spinner's item text as its key in both modes.
            dbh.insertintoTable(Data_Capture.this, "AWC_Week_Status", new String[]{"Status_WeekNo", "Status_AWC_ID", "Status_WeekStatus", "Categoery_Type"},
                    new String[]{spn_WeekNo.getSelectedItem().toString().trim(), s_awcId.trim(), "1", s_categoery});

        } else {

            // MILK and BM store a blank week and key their status row by month number, which is
            // what setMonthData looks for.
            if (s_categoery.equalsIgnoreCase("MILK")||s_categoery.equalsIgnoreCase("BM")) {
                dbh.insertintoTable(Data_Capture.this, "Saved_Table", new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month", "Saved_Week", "Saved_TotalEggsRequired", "Saved_TotalEggsReceived", "Saved_ReciptDate", "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Flag","Saved_MODULE"},
                        new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_awcId, s_spn_Commodities_pos, Helper.getYeaNo(), Helper.getMonthNo(), " ", et_egs_Req.getText().toString().trim(), et_egs_Rec.getText().toString().trim(),recTOdate,"" + s_Remarks, Helper.getTodayDate("dd-MM-yyyy"), s_categoery,"SAVED","Reciept Authorization"});

                dbh.insertintoTable(Data_Capture.this, "AWC_Week_Status", new String[]{"Status_WeekNo", "Status_AWC_ID", "Status_WeekStatus", "Categoery_Type"},
                        new String[]{Helper.getMonthNo(), s_awcId.trim(), "1", s_categoery});
            } else {
                // Received type and reason are saved as spinner positions, or "0" when their
                // section is hidden.
                String strReceivedType="0";

                if(layReceivedType.getVisibility()==View.VISIBLE){
                    strReceivedType=String.valueOf(spnReceivedType.getSelectedItemPosition());
                }
                  String   strReasonType="0";
                if(layReasons.getVisibility()==View.VISIBLE){
                    strReasonType=String.valueOf(spnReasons.getSelectedItemPosition());
                }
                dbh.insertintoTable(Data_Capture.this, "Saved_Table", new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month", "Saved_Week", "Saved_TotalEggsRequired", "Saved_TotalEggsReceived", "Saved_ReciptDate", "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Flag","Saved_RecivedType","Saved_Reason","Saved_MODULE"},
                        new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_awcId, s_spn_Commodities_pos, Helper.getYeaNo(), Helper.getMonthNo(), " ", et_egs_Req.getText().toString().trim(), et_egs_Rec.getText().toString().trim(),recTOdate,"" + s_Remarks, Helper.getTodayDate("dd-MM-yyyy"), s_categoery,"SAVED",strReceivedType,strReasonType,"Reciept Authorization"});

                dbh.insertintoTable(Data_Capture.this, "AWC_Week_Status", new String[]{"Status_WeekNo", "Status_AWC_ID", "Status_WeekStatus", "Categoery_Type"},
                        new String[]{Helper.getMonthNo(), s_awcId.trim(), "1", s_categoery});
            }
        }
        // After the inserts the user is told and the screen returns to AwcList.
        Toast.makeText(Data_Capture.this, "Data Saved Successfully..", Toast.LENGTH_LONG).show();
                navigateToNextScreen();
    }

    /**
     * Fills the week spinner with a prompt plus the previous and current week number from
     * Helper.getCurrentWeekNo; for week 23 the items are "Select Week", "22", "23". Position 1 is
     * therefore the previous week, which isPreviousWeeKSubmitted lets through without a lookup.
     */
    public void LoadWeekNos() {
        adp_WeekNos = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item);
        adp_WeekNos.add("Select Week");
        int currentWeek=Helper.getCurrentWeekNo(this);
        adp_WeekNos.add(String.valueOf(currentWeek-1));
        adp_WeekNos.add(String.valueOf(currentWeek));
        adp_WeekNos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        spn_WeekNo.setAdapter(adp_WeekNos);
    }


    /**
     * Clears and unlocks the inputs and shows save and send; setMonthData uses it when the month
     * has no locked record.
     */
    private void enableFilelds() {
        et_egs_Req.setText("");
        et_egs_Rec.setText("");
        et_remarks.setText("");
        et_egs_Rec.setEnabled(true);
        et_remarks.setEnabled(true);
        et_egs_Req.setEnabled(true);
        tv_egs_Date.setEnabled(true);
        ll_savesend.setVisibility(View.VISIBLE);
        btn_Ok.setVisibility(View.GONE);
    }

    private void updateDate() {
        tv_egs_Date.setText(String.format("%02d-%02d-%04d", mDay, mMonth + 1, mYear));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Receipt mode: any choice above the prompt shows the week section and replaces its list
        // with week numbers for position 1 (weekly) or periodic entries otherwise. Going back to
        // the prompt clears the amounts and remarks and hides save and send.
        if (parent == spnReceiptMode) {
            if (spnReceiptMode.getSelectedItemPosition() > 0) {
                lay_weekInfo.setVisibility(View.VISIBLE);
                if (spnReceiptMode.getSelectedItemPosition() == 1) {
                    tvLblWeekNo.setText("Weekly");
                    s_receiptMode=Helper.WEEKLY_MODE;
                    spn_WeekNo.setAdapter(null);
                    LoadWeekNos();
                } else {
                    s_receiptMode = Helper.PERIODIC_MODE;
                    tvLblWeekNo.setText("Periodically");
                    spn_WeekNo.setAdapter(null);
                    loadPeriodicNumbers();
                  
                }
            } else {
                spn_WeekNo.setAdapter(null);
                et_egs_Rec.setText("");
                et_egs_Req.setText("");
                et_remarks.setText("");
                lay_weekInfo.setVisibility(View.GONE);
                ll_savesend.setVisibility(View.GONE);
                btn_Ok.setVisibility(View.GONE);
            }
        }else if(parent==spn_WeekNo) {
            // Week or period: weekly mode passes the item text and periodic mode the position,
            // matching the Saved_Week values saveData writes.
            if (spn_WeekNo.getSelectedItemPosition() > 0) {
                if(spnReceiptMode.getSelectedItemPosition()==1)
                fetch_data(Helper.WEEKLY_MODE,spn_WeekNo.getSelectedItem().toString());
                else{
                    fetch_data(Helper.PERIODIC_MODE, String.valueOf(spn_WeekNo.getSelectedItemPosition()));
                }
            } else {
                ll_savesend.setVisibility(View.GONE);
                btn_Ok.setVisibility(View.GONE);
                et_remarks.setText("");
                et_egs_Rec.setText("");
                et_egs_Req.setText("");
            }
        }
        else if(parent==spnReceivedType){
            if (spnReceivedType.getSelectedItemPosition() > 0) {
                if(spnReceivedType.getSelectedItemPosition()==1){
                    layReasons.setVisibility(View.GONE);
                }else if(spnReceivedType.getSelectedItemPosition()==2){
                    layReasons.setVisibility(View.VISIBLE);
                    spnReasons.setSelection(0);
                    Helper.setSpinnerData(this,spnReasons,al_reasonsIfManaully,"select");

                }
            }
            else {
                layReasons.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Loads the EGGS record for one week or period. When isPreviousWeeKSubmitted passes, a
     * matching Saved_Table row is shown read-only with only the OK button, and a missing row
     * leaves the form empty and editable. Otherwise the form is cleared and locked and a toast
     * asks for the earlier week first.
     */
    private void fetch_data(String receiptMode,String weekNo){
        if(isPreviousWeeKSubmitted(receiptMode,weekNo)){
            String query = "Select * from Saved_Table where Saved_AwcId = ? and Categoery_Type = ? and Saved_Week = ? and Saved_Receipt_Mode = ?";
            db = dbh.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(s_awcId), s_categoery, weekNo, receiptMode});
            if (cursor.getCount() > 0) {
                // Only the first matching row is read.
                cursor.moveToNext();

                et_egs_Req.setText(cursor.getString(cursor.getColumnIndex("Saved_TotalEggsRequired")));
                et_egs_Rec.setText(cursor.getString(cursor.getColumnIndex("Saved_TotalEggsReceived")));
                et_remarks.setText(cursor.getString(cursor.getColumnIndex("Saved_Remarks")));
                tv_egs_Date.setText(cursor.getString(cursor.getColumnIndex("Saved_ReciptDate")));
                // Disabling the fields and swapping save and send for the OK button keeps a stored
                // week read-only.
                tv_egs_Date.setEnabled(false);
                et_egs_Rec.setEnabled(false);
                et_remarks.setEnabled(false);
                et_egs_Req.setEnabled(false);
                ll_savesend.setVisibility(View.GONE);
                btn_Ok.setVisibility(View.VISIBLE);
                Helper.showToast(Data_Capture.this, "Data Already Submitted");

                setScrollBottom();
            }else {
                et_egs_Rec.setText("");
                et_egs_Req.setText("");
                et_remarks.setText("");
                tv_egs_Date.setEnabled(true);
                et_egs_Rec.setEnabled(true);
                et_remarks.setEnabled(true);
                et_egs_Req.setEnabled(true);
                ll_savesend.setVisibility(View.VISIBLE);
                btn_Ok.setVisibility(View.GONE);
                setScrollBottom();
            }
            // Closed in both branches once the row has been read.
            cursor.close();

        }
        else{
            et_egs_Rec.setText("");
            et_egs_Req.setText("");
            et_remarks.setText("");
            et_egs_Rec.setEnabled(false);
            et_remarks.setEnabled(false);
            et_egs_Req.setEnabled(false);
            ll_savesend.setVisibility(View.GONE);
            btn_Ok.setVisibility(View.GONE);
            Helper.showToast(this, "Please submit previous week data before entering current week data");
        }

    }

    /**
     * Fills the spinner with Helper.getPeriodicDatesList; in periodic mode the selected position,
     * not the text, is the saved and looked-up key.
     */
    private void loadPeriodicNumbers() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        dataAdapter.addAll(Helper.getPeriodicDatesList());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_WeekNo.setAdapter(dataAdapter);
    }

    private void fetchData(String receiptMode,String weekNo){
        if (isAlreadySent(receiptMode,weekNo)){
            String query = "Select * from Saved_Table where Saved_AwcId = ? and Categoery_Type = ? and Saved_Week = ? and Saved_Receipt_Mode = ?";
            db = dbh.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(s_awcId), s_categoery, weekNo, receiptMode});
            if (cursor.getCount() > 0) {
                cursor.moveToNext();

                et_egs_Req.setText(cursor.getString(cursor.getColumnIndex("Saved_TotalEggsRequired")));
                et_egs_Rec.setText(cursor.getString(cursor.getColumnIndex("Saved_TotalEggsReceived")));
                et_remarks.setText(cursor.getString(cursor.getColumnIndex("Saved_Remarks")));
                tv_egs_Date.setText(cursor.getString(cursor.getColumnIndex("Saved_ReciptDate")));
                tv_egs_Date.setEnabled(false);
                et_egs_Rec.setEnabled(false);
                et_remarks.setEnabled(false);
                et_egs_Req.setEnabled(false);
                ll_savesend.setVisibility(View.GONE);
                btn_Ok.setVisibility(View.VISIBLE);
                Helper.showToast(Data_Capture.this, "Data Already Submitted");

                setScrollBottom();
            }else {
                et_egs_Rec.setText("");
                et_egs_Req.setText("");
                et_remarks.setText("");
                et_egs_Rec.setEnabled(false);
                et_remarks.setEnabled(false);
                et_egs_Req.setEnabled(false);
                ll_savesend.setVisibility(View.GONE);
                btn_Ok.setVisibility(View.VISIBLE);
                setScrollBottom();
            }
            cursor.close();

        }else if(isPreviousWeeKSubmitted(receiptMode,weekNo)){
            Helper.showToast(Data_Capture.this, "Please submit previous week data before entering current week data");
        }
        else if (spn_WeekNo.getSelectedItemPosition() == 1) {
            et_egs_Rec.setText("");
            et_egs_Req.setText("");
            et_remarks.setText("");
            et_egs_Rec.setEnabled(true);
            et_remarks.setEnabled(true);
            et_egs_Req.setEnabled(true);
            ll_savesend.setVisibility(View.VISIBLE);
            btn_Ok.setVisibility(View.GONE);
            setScrollBottom();
        } else {
            et_egs_Rec.setText("");
            et_egs_Req.setText("");
            et_remarks.setText("");
            et_egs_Rec.setEnabled(false);
            et_remarks.setEnabled(false);
            et_egs_Req.setEnabled(false);
            ll_savesend.setVisibility(View.GONE);
            btn_Ok.setVisibility(View.GONE);
            Helper.showToast(Data_Capture.this, "Please submit previous week data before entering current week data");

        }

    }

    private boolean isAlreadySent(String receiptMode,String weekNo){
        return dbh.checkAlreadyExistsByValue("Saved_Table", new String[]{"Saved_MODULE","Saved_Week", "Categoery_Type", "Saved_AwcId", "Saved_Receipt_Mode"}, new String[]{"Reciept Authorization",String.valueOf(Integer.parseInt(weekNo)), "EGGS", s_awcId,receiptMode});
    }

    /**
     * Passes when Saved_Table holds a row for this module, category EGGS, this AWC id and receipt
     * mode whose week is weekNo minus one, parsed as an integer, so "23" looks for "22". Position
     * 1 of the week spinner always passes as the earliest selectable entry. A non-numeric weekNo
     * throws NumberFormatException.
     */
    private boolean isPreviousWeeKSubmitted(String receiptMode,String weekNo) {
        boolean status = dbh.checkAlreadyExistsByValue("Saved_Table", new String[]{"Saved_MODULE","Saved_Week", "Categoery_Type", "Saved_AwcId", "Saved_Receipt_Mode"}, new String[]{"Reciept Authorization",String.valueOf(Integer.parseInt(weekNo)-1), "EGGS", s_awcId,receiptMode});
        if(spn_WeekNo.getSelectedItemPosition()==1)
            status=true;
        return status;
    }

    private void setScrollBottom() {
        // Posted so the scroll runs after the visibility changes just made have been laid out.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * A month counts as locked for monthly categories when AWC_Week_Status has a row with this
     * month number and status "1", and Saved_Table holds a row for this month of this year. Only
     * the first matching status row and the first Saved_Table row for the month are read.
     */
    private void setMonthData() {
        String monthNo=Helper.getMonthNo();
        String query="Select Status_WeekStatus from AWC_Week_Status where Status_WeekNo = ? and Status_AWC_ID = ? and Categoery_Type = ?"
                + " and exists (select UID from Saved_Table where Saved_AwcId = Status_AWC_ID and Saved_Table.Categoery_Type = AWC_Week_Status.Categoery_Type"
                + " and Saved_Month = Status_WeekNo and Saved_year = ?)";
        Cursor cursor=db.rawQuery(query, new String[]{monthNo.trim(), String.valueOf(s_awcId), s_categoery, Helper.getYeaNo()});
        if(cursor.getCount()>0){
            cursor.moveToNext();
            // Status "1" is the value saveData and updateData write; a missing status row or any
            // other value leaves the month open.
            if(cursor.getString(cursor.getColumnIndex("Status_WeekStatus")).equalsIgnoreCase("1")) {

                ll_savesend.setVisibility(View.GONE);
                btn_Ok.setVisibility(View.VISIBLE);

                String query1 = "Select * from Saved_Table where Saved_AwcId = ? and Categoery_Type = ? and Saved_Month = ? and Saved_year = ?";
                Cursor cursor1 = db.rawQuery(query1, new String[]{String.valueOf(s_awcId), s_categoery, monthNo, Helper.getYeaNo()});
                if (cursor1.getCount() > 0) {
                    cursor1.moveToNext();

                    et_egs_Req.setText(cursor1.getString(cursor1.getColumnIndex("Saved_TotalEggsRequired")));
                    et_egs_Rec.setText(cursor1.getString(cursor1.getColumnIndex("Saved_TotalEggsReceived")));
                    et_remarks.setText(cursor1.getString(cursor1.getColumnIndex("Saved_Remarks")));
                    tv_egs_Date.setText(cursor1.getString(cursor1.getColumnIndex("Saved_ReciptDate")));


                    // Decimal categories also restore the received type and reason previews from
                    // the saved row.
                    if(!s_categoery.equalsIgnoreCase("EGGS")&&!s_categoery.equalsIgnoreCase("MILK")&&!s_categoery.equalsIgnoreCase("BM")){
                        setDataToNewModules(cursor1);
                    }

                    tv_egs_Date.setEnabled(false);
                    et_egs_Rec.setEnabled(false);
                    et_remarks.setEnabled(false);
                    et_egs_Req.setEnabled(false);
                    ll_savesend.setVisibility(View.GONE);
                    btn_Ok.setVisibility(View.VISIBLE);
                    Helper.showToast(Data_Capture.this, "Data Already Submitted for the Month");

                    setScrollBottom();
                }else {
                    // Without a saved row the fields stay empty but remain locked for the month.
                    et_egs_Rec.setText("");
                    et_egs_Req.setText("");
                    et_remarks.setText("");
                    et_egs_Rec.setEnabled(false);
                    et_remarks.setEnabled(false);
                    et_egs_Req.setEnabled(false);
                    ll_savesend.setVisibility(View.GONE);
                    btn_Ok.setVisibility(View.VISIBLE);
                    Helper.showToast(Data_Capture.this, "Data Already Submitted for the Month");
                    setScrollBottom();
                }
                cursor1.close();
            }else{
                enableFilelds();
            }
        }else{
            enableFilelds();
        }
        cursor.close();

    }

    /**
     * Shows the saved received type and reason as read-only text for decimal categories and relies
     * on et_egs_Rec already holding the saved amount. A zero amount shows the stored reason from
     * the zero-received list, so stored "3" gives its third entry. A positive amount shows "By
     * ePOS" for type 1, "By Manually" for type 2 and "Select" for other values such as "0", plus
     * the manual reason only for type 2.
     */
    private void setDataToNewModules(Cursor cursor1) {

        // The editable spinners are disabled and hidden so the stored record cannot be changed
        // from here.
        spnReasons.setEnabled(false);
        spnReceivedType.setEnabled(false);
        layReasons.setVisibility(View.GONE);
        layReceivedType.setVisibility(View.GONE);

        if(Double.parseDouble(et_egs_Rec.getText().toString().trim())==0){

           if(cursor1.getString(cursor1.getColumnIndex("Saved_Reason"))!=null&& !cursor1.getString(cursor1.getColumnIndex("Saved_Reason")).equalsIgnoreCase("")){
               tvReasonType.setText(al_reasonsIfReceivedIsZero.get((Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Saved_Reason"))))-1));
               layPreviwReas.setVisibility(View.VISIBLE);
           }else{
               layPreviwReas.setVisibility(View.GONE);
           }
        }else {

            if(cursor1.getString(cursor1.getColumnIndex("Saved_RecivedType"))!=null&& !cursor1.getString(cursor1.getColumnIndex("Saved_Reason")).equalsIgnoreCase("")){
                // The stored received type is a spinner position, as written by saveData and
                // updateData.
                int index=Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Saved_RecivedType")));
                if(index==1)
                     tvReceivedType.setText("By ePOS");
                else if(index==2)
                    tvReceivedType.setText("By Manually");
                else
                    tvReceivedType.setText("Select");
                layPreviwRec.setVisibility(View.VISIBLE);

                // Only manual receipt, type 2, carries a reason from the manual list.
                if(index==2){
                    if(cursor1.getString(cursor1.getColumnIndex("Saved_Reason"))!=null&& !cursor1.getString(cursor1.getColumnIndex("Saved_Reason")).equalsIgnoreCase("")){
                        tvReasonType.setText(al_reasonsIfManaully.get((Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Saved_Reason"))))-1));
                        layPreviwReas.setVisibility(View.VISIBLE);
                    }else{
                        layPreviwReas.setVisibility(View.GONE);
                    }
                }else{
                    layPreviwReas.setVisibility(View.GONE);
                }

            }
        }

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Back always returns to AwcList and finishes this screen instead of the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        navigateToNextScreen();
    }


    /**
     * Validation for EGGS, MILK and BM; the first failing check shows its message and returns
     * false. Here Helper.isInvalidData runs before the comparison that rejects received above
     * required, such as required 30 with received 35.
     */
    public boolean IsValidate() {
        // The receipt mode and week checks apply only to EGGS, since MILK and BM are keyed by
        // month.
        if((spnReceiptMode.getSelectedItemPosition()==0)&&s_categoery.equalsIgnoreCase("EGGS")) {
            Toast.makeText(Data_Capture.this, "Please Select Receipt Mode..", Toast.LENGTH_SHORT).show();
        }
        else if((spn_WeekNo.getSelectedItemPosition()==0)&&s_categoery.equalsIgnoreCase("EGGS")){
            Toast.makeText(Data_Capture.this, "Please Select Week Number..", Toast.LENGTH_SHORT).show();
        }
            else if (et_egs_Req.getText().toString().trim().length() == 0) {
            Toast.makeText(Data_Capture.this, s_val_egg_req, Toast.LENGTH_SHORT).show();
        } else if (et_egs_Rec.getText().toString().trim().length() == 0) {
            Toast.makeText(Data_Capture.this, s_val_egs_rec, Toast.LENGTH_SHORT).show();
        }

       else if (et_egs_Rec.getText().toString().trim().endsWith(".")) {
            Toast.makeText(Data_Capture.this, "Please enter valid  received data", Toast.LENGTH_SHORT).show();
            et_egs_Rec.requestFocus();
        } else if (et_egs_Req.getText().toString().trim().endsWith(".")) {
            Toast.makeText(Data_Capture.this, "Please enter valid  required  data", Toast.LENGTH_SHORT).show();
            et_egs_Req.requestFocus();
        }else if (Helper.isInvalidData(et_egs_Req,s_categoery)){
            Helper.showToast(this, "Please Enter Valid Required Data");
        }else  if (Helper.isInvalidData(et_egs_Rec,s_categoery)){
            Helper.showToast(this, "Please Enter Valid Received Data");
        }
        else if (Double.parseDouble(et_egs_Req.getText().toString().trim()) < Double.parseDouble(et_egs_Rec.getText().toString().trim())) {
            Toast.makeText(Data_Capture.this, s_val_rec_and_req, Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }


        return false;
    }

    /**
     * Builds the form fields for the category, posts them to the Submit_URL string resource
     * followed by the endpoint name, and handles the reply. EGGS, BM and MILK use their own
     * endpoints and field names; every other category goes to SubmitRDOCInsertData with
     * TotalAllotted, TotalReceived, Received_Type and Reason and sends no Remarks.
     */
    private void passtoserver() {
        // The dialog cannot be cancelled, so it stays until the response or error listener closes
        // it.
        showProgressDialog("Loading......");
        // Clearing drops keys left from an earlier submit that used other field names.
        params.clear();


        String sendmodel="";
        if (et_remarks.getText().toString().trim().length() == 0) {
            s_Remarks = "NA";
        } else {
            s_Remarks = et_remarks.getText().toString().trim();
        }
        if(s_categoery.equalsIgnoreCase("EGGS")) {
            sendmodel = "SubmitEggInsertData";
            // Stored before the request goes out, so the mode spinner is locked on the next visit
            // even if this submit fails.
            Helper.putSharedPreferencesString(this,"PREF_KEY_RECEIPT_MODE",String.valueOf(spnReceiptMode.getSelectedItemPosition()));
            params.put("username", Helper.getSharedPreferencesString(this, "UserName", ""));
            params.put("AwcId", s_awcId);
            params.put("ProjectId", Helper.getSharedPreferencesString(this, "PREF_KEY_PROJECT_ID", ""));
            params.put("Commoditie", "" + s_spn_Commodities_pos);
            params.put("year", Helper.getYeaNo());
            params.put("Month", Helper.getMonthNo());
            // Same week value as saveData: item text in weekly mode, position in periodic mode.
            params.put("Week", spnReceiptMode.getSelectedItemPosition()==1?spn_WeekNo.getSelectedItem().toString():String.valueOf(spn_WeekNo.getSelectedItemPosition()));
            params.put("TotalEggsRequired", et_egs_Req.getText().toString().trim());
            params.put("TotalEggsReceived", et_egs_Rec.getText().toString().trim());
            // The receipt mode is sent as its spinner position, 1 for weekly.
            params.put("EggReceiptType",String.valueOf(spnReceiptMode.getSelectedItemPosition()));

            // ReciptDate follows the same rule as saveData: "0" when nothing or zero was received.
            if (et_egs_Rec.getText().toString().trim().length() == 0) {
                params.put("ReciptDate", "0");
            } else {
                if (Double.parseDouble(et_egs_Rec.getText().toString().trim()) == 0) {
                    params.put("ReciptDate", "0");
                } else {
                    params.put("ReciptDate", tv_egs_Date.getText().toString().trim());
                }

            }

            params.put("Remarks", "" + s_Remarks);
            params.put("DataSavedDate", Helper.getTodayDate("dd-MM-yyyy"));
            params.put("imei",Helper.getIMEINumber(this));
            params.put("version", Helper.version);


        }else if(s_categoery.equalsIgnoreCase("BM")){
            sendmodel = "SubmitBMInsertData";
            params.put("username", Helper.getSharedPreferencesString(this, "UserName", ""));
            params.put("ProjectId", Helper.getSharedPreferencesString(this, "PREF_KEY_PROJECT_ID", ""));
            params.put("AwcId", s_awcId);
            params.put("Commoditie", ""+s_spn_Commodities_pos);
            params.put("year", Helper.getYeaNo());
            params.put("Month", Helper.getMonthNo());
            params.put("TotalBMSRequired", et_egs_Req.getText().toString().trim());
            params.put("TotalBMSReceived", et_egs_Rec.getText().toString().trim());
            if (et_egs_Rec.getText().toString().trim().length() == 0) {
                params.put("ReciptDate", "0");
            } else {
                if (Double.parseDouble(et_egs_Rec.getText().toString().trim()) == 0) {
                    params.put("ReciptDate", "0");
                } else {
                    params.put("ReciptDate", tv_egs_Date.getText().toString().trim());
                }
            }
            params.put("Remarks", "" + s_Remarks);
            params.put("DataSavedDate", Helper.getTodayDate("dd-MM-yyyy"));
            params.put("imei",Helper.getIMEINumber(this));
            params.put("version", Helper.version);

        }
        else if(s_categoery.equalsIgnoreCase("MILK")){
            sendmodel = "SubmitMilkInsertData";
            params.put("username", Helper.getSharedPreferencesString(this, "UserName", ""));
            params.put("ProjectId", Helper.getSharedPreferencesString(this, "PREF_KEY_PROJECT_ID", ""));
            params.put("AwcId", s_awcId);
            params.put("Commoditie", ""+s_spn_Commodities_pos);
            params.put("year", Helper.getYeaNo());
            params.put("Month", Helper.getMonthNo());
            params.put("TotalMILKPacketsRequired", et_egs_Req.getText().toString().trim());
            params.put("TotalMILKPacketsReceived", et_egs_Rec.getText().toString().trim());
            if (et_egs_Rec.getText().toString().trim().length() == 0) {
                params.put("ReciptDate", "0");
            } else {
                if (Double.parseDouble(et_egs_Rec.getText().toString().trim()) == 0) {
                    params.put("ReciptDate", "0");
                } else {
                    params.put("ReciptDate", tv_egs_Date.getText().toString().trim());
                }
            }
            params.put("Remarks", "" + s_Remarks);
            params.put("DataSavedDate", Helper.getTodayDate("dd-MM-yyyy"));
            params.put("imei",Helper.getIMEINumber(this));
            params.put("version", Helper.version);

        }else{
            sendmodel = "SubmitRDOCInsertData";
            // Received type and reason positions, or "0" when the section is hidden, as in
            // saveData.
            String strReceivedType="0";
            if(layReceivedType.getVisibility()==View.VISIBLE){
                strReceivedType=String.valueOf(spnReceivedType.getSelectedItemPosition());
            }
            String  strReasonType="0";
            if(layReasons.getVisibility()==View.VISIBLE){
                strReasonType=String.valueOf(spnReasons.getSelectedItemPosition());
            }

            params.put("username", Helper.getSharedPreferencesString(this, "UserName", ""));
            params.put("ProjectId", Helper.getSharedPreferencesString(this, "PREF_KEY_PROJECT_ID", ""));
            params.put("AwcId", s_awcId);
            params.put("Commoditie", ""+s_spn_Commodities_pos);
            params.put("year", Helper.getYeaNo());
            params.put("Month", Helper.getMonthNo());
            params.put("TotalAllotted", et_egs_Req.getText().toString().trim());
            params.put("TotalReceived", et_egs_Rec.getText().toString().trim());
            params.put("Received_Type", strReceivedType);
            params.put("Reason", strReasonType);
            if (et_egs_Rec.getText().toString().trim().length() == 0) {
                params.put("ReciptDate", "0");
            } else {
                if (Double.parseDouble(et_egs_Rec.getText().toString().trim()) == 0) {
                    params.put("ReciptDate", "0");
                } else {
                    params.put("ReciptDate", tv_egs_Date.getText().toString().trim());
                }
            }
            params.put("DataSavedDate", Helper.getTodayDate("dd-MM-yyyy"));
            params.put("imei",Helper.getIMEINumber(this));
            params.put("version", Helper.version);
        }

        // Volley sends the map from getParams as a form-encoded POST body; a new request queue is
        // created for each submit.
        StringRequest request = new StringRequest(Request.Method.POST,
                getString(R.string.Submit_URL) + sendmodel, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("volleyonresponseLog", "response" + response);
                // Closed first so the dialog goes away whatever the reply holds.
                closeProgressDialog();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getString throws JSONException when the key is missing, which also ends in
                    // the "Failed" toast below.
                    String status=jsonObject.getString("status");
                    // Only a JSON "status" of "200" counts as accepted. getString also returns a
                    // numeric 200 as "200". Any other status keeps the screen open so the user can
                    // resubmit. Unparsable replies are logged and also show "Failed".
                    if(status.equals("200")){
                        Toast.makeText(Data_Capture.this, "Data Send Successfully..", Toast.LENGTH_LONG).show();
                        // updateData runs before navigation, while the form still holds the
                        // submitted values it reads.
                        updateData(response);

                        navigateToNextScreen();
                    }else{
                        Toast.makeText(Data_Capture.this, "Failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Data_Capture.this, "Failed", Toast.LENGTH_LONG).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", "response" + error.toString());
                closeProgressDialog();
                Toast.makeText(Data_Capture.this,"Error In Connection",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Records an accepted submit in the local tables, like saveData but with Flag "SENT"; the
     * response text is not read. For MILK and BM the month number is stored as Saved_Week, where
     * saveData stores a blank.
     */
    private void updateData(String responseString) {
        String recTOdate = "0";
        if (et_egs_Rec.getText().toString().trim().length() == 0) {
        } else {
            if (Double.parseDouble(et_egs_Rec.getText().toString().trim()) == 0) {
            } else {
                recTOdate = tv_egs_Date.getText().toString().trim();
            }
        }
        if (s_categoery.equalsIgnoreCase("EGGS")) {
            dbh.insertintoTable(Data_Capture.this, "Saved_Table", new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month", "Saved_Week", "Saved_TotalEggsRequired", "Saved_TotalEggsReceived", "Saved_ReciptDate", "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Saved_Receipt_Mode","Flag","Saved_MODULE"},
                    new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_awcId, "" + s_spn_Commodities_pos, Helper.getYeaNo(), Helper.getMonthNo(), spnReceiptMode.getSelectedItemPosition()==1?spn_WeekNo.getSelectedItem().toString():String.valueOf(spn_WeekNo.getSelectedItemPosition()), et_egs_Req.getText().toString().trim(), et_egs_Rec.getText().toString().trim(),recTOdate,"" + s_Remarks, Helper.getTodayDate("dd-MM-yyyy"), s_categoery, s_receiptMode,"SENT","Reciept Authorization"});

            // As in saveData, the EGGS status row uses the week spinner's item text.
            dbh.insertintoTable(Data_Capture.this, "AWC_Week_Status", new String[]{"Status_WeekNo", "Status_AWC_ID", "Status_WeekStatus", "Categoery_Type"},
                    new String[]{spn_WeekNo.getSelectedItem().toString().trim(), s_awcId.trim(), "1", s_categoery});
        } else {
            if (s_categoery.equalsIgnoreCase("MILK")||s_categoery.equalsIgnoreCase("BM")) {
                dbh.insertintoTable(Data_Capture.this, "Saved_Table", new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month", "Saved_Week", "Saved_TotalEggsRequired", "Saved_TotalEggsReceived", "Saved_ReciptDate", "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Flag","Saved_MODULE"},
                        new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_awcId, ""+s_spn_Commodities_pos, Helper.getYeaNo(), Helper.getMonthNo(),Helper.getMonthNo(), et_egs_Req.getText().toString().trim(), et_egs_Rec.getText().toString().trim(),recTOdate,"" + s_Remarks, Helper.getTodayDate("dd-MM-yyyy"), s_categoery,"SENT","Reciept Authorization"});


                dbh.insertintoTable(Data_Capture.this, "AWC_Week_Status", new String[]{"Status_WeekNo", "Status_AWC_ID", "Status_WeekStatus", "Categoery_Type"},
                        new String[]{Helper.getMonthNo(), s_awcId.trim(), "1", s_categoery});
            } else {
                String strReceivedType="0";

                if(layReceivedType.getVisibility()==View.VISIBLE){
                    strReceivedType=String.valueOf(spnReceivedType.getSelectedItemPosition());
                }
                String  strReasonType="0";
                if(layReasons.getVisibility()==View.VISIBLE){
                    strReasonType=String.valueOf(spnReasons.getSelectedItemPosition());
                }
                dbh.insertintoTable(Data_Capture.this, "Saved_Table", new String[]{"Saved_username", "Saved_AwcId", "Saved_Commoditie", "Saved_year", "Saved_Month", "Saved_Week", "Saved_TotalEggsRequired", "Saved_TotalEggsReceived", "Saved_ReciptDate", "Saved_Remarks", "Saved_DataSavedDate", "Categoery_Type", "Flag","Saved_RecivedType","Saved_Reason","Saved_MODULE"},
                        new String[]{Helper.getSharedPreferencesString(this, "UserName", ""), s_awcId, s_spn_Commodities_pos, Helper.getYeaNo(), Helper.getMonthNo(), " ", et_egs_Req.getText().toString().trim(), et_egs_Rec.getText().toString().trim(),recTOdate,"" + s_Remarks, Helper.getTodayDate("dd-MM-yyyy"), s_categoery,"SENT",strReceivedType,strReasonType,"Reciept Authorization"});

                dbh.insertintoTable(Data_Capture.this, "AWC_Week_Status", new String[]{"Status_WeekNo", "Status_AWC_ID", "Status_WeekStatus", "Categoery_Type"},
                        new String[]{Helper.getMonthNo(), s_awcId.trim(), "1", s_categoery});
            }
        }

    }

    /**
     * Creates a new non-cancellable dialog on every call and keeps it in pd for
     * closeProgressDialog; any exception while showing is logged instead of thrown.
     */
    @Override
    public void showProgressDialog(String message) {
        try {
            pd = new ProgressDialog(this);
            pd.setMessage(message);
            pd.setCancelable(false);
            pd.show();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void closeProgressDialog() {
        try {
            if (pd != null) {
                // Dismisses only the dialog last stored in pd.
                pd.dismiss();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the field labels and validation messages per category. For EGGS it also shows the week
     * section. For RICE, DAL, OIL and CHANA it hides remarks, so remarks stay blank on new entries
     * and saveData stores "NA".
     */
    private void setLables(){
        lay_weekInfo.setVisibility(View.GONE);
        spn_WeekNo.setSelection(0);
        if (s_categoery.equalsIgnoreCase("EGGS")) {
                tv_lbl_NoOf_Rec.setText("No.of Eggs Received :");
                tv_lbl_NoOf_Req.setText("No.of Eggs required :");
                s_val_egg_req = "Please Enter No.of eggs required ..";
                s_val_egs_rec = "Please Enter No.of eggs received ..";
                s_val_rec_and_req = "Please check No.of Eggs Received is should less then No.of eggs required.. ";
                lay_weekInfo.setVisibility(View.VISIBLE);
            } else if (s_categoery.equalsIgnoreCase("MILK")) {
                tv_lbl_NoOf_Rec.setText("Milk Received(Liters) :");
                tv_lbl_NoOf_Req.setText("Milk required(Liters) :");
                s_val_egg_req = "Please Enter Milk(Liters) required ..";
                s_val_egs_rec = "Please Enter Milk(Liters) received ..";
                s_val_rec_and_req = "Please check No.of Milk(Liters) Received is should less then No.of Milk(Liters) required.. ";
            }  else if (s_categoery.equalsIgnoreCase("BM")) {
                tv_lbl_NoOf_Rec.setText("No.of Balamrutham Packets Received :");
                tv_lbl_NoOf_Req.setText("No.of Balamrutham Packets required :");
                s_val_egg_req = "Please Enter No.of Balamrutham Packets required ..";
                s_val_egs_rec = "Please Enter No.of Balamrutham Packets received ..";
                s_val_rec_and_req = "Please check No.of Balamrutham Packets Received is should less then No.of Balamrutham Packets required.. ";
            }
            else if (s_categoery.equalsIgnoreCase("RICE")) {
                tv_lbl_NoOf_Rec.setText("Rice Received(Kgs) :");
                tv_lbl_NoOf_Req.setText("Rice required(Kgs) :");
                s_val_egg_req = "Please Enter Rice  required(Kgs) ..";
                s_val_egs_rec="Please Enter Rice  received (Kgs)..";
                s_val_rec_and_req = "Please check Rice received  is should less then Rice  required.. ";
                layRemarks.setVisibility(View.GONE);
            }
            else if (s_categoery.equalsIgnoreCase("DAL")) {
                tv_lbl_NoOf_Rec.setText("Dal Received(Kgs) :");
                tv_lbl_NoOf_Req.setText("Dal required(Kgs) :");
                s_val_egg_req = "Please Enter Dal Packets required ..";
                s_val_egs_rec="Please Enter Dal Packets received ..";
                s_val_rec_and_req = "Please check Dal(Kgs) received is should less then Dal(Kgs)  required.. ";
                layRemarks.setVisibility(View.GONE);
            }
            else if (s_categoery.equalsIgnoreCase("OIL")) {
                tv_lbl_NoOf_Rec.setText("Oil Received(Liters) :");
                tv_lbl_NoOf_Req.setText("Oil required(Liters) :");
                s_val_egg_req = "Please Enter Oil Packets required ..";
                s_val_egs_rec="Please Enter Oil Packets received ..";
                s_val_rec_and_req = "Please check Oil received is should less then Oil  required.. ";
                layRemarks.setVisibility(View.GONE);
            }
            else if (s_categoery.equalsIgnoreCase("CHANA")) {
                tv_lbl_NoOf_Rec.setText("Chana Received(Kgs) :");
                tv_lbl_NoOf_Req.setText("Chana required(Kgs) :");
                s_val_egg_req = "Please Enter Chana Packets required ..";
                s_val_egs_rec="Please Enter Chana Packets received ..";
                s_val_rec_and_req = "Please check Chana received is should less then Chana  required.. ";
                layRemarks.setVisibility(View.GONE);
            }
    }


    /**
     * Returns to AwcList with the module and category extras and finishes this activity so it
     * leaves the back stack.
     */
    private void navigateToNextScreen(){
        Intent in=new Intent(this,AwcList.class);
        in.putExtra("MODULE","Reciept Authorization");
        in.putExtra("cat_type", s_categoery);
        startActivity(in);
        finish();
    }
}
