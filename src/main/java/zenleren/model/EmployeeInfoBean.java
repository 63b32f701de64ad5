package zenleren.model;

/**
 * Marks a staff-info request (passthrough type 7): PassthroughChannel sends the device's own
 * details for it, so the bean carries none.
 */
public class EmployeeInfoBean {
}
