/*
 * Holds either one dated calendar row or one month header, with isRow telling which. createRow
 * fills the date, month, year, event, comment and day fields and leaves header null. createHeader
 * fills only header, taken from a fixed table of month and year pairs, and leaves the row fields
 * null. Callers should check isRow() before choosing which getters to read. The fields have no
 * access modifier, so code in the same package can also read and change them directly.
 */
package star.banglacalendar.model;

public class ItemObject {
    String date;
    String month;
    String year;
    String event;
    String comment;
    String day;
    String header;
    /**
     * True only for objects built by createRow; createHeader and the plain constructor leave it
     * false.
     */
    private boolean isRow;


    public String getDate() {
        return date;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getEvent() {
        return event;
    }

    public String getComment() {
        return comment;
    }

    public String getDay() {
        return day;
    }

    /**
     * Date and month must be integer text, or Integer.parseInt throws NumberFormatException; a
     * null argument becomes the text "null" through the string concatenation and fails the same
     * way. Year, event, comment and day are stored exactly as given.
     */
    public static ItemObject createRow(String date, String month,String year, String event, String comment, String day){
        ItemObject itemObject = new ItemObject();
        // Zero-pads to two digits: "5" becomes "05", while "12" and "123" are kept as they are.
        itemObject.date = String.format("%02d",Integer.parseInt(""+date));
        itemObject.month = String.format("%02d",Integer.parseInt(""+month));
        itemObject.year = year;
        itemObject.event = event;
        itemObject.comment = comment;
        itemObject.day = day;
        itemObject.isRow = true;

        return itemObject;
    }

    // Localized month-year label; stays null for months outside the table
    public static ItemObject createHeader(int month, int year){
        // Month and year must match exactly, with months numbered 1 to 12: August 2017 through
        // December 2017, and all twelve months of 2018, for 17 pairs in all. For example,
        // createHeader(3, 2018) takes the March 2018 branch. createHeader(3, 2019) matches no
        // branch, so the header stays null.
        ItemObject itemObject = new ItemObject();
        if (month == 8 && year == 2017) {
            itemObject.header = "\u0985\u0997\u09be\u09b8\u09cd\u099f-\u09e8\u09e6\u09e7\u09ed";
        } else if (month == 9 && year == 2017) {
            itemObject.header = "\u09b8\u09c7\u09aa\u09cd\u099f\u09c7\u09ae\u09cd\u09ac\u09b0-\u09e8\u09e6\u09e7\u09ed";
        } else if (month == 10 && year == 2017) {
            itemObject.header = "\u0985\u0995\u09cd\u099f\u09cb\u09ac\u09b0-\u09e8\u09e6\u09e7\u09ed";
        } else if (month == 11 && year == 2017) {
            itemObject.header = "\u09a8\u09ad\u09c7\u09ae\u09cd\u09ac\u09b0-\u09e8\u09e6\u09e7\u09ed";
        } else if (month == 12 && year == 2017) {
            itemObject.header = "\u09a1\u09bf\u09b8\u09c7\u09ae\u09cd\u09ac\u09b0-\u09e8\u09e6\u09e7\u09ed";
        }else if (month == 1 && year == 2018) {
            itemObject.header = "\u099c\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b0\u09c0-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 2 && year == 2018) {
            itemObject.header = "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09af\u09bc\u09be\u09b0\u09bf-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 3 && year == 2018) {
            itemObject.header = "\u09ae\u09be\u09b0\u09cd\u099a-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 4 && year == 2018) {
            itemObject.header = "\u098f\u09aa\u09cd\u09b0\u09bf\u09b2-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 5 && year == 2018) {
            itemObject.header = "\u09ae\u09c7-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 6 && year == 2018) {
            itemObject.header = "\u099c\u09c1\u09a8-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 7 && year == 2018) {
            itemObject.header = "\u099c\u09c1\u09b2\u09be\u0987-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 8 && year == 2018) {
            itemObject.header = "\u0985\u0997\u09be\u09b8\u09cd\u099f-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 9 && year == 2018) {
            itemObject.header = "\u09b8\u09c7\u09aa\u09cd\u099f\u09c7\u09ae\u09cd\u09ac\u09b0-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 10 && year == 2018) {
            itemObject.header = "\u0985\u0995\u09cd\u099f\u09cb\u09ac\u09b0-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 11 && year == 2018) {
            itemObject.header = "\u09a8\u09ad\u09c7\u09ae\u09cd\u09ac\u09b0-\u09e8\u09e6\u09e7\u09ee";
        }else if (month == 12 && year == 2018) {
            itemObject.header = "\u09a1\u09bf\u09b8\u09c7\u09ae\u09cd\u09ac\u09b0-\u09e8\u09e6\u09e7\u09ee";
        }
        // Header objects report false, so callers read getHeader() instead of the row getters,
        // which all return null here.
        itemObject.isRow = false;

        return itemObject;
    }

    public String getHeader() {
        return header;
    }

    public boolean isRow() {
        return isRow;
    }
}
