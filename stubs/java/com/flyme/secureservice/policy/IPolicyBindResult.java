// Stand-in for the secure service's parcelable com.flyme.secureservice.policy.IPolicyBindResult: one bound id of
// a service (the server id and the bind id).
package com.flyme.secureservice.policy;

import android.os.Parcel;
import android.os.Parcelable;

public class IPolicyBindResult implements Parcelable {
    private final long serverId;
    private final String bindId;

    public IPolicyBindResult(long serverId, String bindId) {
        this.serverId = serverId;
        this.bindId = bindId;
    }

    protected IPolicyBindResult(Parcel in) {
        serverId = in.readLong();
        bindId = in.readString();
    }

    public long getServerId() {
        return serverId;
    }

    public String getBindId() {
        return bindId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(serverId);
        dest.writeString(bindId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IPolicyBindResult> CREATOR = new Creator<IPolicyBindResult>() {
        @Override
        public IPolicyBindResult createFromParcel(Parcel in) {
            return new IPolicyBindResult(in);
        }

        @Override
        public IPolicyBindResult[] newArray(int size) {
            return new IPolicyBindResult[size];
        }
    };

    @Override
    public String toString() {
        return "IPolicyBindResult{serverId=" + serverId + ", bindId='" + bindId + "'}";
    }
}
