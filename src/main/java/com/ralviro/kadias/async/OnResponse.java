/*
 * Callback carrying a single response string.
 */
package com.ralviro.kadias.async;

public interface OnResponse {
    void onResponse(String response);
}
