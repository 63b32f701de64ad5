package app.data.timing;

/**
 * The signed-in user (the user_update payload): who it is, its token, its invite code, its VIP
 * expiry and its points summary.
 */
public class TimestampHolder {
    public int id;
    public String token;
    public String phone;
    public String nickname;
    public String avatar;
    public String inviteCode;
    /** VIP until this time (ms); 0 for never. */
    public long vipExpire;
    public int points;
    /** How many users entered this user's invite code. */
    public int inviteCount;
    /** How many days the user signed in. */
    public int signDays;
    public boolean signedToday;
}
