package star.banglacalendar.model;

/**
 * Data holder that the calendar screen keeps a field of. Nothing reads or writes a value of it yet.
 */
public class DataBeans {
}
