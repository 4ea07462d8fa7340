package com.bradetro.camlib.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Reports the chosen time through the handler as a "time" string in the message's data bundle.
 */
@SuppressLint("ValidFragment")
public class MyTimePicker extends DialogFragment {
    int hours;
    int mins;
    Handler hand;

    public MyTimePicker(Handler handler) {
        hand = handler;
    }

    /**
     * Used by the system to make the picker again after a rotation or a restore. The caller's
     * handler is not kept across that, so such a picker reports the time to no one.
     */
    public MyTimePicker() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dialog.dismiss();

        // Cancelling sends an empty "time", so the receiver can tell a cancel from a pick.
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("time", "");
        msg.setData(b);
        if (hand != null) hand.sendMessage(msg);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        hours = c.get(Calendar.HOUR_OF_DAY);
        mins = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hh, int mm) {
                mins = mm;
                String am_pm;

                // Converts 24-hour input to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, and 13
                // to 23 become 1 to 11 PM.
                if (hh == 0) {
                    hh = hh + 12;
                    am_pm = "AM";
                } else if (hh == 12) {
                    am_pm = "PM";
                } else if (hh > 12) {
                    hh = hh - 12;
                    am_pm = "PM";
                } else {
                    am_pm = "AM";
                }

                hours = hh;

                String hoursStr = "", minsStr = "";

                // Both parts are padded to two digits with no space before the suffix, so 15:07
                // gives "03:07PM".
                if (hours < 10) hoursStr = "0" + hours;
                else hoursStr = hours + "".trim();

                if (mins < 10) minsStr = "0" + mins;
                else minsStr = mins + "".trim();

                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("time", hoursStr + ":" + minsStr + am_pm);
                msg.setData(b);
                if (hand != null) hand.sendMessage(msg);
            }
        };
        // The last argument selects 12-hour display, matching the AM/PM text sent back.
        return new TimePickerDialog(getActivity(), time, hours, mins, false);
    }
}
