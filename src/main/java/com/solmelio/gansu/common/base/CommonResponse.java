package com.solmelio.gansu.common.base;

import com.google.gson.annotations.SerializedName;

/** Every answer of the server: "success", "message" on failure, and the data fields beside them. */
public class CommonResponse {
    /**
     * The JSON key is "success"; without this annotation Gson would look for "_success".
     */
    @SerializedName("success")
    public boolean _success;
    public String message;

    public void set_success(boolean success) {
        _success = success;
    }
}
