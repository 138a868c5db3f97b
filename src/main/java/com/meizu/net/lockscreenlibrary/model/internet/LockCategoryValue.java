/*
 * Gson target for a category list reply: a flag telling whether more entries exist, and the list
 * of CategoryEntity rows.
 */
package com.meizu.net.lockscreenlibrary.model.internet;

import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LockCategoryValue {
    @SerializedName("more")
    private boolean more;

    @SerializedName("data")
    private List<CategoryEntity> data = new ArrayList<>();

    /**
     * Never returns null: a null list, whether from setData(null) or a JSON null, is replaced with
     * an empty list that is kept in the field.
     */
    public List<CategoryEntity> getData(){
        if(data == null){
            data = new ArrayList<>();
        }
        return data;
    }

    public boolean isMore(){
        return more;
    }

    public void setData(List<CategoryEntity> data) {
        this.data = data;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
