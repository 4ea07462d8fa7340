package awc.sk.blue.apawcsupplychain;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emptyNameIsRefused() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((Button) login.findViewById(R.id.btn_Splash_login)).performClick();
        assertEquals("Please Enter Name.", ShadowToast.getTextOfLatestToast());
    }
}
