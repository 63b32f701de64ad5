/*
 * Plain holder of one day's counters, made either as a new in-memory record for a day or from a
 * stored row; only the day-only constructor marks it unsaved, and both build the display date.
 */
package babycare.app.data.model;

/**
 * One day's totals, stored in the table COUNT_ENTITY (one row per year, month and day; month is
 * 1..12). isNew and date are not columns.
 */
public class DailyRecord {
    /**
     * Left null by the day-only constructor.
     */
    public Long id;
    public int year;
    public int month;
    public int day;
    /**
     * Local midnight of the day, in milliseconds.
     */
    public long timeStamp;

    public int left;
    public int right;
    public int breastTotal;
    public int motherMilk;
    public int milk;
    public int milkTotal;
    public int count;
    public int poopCount;
    public int peeCount;

    /**
     * True for a record made in memory that has not been written yet.
     */
    public transient boolean isNew;
    /**
     * The day as "y-m-d", unpadded, for display.
     */
    public transient String date;

    public DailyRecord() {
    }

    /**
     * For a day with no stored row: all counters stay 0 and isNew is true.
     */
    public DailyRecord(int year, int month, int day, long timeStamp) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.timeStamp = timeStamp;
        this.isNew = true;
        // No zero padding: month 3 and day 5 end in "-3-5".
        this.date = year + "-" + month + "-" + day;
    }

    /**
     * For a stored row: isNew stays false, and date is rebuilt because it is not a column.
     */
    public DailyRecord(Long id, int year, int month, int day, long timeStamp, int left, int right, int breastTotal, int motherMilk, int milk, int milkTotal, int count, int poopCount, int peeCount) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.timeStamp = timeStamp;
        this.left = left;
        this.right = right;
        this.breastTotal = breastTotal;
        this.motherMilk = motherMilk;
        this.milk = milk;
        this.milkTotal = milkTotal;
        this.count = count;
        this.poopCount = poopCount;
        this.peeCount = peeCount;
        this.date = year + "-" + month + "-" + day;
    }
}
