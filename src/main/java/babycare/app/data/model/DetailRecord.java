/*
 * Mutable holder for one timed event: a date and time split into int fields, an int category, a
 * free-text hint, several int amounts and two flags. DaoSession registers this class with the
 * record DAO, so this is the entity type that DAO is looked up by. No field is checked for range
 * or consistency.
 */
package babycare.app.data.model;

public class DetailRecord {
    /**
     * Boxed, so it can be null; the six-argument constructor leaves it null.
     */
    public Long id;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    /**
     * 事件的类别
     */
    public int type;

    public String hint;
    public int left;
    public int right;
    public int milk;
    public int motherMilk;
    public int gram;

    public boolean enabled;
    public boolean checked;

    public DetailRecord() {
    }

    public DetailRecord(Long id, int year, int month, int day, int hour, int minute, int type, String hint, int left, int right, int milk, int motherMilk, int gram, boolean enabled, boolean checked) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.type = type;
        this.hint = hint;
        this.left = left;
        this.right = right;
        this.milk = milk;
        this.motherMilk = motherMilk;
        this.gram = gram;
        this.enabled = enabled;
        this.checked = checked;
    }

    /**
     * Takes type first, unlike the full constructor where type follows minute; hint stays null and
     * every amount and flag keeps its zero or false default.
     */
    public DetailRecord(int type, int year, int month, int day, int hour, int minute) {
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public String toString() {
        // The label reads RecordEntity, and enabled and checked are left out of the text.
        return "RecordEntity{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", type=" + type +
                ", hint='" + hint + '\'' +
                ", left=" + left +
                ", right=" + right +
                ", milk=" + milk +
                ", motherMilk=" + motherMilk +
                ", gram=" + gram +
                '}';
    }
}
