/*
 * Parcelable model of one episode download, passed between Android components. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order and types, or every
 * later field is read wrongly. entity is left out of the parcel, so an item rebuilt from a parcel
 * has it null until the list sets it again.
 */
package com.ad.xxx.mainapp.download.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.arialyy.aria.core.download.DownloadEntity;

/**
 * One downloaded (or downloading) episode. Its JSON is the extend field of the episode's Aria
 * task; the episodes of one video share the groupId.
 */
public class DownloadItem implements Parcelable {
    /** The video the episode belongs to (its vod id). */
    public long groupId;
    /** The Aria task id. */
    public long downloadId;
    /** The video's name, shown first in the rows. */
    public String title;
    /** The episode's name. */
    public String subtitle;
    /** The episode's folder: <download root>/<group>/<episode>. */
    public String filePath;
    /** The episode's local m3u8 index file, inside filePath. */
    public String m3u8Path;
    public String remark;
    /** The address the episode was downloaded from. */
    public String url;
    /** The episode's position in its source: the sort key of the group's episodes. */
    public int order;
    /** The cover of the video. */
    public String imageUrl;
    /** The size on disk, as text; set when listed. */
    public String detail;
    /** The names the offline player shows. */
    public String vodName;
    public String episodeName;
    /** The Aria record, set when listed; not stored in the JSON. */
    public transient DownloadEntity entity;

    public DownloadItem() {
    }

    /**
     * Reads exactly what writeToParcel writes: two longs, six strings, an int and four strings; a
     * new field must go at the same place in both.
     */
    protected DownloadItem(Parcel in) {
        groupId = in.readLong();
        downloadId = in.readLong();
        title = in.readString();
        subtitle = in.readString();
        filePath = in.readString();
        m3u8Path = in.readString();
        remark = in.readString();
        url = in.readString();
        order = in.readInt();
        imageUrl = in.readString();
        detail = in.readString();
        vodName = in.readString();
        episodeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeLong(groupId);
        dest.writeLong(downloadId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(filePath);
        dest.writeString(m3u8Path);
        dest.writeString(remark);
        dest.writeString(url);
        dest.writeInt(order);
        dest.writeString(imageUrl);
        dest.writeString(detail);
        dest.writeString(vodName);
        dest.writeString(episodeName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Needed by Parcelable to rebuild items; newArray returns an array of nulls.
     */
    public static final Creator<DownloadItem> CREATOR = new Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel in) {
            return new DownloadItem(in);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };
}
