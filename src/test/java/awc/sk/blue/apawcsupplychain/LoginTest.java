package awc.sk.blue.apawcsupplychain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
