package awc.sk.blue.apawcsupplychain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryTest extends BackendRun {

    @Test
    public void milkReceiptIsSentAndComesBackOnTheNextLogin() throws Exception {
        AwcList list = awcList("Reciept Authorization", "Milk");
        Data_Capture capture = open(openAwc(list, 0));
        ((EditText) capture.findViewById(R.id.et_egs_Req)).setText("20");
        ((EditText) capture.findViewById(R.id.et_egs_Rec)).setText("18");
        ((Button) capture.findViewById(R.id.btn_submit)).performClick();
        waitFor(() -> capture.isFinishing());
        AwcList back = open(shadowOf(capture).getNextStartedActivity());
        assertEquals(1, count("select * from Saved_Table where Flag = 'SENT' and Categoery_Type = 'MILK'"));
        RuntimeEnvironment.getApplication().deleteDatabase("AWC.db");
        login("awc_user", "awc@123");
        assertEquals(1, count("select * from Saved_Table where Flag = 'SENT' and Categoery_Type = 'MILK'"));
    }
}
