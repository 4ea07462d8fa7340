/*
 * Covers the login flow. It checks name validation, the download that fills AWC_master and
 * Week_master, a server that accepts connections but never answers, an upgrade of an older AWC.db,
 * and how a second login replaces the downloaded data while keeping saved entries.
 */
package awc.sk.blue.apawcsupplychain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendRun {

    @Test
    public void emptyNameIsRefused() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((Button) login.findViewById(R.id.btn_Splash_login)).performClick();
        // An empty name is refused before any request is made, so no looper idling is needed.
        assertEquals("Please Enter Name.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginDownloadsTheAccountAndOpensHome() throws Exception {
        Intent next = login("awc_user", "awc@123");
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals(3, count("select * from AWC_master"));
        // The download includes week rows for the current month.
        assertFalse(count("select * from Week_master where Master_MonthNo = ?", Helper.getCurrentMonth()) == 0);
        // The password is stored under Password, but not as the plain text that was typed.
        assertNotEquals("awc@123", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("Password", null));
    }

    @Test
    public void aServerThatNeverAnswersEndsTheLoginWithAMessage() throws Exception {
        // The backend is stopped so that the silent socket can bind the same port.
        backend.stop();
        // The socket is bound but connections are never accepted or answered, so the app's request
        // hangs until its own timeout.
        try (ServerSocket silent = new ServerSocket(8089)) {
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            ((EditText) login.findViewById(R.id.et_Splash_Name)).setText("awc_user");
            ((EditText) login.findViewById(R.id.et_Splash_password)).setText("awc@123");
            login.findViewById(R.id.btn_Splash_login).performClick();
            // The loop waits up to 70 seconds, well past BackendRun's 20-second waitFor, to leave
            // room for the app's timeout.
            long end = System.currentTimeMillis() + 70000;
            while (!"Error In Connection".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // The timeout toast appears first and the connection error toast last, which is why
            // both are checked.
            assertTrue(ShadowToast.showedToast("Session Timed out please try again"));
            assertEquals("Error In Connection", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anOlderDatabaseIsUpgradedWhenTheVersionIsRaised() throws Exception {
        // Creates a version-1 file with the old tables, which have neither the YearNo column nor
        // Categoery_Type.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("AWC.db"), null);
        old.execSQL("create table Week_master (UID integer primary key autoincrement, Master_WeekNo VARCHAR(250), Master_MonthNo VARCHAR(250))");
        old.execSQL("create table Saved_Table (UID integer primary key autoincrement, Saved_username VARCHAR(250), Saved_AwcId VARCHAR(250),"
                + " Saved_Commoditie VARCHAR(250), Saved_year VARCHAR(250), Saved_Month VARCHAR(250), Saved_Week VARCHAR(250),"
                + " Saved_TotalEggsRequired VARCHAR(250), Saved_TotalEggsReceived VARCHAR(250), Saved_ReciptDate VARCHAR(250),"
                + " Saved_Remarks VARCHAR(250), Saved_DataSavedDate VARCHAR(250), Flag VARCHAR(250), Saved_Receipt_Mode VARCHAR(250))");
        old.setVersion(1);
        old.close();
        // Raising the static version makes the next open run the upgrade, and finally restores it
        // so later tests open at version 1.
        SKDBHelper.DB_VERSION = 2;
        try {
            assertEquals("3", text(awcList("Reciept Authorization", "Milk"), R.id.tv_awc_count));
            assertFalse(count("select * from Week_master where YearNo = ?", Helper.getYeaNo()) == 0);
        } finally {
            SKDBHelper.DB_VERSION = 1;
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSecondLoginReplacesTheDownloadAndKeepsSavedEntries() throws Exception {
        AwcList list = awcList("Reciept Authorization", "BM");
        // The first pass submits row 0 and the second saves it, each returning to a fresh AwcList.
        for (int id : new int[]{R.id.btn_submit, R.id.btn_save}) {
            Data_Capture capture = open(openAwc(list, 0));
            ((EditText) capture.findViewById(R.id.et_egs_Req)).setText("20");
            ((EditText) capture.findViewById(R.id.et_egs_Rec)).setText("18");
            capture.findViewById(id).performClick();
            waitFor(() -> capture.isFinishing());
            list = open(started(capture));
        }
        // Logging in again with the same account still lists all three AWCs.
        assertEquals("3", text(awcList("Reciept Authorization", "BM"), R.id.tv_awc_count));
        // Only the one SAVED row survives the second download, so local unsent entries are kept.
        assertEquals(1, count("select * from Saved_Table where Flag = 'SAVED'"));
        ReportsActivity report = next(next(open(new Intent(RuntimeEnvironment.getApplication(), Home.class)), "Reports"), "Reciept Authorization");
        assertEquals("2", text(report, R.id.tv_no_of_bm));
        // Another account lists its own two AWCs, so a login replaces the AWCs of the previous
        // account.
        assertEquals("2", text(next(next(open(login("sector2", "sector@2")), "Reciept Authorization"), "BM"), R.id.tv_awc_count));
    }
}
