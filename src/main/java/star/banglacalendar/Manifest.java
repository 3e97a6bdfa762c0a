/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package star.banglacalendar;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE ="star.banglacalendar.permission.C2D_MESSAGE";
    }

}
