/*
 * Before each test, posts records straight to the backend over HTTP and then logs in so that they
 * are downloaded into AWC.db. The tests then open report screens from Home or ReportsMenuActivity
 * and check the counts, the preview rows, search filtering and per-AWC totals. Receipts use the
 * current month and year from Helper, indents use next month and FCR records use the previous
 * month, which is the period each report reads.
 */
package awc.sk.blue.apawcsupplychain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The report jobs, on records sent before from this account and downloaded at login. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends BackendRun {
    /**
     * Both fields are read once for each test instance, when JUnit creates it.
     */
    private final String month = Helper.getMonthNo();
    private final String year = Helper.getYeaNo();

    /**
     * Takes key and value pairs in order. Only values are URL-encoded, and an odd number of
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    private static void send(String method, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder("username=awc_user&DataSavedDate=01-12-2026");
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // The port matches the one BackendRun starts the backend on.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + method).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // getResponseCode sends the request and waits for the reply, so each record has been
        // stored before the next call.
        assertEquals(200, c.getResponseCode());
    }

    @Before
    public void sentBefore() throws Exception {
        // Fixtures: eggs for 5001 and 5002, milk for 5002, rice in full for 5001 and in part for
        // 5002, an indent for 5003, FCR milk for 5001 and 5002, and FCR rice for 5001.
        send("SubmitEggInsertData", "AwcId", "5001", "Commoditie", "4", "year", year, "Month", month, "Week", "50",
                "TotalEggsRequired", "30", "TotalEggsReceived", "28", "EggReceiptType", "1", "ReciptDate", "02-12-2026", "Remarks", "NA");
        send("SubmitEggInsertData", "AwcId", "5002", "Commoditie", "4", "year", year, "Month", month, "Week", "50",
                "TotalEggsRequired", "40", "TotalEggsReceived", "40", "EggReceiptType", "1", "ReciptDate", "03-12-2026", "Remarks", "NA");
        send("SubmitMilkInsertData", "AwcId", "5002", "Commoditie", "1", "year", year, "Month", month,
                "TotalMILKPacketsRequired", "10", "TotalMILKPacketsReceived", "9", "ReciptDate", "03-12-2026", "Remarks", "NA");
        send("SubmitRDOCInsertData", "AwcId", "5001", "Commoditie", "2", "year", year, "Month", month,
                "TotalAllotted", "12.5", "TotalReceived", "12.5", "Received_Type", "1", "Reason", "0", "ReciptDate", "04-12-2026");
        send("SubmitRDOCInsertData", "AwcId", "5002", "Commoditie", "2", "year", year, "Month", month,
                "TotalAllotted", "10", "TotalReceived", "7.5", "Received_Type", "2", "Reason", "1", "ReciptDate", "04-12-2026");
        send("SubmitIndentInsertData", "AwcId", "5003", "Commoditie", "4", "year", Helper.getNextYear(), "Month", Helper.getNextMonth(),
                "Required", "60");
        send("SubmitFCRInsertData", "AwcId", "5001", "Commoditie", "1", "year", Helper.getPreviousYear(), "Month", Helper.getPreviousMonth(),
                "OB", "5", "Receipt", "20", "Utlization", "21");
        send("SubmitFCRInsertData", "AwcId", "5002", "Commoditie", "1", "year", Helper.getPreviousYear(), "Month", Helper.getPreviousMonth(),
                "OB", "1", "Receipt", "1", "Utlization", "5");
        send("SubmitFCRInsertData", "AwcId", "5001", "Commoditie", "2", "year", Helper.getPreviousYear(), "Month", Helper.getPreviousMonth(),
                "OB", "0.1", "Receipt", "0.2", "Utlization", "0.1");
        // Logging in after posting makes the download include every fixture.
        login("awc_user", "awc@123");
    }

    private static ReportsActivity report(String module) throws Exception {
        return next(next(open(new Intent(RuntimeEnvironment.getApplication(), Home.class)), "Reports"), module);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(PreviewReportsActivity preview) {
        RecyclerView rv = preview.findViewById(R.id.rv_data);
        rv.measure(0, 0);
        // A tall layout makes every row bind, so holders exist for each adapter position.
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    @Test
    public void receiptReportCountsPreviewsAndSearches() throws Exception {
        ReportsActivity report = report("Reciept Authorization");
        // Two egg records, one milk and two rice, entered by two distinct AWCs, 5001 and 5002.
        assertEquals("2", text(report, R.id.tv_no_of_eggs));
        assertEquals("1", text(report, R.id.tv_no_of_milk));
        assertEquals("2", text(report, R.id.tv_no_of_rice));
        assertEquals("2", text(report, R.id.tv_no_ofawc_entred));
        // No chana record exists, so the preview is refused with a toast instead of opening.
        report.onClick_chana_report(null);
        assertEquals("Data Not Available", ShadowToast.getTextOfLatestToast());
        PreviewReportsActivity preview = next(report, "Rice");
        assertEquals(2, rows(preview).getAdapter().getItemCount());
        EditText search = preview.findViewById(R.id.etSearch);
        // The search matches AWC names as well as ids; the one row left is 5002's rice, posted
        // with Received_Type 2 and Reason 1.
        search.setText("nehru");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = rows(preview);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("By Manually", ((TextView) row.findViewById(R.id.tv_receivedType)).getText().toString());
        assertEquals("Machine not working", ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(preview).getAdapter().getItemCount());
        // Searching by id also narrows the list to a single row.
        search.setText("5001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(preview).getAdapter().getItemCount());
    }

    @Test
    public void indentReportShowsItsCardsAndEggRows() throws Exception {
        ReportsActivity report = report("Indent Requirement");
        // The indent report hides the rice card.
        assertEquals(View.GONE, report.findViewById(R.id.cv_rice).getVisibility());
        PreviewReportsActivity preview = next(report, "Eggs");
        View row = rows(preview).findViewHolderForAdapterPosition(0).itemView;
        // The 60 comes from the indent posted for 5003.
        assertEquals("60", ((TextView) row.findViewById(R.id.tvIndnetReqired)).getText().toString());
        assertEquals("12 - 2026", ((TextView) row.findViewById(R.id.tvIndntMonthYear)).getText().toString());
    }

    @Test
    public void fcrReportShowsTotalAndClosingBalance() throws Exception {
        PreviewReportsActivity preview = next(report("FCR"), "Milk");
        View row = rows(preview).findViewHolderForAdapterPosition(0).itemView;
        // 5001 milk: 5 + 20 = 25 total and 25 - 21 = 4 closing.
        assertEquals("25", ((TextView) row.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.tvCb)).getText().toString());
        ((EditText) preview.findViewById(R.id.etSearch)).setText("5002");
        shadowOf(Looper.getMainLooper()).idle();
        row = rows(preview).findViewHolderForAdapterPosition(0).itemView;
        // 5002 milk: 1 + 1 = 2 total, and the closing balance is blank when utilization of 5
        // exceeds that total.
        assertEquals("2", ((TextView) row.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tvCb)).getText().toString());
        row = rows(next(report("FCR"), "Rice")).findViewHolderForAdapterPosition(0).itemView;
        // The rice total, 0.1 + 0.2 added as doubles, prints as 0.30000000000000004.
        assertEquals("0.30000000000000004", ((TextView) row.findViewById(R.id.tvTotal)).getText().toString());
    }

    @Test
    public void receiptReportTotalsEachAwc() throws Exception {
        ReceiptReport report = next(open(new Intent(RuntimeEnvironment.getApplication(),
                ReportsMenuActivity.class)), "Receipt Report");
        assertEquals(3, ((LinearLayout) report.findViewById(R.id.llRationContainer)).getChildCount());
        // Rice 12.5 + 7.5 shows as 20.0, with a decimal point.
        assertEquals("20.0", report.tvRice.getText().toString());
        // Eggs 28 + 40 = 68 and milk 9; these are received amounts, not required ones.
        assertEquals("68", report.tvEggs.getText().toString());
        assertEquals("9", report.tvMilk.getText().toString());
        LinearLayout second = (LinearLayout) ((LinearLayout) report.findViewById(R.id.llSupplierContainer)).getChildAt(1);
        // The second supplier row holds 5002's 40 eggs.
        assertEquals("40", ((TextView) second.findViewById(R.id.tv_eggs)).getText().toString());
    }
}
