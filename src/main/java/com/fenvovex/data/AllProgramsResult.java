package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model shared by the programs lists (results) and the account calls (data, success, error).
 */
public class AllProgramsResult {

    @SerializedName("results")
    @Expose
    private List<Result> results;
    @SerializedName("data")
    @Expose
    private User data;
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("error")
    @Expose
    private String error;

    public List<Result> getResults() {
        return results;
    }

    public User getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

}
