package app.util;

import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a Calendar with %xx% tokens, e.g. "%DD% %dd%, %MM% %y% | %kk%:%ii% %AA%" gives
 * "Monday 05, January 2026 | 03:07 PM".
 * Tokens: %DD% day name, %D% short day name, %dd% day of month (2 digits), %d% day of month,
 * %MM% month name, %M% short month name, %mm% month number (2 digits), %m% month number,
 * %y% / %yyyy% year, %yy% 2-digit year, %kk% hour 01-12, %k% hour 1-12, %HH% hour 00-23, %H% hour 0-23,
 * %ii% minute (2 digits), %ss% second (2 digits), %AA% AM/PM, %aa% am/pm.
 */
public final class DateFormatter {
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    private DateFormatter() {
    }

    public static String format(Calendar cal, String pattern) {
        if (cal == null || pattern == null) {
            return pattern;
        }
        int hour24 = cal.get(Calendar.HOUR_OF_DAY);
        int hour12 = hour24 % 12 == 0 ? 12 : hour24 % 12;
        String day = DAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
        String month = MONTHS[cal.get(Calendar.MONTH)];
        int year = cal.get(Calendar.YEAR);
        String ampm = hour24 < 12 ? "AM" : "PM";
        return pattern
                .replace("%DD%", day)
                .replace("%D%", day.substring(0, 3))
                .replace("%dd%", two(cal.get(Calendar.DAY_OF_MONTH)))
                .replace("%d%", String.valueOf(cal.get(Calendar.DAY_OF_MONTH)))
                .replace("%MM%", month)
                .replace("%M%", month.substring(0, 3))
                .replace("%mm%", two(cal.get(Calendar.MONTH) + 1))
                .replace("%m%", String.valueOf(cal.get(Calendar.MONTH) + 1))
                .replace("%yyyy%", String.valueOf(year))
                .replace("%yy%", two(year % 100))
                .replace("%y%", String.valueOf(year))
                .replace("%kk%", two(hour12))
                .replace("%k%", String.valueOf(hour12))
                .replace("%HH%", two(hour24))
                .replace("%H%", String.valueOf(hour24))
                .replace("%ii%", two(cal.get(Calendar.MINUTE)))
                .replace("%ss%", two(cal.get(Calendar.SECOND)))
                .replace("%AA%", ampm)
                .replace("%aa%", ampm.toLowerCase(Locale.ROOT));
    }

    private static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
