package zenleren.model;

/**
 * The staff member who casts (conference mode): sent to the receiver through the passthrough
 * channel (manifest type 7).
 */
public class EmployeeInfoBean {
    public String department;
    public String jobNumber;
}
