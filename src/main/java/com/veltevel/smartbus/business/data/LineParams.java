/*
 * Carries a line name and two line ids between Android components as a Parcelable. writeToParcel
 * writes lineName, posLineId and oppLineId in that order, and CREATOR reads them back in the same
 * order into a new instance, so the two sequences must always change together.
 */
package com.veltevel.smartbus.business.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LineParams implements Parcelable {
    private String lineName;
    private String posLineId;
    private String oppLineId;

    /**
     * Rebuilds instances from a Parcel; a field added to writeToParcel needs a matching read here
     * at the same position, or the later strings shift into the wrong fields.
     */
    public static final Parcelable.Creator<LineParams> CREATOR =
            new Parcelable.Creator<LineParams>() {

                @Override
                public LineParams createFromParcel(Parcel source) {
                    LineParams lineParams = new LineParams();
                    lineParams.lineName = source.readString();
                    lineParams.posLineId = source.readString();
                    lineParams.oppLineId = source.readString();
                    return lineParams;
                }

                @Override
                public LineParams[] newArray(int size) {
                    return new LineParams[size];
                }
            };

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lineName);
        dest.writeString(posLineId);
        dest.writeString(oppLineId);
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getPosLineId() {
        return posLineId;
    }

    public void setPosLineId(String posLineId) {
        this.posLineId = posLineId;
    }

    public String getOppLineId() {
        return oppLineId;
    }

    public void setOppLineId(String oppLineId) {
        this.oppLineId = oppLineId;
    }
}
