/*
 * One checkable entry holding a display name, a nullable Boolean checked state and an id. It can
 * travel in a Bundle as a Parcelable, and the dialog adapter also copies it through JSON. The
 * parcel stores the fields in the order name, status, id, and the constructor that reads a Parcel
 * must keep that order.
 */
package com.taldavel.treserva.uiux.recyclerview.multicheck;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiCheckModel implements Parcelable {
    String name;
    Boolean status;
    String id;

    public MultiCheckModel(String name, Boolean status, String id) {
        this.name = name;
        this.status = status;
        this.id = id;
    }

    /**
     * Starts unchecked, so the state is never null for entries built this way.
     */
    public MultiCheckModel(String name, String id) {
        this.name = name;
        this.status = false;
        this.id = id;
    }

    protected MultiCheckModel(Parcel in) {
        name = in.readString();
        byte tmpStatus = in.readByte();
        // Reverses the byte code from writeToParcel: 0 becomes null, 1 becomes true, and any other
        // value becomes false.
        status = tmpStatus == 0 ? null : tmpStatus == 1;
        id = in.readString();
    }

    public static final Creator<MultiCheckModel> CREATOR = new Creator<MultiCheckModel>() {
        @Override
        public MultiCheckModel createFromParcel(Parcel in) {
            return new MultiCheckModel(in);
        }

        @Override
        public MultiCheckModel[] newArray(int size) {
            return new MultiCheckModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MultiCheckModel{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The nullable Boolean is packed into one byte: null is 0, true is 1 and false is 2. For
        // example, status false writes 2, which reads back as false.
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        dest.writeString(id);
    }
}
