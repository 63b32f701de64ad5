/*
 * Holds one grouped row of the download history: a video's cover, title and group id, plus its
 * task count, folder and total size, which DownloadRepository.queryRecords fills in.
 */
package d.app.main.module.download.model;

import com.ad.xxx.mainapp.download.data.DownloadItem;

import java.io.File;

public class DownloadRecord {
    public String url;
    public String title;
    public long groupId;

    /**
     * taskCount starts at 0; queryRecords adds one for each completed task of the group.
     */
    public int taskCount;
    public String dirPath;
    public String totalSize;

    public DownloadRecord() {
    }

    public DownloadRecord(DownloadItem adItem) {
        System.currentTimeMillis();
        // the video's cover, shown as the group's image
        this.url = adItem.imageUrl;
        this.title = adItem.title;
        this.groupId = adItem.groupId;
        // dirPath is the parent of the item's file path. A path with no parent makes getParentFile
        // return null, and the caught exception then leaves dirPath null.
        File file = new File(adItem.filePath);
        try {
            this.dirPath = file.getParentFile().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
