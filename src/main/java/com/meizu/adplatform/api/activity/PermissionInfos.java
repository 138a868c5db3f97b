/*
 * Carries a permission code and its permission group code. It is Serializable, and Parcelable by
 * writing and reading the two strings in the same order.
 */
package com.meizu.adplatform.api.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PermissionInfos implements Parcelable, Serializable {

    public String permissionCode;
    public String permissionGroupCode;

    public PermissionInfos() {

    }


    /**
     * Must read the fields in the order writeToParcel writes them.
     */
    private void readFromParcel(Parcel in) {
        permissionCode = in.readString();
        permissionGroupCode = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public final static Parcelable.Creator<PermissionInfos> CREATOR = new Parcelable.Creator<PermissionInfos>() {

        @Override
        public PermissionInfos createFromParcel(Parcel in) {
            return new PermissionInfos(in);
        }

        @Override
        public PermissionInfos[] newArray(int size) {
            return new PermissionInfos[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(permissionCode);
        out.writeString(permissionGroupCode);
    }

    public PermissionInfos(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
