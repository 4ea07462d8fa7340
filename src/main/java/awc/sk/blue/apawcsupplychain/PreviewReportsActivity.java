/*
 * Lists the report records for one module and commodity and lets the user search them. onCreate
 * sets up a vertical RecyclerView, reads the "MODULE" extra and calls loadData. loadData picks a
 * header from the module and the "type" extra, keeps only records from the passed ArrayList whose
 * category and module match, and hands that subset to ReportsAdapter. Each edit in the search box
 * runs the adapter's filter, but only when the subset is non-empty.
 */
package awc.sk.blue.apawcsupplychain;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetro.camlib.BluefrogActivity;

import java.util.ArrayList;

public class PreviewReportsActivity extends BluefrogActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.etSearch)
    EditText etSearch;
    ReportsAdapter reportsAdapter;
    String s_category_type = "", s_moduleType;
    /**
     * totalArrayList receives every record passed in; reportsArrayList is the matching subset and
     * the list the adapter displays.
     */
    ArrayList<PojoReports> totalArrayList = new ArrayList<PojoReports>();
    ArrayList<PojoReports> reportsArrayList = new ArrayList<PojoReports>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_reports);
        ButterKnife.bind(this);
        rvData = (RecyclerView) findViewById(R.id.rv_data);
        rvData.setVisibility(View.VISIBLE);
        rvData.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvData.setLayoutManager(mLayoutManager);
        // Must be non-null before loadData, because loadData calls equalsIgnoreCase on it.
        s_moduleType = getIntent().getStringExtra("MODULE");
        loadData();
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Skipped when no record matched, so the filter only runs on a non-empty list.
                if (reportsArrayList.size() > 0) {
                    PreviewReportsActivity.this.reportsAdapter.getFilter().filter(cs);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    //Method for loading data
    private void loadData() {
        s_category_type = getIntent().getStringExtra("type");
        // The header depends on the module first and then the category, compared ignoring case.
        // Combinations not listed, such as RICE under Indent Requirement, leave the layout's
        // header unchanged.
        if (s_moduleType.equalsIgnoreCase("Reciept Authorization")) {
            if (s_category_type.equalsIgnoreCase("MILK")) {
                tvHeader.setText("Milk Distribution Report");
            } else if (s_category_type.equalsIgnoreCase("EGGS")) {
                tvHeader.setText("Eggs Distribution Report");
            } else if (s_category_type.equalsIgnoreCase("BM")) {
                tvHeader.setText("Balamrutham Distribution Report");
            } else if (s_category_type.equalsIgnoreCase("RICE")) {
                tvHeader.setText("Rice Distribution Report");
            } else if (s_category_type.equalsIgnoreCase("DAL")) {
                tvHeader.setText("Dal Distribution Report");
            } else if (s_category_type.equalsIgnoreCase("OIL")) {
                tvHeader.setText("Oil Distribution Report");
            } else if (s_category_type.equalsIgnoreCase("CHANA")) {
                tvHeader.setText("Chana Distribution Report");
            }
        } else if (s_moduleType.equalsIgnoreCase("FCR")) {
            if (s_category_type.equalsIgnoreCase("MILK")) {
                tvHeader.setText("Milk FCR Report");
            } else if (s_category_type.equalsIgnoreCase("EGGS")) {
                tvHeader.setText("Eggs FCR Report");
            } else if (s_category_type.equalsIgnoreCase("BM")) {
                tvHeader.setText("Balamrutham FCR Report");
            } else if (s_category_type.equalsIgnoreCase("RICE")) {
                tvHeader.setText("Rice FCR Report");
            } else if (s_category_type.equalsIgnoreCase("DAL")) {
                tvHeader.setText("Dal FCR Report");
            } else if (s_category_type.equalsIgnoreCase("OIL")) {
                tvHeader.setText("Oil FCR Report");
            } else if (s_category_type.equalsIgnoreCase("CHANA")) {
                tvHeader.setText("Chana FCR Report");
            }
        } else if (s_moduleType.equalsIgnoreCase("Indent Requirement")) {
            if (s_category_type.equalsIgnoreCase("MILK")) {
                tvHeader.setText("Milk Indent Requirement Report");
            } else if (s_category_type.equalsIgnoreCase("EGGS")) {
                tvHeader.setText("Eggs Indent Requirement Report");
            } else if (s_category_type.equalsIgnoreCase("BM")) {
                tvHeader.setText("Balamrutham Indent Requirement Report");
            }
        }
        // This is an unchecked cast, so the extra must be an ArrayList of PojoReports.
        totalArrayList = (ArrayList<PojoReports>) getIntent().getSerializableExtra("INTENT_REPORTS_POJO");

        // A record is kept only if both its category matches "type" and its module matches
        // "MODULE", ignoring case. For example, with MILK and FCR, a MILK record of module Indent
        // Requirement is dropped. An empty input list shows a toast instead.
        if (totalArrayList.size() > 0) {
            for (int i = 0; i < totalArrayList.size(); i++) {
                if (totalArrayList.get(i).getS_Catgory_type().equalsIgnoreCase(s_category_type)) {
                    if (totalArrayList.get(i).getS_module().equalsIgnoreCase(s_moduleType)) {
                        reportsArrayList.add(totalArrayList.get(i));
                    }

                }
            }
        } else {
            Helper.showToast(this, "Data not Available");
        }
        // The adapter is attached even when the subset is empty, so the list view always has one.
        reportsAdapter = new ReportsAdapter(reportsArrayList, this);
        rvData.setAdapter(reportsAdapter);

    }

}
