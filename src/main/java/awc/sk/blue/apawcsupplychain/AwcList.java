/*
 * Lists every AWC from the AWC_master table for one commodity and module, ticks those that already
 * have a saved entry for the period that module tracks, and opens the matching entry screen when a
 * row is tapped. onCreate reads the MODULE extra and calls LoadAWC. LoadAWC reads the cat_type
 * extra and, for each master row, has loadDistributedData query Saved_Table, or hand off to
 * loadDataForFcr for FCR. A PojoReports is then added to the shared l_pojo_AwcData list through
 * addEggsData or addMonthProducts. setFilteredData puts pending AWCs ahead of done ones and hands
 * them to AwcListAdapter, whose taps for FCR and Indent Requirement must first pass validate's
 * day-of-month window.
 */
package awc.sk.blue.apawcsupplychain;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetro.camlib.BluefrogActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AwcList extends BluefrogActivity {
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.rv_awc_list)
    RecyclerView rvAwcList;
    @BindView(R.id.tv_awc_count)
    TextView tvAwcCount;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_project_nme)
    TextView tvProjectNme;
    @BindView(R.id.tv_sec_nme)
    TextView tvSecNme;
    boolean isDataGiven = false;
    SKDBHelper dbh;
    SQLiteDatabase db;
    /**
     * Module name from the MODULE extra; every branch below compares it case-insensitively against
     * fixed strings, so it decides which Saved_Table rows count as done and which screen a tap
     * opens.
     */
    String s_moduleType = "";
    String s_comodityType = "";
    /**
     * Set by LoadAWC from the stored receipt mode: true only when that mode contains WEEKLY_MODE
     * or PERIODIC_MODE, and only then is s_receiptTYpe filled and used as an extra filter in the
     * EGGS query.
     */
    private boolean isAlreadyHasReceiptType = false;
    private String s_receiptTYpe = "";
    /**
     * One PojoReports per AWC, appended by the loadDistributedData helpers and then reordered by
     * setFilteredData for display.
     */
    ArrayList<PojoReports> l_pojo_AwcData = new ArrayList<>();
    /**
     * Raw AWC_master rows as returned by getCursorFromQueryData; LoadAWC reads index 1 as the AWC
     * id and index 2 as its name.
     */
    List<String[]> Awc_Data = new ArrayList<>();
    /**
     * Gets one Saved_AwcId per matching Saved_Table row, so an AWC with several saved rows appears
     * several times; cleared at the start of LoadAWC.
     */
    ArrayList<String> al_distributedawcIDs = new ArrayList<>();
    ArrayList<String> al_totalawcIDs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awc_list);
        ButterKnife.bind(this);

        dbh = new SKDBHelper(AwcList.this, "AWC.db");
        rvAwcList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAwcList.setLayoutManager(layoutManager);

        // db is opened once here and reused by the rawQuery in loadDistributedData, so it must be
        // ready before LoadAWC is called below.
        db = dbh.getWritableDatabase();


        s_moduleType = getIntent().getStringExtra("MODULE");
        // Project and sector names come from shared preferences and show as empty text when unset.
        tvProjectNme.setText(Helper.getSharedPreferencesString(AwcList.this, "PREF_KEY_PROJECT_NAME", ""));
        tvSecNme.setText(Helper.getSharedPreferencesString(AwcList.this, "PREF_KEY_SEC_NAME", ""));

        // LoadAWC must run before the header and toolbar are set, because it is what reads the
        // cat_type extra into s_comodityType.
        LoadAWC();
        tvHeader.setText(s_comodityType);

        // Picks the toolbar image from the commodity; BM alone gets a different header text, and a
        // commodity matched by no branch keeps the layout's default background.
        if (s_comodityType.equalsIgnoreCase("EGGS")) {
            ivToolbar.setBackgroundResource(R.drawable.eggs);
            tvHeader.setText(s_comodityType);

        } else if (s_comodityType.equalsIgnoreCase("MILK")) {
            ivToolbar.setBackgroundResource(R.drawable.milk);
            tvHeader.setText(s_comodityType);
        } else if (s_comodityType.equalsIgnoreCase("BM")) {
            ivToolbar.setBackgroundResource(R.drawable.bm);
            tvHeader.setText("Balamrutham");

        } else if (s_comodityType.equalsIgnoreCase("RICE")) {
            ivToolbar.setBackgroundResource(R.drawable.rice);

        } else if (s_comodityType.equalsIgnoreCase("DAL")) {
            ivToolbar.setBackgroundResource(R.drawable.dall);

        } else if (s_comodityType.equalsIgnoreCase("OIL")) {
            ivToolbar.setBackgroundResource(R.drawable.oil);

        } else if (s_comodityType.equalsIgnoreCase("CHANA")) {
            ivToolbar.setBackgroundResource(R.drawable.chana);

        } else if (s_comodityType.equalsIgnoreCase("MILLETS")) {
            ivToolbar.setBackgroundResource(R.drawable.aws_bar_icon);

        }


    }


    /**
     * Builds one PojoReports per AWC_master row, starts each as not distributed, lets
     * loadDistributedData decide its status and add it, then shows the list. l_pojo_AwcData is
     * appended to rather than cleared here, so each call adds another entry per AWC.
     */
    public void LoadAWC() {
        //AWC_master
        al_distributedawcIDs.clear();

        // When the stored mode names neither weekly nor periodic mode, s_receiptTYpe keeps its
        // earlier value, but isAlreadyHasReceiptType being false keeps it out of the EGGS query.
        if (Helper.getSharedPreferencesString(AwcList.this, "PREF_KEY_RECEIPT_MODE", "").contains(Helper.WEEKLY_MODE)
                || Helper.getSharedPreferencesString(AwcList.this, "PREF_KEY_RECEIPT_MODE", "").contains(Helper.PERIODIC_MODE)) {
            isAlreadyHasReceiptType = true;
            s_receiptTYpe = Helper.getSharedPreferencesString(AwcList.this, "PREF_KEY_RECEIPT_MODE", "");

        } else {
            isAlreadyHasReceiptType = false;
        }
        // The commodity from the cat_type extra is stamped on each pojo and bound into each
        // saved-row query, and onCreate reads it back after this method returns.
        s_comodityType = getIntent().getStringExtra("cat_type");
        String q = "Select * from " + "AWC_master";
        Awc_Data = dbh.getCursorFromQueryData(AwcList.this, q);

        // loadDistributedData adds the pojo to l_pojo_AwcData either as undistributed when no
        // saved row matches, through the add helpers when rows match, or through loadDataForFcr.
        for (int i = 0; i < Awc_Data.size(); i++) {
            final PojoReports reports = new PojoReports();
            reports.setS_awc_id(Awc_Data.get(i)[1]);
            reports.setS_awc_name(Awc_Data.get(i)[2]);
            reports.setS_Catgory_type(s_comodityType);
            reports.setIs_distributed(false);

            loadDistributedData(s_comodityType, Awc_Data.get(i)[1], reports);

        }
        setFilteredData(s_comodityType);

    }

    /**
     * Stable partition: not-yet-distributed AWCs first, then distributed ones, each group keeping
     * AWC_master order; for example A done, B pending, C done becomes B, A, C. Only the four named
     * modules fill the list; for any other module the adapter gets an empty list and the count
     * reads 0.
     */
    private void setFilteredData(String s_comodityType) {
        ArrayList<PojoReports> reorderedArray = new ArrayList<>();
        if (s_moduleType.equalsIgnoreCase("Reciept Authorization") || s_moduleType.equalsIgnoreCase("Indent Requirement") || s_moduleType.equalsIgnoreCase("Balasanjeevini Indent Requirement")) {

            for (int i = 0; i < l_pojo_AwcData.size(); i++) {
                if (!l_pojo_AwcData.get(i).is_distributed) {
                    reorderedArray.add(l_pojo_AwcData.get(i));
                }
            }
            for (int i = 0; i < l_pojo_AwcData.size(); i++) {
                if (l_pojo_AwcData.get(i).is_distributed) {
                    reorderedArray.add(l_pojo_AwcData.get(i));
                }
            }
        } else if (s_moduleType.equalsIgnoreCase("FCR")) {
            for (int i = 0; i < l_pojo_AwcData.size(); i++) {
                if (!l_pojo_AwcData.get(i).is_distributed) {
                    reorderedArray.add(l_pojo_AwcData.get(i));
                }
            }
            for (int i = 0; i < l_pojo_AwcData.size(); i++) {
                if (l_pojo_AwcData.get(i).is_distributed) {
                    reorderedArray.add(l_pojo_AwcData.get(i));
                }
            }
        }
        AwcListAdapter adapter = new AwcListAdapter(reorderedArray, AwcList.this);
        rvAwcList.setAdapter(adapter);
        // The count is taken from the shown list, so it always equals the number of rows in the
        // adapter.
        tvAwcCount.setText(String.valueOf(reorderedArray.size()));
    }

    private void loadUnDistributedData() {
        AwcListAdapter adapter = new AwcListAdapter(l_pojo_AwcData, AwcList.this);
        rvAwcList.setAdapter(adapter);
    }

    /**
     * Works out whether one AWC already has a saved record for the current period of the active
     * module and adds its pojo to l_pojo_AwcData. The first query assigned here is what runs for a
     * module that none of the branches below names.
     */
    private void loadDistributedData(String s_comodityType, String awc_id, final PojoReports pojo) {
        dbh = new SKDBHelper(AwcList.this, "AWC.db");

        String query = "Select * from Saved_Table where Categoery_Type = ? AND Saved_AwcId = ? AND Saved_MODULE = 'Reciept Authorization'";
        String[] queryArgs = new String[]{String.valueOf(s_comodityType), String.valueOf(awc_id)};

        // Chooses which saved rows count as done for this AWC. For EGGS under Reciept
        // Authorization, receipt mode "1" filters Saved_Week by the current week number. Any other
        // stored mode filters Saved_Week by Helper.getCurrentDayPos(), and no stored mode filters
        // by week only. Other receipt commodities filter by current month and year. Both indent
        // modules ignore the period. The module strings, with their spelling, must match the
        // Saved_MODULE values stored in Saved_Table.
        if (s_moduleType.equalsIgnoreCase("Reciept Authorization")) {
            if (s_comodityType.equalsIgnoreCase("EGGS")) {
                if (isAlreadyHasReceiptType) {
                    if (s_receiptTYpe.contains(Helper.WEEKLY_MODE)) {
                        query = "Select * from Saved_Table where Categoery_Type = ? AND Saved_AwcId = ? AND Saved_Week = ? AND Saved_MODULE = 'Reciept Authorization' AND Saved_Receipt_Mode = ?";
                        queryArgs = new String[]{String.valueOf(s_comodityType), String.valueOf(awc_id),
                                String.valueOf(Helper.getCurrentWeekNo(AwcList.this)), String.valueOf(s_receiptTYpe)};
                    } else {
                        query = "Select * from Saved_Table where Categoery_Type = ? AND Saved_AwcId = ? AND Saved_Week = ? AND Saved_MODULE = 'Reciept Authorization' AND Saved_Receipt_Mode = ?";
                        queryArgs = new String[]{String.valueOf(s_comodityType), String.valueOf(awc_id),
                                String.valueOf(Helper.getCurrentDayPos()), String.valueOf(s_receiptTYpe)};
                    }
                } else {
                    query = "Select * from Saved_Table where Categoery_Type = ? AND Saved_AwcId = ? AND Saved_Week = ? AND Saved_MODULE = 'Reciept Authorization'";
                    queryArgs = new String[]{String.valueOf(s_comodityType), String.valueOf(awc_id),
                            String.valueOf(Helper.getCurrentWeekNo(AwcList.this))};
                }
            } else {
                query = "Select * from Saved_Table where Categoery_Type = ? AND Saved_AwcId = ? AND Saved_MODULE = 'Reciept Authorization' AND Saved_Month = ? AND Saved_year = ?";
                // Month and year are both matched, so a row from the same month of an earlier year
                // does not count as done.
                queryArgs = new String[]{String.valueOf(s_comodityType), String.valueOf(awc_id),
                        String.valueOf(Helper.getMonthNo()), Helper.getYeaNo()};

            }


        } else if (s_moduleType.equalsIgnoreCase("Indent Requirement")) {
            query = "Select * from Saved_Table where Categoery_Type = ? AND Saved_AwcId = ? AND Saved_MODULE = 'Indent Requirement'";
            queryArgs = new String[]{String.valueOf(s_comodityType), String.valueOf(awc_id)};
        } else if (s_moduleType.equalsIgnoreCase("Balasanjeevini Indent Requirement")) {
            query = "Select * from Saved_Table where Categoery_Type = ? AND Saved_AwcId = ? AND Saved_MODULE = 'Balasanjeevini Indent Requirement'";
            queryArgs = new String[]{String.valueOf(s_comodityType), String.valueOf(awc_id)};

        }


        // FCR status is decided by loadDataForFcr without running the query built above.
        if (s_moduleType.equalsIgnoreCase("FCR")) {
            loadDataForFcr(awc_id, pojo);
        } else {
            // Runs on the db opened in onCreate with bound arguments, so the commodity and AWC id
            // are passed as values rather than placed in the SQL text.
            Cursor content_value = db.rawQuery(query, queryArgs);

            if (content_value.getCount() > 0) {

                // The cursor starts before the first row, so moveToNext at the top of each pass
                // reads rows 0 to count-1 in order.
                for (int j = 0; j < content_value.getCount(); j++) {
                    content_value.moveToNext();
                    al_distributedawcIDs.add(content_value.getString(content_value.getColumnIndex("Saved_AwcId")));
                    // Receipt EGGS rows go through addEggsData, which adds the pojo at most once
                    // per AWC id. Other rows go through addMonthProducts, which adds the pojo once
                    // too. The same pojo object is passed for every row of one AWC, so its
                    // fields end up holding the last row read.
                    if (content_value.getString(content_value.getColumnIndex("Saved_MODULE")).equalsIgnoreCase("Reciept Authorization") && content_value.getString(content_value.getColumnIndex("Categoery_Type")).equalsIgnoreCase("EGGS")) {
                        addEggsData(content_value, pojo);
                    } else {
                        addMonthProducts(content_value, pojo);
                    }
                }
                content_value.close();
            } else {
                // With no matching row the cursor is still closed and the pojo is listed as not
                // distributed, so this AWC still appears without a tick.
                content_value.close();
                pojo.setIs_distributed(false);
                l_pojo_AwcData.add(pojo);
            }
        }

    }

    /**
     * Marks the AWC as done when Saved_Table holds an FCR row for the previous month, this
     * commodity and this AWC; the year is not part of the match. The pojo is added either way, so
     * the AWC is listed once per call.
     */
    private void loadDataForFcr(String awc_id, PojoReports pojo) {

        pojo.setIs_distributed(dbh.checkAlreadyExistsByValue("Saved_Table",
                new String[]{"Saved_MODULE", "Saved_Month",
                        "Categoery_Type", "Saved_AwcId"},
                new String[]{"FCR", Helper.getPreviousMonth(), s_comodityType, awc_id}));
        l_pojo_AwcData.add(pojo);
    }

    /**
     * Copies one saved EGGS row into the pojo, including week number, received and required counts
     * and remarks, then marks it done only when the row's month equals the current month. Months
     * are compared as integers, so a stored 04 equals 4, and a Saved_Month that is not a plain
     * integer makes parseInt throw.
     */
    private void addEggsData(Cursor selectAllReportsCursor, PojoReports pojo) {

        pojo.setS_primarykey(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("UID")));
        pojo.setS_awc_id(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_AwcId")));
        pojo.setS_Catgory_type(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Categoery_Type")));
        pojo.setYear(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_year")));
        pojo.setMonth(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Month")));
        pojo.setS_week_no(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Week")));
        pojo.setNo_of_received(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_TotalEggsReceived")));
        pojo.setNo_of_required(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_TotalEggsRequired")));
        pojo.setS_remarks(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Remarks")));
        pojo.setDate_of_receipt(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_ReciptDate")));
        pojo.setS_saved_date(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_DataSavedDate")));
        pojo.setFlag(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Flag")));
        pojo.setS_module(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_MODULE")));

        if (s_moduleType.equalsIgnoreCase("FCR")) {

            if (Integer.parseInt(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Month"))) == Integer.parseInt(Helper.getPreviousMonth())) {
                pojo.setIs_distributed(true);
            } else {
                pojo.setIs_distributed(false);
            }
        } else {
            if (Integer.parseInt(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Month"))) == (Integer.parseInt(Helper.getMonthNo()))) {
                pojo.setIs_distributed(true);
            } else {
                pojo.setIs_distributed(false);
            }

        }

        // Matches by AWC id rather than by object, so the pojo is added once per AWC, on its first
        // row; later rows only overwrite the fields of the object already listed.
        boolean isExists = false;
        for (int i = 0; i < l_pojo_AwcData.size(); i++) {
            if (l_pojo_AwcData.get(i).getS_awc_id().equalsIgnoreCase(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_AwcId")))) {
                isExists = true;
            }
        }

        if (!isExists) {
            l_pojo_AwcData.add(pojo);
        }

    }

    /**
     * Copies one saved non-EGGS row into the pojo with the week set to NA, then sets its done flag
     * by module: previous month for FCR, which also takes the opening balance from Saved_OB,
     * current month for receipt, next month for both indent modules. Example: during May, an
     * Indent Requirement row with Saved_Month 6 counts as done, one with 5 does not.
     */
    private void addMonthProducts(Cursor selectAllReportsCursor, PojoReports pojo) {

        pojo.setS_primarykey(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("UID")));
        pojo.setS_awc_id(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_AwcId")));
        pojo.setS_Catgory_type(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Categoery_Type")));
        pojo.setYear(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_year")));
        pojo.setMonth(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Month")));
        pojo.setS_week_no("NA");
        // Starts as done; each module branch below overwrites it, so it stays true only for a
        // module none of them names.
        pojo.setIs_distributed(true);
        pojo.setNo_of_received(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_TotalEggsReceived")));
        pojo.setNo_of_required(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_TotalEggsRequired")));
        pojo.setS_remarks(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Remarks")));
        pojo.setDate_of_receipt(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_ReciptDate")));
        pojo.setS_saved_date(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_DataSavedDate")));
        pojo.setFlag(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Flag")));

        if (s_moduleType.equalsIgnoreCase("FCR")) {
            if (Integer.parseInt(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Month"))) == Integer.parseInt(Helper.getPreviousMonth())) {
                pojo.setIs_distributed(true);
            } else {
                pojo.setIs_distributed(false);
            }
            pojo.setS_openingBal(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_OB")));
        } else if (s_moduleType.equalsIgnoreCase("Reciept Authorization")) {
            if (Integer.parseInt(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Month"))) == Integer.parseInt(Helper.getMonthNo())) {
                pojo.setIs_distributed(true);
            } else {
                pojo.setIs_distributed(false);
            }
        } else if (s_moduleType.equalsIgnoreCase("Indent Requirement") || s_moduleType.equalsIgnoreCase("Balasanjeevini Indent Requirement")) {
            if (Integer.parseInt(selectAllReportsCursor.getString(selectAllReportsCursor.getColumnIndex("Saved_Month"))) == Integer.parseInt(Helper.getNextMonth())) {
                pojo.setIs_distributed(true);
            } else {
                pojo.setIs_distributed(false);
            }
        }
        // contains finds the pojo when it was already added for an earlier row of the same AWC, so
        // that AWC is listed once.
        if (!l_pojo_AwcData.contains(pojo)) {
            l_pojo_AwcData.add(pojo);
        }
    }


    /**
     * Decides whether a tap may open the entry screen. An AWC that already has a saved row for the
     * checked period can be opened on any day; otherwise Indent Requirement opens only from the
     * 10th to the 22nd and FCR only up to the 10th, with a toast on refusal. Example: on the 23rd,
     * Indent Requirement for an AWC with no next-month row is refused, while FCR on the 10th is
     * still allowed.
     */
    private boolean validate(String moduleType, String awc_id, String s_comodityType) {
        Calendar calender = Calendar.getInstance();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("d"); // the day of the month
        int date = Integer.parseInt(simpleDateformat.format(calender.getTime()));


        // The existence check uses next month and year by default and previous month and year for
        // FCR, matching the periods the list itself tests for those modules.
        String month = Helper.getNextMonth();
        String year = Helper.getNextYear();

        if (moduleType.equalsIgnoreCase("FCR")) {
            month = Helper.getPreviousMonth();
            year = Helper.getPreviousYear();
        }

        // Column names are paired by position with the values in the second array; moduleType is
        // passed as Saved_MODULE, so its spelling must match stored rows exactly apart from case
        // handling in the helper.
        boolean isDataAlreadyPresent = dbh.checkAlreadyExistsByValue("Saved_Table", new String[]{"Saved_AwcId", "Saved_year", "Saved_Month", "Categoery_Type", "Saved_MODULE"}, new String[]{awc_id, year, month, s_comodityType, moduleType});

        if (isDataAlreadyPresent) {
            return true;
        } else {
            // Modules other than Indent Requirement and FCR reach the final return and are always
            // allowed.
            if (moduleType.equalsIgnoreCase("Indent Requirement")) {
                if (date > 22 || date < 10) {
                    Helper.showToast(AwcList.this, "Cannot be Opened");
                    return false;
                }

            } else if (moduleType.equalsIgnoreCase("FCR")) {
                if (date > 10) {
                    Helper.showToast(AwcList.this, "Cannot be Opened");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Shows one row per pojo with the AWC name and a tick when distributed, and routes taps by
     * module, reading the activity's s_moduleType and calling validate and startActivity on the
     * enclosing activity.
     */
    private class AwcListAdapter extends RecyclerView.Adapter<AwcListAdapter.MyViewHolder> {
        ArrayList<PojoReports> al_pojo;
        Context context;

        public AwcListAdapter(ArrayList<PojoReports> array_list_plans, Context c) {
            this.al_pojo = array_list_plans;
            this.context = c;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_awc_list, parent, false);
            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            final PojoReports data = al_pojo.get(position);
            holder.tv_awcNme.setText(data.getS_awc_name());

            // Rows are recycled, so the tick is set both ways; otherwise a row would keep the tick
            // of the AWC it showed before.
            if (data.isIs_distributed()) {
                holder.iv_tick.setVisibility(View.VISIBLE);
            } else {
                holder.iv_tick.setVisibility(View.GONE);

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reciept Authorization and Balasanjeevini Indent Requirement open without
                    // validate, while FCR and Indent Requirement open only when validate allows.
                    // The module string equals at most one of these names, so a tap starts at most
                    // one screen.
                    if (s_moduleType.equalsIgnoreCase("Reciept Authorization")) {
                        Intent intent = new Intent(context, Data_Capture.class);
                        intent.putExtra("cat_type", data.getS_Catgory_type());
                        intent.putExtra("awcid", data.getS_awc_id());
                        intent.putExtra("awcnme", data.getS_awc_name());
                        startActivity(intent);
                    } else if (s_moduleType.equalsIgnoreCase("FCR")) {
                        if (validate(s_moduleType, data.getS_awc_id(), data.getS_Catgory_type())) {
                            Intent intent = new Intent(context, FCRActivity.class);
                            intent.putExtra("cat_type", data.getS_Catgory_type());
                            // The whole pojo travels as an extra so the FCR screen gets the saved
                            // row's fields, such as the opening balance, without another query.
                            intent.putExtra("INTENT_REPORTS_POJO", data);
                            intent.putExtra("awcid", data.getS_awc_id());
                            intent.putExtra("awcnme", data.getS_awc_name());
                            // The flag extra tells FCRActivity, as yes or no, whether this AWC was
                            // found with a previous-month FCR row.
                            if (data.isIs_distributed()) {
                                intent.putExtra("flag", "yes");
                            } else {
                                intent.putExtra("flag", "no");

                            }
                            startActivity(intent);
                        }
                    }

                    if (s_moduleType.equalsIgnoreCase("Indent Requirement")) {
                        if (validate(s_moduleType, data.getS_awc_id(), data.getS_Catgory_type())) {
                            Intent intent = new Intent(context, IndentRequirement.class);
                            intent.putExtra("cat_type", data.getS_Catgory_type());
                            intent.putExtra("INTENT_REPORTS_POJO", data);
                            intent.putExtra("awcid", data.getS_awc_id());
                            intent.putExtra("awcnme", data.getS_awc_name());
                            startActivity(intent);
                        }

                    }


                    if (s_moduleType.equalsIgnoreCase("Balasanjeevini Indent Requirement")) {

                        Intent intent = new Intent(context, BalaSanjeeveniIndentRequirement.class);
                        intent.putExtra("cat_type", data.getS_Catgory_type());
                        intent.putExtra("INTENT_REPORTS_POJO", data);
                        intent.putExtra("awcid", data.getS_awc_id());
                        intent.putExtra("awcnme", data.getS_awc_name());
                        startActivity(intent);

                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return al_pojo.size();
        }

        /**
         * Looks up the name and tick views once per inflated row so binding does not search the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_awcNme;
            ImageView iv_tick;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_awcNme = itemView.findViewById(R.id.tv_awcNme);
                iv_tick = itemView.findViewById(R.id.iv_tick);

            }
        }
    }

    /**
     * The system back handling runs first; CommodotiesList is then started with the same MODULE so
     * the user returns to the commodity choice for this module, and this screen is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateToNextScreen();
    }

    private void navigateToNextScreen() {
        Intent intent = new Intent(AwcList.this, CommodotiesList.class);
        intent.putExtra("MODULE", s_moduleType);
        startActivity(intent);
        finish();
    }


}
