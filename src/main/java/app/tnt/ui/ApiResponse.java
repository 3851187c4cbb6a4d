/*
 * Gson fills these fields from the JSON keys named in each annotation; only the user message and
 * the error flag can be read back.
 */
package app.tnt.ui;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("ErrorCode")
    private int errorCode;
    @SerializedName("HasError")
    private boolean hasError = false;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @SerializedName("UserMessage")
    private String userMessage;

    public String getUserMessage() {
        return this.userMessage;
    }

    public boolean hasError() {
        return this.hasError;
    }
}
