/*
 * Formats times as strings. getInterval turns a yyyy-MM-dd HH:mm:ss timestamp into the hours,
 * minutes and seconds elapsed before now. longToDateStr renders an epoch-millisecond value as a
 * zero-padded yyyy-MM-dd date in the device's default time zone.
 */
package welnoren.com.commentlib.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间的工具类
 */

public class TimeUtil {


    public static String getInterval(String date) {
        String intervalStr = date;
        // Only 19-character input is parsed; anything else is returned unchanged. If parsing
        // fails, parse returns null, the dereference throws inside the try, and the original
        // string is returned.
        if (date.length() == 19) {
            try {
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ParsePosition pos = new ParsePosition(0);
                Date d1 = sd.parse(date, pos);
                long now = new Date().getTime();
                long interval = now - d1.getTime();
                // 先换算成秒再转int，避免毫秒差溢出
                int time = (int) (interval / 1000);
                // Example: 3725000 ms gives 3725 s, so hour is 1, minute 2, second 5, and the text
                // is 1时2分5秒前.
                int hour = time / 60 / 60;
                int minute = (time % (60 * 60)) / 60;
                int second = ((time % (60 * 60)) % 60);
                // The largest nonzero unit picks the format, and the smaller units always follow
                // it.
                if (hour > 0) {
                    intervalStr = hour + "时" + minute + "分" + second + "秒前";
                } else if (minute > 0) {
                    intervalStr = minute + "分钟" + second + "秒前";
                } else {
                    intervalStr = second + "秒前";
                }
            } catch (Exception e) {
            }
        }
        return intervalStr;
    }

    /**
     * 不足两位时在前面补0
     *
     * @param num 值
     * @return 两位及以上的字符串
     */
    public static String to2Str(long num) {
        // Pads 0 to 9 with a leading zero, so 7 gives 07. Values of 10 and above are returned as
        // they are.
        if (num > 9) {
            return num + "";
        } else {
            return "0" + num;
        }
    }

    /**
     * 时间戳转换成时间字符窜
     * @param time 时间戳
     * @return yyyy-MM-dd 格式的日期字符串
     */
    public static String longToDateStr(long time) {
        // Calendar.getInstance uses the default time zone and locale, so the same timestamp can
        // print a different day on another device.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return getDateString(c);
    }

    public static String getDateString(Calendar c) {
        StringBuffer timeStr = new StringBuffer();
        int yyyy, mm, dd, hh, mi, ss, sms;
        yyyy = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so index 2 becomes 3 and is written as 03.
        mm = c.get(Calendar.MONTH) + 1;
        dd = c.get(Calendar.DATE);
        hh = c.get(Calendar.HOUR_OF_DAY);
        mi = c.get(Calendar.MINUTE);
        ss = c.get(Calendar.SECOND);
        sms = c.get(Calendar.MILLISECOND);
        timeStr
                .append(yyyy)
                .append("-");
        if (mm < 10) {
            timeStr.append(0);
        }
        timeStr.append(mm).append("-");
        // The day is padded the same way, so day 5 is written as 05.
        if (dd < 10) {
            timeStr.append(0);
        }
        timeStr
                .append(dd)
        ;

        return timeStr.toString();
    }
}
