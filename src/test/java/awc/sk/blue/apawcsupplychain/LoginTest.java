package awc.sk.blue.apawcsupplychain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
        assertEquals("Please Enter Name.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginDownloadsTheAccountAndOpensHome() throws Exception {
        Intent next = login("awc_user", "awc@123");
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals(3, count("select * from AWC_master"));
        assertFalse(count("select * from Week_master where Master_MonthNo = ?", Helper.getCurrentMonth()) == 0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSecondLoginReplacesTheDownloadAndKeepsSavedEntries() throws Exception {
        AwcList list = awcList("Reciept Authorization", "BM");
        for (int id : new int[]{R.id.btn_submit, R.id.btn_save}) {
            Data_Capture capture = open(openAwc(list, 0));
            ((EditText) capture.findViewById(R.id.et_egs_Req)).setText("20");
            ((EditText) capture.findViewById(R.id.et_egs_Rec)).setText("18");
            capture.findViewById(id).performClick();
            waitFor(() -> capture.isFinishing());
            list = open(started(capture));
        }
        assertEquals("3", text(awcList("Reciept Authorization", "BM"), R.id.tv_awc_count));
        assertEquals(1, count("select * from Saved_Table where Flag = 'SAVED'"));
        ReportsActivity report = next(next(open(new Intent(RuntimeEnvironment.getApplication(), Home.class)), "Reports"), "Reciept Authorization");
        assertEquals("2", text(report, R.id.tv_no_of_bm));
        assertEquals("2", text(next(next(open(login("sector2", "sector@2")), "Reciept Authorization"), "BM"), R.id.tv_awc_count));
    }
}
