package awc.sk.blue.apawcsupplychain;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as its host would: the backend stand-in on the port R.string.Submit_URL names, the
 * phone-state permission granted as the user would at the prompt, and the main looper idled until
 * replies arrive.
 */
public abstract class BackendRun {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend("stubs/backend/accounts.txt").start(8089);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper until the condition holds, or fails after 20 seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Logs in from the launcher screen and returns the Intent that opened the next screen. */
    protected static Intent login(String user, String password) throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_Splash_Name)).setText(user);
        ((EditText) login.findViewById(R.id.et_Splash_password)).setText(password);
        login.findViewById(R.id.btn_Splash_login).performClick();
        waitFor(() -> login.isFinishing());
        return started(login);
    }

    /** The next screen that the app started, past the system's permission prompt. */
    protected static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity();
        return next;
    }

    /** Starts the screen that an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Counts the rows that a query on AWC.db returns. */
    protected static int count(String sql, String... args) {
        SQLiteDatabase db = new SKDBHelper(RuntimeEnvironment.getApplication(), "AWC.db").getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    /** Clicks the clickable view that shows the text, as a user's tap on it would. */
    protected static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a screen's entry and opens the screen that it starts. */
    protected static <T extends Activity> T next(Activity activity, String text) throws ClassNotFoundException {
        tap(activity, text);
        return open(started(activity));
    }

    /** Logs in and follows Home, the module and the commodity to the AWC list. */
    protected static AwcList awcList(String module, String commodity) throws Exception {
        Home home = open(login("awc_user", "awc@123"));
        return next(next(home, module), commodity);
    }

    /** Taps the row of an AWC in the list and returns the Intent it started, or null. */
    protected static Intent openAwc(AwcList list, int row) {
        RecyclerView rv = list.findViewById(R.id.rv_awc_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        return started(list);
    }
}
