/*
 * Single-method callback that hands a response string back to its caller.
 */
package com.velreren.gulag.async;

public interface OnResponse {
    public void onResponse(String response);
}
