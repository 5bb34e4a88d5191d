/*
 * Stores, for each named key in Pref, the millisecond time an action was last done, and answers
 * whether now falls on a different calendar date. Also formats time strings.
 */
package game.logic.other;

import app.core.Pref;

import java.util.Date;

// tracks once-per-day actions by the calendar day of the last completion
public class DailyUtil {

    public static class Type {
        private String key;

        public Type(String key) {
            this.key = key;
        }

        private long curTime() {
            // Stored under the key plus the suffix ms_current, so each Type keeps its own slot.
            return Pref.getLong(key + "ms_current");
        }

        /**
         * True when the stored time and now differ in day, month or year.
         */
        public boolean dif() {
            return checkDayDif(curTime(), getCurrentTime());
        }

        public void done() {
            Pref.putLong(key + "ms_current", getCurrentTime());
        }

        public void reset() {
            // Backdates the stored time by dayToSeconds() milliseconds, so dif() compares now
            // against an earlier moment.
            Pref.putLong(key + "ms_current", getCurrentTime() - dayToSeconds());
        }
    }

    public static Type luckySpin = new Type("luckySpin");
    public static Type dailyLogin = new Type("dailyGift");


    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static Date getCurrentDate() {
        return getDate(getCurrentTime());
    }

    public static Date getDate(double ms) {
        return getDate((long) ms);
    }

    public static Date getDate(long ms) {
        return new Date(ms);
    }

    public static String convertTime(int second) {
        // Minutes and seconds; 125 gives 02:05.
        return convertNumberTwoDigit(second / 60) + ":" + convertNumberTwoDigit(second % 60);
    }

    public static String convertTime(int s, int m, int h) {
        if (s < 0) {
            return "00:00:00";
        }
        return convertNumberTwoDigit(s) + ":" + convertNumberTwoDigit(m) + ":" + convertNumberTwoDigit(h);
    }

    public static String convertNumberTwoDigit(int v) {
        // Pads single digits: 7 gives 07, while 12 stays 12.
        return (v < 10 ? "0" : "") + v;
    }

    public static boolean checkDayDif(double ms1, double ms2) {
        return checkDayDif((long) ms1, (long) ms2);
    }

    public static boolean checkDayDif(long ms1, long ms2) {
        Date date1 = getDate(ms1);
        Date date2 = getDate(ms2);
        // Date's day, month and year getters use the default time zone, so the day boundary is
        // local midnight.
        return date1.getDate() != date2.getDate()
                || date1.getMonth() != date2.getMonth()
                || date1.getYear() != date2.getYear();
    }

    public static long dayToSeconds() {
        return 86400000;
    }
}
