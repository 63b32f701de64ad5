/*
 * Parcelable record of where a video was left off, passed between Android components; the Parcel
 * constructor and writeToParcel must keep the same order: a long, a string, five ints and a
 * string.
 */
package com.ad.xxx.mainapp.entity.play;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a video was left: the source and episode picked, the position in it, and when.
 */
public class VodHistory implements Parcelable {
    /** When the screen was left, in milliseconds. */
    public long watchTime;
    /** watchTime as "yyyy-MM-dd", the day the history list groups by. */
    public String watchDate;
    public int sourcePosition;
    public int chapterPosition;
    /** The play position in milliseconds. */
    public int position;
    public int duration;
    public int vodId;
    /** The episode URL that was playing. */
    public String playUrl;

    public VodHistory() {
    }

    /**
     * Reads in the order writeToParcel writes; a new field must be added at the same place in
     * both.
     */
    protected VodHistory(Parcel in) {
        watchTime = in.readLong();
        watchDate = in.readString();
        sourcePosition = in.readInt();
        chapterPosition = in.readInt();
        position = in.readInt();
        duration = in.readInt();
        vodId = in.readInt();
        playUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeLong(watchTime);
        dest.writeString(watchDate);
        dest.writeInt(sourcePosition);
        dest.writeInt(chapterPosition);
        dest.writeInt(position);
        dest.writeInt(duration);
        dest.writeInt(vodId);
        dest.writeString(playUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Needed by Parcelable to rebuild records; newArray returns an array of nulls.
     */
    public static final Creator<VodHistory> CREATOR = new Creator<VodHistory>() {
        @Override
        public VodHistory createFromParcel(Parcel in) {
            return new VodHistory(in);
        }

        @Override
        public VodHistory[] newArray(int size) {
            return new VodHistory[size];
        }
    };
}
