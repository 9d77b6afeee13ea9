package cn.com.weltevia.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期、金额格式与排序
 *
 * The fee server sends times (payTime, createDate) as digit strings yyyyMMddHHmmss, and takes
 * query dates as yyyyMMdd.
 */
public class StringUtil {

    private static final String SERVER_TIME = "yyyyMMddHHmmss";

    /**
     * Server time "yyyyMMddHHmmss" to the date "yyyy-MM-dd": "20160305093012" gives "2016-03-05".
     * A value that does not parse is returned as it came.
     */
    public static String getDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /**
     * Server time "yyyyMMddHHmmss" to "yyyy-MM-dd HH:mm:ss": "20160305093012" gives
     * "2016-03-05 09:30:12". A value that does not parse is returned as it came.
     */
    public static String getDateDetails(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static String reformat(String time, String pattern) {
        SimpleDateFormat in = new SimpleDateFormat(SERVER_TIME, Locale.US);
        in.setLenient(false);
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(in.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Shown date "yyyy-MM-dd" to the query form "yyyyMMdd": "2016-03-05" gives "20160305".
     */
    public static String getDateNumber(String date) {
        return date.replace("-", "");
    }

    /**
     * An amount with exactly scale decimals, rounded half up: ("12.5", 2) gives "12.50".
     */
    public static String parseStringPattern(String amount, int scale) {
        return new BigDecimal(amount.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Sorts the array in place, ascending (selection sort).
     */
    public static void selectSort(int[] a) {
        for (int i = 0; i < a.length - 1; i++) {
            int min = i;
            for (int j = i + 1; j < a.length; j++) {
                if (a[j] < a[min]) {
                    min = j;
                }
            }
            if (min != i) {
                int t = a[i];
                a[i] = a[min];
                a[min] = t;
            }
        }
    }

    /**
     * Sorts the array in place, ascending (selection sort).
     */
    public static void selectSortLong(long[] a) {
        for (int i = 0; i < a.length - 1; i++) {
            int min = i;
            for (int j = i + 1; j < a.length; j++) {
                if (a[j] < a[min]) {
                    min = j;
                }
            }
            if (min != i) {
                long t = a[i];
                a[i] = a[min];
                a[min] = t;
            }
        }
    }
}
