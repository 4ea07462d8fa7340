/*
 * Runs a monthly stock-reconciliation form for one commodity at one centre: opening balance plus
 * receipt gives a total, and total minus utilization gives a closing balance. On start, the form
 * is filled from the intent and from Saved_Table rows, and loadIntentData picks one of four
 * states: already distributed (read-only), receipt authorized for the previous month, an earlier
 * FCR row without that receipt (read-only), or fresh entry. Text watchers recompute total and
 * closing balance as the user types, using integer arithmetic for EGGS, MILK and BM and decimal
 * arithmetic otherwise. Save writes a SAVED row and returns to AwcList. Send posts the figures
 * with Volley, and only a status 200 reply writes a SENT row and returns.
 */
package awc.sk.blue.apawcsupplychain;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bradetro.camlib.BluefrogActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every watcher, calculation and lookup branches on s_categoryype, so loadIntentData must set it
 * before the user can type.
 */
public class FCRActivity extends BluefrogActivity {
    @BindView(R.id.tv_projct_nme)
    TextView tvProjctNme;
    @BindView(R.id.tv_awc_nme)
    TextView tvAwcNme;
    @BindView(R.id.tv_comodities)
    TextView tvComodities;
    @BindView(R.id.tv_previous_month)
    TextView tvPreviousMonth;
    @BindView(R.id.et_val_opng_bal)
    EditText etValOpngBal;
    @BindView(R.id.et_receipt)
    EditText etReceipt;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.et_utlization)
    EditText etUtlization;
    @BindView(R.id.et_closedBal)
    EditText etClosedBal;
    @BindView(R.id.ll_savesend)
    LinearLayout llSavesend;
    @BindView(R.id.btn_Ok)
    ImageView btnOk;
    @BindView(R.id.tv_lbl_opng_bal)
    TextView tvLblOpngBal;
    /**
     * The report passed in under INTENT_REPORTS_POJO. Its centre id and category type key every
     * Saved_Table query, the saved rows and the POST body.
     */
    PojoReports pojoData;
    ProgressDialog pd;
    SKDBHelper dbh;
    SQLiteDatabase db;
    /**
     * Set by setComodityCode from the category. It stays empty for an unrecognised category and is
     * stored as Saved_Commoditie and sent as Commoditie.
     */
    String s_comodityCode = "";
    /**
     * Read from the cat_type extra. It must be non-null, because setComodityCode and every branch
     * call equalsIgnoreCase on it.
     */
    String s_categoryype="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcr);
        ButterKnife.bind(this);
        dbh = new SKDBHelper(FCRActivity.this, "AWC.db");
        db = dbh.getWritableDatabase();
        // Receipt starts read-only. Only the fresh-entry branch of loadIntentData re-enables it;
        // in the other states it comes from stored records.
        etReceipt.setEnabled(false);
        // Runs before the watchers below are attached, so its setText calls trigger no
        // recalculation. That is why setData and setDataFromFcrTable compute total and closing
        // balance themselves.
        loadIntentData();
        etValOpngBal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String etOpngVal=s.toString();
                // Recalculation runs only for non-empty text that Helper.isValueAllowed accepts.
                // Otherwise total and closing are cleared so no figure from the old opening value
                // stays on screen.
                if(!etOpngVal.equalsIgnoreCase("") && Helper.isValueAllowed(etValOpngBal.getText().toString(),s_categoryype,FCRActivity.this,etValOpngBal)){
                    calData(etOpngVal);
                }else{
                    etClosedBal.setText("");
                    etTotal.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etReceipt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String etRcip=s.toString();
                // calData reads the receipt from its own field, so this watcher passes the current
                // opening balance rather than the receipt text.
                if(!etRcip.equalsIgnoreCase("") && Helper.isValueAllowed(etReceipt.getText().toString(),s_categoryype,FCRActivity.this,etReceipt)){
                    calData(etValOpngBal.getText().toString().trim());
                }else{
                    etClosedBal.setText("");
                    etTotal.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etUtlization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String etUtAmt=s.toString();
                // Computes closing directly from the total field instead of calling calData, and
                // always with doubles. For example, total "17" minus utilization "4" gives "13.0".
                if( !etTotal.getText().toString().trim().equalsIgnoreCase("") && !etUtlization.getText().toString().trim().equalsIgnoreCase("")
                        && Helper.isValueAllowed(etUtAmt,s_categoryype,FCRActivity.this,etUtlization)){
                    String balacneVal = String.valueOf(Double.parseDouble(etTotal.getText().toString().trim()) - Double.parseDouble(etUtlization.getText().toString().trim()));
                    // A negative result blanks balacneVal as well as the field, so the setText
                    // below also leaves closing empty, and Validate then refuses to save or send.
                    if(Double.parseDouble(balacneVal)<0){
                        balacneVal="";
                        etClosedBal.setText("");
                        Helper.showToast(FCRActivity.this,"The utilization value should not greater than total number");
                    }
                    // Countable commodities show whole numbers only
                    if(((s_categoryype.equalsIgnoreCase("EGGS") || s_categoryype.equalsIgnoreCase("MILK")
                            || s_categoryype.equalsIgnoreCase("BM")) &&  balacneVal.contains("."))){
                        // split takes a regex, so the dot is escaped. Only the whole part is kept:
                        // "13.0" becomes "13".
                        String[] splitData=balacneVal.split("\\.");
                        balacneVal=splitData[0];
                    }
                    etClosedBal.setText(balacneVal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Integer path for EGGS, MILK and BM, decimal path otherwise. Example: opening 12, receipt 5
     * and utilization 4 give total 17 and closing 13. On the decimal path, 2.5 plus 10 gives
     * "12.5", and utilization 3 then gives "9.5". The integer path depends on those categories
     * accepting only digits (set in loadIntentData), since Integer.parseInt rejects a decimal
     * point.
     */
    private void calData(String etOpngVal) {
        if(s_categoryype.equalsIgnoreCase("BM")  || s_categoryype.equalsIgnoreCase("MILK") || s_categoryype.equalsIgnoreCase("EGGS")){
            if(!etReceipt.getText().toString().trim().equalsIgnoreCase("") && !etOpngVal.equalsIgnoreCase("")){
                int totalamnt=Integer.parseInt(etOpngVal)+Integer.parseInt(etReceipt.getText().toString().trim());
                etTotal.setText(String.valueOf(totalamnt));}
            else{
                // With no receipt yet, the total simply equals the opening balance.
                etTotal.setText(etOpngVal);
            }
            if(!etTotal.getText().toString().trim().equalsIgnoreCase("") && !etUtlization.getText().toString().trim().equalsIgnoreCase("")){
                String balacneVal=String.valueOf(Integer.parseInt(etTotal.getText().toString().trim())-Integer.parseInt(etUtlization.getText().toString().trim()));
                // A negative closing is shown as blank, which blocks Validate until utilization is
                // lowered.
                if(Integer.parseInt(balacneVal)<0){
                    balacneVal="";
                    etClosedBal.setText("");
                }
                etClosedBal.setText(balacneVal);
            }
        }else {
            // String.valueOf on a double always keeps a fractional part, so 10 plus 5 shows as
            // "15.0".
            if(!etReceipt.getText().toString().trim().equalsIgnoreCase("") && !etOpngVal.equalsIgnoreCase("")){
                double totalamnt=Double.parseDouble(etOpngVal)+Double.parseDouble(etReceipt.getText().toString().trim());
                etTotal.setText(String.valueOf(totalamnt));}
            else{
                etTotal.setText(etOpngVal);
            }
            if(!etTotal.getText().toString().trim().equalsIgnoreCase("") && !etUtlization.getText().toString().trim().equalsIgnoreCase("")){
                String balacneVal=String.valueOf(Double.parseDouble(etTotal.getText().toString().trim())-Double.parseDouble(etUtlization.getText().toString().trim()));
                if(Double.parseDouble(balacneVal)<0){
                    balacneVal="";
                    etClosedBal.setText("");
                }
                etClosedBal.setText(balacneVal);
            }
        }
    }

    /**
     * Fills the header labels, chooses the form state from the report and the stored rows, then
     * sets input types and length limits for the category.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        etTotal.setEnabled(false);
        etClosedBal.setEnabled(false);
        s_categoryype=intent.getStringExtra("cat_type");
        setComodityCode(s_categoryype);
        tvComodities.setText(intent.getStringExtra("cat_type"));
        tvAwcNme.setText(intent.getStringExtra("awcnme"));
        tvProjctNme.setText(Helper.getSharedPreferencesString(FCRActivity.this, "PREF_KEY_PROJECT_NAME",""));
        tvPreviousMonth.setText(Helper.getPreviousMonthNme());
        pojoData = (PojoReports) getIntent().getSerializableExtra("INTENT_REPORTS_POJO");
        // Already distributed: stored FCR values are shown read-only, and only the OK button is
        // visible instead of save/send.
        if (pojoData.isIs_distributed()) {
            Helper.showToast(FCRActivity.this, "FCR Already done on this month");
            disableData();
            setDataFromFcrTable();
            btnOk.setVisibility(View.VISIBLE);
        } else {
            // A receipt authorization exists for the previous month. The opening balance comes
            // from the earlier FCR row's Saved_OB, and receipt and utilization come from the
            // authorization rows.
            if (isReceiptDistributed()) {
                llSavesend.setVisibility(View.VISIBLE);
                etClosedBal.setEnabled(false);
                etTotal.setEnabled(false);
                // This value is overwritten by setData, which sums the authorization rows.
                // setPastObData must run before setData because setData reads the opening field to
                // build the total.
                etReceipt.setText(pojoData.getNo_of_received());
                setPastObData();
                setData();
                // Opening stays editable only when no earlier FCR value was found to prefill it.
                if(etValOpngBal.getText().toString().trim().equalsIgnoreCase("")){
                    etValOpngBal.setEnabled(true);
                }else{
                    etValOpngBal.setEnabled(false);
                }

            } else if(isFcrSavedinPast()){
                setObData();
                Helper.showToast(this,"Distribution  Skipped on a month");
                disableData();
                llSavesend.setVisibility(View.GONE);
            }else{
                setObData();
                llSavesend.setVisibility(View.VISIBLE);
                etClosedBal.setEnabled(false);
                etTotal.setEnabled(false);
                etValOpngBal.setEnabled(true);
                etReceipt.setEnabled(true);
            }

        }

        // Decimal categories accept a decimal point and up to 7 characters. Others accept digits
        // only, up to 3 characters. setFilters replaces any filters the layout set.
        if(s_categoryype.equalsIgnoreCase("CHANA") || s_categoryype.equalsIgnoreCase("RICE") || s_categoryype.equalsIgnoreCase("DAL") || s_categoryype.equalsIgnoreCase("OIL")) {
            etValOpngBal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etUtlization.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etReceipt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etValOpngBal.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});
            etUtlization.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});
            etReceipt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});
        }else{
            etValOpngBal.setInputType(InputType.TYPE_CLASS_NUMBER );
            etUtlization.setInputType(InputType.TYPE_CLASS_NUMBER );
            etReceipt.setInputType(InputType.TYPE_CLASS_NUMBER );
            etValOpngBal.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
            etUtlization.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
            etReceipt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        }
    }

    /**
     * Looks up the FCR row saved for Helper.getPreviousMonth_2 and takes its Saved_OB column. With
     * several matching rows the last one wins; with none, the opening field is cleared.
     */
    private void setPastObData() {
        String opngVal = "";
        if (dbh.checkAlreadyExistsByValue("Saved_Table", new String[]{"Saved_MODULE", "Saved_Month", "Categoery_Type", "Saved_AwcId"},
                new String[]{"FCR", Helper.getPreviousMonth_2(), pojoData.getS_Catgory_type(), pojoData.getS_awc_id()})) {
            List<List<String>> rowList = dbh.getTableColDataByANDCond("Saved_Table", "Saved_OB" + "," + "Saved_UTILIZATION" + "," + "Saved_FC_RECEIPT", new String[]{"Saved_MODULE", "Saved_Month", "Categoery_Type", "Saved_AwcId"},
                    new String[]{"FCR", Helper.getPreviousMonth_2(), pojoData.getS_Catgory_type(), pojoData.getS_awc_id()});
            for (int i = 0; i < rowList.size(); i++) {
                opngVal = rowList.get(i).get(0);
            }
        }
        etValOpngBal.setText(opngVal);
    }

    /**
     * Matches any FCR row for this centre and category without a month filter. As a side effect it
     * locks the opening field when a row exists and unlocks it when none does.
     */
    private boolean isFcrSavedinPast() {
        List<List<String>> rowList = dbh.getTableColDataByANDCond("Saved_Table", "Saved_OB" + "," + "Saved_UTILIZATION" + "," + "Saved_FC_RECEIPT", new String[]{"Saved_MODULE","Categoery_Type", "Saved_AwcId"},
                new String[]{"FCR",pojoData.getS_Catgory_type(), pojoData.getS_awc_id()});
        if(rowList.size()==0){
            etValOpngBal.setEnabled(true);
            return false;
        }else{
            etValOpngBal.setEnabled(false);
            return true;
        }
    }

    /**
     * Same lookup as setPastObData but reads Saved_CB, so the earlier month's closing balance
     * becomes this month's opening balance.
     */
    private void setObData() {
        String opngVal = "";
        if (dbh.checkAlreadyExistsByValue("Saved_Table", new String[]{"Saved_MODULE", "Saved_Month", "Categoery_Type", "Saved_AwcId"},
                new String[]{"FCR", Helper.getPreviousMonth_2(), pojoData.getS_Catgory_type(), pojoData.getS_awc_id()})) {
            List<List<String>> rowList = dbh.getTableColDataByANDCond("Saved_Table", "Saved_CB" + "," + "Saved_UTILIZATION" + "," + "Saved_FC_RECEIPT", new String[]{"Saved_MODULE", "Saved_Month", "Categoery_Type", "Saved_AwcId"},
                    new String[]{"FCR", Helper.getPreviousMonth_2(), pojoData.getS_Catgory_type(), pojoData.getS_awc_id()});
            for (int i = 0; i < rowList.size(); i++) {
                opngVal = rowList.get(i).get(0);
            }
        }
        etValOpngBal.setText(opngVal);
    }

    /**
     * Reloads the saved FCR row for this centre and category, with no month filter and the last
     * row winning. It rebuilds total and closing with doubles, so integer categories also show
     * values like "17.0".
     */
    private void setDataFromFcrTable() {
        String opngVal = "";
        String rcptval = "";
        String utilVal = "";
        String balnceVal = "";
        String totalval = "";
        List<List<String>> rowList = dbh.getTableColDataByANDCond("Saved_Table", "Saved_OB" + "," + "Saved_UTILIZATION" + "," + "Saved_FC_RECEIPT", new String[]{"Saved_MODULE", "Saved_AwcId","Categoery_Type"},
                new String[]{"FCR", pojoData.getS_awc_id(),s_categoryype});
        for (int i = 0; i < rowList.size(); i++) {
            opngVal = rowList.get(i).get(0);
            utilVal = rowList.get(i).get(1);
            rcptval = rowList.get(i).get(2);
        }
        etValOpngBal.setText(opngVal);
        etReceipt.setText(rcptval);
        // Total is computed only when both opening and receipt are present. Otherwise it stays
        // blank, and so does closing.
        if (!opngVal.equalsIgnoreCase("") && !etReceipt.getText().toString().trim().equalsIgnoreCase("")) {
            double totalamnt = Double.parseDouble(opngVal) + Double.parseDouble(etReceipt.getText().toString().trim());
            totalval = String.valueOf(totalamnt);
        }
        etTotal.setText(totalval);
        if (opngVal.equalsIgnoreCase("")) {
            etValOpngBal.setEnabled(true);
        }else{
            etValOpngBal.setEnabled(false);
        }
        if (!totalval.equalsIgnoreCase("")
                && !utilVal.equalsIgnoreCase("")) {
            String balacneVal = String.valueOf(Double.parseDouble(totalval) - Double.parseDouble(utilVal));
            // A negative difference is shown as an empty closing balance rather than a negative
            // number.
            if (Double.parseDouble(balacneVal) >= 0) {
                balnceVal = balacneVal;
            } else {
                balnceVal = "";
            }

        }
        etClosedBal.setText(balnceVal);
        etUtlization.setText(utilVal);
    }

    /**
     * Hides save/send and locks every calculated and typed field. Receipt is not touched here
     * because onCreate already disabled it.
     */
    private void disableData() {
        llSavesend.setVisibility(View.GONE);
        etClosedBal.setEnabled(false);
        etTotal.setEnabled(false);
        etUtlization.setEnabled(false);
        etValOpngBal.setEnabled(false);
    }

    /**
     * Reads the previous month's receipt authorization rows. Utilization comes from the last row,
     * while the received amounts are summed over all rows, skipping null or blank values. Example:
     * rows with 30 and 20 give receipt "50" for EGGS, and 12.5 and 7.5 give "20.0" for RICE.
     */
    private void setData() {
        List<List<String>> rowList;
        String balnceVal = "";
        Double receiptvalDouble = 0.0;
        int receiptvalInt = 0;
        String totalval = "";
        String opngval="";
        String utilVal = "";
        rowList = dbh.getTableColDataByANDCond("Saved_Table", "Saved_CB" + "," + "Saved_UTILIZATION" + "," + "Saved_TotalEggsReceived", new String[]{"Saved_MODULE","Categoery_Type", "Saved_Month", "Saved_AwcId"},
                new String[]{"Reciept Authorization",s_categoryype, Helper.getPreviousMonth(), pojoData.getS_awc_id()});
        for (int i = 0; i < rowList.size(); i++) {
            utilVal = rowList.get(i).get(1);

            if(s_categoryype.equalsIgnoreCase("BM")  || s_categoryype.equalsIgnoreCase("MILK") || s_categoryype.equalsIgnoreCase("EGGS")) {
                if(rowList.get(i).get(2)!=null && !rowList.get(i).get(2).equalsIgnoreCase("")){
                    receiptvalInt= receiptvalInt + Integer.parseInt(rowList.get(i).get(2));
                }

            }else{
                if(rowList.get(i).get(2)!=null && !rowList.get(i).get(2).equalsIgnoreCase("")) {
                    receiptvalDouble = receiptvalDouble + Double.parseDouble(rowList.get(i).get(2));
                }
            }
        }

        // Reads the opening balance already placed in the field by setPastObData, so the call
        // order in loadIntentData matters.
        opngval=etValOpngBal.getText().toString().trim();

        if(s_categoryype.equalsIgnoreCase("BM")  || s_categoryype.equalsIgnoreCase("MILK") || s_categoryype.equalsIgnoreCase("EGGS")) {
            etReceipt.setText(String.valueOf(receiptvalInt));
        }else{
            etReceipt.setText(String.valueOf(receiptvalDouble));

        }

        // Total is always computed in doubles here, even for integer categories, so 12 plus 50
        // shows as "62.0".
        if (opngval!=null  && !opngval.equalsIgnoreCase("") && !etReceipt.getText().toString().trim().equalsIgnoreCase("")) {
            double totalamnt = Double.parseDouble(opngval) + Double.parseDouble(etReceipt.getText().toString().trim());
            totalval = String.valueOf(totalamnt);
        }
        etTotal.setText(totalval);
        // Opening stays editable only when no earlier value filled it.
        if(opngval!=null  && !opngval.equalsIgnoreCase("")){
            etValOpngBal.setEnabled(false);
        }else{
            etValOpngBal.setEnabled(true);
        }
        if (totalval!=null  && !totalval.equalsIgnoreCase("")
                && utilVal!=null  && !utilVal.equalsIgnoreCase("")) {
            String balacneVal = String.valueOf(Double.parseDouble(totalval) - Double.parseDouble(utilVal));
            if (Double.parseDouble(balacneVal) >= 0) {
                balnceVal = balacneVal;
            } else {
                balnceVal = "";
            }

        }
        etClosedBal.setText(balnceVal);
        etTotal.setText(totalval);
        etUtlization.setText(utilVal);
    }

    /**
     * Maps the category to the commodity code that is saved and sent, and sets the unit in the
     * opening label. EGGS leaves the label as the layout defines it, and an unknown category
     * changes nothing.
     */
    private void setComodityCode(String categoryType) {
        if (categoryType.equalsIgnoreCase("MILK")) {
            s_comodityCode = "1";
            tvLblOpngBal.setText("Opening Balance(Liters)");
        } else if (categoryType.equalsIgnoreCase("EGGS")) {
            s_comodityCode = "4";
        } else if (categoryType.equalsIgnoreCase("BM")) {
            tvLblOpngBal.setText("Opening Balance(Packets)");
            s_comodityCode = "7";
        } else if (categoryType.equalsIgnoreCase("OIL")) {
            tvLblOpngBal.setText("Opening Balance(Liters)");
            s_comodityCode = "6";
        } else if (categoryType.equalsIgnoreCase("DAL")) {
            s_comodityCode = "5";
            tvLblOpngBal.setText("Opening Balance(KGS)");
        } else if (categoryType.equalsIgnoreCase("RICE")) {
            s_comodityCode = "2";
            tvLblOpngBal.setText("Opening Balance(KGS)");
        } else if (categoryType.equalsIgnoreCase("CHANA")) {
            s_comodityCode = "8";
            tvLblOpngBal.setText("Opening Balance(KGS)");
        }
    }

    /**
     * True when a Reciept Authorization row exists for this centre and category for
     * Helper.getPreviousMonth. The FCR lookups use Helper.getPreviousMonth_2 instead.
     */
    private boolean isReceiptDistributed() {
        if (dbh.checkAlreadyExistsByValue("Saved_Table", new String[]{"Saved_MODULE", "Saved_Month", "Categoery_Type", "Saved_AwcId"},
                new String[]{"Reciept Authorization", Helper.getPreviousMonth(), pojoData.getS_Catgory_type(), pojoData.getS_awc_id()})) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves locally only after Validate passes; otherwise the toast from Validate explains what is
     * missing.
     */
    public void onClick_save(View view) {
        if (Validate()) {
            savedData();
        }
    }

    /**
     * Column and value arrays match by position. The row is stamped with the previous year and
     * month, the current week number, module FCR and flag SAVED, and then the screen is left.
     */
    private void savedData() {
        dbh.insertintoTable(FCRActivity.this, "Saved_Table",
                new String[]{"Saved_username", "Saved_AwcId",
                        "Saved_Commoditie", "Saved_year",
                        "Saved_Month", "Saved_Week",
                        "Categoery_Type", "Saved_OB", "Saved_FC_RECEIPT",
                        "Saved_TOTAL", "Saved_UTILIZATION", "Saved_CB","Categoery_Type",
                        "Flag","Saved_MODULE","Saved_DataSavedDate"},
                new String[]{Helper.getSharedPreferencesString(FCRActivity.this, "UserName", ""),
                        pojoData.getS_awc_id(),
                        s_comodityCode, Helper.getPreviousYear(),
                        Helper.getPreviousMonth(), String.valueOf(Helper.getCurrentWeekNo(FCRActivity.this)),
                        s_categoryype, etValOpngBal.getText().toString().trim(), etReceipt.getText().toString().trim(), etTotal.getText().toString().trim(),
                        "" + etUtlization.getText().toString().trim(), etClosedBal.getText().toString().trim(),pojoData.getS_Catgory_type(),
                        "SAVED","FCR",Helper.getTodayDate("dd-MM-yyyy")});
        Helper.showToast(FCRActivity.this, "Data Saved Successfully..");
        navigateToNextScreen();
    }

    /**
     * Checks fields in order and stops at the first failure, showing one toast. It returns true
     * only when all checks pass. Closing is parsed only after the emptiness check, so parseDouble
     * never sees an empty string.
     */
    private boolean Validate() {
        if (etValOpngBal.getText().toString().equalsIgnoreCase("")) {
            Helper.showToast(FCRActivity.this, "Please Enter Opening Balance");
        } else if (etReceipt.getText().toString().equalsIgnoreCase("")) {
            Helper.showToast(FCRActivity.this, "Please Enter Receipt");
        } else if (etTotal.getText().toString().equalsIgnoreCase("")) {
            Helper.showToast(FCRActivity.this, "Please Enter Total Balance");
        } else if (etUtlization.getText().toString().equalsIgnoreCase("")) {
            Helper.showToast(FCRActivity.this, "Please Enter Utilization");
        } else if (etClosedBal.getText().toString().equalsIgnoreCase("")) {
            Helper.showToast(FCRActivity.this, "Please Enter Closing Balance");

        }else if (Helper.isInvalidData(etUtlization,s_categoryype)) {
            Helper.showToast(FCRActivity.this, "Please Enter Valid Utilization");
        } else if (Double.parseDouble(etClosedBal.getText().toString().trim()) < 0) {
            Helper.showToast(FCRActivity.this, "Closing balance should be greater than or equal to zero");
            etClosedBal.setError("");
            etClosedBal.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Validates before checking connectivity, so the offline toast appears only for a complete
     * form.
     */
    public void onClick_send(View view) {
        if (Validate()) {

            if (Helper.isNetworkAvailable(FCRActivity.this)) {
                submitData();
            } else {
                Helper.showToast(FCRActivity.this, "Please Check Internet Connection");
            }
        }
    }

    /**
     * The progress dialog is shown before the request is queued and is closed in both the response
     * and the error listener.
     */
    private void submitData() {
        showProgressDialog("Loading....");
        String submitURl =getString(R.string.Submit_URL)+ "SubmitFCRInsertData";

        StringRequest strReg = new StringRequest(Request.Method.POST, submitURl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("volleyonresponseLog", "response" + response);
                // The dialog is closed before parsing, so a malformed response cannot leave it on
                // screen. Parse errors are logged and also show "Failed".
                closeProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(response);
                    String status = jobj.getString("status");
                    // On status 200 the SENT row is written and the screen is left. On status 100
                    // the server's Message is shown and the form stays open. Any other status only
                    // shows Failed.
                    if (status.equals("200")) {
                        Toast.makeText(FCRActivity.this, "Data Sent Successfully..", Toast.LENGTH_LONG).show();
                        updateData(response);
                    } else if (status.equals("100")) {
                        String Message = jobj.getString("Message");
                        Toast.makeText(FCRActivity.this, Message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(FCRActivity.this, "Failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FCRActivity.this, "Failed", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", "response" + error.toString());
                closeProgressDialog();
                Toast.makeText(FCRActivity.this, "Error In Connection", Toast.LENGTH_LONG).show();
            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<String, String>();
                // the POST parameters:
                data.put("username", Helper.getSharedPreferencesString(FCRActivity.this, "UserName", ""));
                data.put("ProjectId", Helper.getSharedPreferencesString(FCRActivity.this, "PREF_KEY_PROJECT_ID", ""));
                data.put("AwcId", pojoData.getS_awc_id());
                data.put("Commoditie", s_comodityCode);
                data.put("year", Helper.getPreviousYear());
                data.put("Month", Helper.getPreviousMonth());
                data.put("OB", etValOpngBal.getText().toString().trim());
                data.put("Receipt",etReceipt.getText().toString().trim());
                data.put("Utlization", etUtlization.getText().toString().trim());
                data.put("DataSavedDate", Helper.getTodayDate("dd-MM-yyyy"));
                data.put("imei", Helper.getIMEINumber(FCRActivity.this));
                data.put("version", Helper.version);
                return data;
            }
        };

        // A new request queue is created for every send.
        Volley.newRequestQueue(this).add(strReg);
    }

    /**
     * Writes the same columns as savedData, but with flag SENT, and then returns to the list.
     */
    private void updateData(String response) {
        dbh.insertintoTable(FCRActivity.this, "Saved_Table",
                new String[]{"Saved_username", "Saved_AwcId",
                        "Saved_Commoditie", "Saved_year",
                        "Saved_Month", "Saved_Week",
                        "Categoery_Type", "Saved_OB", "Saved_FC_RECEIPT",
                        "Saved_TOTAL", "Saved_UTILIZATION", "Saved_CB","Categoery_Type",
                        "Flag","Saved_MODULE","Saved_DataSavedDate"},
                new String[]{Helper.getSharedPreferencesString(FCRActivity.this, "UserName", ""),
                        pojoData.getS_awc_id(),
                        s_comodityCode, Helper.getPreviousYear(),
                        Helper.getPreviousMonth(), String.valueOf(Helper.getCurrentWeekNo(FCRActivity.this)),
                        s_categoryype, etValOpngBal.getText().toString().trim(), etReceipt.getText().toString().trim(), etTotal.getText().toString().trim(),
                        "" + etUtlization.getText().toString().trim(), etClosedBal.getText().toString().trim(),pojoData.getS_Catgory_type(),
                        "SENT","FCR",Helper.getTodayDate("dd-MM-yyyy")});
        navigateToNextScreen();
    }

    @Override
    public void showProgressDialog(String message) {
        try {
            pd = new ProgressDialog(FCRActivity.this);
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
            if (pd != null) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateToNextScreen();
    }

    /**
     * Passes MODULE and cat_type so AwcList opens on the same module and category. finish removes
     * this form from the back stack.
     */
    private void navigateToNextScreen() {
        Intent intent=new Intent(FCRActivity.this,AwcList.class);
        intent.putExtra("MODULE","FCR");
        intent.putExtra("cat_type", pojoData.getS_Catgory_type());
        startActivity(intent);
        finish();
    }
}
