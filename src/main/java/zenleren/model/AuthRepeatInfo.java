/*
 * Holds uid, hid and registration time; the getters return an empty string for unset ids.
 */
package zenleren.model;

public class AuthRepeatInfo {
    public String uid;
    public String hid;
    public long regTime;

    public String getHid() {
        return hid == null ? "" : hid;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }



    /**
     * Labels the output AuthRepeatInfoBean and prints regTime under reg_time, quoted like the
     * strings.
     */
    @Override
    public String toString() {
        return "AuthRepeatInfoBean{" +
                "uid='" + uid + '\'' +
                ", hid='" + hid + '\'' +
                ", reg_time='" + regTime + '\'' +
                '}';
    }
}
