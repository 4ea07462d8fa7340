/*
 * Runs one SOAP 1.1 call off the main thread and hands the reply text to a ResponseListener.
 * onPreExecute may show a progress dialog that cannot be cancelled. doInBackground checks
 * connectivity through Helper and then calls callWS, which builds the request from the paired keys
 * and values arrays. onPostExecute dismisses the dialog and sends the result to the listener. The
 * result field tells onPostExecute whether the network check failed, and the caller's responseCode
 * comes back unchanged with every callback.
 */
package com.bradetro.camlib.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bradetro.camlib.R;
import awc.sk.blue.apawcsupplychain.Helper;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class SoapService extends AsyncTask<Void, Void, String> {
    private Context context;
    private String methodName;
    private String url;
    /**
     * keys and values are paired: keys[i] names the SOAP property whose value is values[i], so
     * values must have at least as many entries as keys.
     */
    private String keys[], values[];
    private ProgressDialog progressDialog;
    private ResponseListener iResponseCallBack;
    /**
     * responseCode is only echoed back to the listener; result stays 0 unless the network check
     * fails, when it becomes ERROR_NETWORK.
     */
    private int responseCode, result;
    private final int ERROR_NETWORK = 1;
    private AndroidHttpTransport androidHttpTransport;
    private SoapSerializationEnvelope envelope;
    private SoapObject request;
    private String SOAP_ACTION;
    private boolean showPD;
    private String namespace = "http://tempuri.org/";
    private String message;

    public SoapService(Context context, ResponseListener iResponseCallBack, int responseCode, String url,
                       String methodName, String[] keys, String[] values) {
        // Shows the progress dialog with the default message.
        this(context, iResponseCallBack, responseCode, url, methodName, keys, values, true);
    }

    public SoapService(Context context, ResponseListener iResponseCallBack, int responseCode, String url,
                       String methodName, String[] keys, String[] values, boolean showPD) {
        // A null message makes onPreExecute fall back to the default string resource.
        this(context, iResponseCallBack, responseCode, url, methodName, keys, values, showPD, null);
    }

    public SoapService(Context context, ResponseListener iResponseCallBack, int responseCode, String url,
                       String methodName, String[] keys, String[] values, String message) {
        this(context, iResponseCallBack, responseCode, url, methodName, keys, values, true, message);
    }

    public SoapService(Context context, ResponseListener iResponseCallBack, int responseCode, String url,
                        String methodName, String[] keys, String[] values, boolean showPD, String message) {
        this.context = context;
        this.methodName = methodName;
        this.url = url;
        this.keys = keys;
        this.values = values;
        this.iResponseCallBack = iResponseCallBack;
        this.responseCode = responseCode;
        this.showPD = showPD;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (showPD) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                if (message == null)
                    progressDialog.setMessage(context.getString(R.string.default_message));
                else
                    progressDialog.setMessage(message);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // A null return here, or from callWS on any failure, makes onPostExecute report an error
        // instead of success.
        if (Helper.isNetworkAvailable(context)) return callWS();
        else {
            result = ERROR_NETWORK;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String resp) {
        super.onPostExecute(resp);
        // With showPD false no dialog was created, so the exception here is caught and printed,
        // and the callbacks below still run.
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (iResponseCallBack != null && resp != null) iResponseCallBack.onSuccess(responseCode, resp);
        else {
            // A null reply with a listener present goes to onError, with the network message when
            // doInBackground set result and a generic message for build, transport or parse
            // failures.
            if (iResponseCallBack == null)
                Log.e("Error", "Listener not implemented");
            else if (result == ERROR_NETWORK)
                iResponseCallBack.onError(responseCode, "Network is not available");
            else iResponseCallBack.onError(responseCode, "Unable to get data");
        }
    }

    private String callWS() {
        // The SOAP action is the namespace with the method name appended directly, with no
        // separator.
        SOAP_ACTION = namespace + methodName;
        try {
            request = new SoapObject(namespace, methodName);
            for (int i = 0; i < keys.length; i++) {
                // A null entry in values throws here, and the catch makes the call return null
                // without contacting the server.
                request.addProperty(keys[i], values[i].toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 encode the request in the form that .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new AndroidHttpTransport(url);
            androidHttpTransport.debug = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // The string form of the response body's result value is what the listener receives as
            // resp.
            return envelope.getResponse().toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
