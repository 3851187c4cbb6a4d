package app.tnt.ui;

import com.google.gson.annotations.SerializedName;

/**
 * Base for response models carrying an "Error" block
 */
public abstract class BaseResponse {

    /**
     * Gson fills this from the "Error" key; it stays null when the response has none.
     */
    @SerializedName("Error")
    private ApiResponse error;

    public ApiResponse getError() {
        return error;
    }
}
