/*
 * Request body carrying only a house id, serialized by Gson under the single key "id".
 */
package com.zenmeLio.teacherApp.house;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HouseIdRequest {

    @Expose
    @SerializedName("id")
    public String id;

    public HouseIdRequest(String id) {

        this.id = id;
    }
}
