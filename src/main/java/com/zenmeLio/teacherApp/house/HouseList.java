package com.zenmeLio.teacherApp.house;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this from the server reply; houses stays null if the key is absent.
 */
public final class HouseList {

    // The server spells this key "hosuelist"
    @Expose
    @SerializedName("hosuelist")
    public List<House> houses;
}
