package com.bradetro.camlib.network;

/**
 * Receives the outcome of a SoapService call, tagged with the caller's response code.
 */
public interface ResponseListener {

    void onSuccess(int responseCode, String response);

    void onError(int responseCode, String message);
}
