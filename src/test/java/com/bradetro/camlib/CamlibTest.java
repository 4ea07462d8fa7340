package com.bradetro.camlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import awc.sk.blue.apawcsupplychain.Home;
import backend.Backend;

import com.bradetro.camlib.network.ResponseListener;
import com.bradetro.camlib.network.SoapService;
import com.bradetro.camlib.utils.MyTimePicker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The library as the README's example uses it from an activity. */
@RunWith(RobolectricTestRunner.class)
public class CamlibTest implements ResponseListener {
    private Backend backend;
    private AppCompatActivity activity;
    private String outcome;
    private String time;

    @Before
    public void start() throws Exception {
        backend = new Backend("stubs/backend/accounts.txt").start(8089);
        activity = Robolectric.buildActivity(Home.class).setup().get();
    }

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Override
    public void onSuccess(int responseCode, String response) {
        outcome = responseCode + " ok " + response;
    }

    @Override
    public void onError(int responseCode, String message) {
        outcome = responseCode + " error " + message;
    }

    private String call(String method) throws Exception {
        outcome = null;
        new SoapService(activity, this, 7, "http://127.0.0.1:8089/Service.asmx", method,
                new String[]{"username", "password"}, new String[]{"sector2", "sector@2"}).execute();
        long end = System.currentTimeMillis() + 20000;
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome;
    }

    @Test
    public void soapCallReachesTheListener() throws Exception {
        String ok = call("LoginValidate");
        assertTrue(ok, ok.startsWith("7 ok "));
        assertEquals("Kurnool Rural", new JSONObject(ok.substring(5)).getString("ProjectName"));
        assertEquals("7 error Unable to get data", call("NoSuchMethod"));
        backend.stop();
        backend = null;
        assertEquals("7 error Unable to get data", call("LoginValidate"));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("7 error Network is not available", call("LoginValidate"));
    }

    @Test
    public void timePickerHandsThePickedTimeOrNothing() {
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            time = msg.getData().getString("time");
            return true;
        });
        new MyTimePicker(handler).show(activity.getSupportFragmentManager(), "time");
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(15, 7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03:07PM", time);

        new MyTimePicker(handler).show(activity.getSupportFragmentManager(), "time2");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", time);
    }

    @Test
    public void timePickerShowingWhenTheScreenTurnsIsMadeAgain() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        new MyTimePicker(new Handler(Looper.getMainLooper())).show(controller.get().getSupportFragmentManager(), "time");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
