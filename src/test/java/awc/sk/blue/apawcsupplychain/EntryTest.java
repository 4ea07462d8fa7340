/*
 * Drives each data-entry module end to end against the backend that BackendRun starts. Each test
 * logs in, walks Home, the module and the commodity to AwcList, fills a capture screen, then
 * submits or saves it and checks the screen's state and the Saved_Table rows. Sent rows are
 * counted after relogin, which wipes AWC.db and logs in again, so those rows can only come from
 * the login download. Some tests seed Saved_Table through store to reach states the UI cannot
 * produce. The two date-gated tests accept the refusal on the wrong days and open the screen by
 * hand with the same extras.
 */
package awc.sk.blue.apawcsupplychain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The entry jobs, run from Login through Home, the module, the commodity and the AWC list. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest extends BackendRun {

    /**
     * setText still notifies the field's TextWatchers, so screens that compute values as the user
     * types react as they would to typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void relogin() throws Exception {
        // Deleting the database first means every row counted afterwards was written by the
        // download that this login runs.
        RuntimeEnvironment.getApplication().deleteDatabase("AWC.db");
        login("awc_user", "awc@123");
    }

    /**
     * The module is matched by its menu label while the commodity is matched in upper case, such
     * as MILK, which is how the rows are stored.
     */
    private static int sent(String module, String commodity) {
        return count("select * from Saved_Table where Flag = 'SENT' and Saved_MODULE = ? and Categoery_Type = ?", module, commodity);
    }

    /**
     * A row's view holder exists only after the list has been laid out, which openAwc does, so
     * call this after openAwc on the same list or the holder lookup returns null.
     */
    private static boolean ticked(AwcList list, int row) {
        RecyclerView rv = list.findViewById(R.id.rv_awc_list);
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_tick).getVisibility() == View.VISIBLE;
    }

    @Test
    public void milkReceiptIsSentTickedAndDownloadedAgain() throws Exception {
        AwcList list = awcList("Reciept Authorization", "Milk");
        // The test account has three AWCs.
        assertEquals("3", ((TextView) list.findViewById(R.id.tv_awc_count)).getText().toString());
        Data_Capture capture = open(openAwc(list, 0));
        type(capture, R.id.et_egs_Req, "20");
        type(capture, R.id.et_egs_Rec, "18");
        capture.findViewById(R.id.btn_submit).performClick();
        // Submission waits on a backend reply, so the looper is idled until the screen finishes.
        waitFor(() -> capture.isFinishing());
        // On finishing, the capture screen starts AwcList again, and the test opens that new list.
        AwcList back = open(started(capture));
        // Here openAwc is called only so the list gets laid out; the submitted AWC is then
        // expected ticked in the last of the three rows, with the first row unticked.
        openAwc(back, 0);
        assertFalse(ticked(back, 0));
        assertTrue(ticked(back, 2));
        relogin();
        assertEquals(1, sent("Reciept Authorization", "MILK"));
    }

    @Test
    public void weeklyEggsReceiptIsSentAndOpensReadOnlyAfterwards() throws Exception {
        AwcList list = awcList("Reciept Authorization", "Eggs");
        Intent row = openAwc(list, 1);
        Data_Capture capture = open(row);
        capture.findViewById(R.id.btn_submit).performClick();
        // Validation checks the receipt mode before the week, so with neither selected only the
        // receipt-mode message appears.
        assertEquals("Please Select Receipt Mode..", ShadowToast.getTextOfLatestToast());
        ((Spinner) capture.findViewById(R.id.spn_receiptMode)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        capture.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Select Week Number..", ShadowToast.getTextOfLatestToast());
        ((Spinner) capture.findViewById(R.id.spn_WeekNo)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(capture, R.id.et_egs_Req, "30");
        // Received 31 is above required 30, so the submit is refused and the screen stays open.
        type(capture, R.id.et_egs_Rec, "31");
        capture.findViewById(R.id.btn_submit).performClick();
        assertFalse(capture.isFinishing());
        type(capture, R.id.et_egs_Rec, "30");
        capture.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> capture.isFinishing());
        // Reopening the same row: week 1 was just sent, so its date field is disabled, while week
        // 2 has no record and stays editable.
        Data_Capture again = open(row);
        for (int week = 1; week <= 2; week++) {
            ((Spinner) again.findViewById(R.id.spn_WeekNo)).setSelection(week);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(week == 2, again.findViewById(R.id.tv_egs_Date).isEnabled());
        }
        relogin();
        // Exactly one sent row shows the refused attempt was never stored.
        assertEquals(1, sent("Reciept Authorization", "EGGS"));
    }

    @Test
    public void periodicEggsReceiptOpensReadOnlyOnceSent() throws Exception {
        AwcList list = awcList("Reciept Authorization", "Eggs");
        // Row 0 with receipt mode 2 accepts a received quantity of 0 without asking for a reason,
        // unlike rice.
        Intent row = openAwc(list, 0);
        Data_Capture capture = open(row);
        ((Spinner) capture.findViewById(R.id.spn_receiptMode)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) capture.findViewById(R.id.spn_WeekNo)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(capture, R.id.et_egs_Req, "30");
        type(capture, R.id.et_egs_Rec, "0");
        capture.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> capture.isFinishing());
        Data_Capture again = open(row);
        ((Spinner) again.findViewById(R.id.spn_WeekNo)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a week that was already sent raises this toast as soon as the selection is
        // handled.
        assertEquals("Data Already Submitted", ShadowToast.getTextOfLatestToast());
        relogin();
        // The row is matched on Saved_Week 1, the week that was selected before sending.
        assertEquals(1, count("select * from Saved_Table where Flag = 'SENT' and Categoery_Type = 'EGGS' and Saved_Week = '1'"));
    }

    @Test
    public void riceReceiptOfZeroNeedsAReasonAndIsSavedOnThePhone() throws Exception {
        AwcList list = awcList("Reciept Authorization", "Rice");
        Data_Capture capture = open(openAwc(list, 0));
        // A decimal quantity is accepted for rice, and with the received field still empty the
        // save is refused.
        type(capture, R.id.et_egs_Req, "12.5");
        capture.findViewById(R.id.btn_save).performClick();
        assertFalse(capture.isFinishing());
        // A received quantity of 0 makes a reason mandatory.
        type(capture, R.id.et_egs_Rec, "0");
        capture.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Select Reason..", ShadowToast.getTextOfLatestToast());
        ((Spinner) capture.findViewById(R.id.spn_Reasons)).setSelection(3);
        // Saving is local only, so the screen finishes at once without waiting for a reply.
        capture.findViewById(R.id.btn_save).performClick();
        assertTrue(capture.isFinishing());
        // The reason is stored as the spinner position, 3, not as its label.
        assertEquals(1, count("select * from Saved_Table where Flag = 'SAVED' and Categoery_Type = 'RICE' and Saved_Reason = '3'"));
        Data_Capture again = open(openAwc(open(started(capture)), 2));
        // Position 3 comes back as this label when the saved row, now at list row 2, is opened
        // again.
        assertEquals("stock not Available", ((TextView) again.findViewById(R.id.tv_reasonType)).getText().toString());
    }

    @Test
    public void indentIsSentOnceAndRefusedTwice() throws Exception {
        AwcList list = awcList("Indent Requirement", "Eggs");
        // The indent row opens only from the 10th to the 22nd of the month. On other days openAwc
        // returns null with a toast, and the test builds the same Intent itself.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Intent opened = openAwc(list, 0);
        if (day < 10 || day > 22) {
            assertNull(opened);
            assertEquals("Cannot be Opened", ShadowToast.getTextOfLatestToast());
            opened = new Intent(list, IndentRequirement.class).putExtra("cat_type", "EGGS")
                    .putExtra("INTENT_REPORTS_POJO", pojo("5001", "Gandhi Nagar AWC", "EGGS"));
        }
        IndentRequirement indent = open(opened);
        // Calling the handler directly with an empty quantity checks the validation without going
        // through a tap.
        indent.onClick_send(null);
        assertEquals("Please enter Quantity Required..", ShadowToast.getTextOfLatestToast());
        type(indent, R.id.et_required, "40");
        // Pressing the view that shows Send goes through the button's own click handling, as a
        // user's tap does.
        tap(indent, "Send");
        waitFor(() -> indent.isFinishing());
        IndentRequirement second = open(opened);
        type(second, R.id.et_required, "41");
        tap(second, "Send");
        // The refusal for a repeated send in the same period is awaited rather than checked at
        // once, because it may only show after further looper work.
        waitFor(() -> "Data already submitted for this period".equals(ShadowToast.getTextOfLatestToast()));
        relogin();
        // A count of one shows the second send was not stored.
        assertEquals(1, sent("Indent Requirement", "EGGS"));
    }

    @Test
    public void balasanjeeviniIndentIsSentAndDownloadedAgain() throws Exception {
        AwcList list = awcList("Balasanjeevini Indent Requirement", "Millets");
        // Row 1 is used here, so this runs against a different AWC from the one the other entry
        // tests use.
        BalaSanjeeveniIndentRequirement indent = open(openAwc(list, 1));
        type(indent, R.id.et_required, "15");
        tap(indent, "Send");
        waitFor(() -> indent.isFinishing());
        relogin();
        assertEquals(1, sent("Balasanjeevini Indent Requirement", "MILLETS"));
    }

    @Test
    public void fcrAddsTheReceiptAndRefusesUtilizationAboveTheTotal() throws Exception {
        AwcList list = awcList("FCR", "Milk");
        Intent opened = openAwc(list, 0);
        // The FCR row opens only on the 1st to the 10th of the month; on later days the Intent is
        // built by hand, with flag set to no.
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 10) {
            assertNull(opened);
            assertEquals("Cannot be Opened", ShadowToast.getTextOfLatestToast());
            opened = new Intent(list, FCRActivity.class).putExtra("cat_type", "MILK").putExtra("flag", "no")
                    .putExtra("INTENT_REPORTS_POJO", pojo("5001", "Gandhi Nagar AWC", "MILK"));
        }
        FCRActivity fcr = open(opened);
        type(fcr, R.id.et_val_opng_bal, "5");
        type(fcr, R.id.et_receipt, "20");
        // The total is computed as the user types: opening balance 5 plus receipt 20 gives 25.
        assertEquals("25", ((EditText) fcr.findViewById(R.id.et_total)).getText().toString());
        type(fcr, R.id.et_utlization, "26");
        // Utilization 26 exceeds the total of 25, so a toast appears while typing and Send is then
        // refused.
        assertEquals("The utilization value should not greater than total number", ShadowToast.getTextOfLatestToast());
        tap(fcr, "Send");
        assertFalse(fcr.isFinishing());
        type(fcr, R.id.et_utlization, "21");
        // The closing balance is the total minus utilization: 25 - 21 = 4.
        assertEquals("4", ((EditText) fcr.findViewById(R.id.et_closedBal)).getText().toString());
        tap(fcr, "Send");
        waitFor(() -> fcr.isFinishing());
        relogin();
        assertEquals(1, sent("FCR", "MILK"));
    }

    /**
     * Writes a SAVED row for AWC 5001 directly into Saved_Table, with only the module, type, year,
     * month and received columns set, leaving the others unset.
     */
    private static void store(String module, String type, String year, String month, String received) {
        new SKDBHelper(RuntimeEnvironment.getApplication(), "AWC.db").insertintoTable(RuntimeEnvironment.getApplication(), "Saved_Table",
                new String[]{"Saved_AwcId", "Categoery_Type", "Saved_MODULE", "Saved_year", "Saved_Month", "Saved_TotalEggsReceived", "Flag"},
                new String[]{"5001", type, module, year, month, received, "SAVED"});
    }

    @Test
    public void gatesOpenOnAnyDayForAPeriodThatHasARecord() throws Exception {
        login("awc_user", "awc@123");
        // Records for next month's indent and last month's FCR make the gated rows open on any day
        // of the month.
        store("Indent Requirement", "MILK", Helper.getNextYear(), Helper.getNextMonth(), "");
        store("FCR", "MILK", Helper.getPreviousYear(), Helper.getPreviousMonth(), "");
        for (String module : new String[]{"Indent Requirement", "FCR"}) {
            // Home is opened directly because login has already run, so the seeded rows are not
            // wiped by a new download.
            Intent opened = openAwc(next(next(open(new Intent(RuntimeEnvironment.getApplication(), Home.class)), module), "Milk"), 2);
            // The seeded AWC, 5001, is expected at row 2, and its Intent carries it under the
            // awcid extra.
            assertEquals("5001", opened.getStringExtra("awcid"));
        }
    }

    @Test
    public void aMonthEnteredLastYearIsOpenForEntryAgain() throws Exception {
        login("awc_user", "awc@123");
        // The receipt is for the same month but in the previous year, and the week-status row
        // marks that month number as done.
        store("Reciept Authorization", "MILK", String.valueOf(Integer.parseInt(Helper.getYeaNo()) - 1), Helper.getMonthNo(), "18");
        new SKDBHelper(RuntimeEnvironment.getApplication(), "AWC.db").insertintoTable(RuntimeEnvironment.getApplication(), "AWC_Week_Status",
                new String[]{"Status_WeekNo", "Status_AWC_ID", "Status_WeekStatus", "Categoery_Type"},
                new String[]{Helper.getMonthNo(), "5001", "1", "MILK"});
        Intent row = openAwc(next(next(open(new Intent(RuntimeEnvironment.getApplication(), Home.class)), "Reciept Authorization"), "Milk"), 0);
        assertEquals("5001", row.getStringExtra("awcid"));
        // Entry stays enabled, so a record from last year's month does not lock this year's month.
        assertTrue(open(row).findViewById(R.id.et_egs_Req).isEnabled());
    }

    @Test
    public void anAwcWithTwoYearsOfIndentsIsListedOnce() throws Exception {
        login("awc_user", "awc@123");
        for (int month = 1; month <= 24; month++) {
            // Months 1-12 map to 2024 and months 13-24 to 2025; for example, month 13 gives year
            // 2023 + 24/12 = 2025 and month (12 % 12) + 1 = 1.
            store("Indent Requirement", "EGGS", String.valueOf(2023 + (month + 11) / 12), String.valueOf((month - 1) % 12 + 1), "");
        }
        AwcList list = next(next(open(new Intent(RuntimeEnvironment.getApplication(), Home.class)), "Indent Requirement"), "Eggs");
        assertEquals("3", ((TextView) list.findViewById(R.id.tv_awc_count)).getText().toString());
    }

    @Test
    public void fcrPrefillsTheReceiptFromLastMonthsReceipts() throws Exception {
        login("awc_user", "awc@123");
        // Two receipts for last month, 10 and 15, are summed to prefill the FCR receipt with 25.
        store("Reciept Authorization", "EGGS", Helper.getPreviousYear(), Helper.getPreviousMonth(), "10");
        store("Reciept Authorization", "EGGS", Helper.getPreviousYear(), Helper.getPreviousMonth(), "15");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FCRActivity.class).putExtra("cat_type", "EGGS")
                .putExtra("INTENT_REPORTS_POJO", pojo("5001", "Gandhi Nagar AWC", "EGGS"));
        FCRActivity fcr = open(intent);
        assertEquals("25", ((EditText) fcr.findViewById(R.id.et_receipt)).getText().toString());
    }

    /**
     * Builds the report row that the indent and FCR screens read from the INTENT_REPORTS_POJO
     * extra when they are opened by hand.
     */
    private static PojoReports pojo(String id, String name, String type) {
        PojoReports p = new PojoReports();
        p.setS_awc_id(id);
        p.setS_awc_name(name);
        p.setS_Catgory_type(type);
        return p;
    }
}
