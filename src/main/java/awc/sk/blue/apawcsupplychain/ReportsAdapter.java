/*
 * Shows report rows in a list, picking one of three row sections (receipt authorization, FCR,
 * indent requirement) from each row's module string and relabelling the count fields by item
 * category. The adapter holds the full list given to the constructor and the list currently shown.
 * getFilter swaps the shown list for rows whose id or name starts with the typed text, and
 * getItemCount and onBindViewHolder read only the shown list. Stored reason codes are turned into
 * text through two lookup lists that onCreateViewHolder fills, so binding needs at least one
 * holder to have been created first.
 */
package awc.sk.blue.apawcsupplychain;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.MyViewholder> implements Filterable {

    /**
     * Full, unfiltered list; every filter pass starts from it, so earlier queries never narrow
     * later ones.
     */
    ArrayList<PojoReports> pojos;
    Context context;

    SKDBHelper dbh;
    SQLiteDatabase db;

    /**
     * Starts as the very same list object as pojos, not a copy, and is replaced by each
     * publishResults.
     */
    ArrayList<PojoReports> mFilteredList;

    /**
     * Text for reason codes when nothing was received; a stored code maps to the entry at code
     * minus one, so code "3" reads index 2.
     */
    ArrayList<String> al_reasonsIfReceivedIsZero = new ArrayList<>();
    /**
     * Text for reason codes when stock was entered by hand, indexed the same way as the
     * zero-received list.
     */
    ArrayList<String> al_reasonsIfManaully = new ArrayList<>();

    public ReportsAdapter(ArrayList<PojoReports> pojos, Context context) {
        this.pojos = pojos;
        this.mFilteredList = pojos;

        this.context = context;

        dbh = new SKDBHelper(context, "AWC.db");
        db = dbh.getWritableDatabase();
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_reports, viewGroup, false);

        // Each call appends the whole set again, so these lists hold repeated copies; lookups by
        // code minus one land in the first copy, and this order fixes which text each code means,
        // e.g. manual code "1" gives "Machine not working".
        al_reasonsIfManaully.add("Machine not working");
        al_reasonsIfManaully.add("Aadhar Authentication failure");
        al_reasonsIfManaully.add("Received stock beyond time limit");
        al_reasonsIfManaully.add("Machine is not installed so far");

        // Order sets the code mapping: code "1" gives "Functionary not visited Ration Shop" and
        // code "5" gives "Aadhar Authentication failed".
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

        return (new MyViewholder(view));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int i) {
        // Position i indexes the filtered list, not the full one.
        PojoReports pr = mFilteredList.get(i);

        // The week section is hidden for every row; the EGGS branch still writes the week number
        // into it.
        viewholder.lay_week.setVisibility(View.GONE);

        // Null or empty remarks show as "NA".
        if (pr.getS_remarks() != null && !pr.getS_remarks().equalsIgnoreCase(""))
            viewholder.tv_remarks.setText(pr.getS_remarks());
        else
            viewholder.tv_remarks.setText("NA");

        viewholder.tv_awc_name.setText(pr.getS_awc_name());
        // Categories match case-insensitively; a category outside these seven leaves the labels
        // with whatever text the recycled holder last had.
        if (pr.getS_Catgory_type().equalsIgnoreCase("EGGS")) {
            viewholder.tv_lbl_num_of_rec.setText("No.of Eggs Received ");
            viewholder.tv_lbl_num_of_req.setText("No.of Eggs Required ");
            viewholder.tv_week_no.setText(pr.getS_week_no());
            viewholder.lay_week.setVisibility(View.GONE);
        } else if (pr.getS_Catgory_type().equalsIgnoreCase("MILK")) {
            viewholder.tv_lbl_num_of_rec.setText("No.of Milk Received(Liters) ");
            viewholder.tv_lbl_num_of_req.setText("No.of Milk required(Liters) ");
            viewholder.lay_week.setVisibility(View.GONE);
        } else if (pr.getS_Catgory_type().equalsIgnoreCase("BM")) {
            viewholder.tv_lbl_num_of_rec.setText("No.of  Balamrutham Packets Received ");
            viewholder.tv_lbl_num_of_req.setText("No.of  Balamrutham Packets Required ");
            viewholder.lay_week.setVisibility(View.GONE);
        } else if (pr.getS_Catgory_type().equalsIgnoreCase("RICE")) {
            viewholder.tv_lbl_num_of_rec.setText("No.of Rice Packets Received ");
            viewholder.tv_lbl_num_of_req.setText("No.of Rice Packets Required ");
        } else if (pr.getS_Catgory_type().equalsIgnoreCase("DAL")) {
            viewholder.tv_lbl_num_of_rec.setText("No.of Dal Packets Received ");
            viewholder.tv_lbl_num_of_req.setText("No.of Dal Packets Required ");
            viewholder.lay_week.setVisibility(View.GONE);
        } else if (pr.getS_Catgory_type().equalsIgnoreCase("OIL")) {
            viewholder.tv_lbl_num_of_rec.setText("No.of Oil  Packets Received ");
            viewholder.tv_lbl_num_of_req.setText("No.of Oil  Packets Required ");
            viewholder.lay_week.setVisibility(View.GONE);
        } else if (pr.getS_Catgory_type().equalsIgnoreCase("CHANA")) {
            viewholder.tv_lbl_num_of_rec.setText("No.of Chana Packets Received ");
            viewholder.tv_lbl_num_of_req.setText("No.of Chana Packets Required ");
            viewholder.lay_week.setVisibility(View.GONE);
        }

        viewholder.tv_awcID.setText(pr.getS_awc_id());

        // Compared with the same spelling that ReportsMenuActivity puts in its MODULE extra.
        if (pr.getS_module().equalsIgnoreCase("Reciept Authorization")) {
            viewholder.layFcr.setVisibility(View.GONE);
            viewholder.layIndentReq.setVisibility(View.GONE);
            viewholder.layReceiptAuthorization.setVisibility(View.VISIBLE);

            viewholder.tv_date_of_receipt.setText(pr.getDate_of_receipt());
            viewholder.tv_no_of_rec.setText(pr.getNo_of_received());
            viewholder.tv_no_of_req.setText(pr.getNo_of_required());

            // EGGS, MILK and BM rows show remarks in place of received type and reason.
            if (pr.getS_Catgory_type().equalsIgnoreCase("EGGS") || pr.getS_Catgory_type().equalsIgnoreCase("MILK") || pr.getS_Catgory_type().equalsIgnoreCase("BM")) {
                viewholder.layReceivedType.setVisibility(View.GONE);
                viewholder.layReason.setVisibility(View.GONE);
                viewholder.layRemarks.setVisibility(View.VISIBLE);
            } else {
                viewholder.layReceivedType.setVisibility(View.VISIBLE);
                viewholder.layRemarks.setVisibility(View.GONE);

                // A received type of "0" or "0.0" means nothing was received, so the reason
                // replaces the received-type section.
                if (pr.getS_receivedType().equalsIgnoreCase("0") || pr.getS_receivedType().equalsIgnoreCase("0.0")) {
                    viewholder.layReceivedType.setVisibility(View.GONE);
                    viewholder.layReason.setVisibility(View.VISIBLE);

                    // "" or "0" means no reason was chosen, and tv_reason then keeps its earlier
                    // text; otherwise code "5" reads index 4.
                    if (!pr.getS_reason().equalsIgnoreCase("") && !pr.getS_reason().equalsIgnoreCase("0")) {
                        int index = Integer.parseInt(pr.getS_reason()) - 1;
                        viewholder.tv_reason.setText(al_reasonsIfReceivedIsZero.get(index));
                    }
                } else if (pr.getS_receivedType().equalsIgnoreCase("1")) {
                    viewholder.tv_receivedType.setText("By ePOS");
                    viewholder.layReason.setVisibility(View.GONE);
                } else if (pr.getS_receivedType().equalsIgnoreCase("2")) {
                    viewholder.tv_receivedType.setText("By Manually");
                    viewholder.layReason.setVisibility(View.VISIBLE);
                    viewholder.layReceivedType.setVisibility(View.VISIBLE);

                    if (!pr.getS_reason().equalsIgnoreCase("") && !pr.getS_reason().equalsIgnoreCase("0")) {
                        int index = Integer.parseInt(pr.getS_reason()) - 1;
                        viewholder.tv_reason.setText(al_reasonsIfManaully.get(index));
                    }
                }
            }
        } else if (pr.getS_module().equalsIgnoreCase("FCR")) {
            viewholder.layReceiptAuthorization.setVisibility(View.GONE);
            viewholder.layIndentReq.setVisibility(View.GONE);
            viewholder.layRemarks.setVisibility(View.GONE);

            viewholder.layFcr.setVisibility(View.VISIBLE);

            viewholder.tvFcrMonthYear.setText(pr.getDate_of_receipt());
            viewholder.tvFcrOb.setText(pr.getS_openingBal());
            viewholder.tvFcrReceipt.setText(pr.getS_fcrReceipt());
            viewholder.tvUtilization.setText(pr.getS_fcrutilization());

            // Total is receipt plus opening balance, written back into the row; both strings must
            // parse as numbers, e.g. "40" and "10.5" give "50.5".
            pr.setS_fcrTotal(String.valueOf(Double.parseDouble(pr.getS_fcrReceipt()) + Double.parseDouble(pr.getS_openingBal())));
            viewholder.tvTotal.setText(pr.getS_fcrTotal());

            // Closing balance is worked out only when total and utilization are both present, e.g.
            // 50.5 minus 20 gives 30.5.
            if (pr.getS_fcrTotal() != null && !pr.getS_fcrTotal().equalsIgnoreCase("") && pr.getS_fcrutilization() != null && !pr.getS_fcrutilization().equalsIgnoreCase("")) {
                double closingBal = Double.parseDouble(pr.getS_fcrTotal()) - Double.parseDouble(pr.getS_fcrutilization());

                // The closing balance is shown only when utilization does not exceed the total.
                // Otherwise tvCb is left empty.
                if (closingBal >= 0) {
                    viewholder.tvCb.setText(String.valueOf(Double.parseDouble(pr.getS_fcrTotal()) - Double.parseDouble(pr.getS_fcrutilization())));
                } else {
                    viewholder.tvCb.setText("");
                }
            }

            // Replaces the receipt date set above with a "month - year" caption.
            viewholder.tvFcrMonthYear.setText(pr.getMonth() + " - " + pr.getYear());

            // Runs after all FCR figures are set, so values such as "50.0" display as "50".
            filterTextByRemoveZeros(viewholder.tvTotal);
            filterTextByRemoveZeros(viewholder.tvFcrReceipt);
            filterTextByRemoveZeros(viewholder.tvFcrOb);
            filterTextByRemoveZeros(viewholder.tvUtilization);
            filterTextByRemoveZeros(viewholder.tvCb);

        } else if (pr.getS_module().equalsIgnoreCase("Indent Requirement")) {
            viewholder.layReceiptAuthorization.setVisibility(View.GONE);
            viewholder.layFcr.setVisibility(View.GONE);
            viewholder.layIndentReq.setVisibility(View.VISIBLE);

            viewholder.tvIndnetReqired.setText(pr.getNo_of_required());
            // Splits the saved date on "-" and shows its second and third parts, so "a-b-c" shows
            // "b - c"; the date needs at least three parts.
            viewholder.tvIndntMonthYear.setText(pr.getS_saved_date().split("\\-")[1] + " - " + pr.getS_saved_date().split("\\-")[2]);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the rows that pass the current filter.
        return (mFilteredList.size());
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter whose two methods share no state beyond the FilterResults
        // they pass.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a background thread, so the list the adapter shows is left to
                // publishResults.
                ArrayList<PojoReports> results;

                if (charString.isEmpty()) {
                    // An empty query restores the full list object itself.
                    results = pojos;
                } else {
                    ArrayList<PojoReports> filteredList = new ArrayList<>();

                    for (PojoReports pr : pojos) {

                        // Id prefix match is case-sensitive while name match ignores case, so "ab"
                        // matches the name "Abc" but not an id starting "AB".
                        if (pr.getS_awc_id().startsWith(charString) || pr.getS_awc_name().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(pr);
                        }
                    }

                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Applied on the UI thread; notifyDataSetChanged redraws every row from the new
                // list.
                mFilteredList = (ArrayList<PojoReports>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the row_reports views once per holder so binding does no lookups.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        TextView tv_awc_name, tv_date_of_receipt, tv_no_of_req, tv_no_of_rec, tv_lbl_num_of_req,
                tv_lbl_num_of_rec, tv_remarks, tv_week_no, tv_awcID, tv_reason, tv_receivedType,
                tvFcrMonthYear, tvFcrOb, tvFcrReceipt, tvTotal, tvUtilization, tvIndntMonthYear, tvIndnetReqired, tvCb;

        LinearLayout lay_week, layRemarks, layFcr, layIndentReq, layReceivedType, layReason, layReceiptAuthorization;

        public MyViewholder(@NonNull View itemView) {
            super(itemView);

            tv_awc_name = itemView.findViewById(R.id.tv_awc_name);
            tv_date_of_receipt = itemView.findViewById(R.id.tv_date_of_receipt);
            tv_no_of_req = itemView.findViewById(R.id.tv_no_of_req);
            tv_no_of_rec = itemView.findViewById(R.id.tv_no_of_rec);
            tv_lbl_num_of_req = itemView.findViewById(R.id.tv_lbl_num_of_req);
            tv_lbl_num_of_rec = itemView.findViewById(R.id.tv_lbl_num_of_rec);
            tv_remarks = itemView.findViewById(R.id.tv_remarks);
            tv_week_no = itemView.findViewById(R.id.tv_week_no);
            lay_week = itemView.findViewById(R.id.lay_week);
            tv_awcID = itemView.findViewById(R.id.tv_awcID);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            tv_receivedType = itemView.findViewById(R.id.tv_receivedType);

            tvFcrMonthYear = itemView.findViewById(R.id.tvFcrMonthYear);
            tvFcrOb = itemView.findViewById(R.id.tvFcrOb);
            tvFcrReceipt = itemView.findViewById(R.id.tvFcrReceipt);
            tvTotal = itemView.findViewById(R.id.tvTotal);
            tvUtilization = itemView.findViewById(R.id.tvUtilization);

            tvIndntMonthYear = itemView.findViewById(R.id.tvIndntMonthYear);
            tvIndnetReqired = itemView.findViewById(R.id.tvIndnetReqired);
            tvCb = itemView.findViewById(R.id.tvCb);

            layRemarks = itemView.findViewById(R.id.layRemarks);
            layFcr = itemView.findViewById(R.id.layFcr);
            layIndentReq = itemView.findViewById(R.id.layIndentReq);
            layReceivedType = itemView.findViewById(R.id.layReceivedType);
            layReason = itemView.findViewById(R.id.layReason);
            layReceiptAuthorization = itemView.findViewById(R.id.layReceiptAuthorization);
        }
    }

    /**
     * Drops a fractional part that is all zeros: "12.0" becomes "12", while "12.50" stays. Text
     * without a dot is left alone.
     */
    public static void filterTextByRemoveZeros(TextView tv) {
        // Only the text after the first dot is tested, so "12.00" becomes "12".
        String value = tv.getText().toString().trim();

        if (value.contains(".")) {
            if (value.split("\\.")[1].matches("0+")) {
                tv.setText(value.split("\\.")[0]);
            }
        }
    }
}
