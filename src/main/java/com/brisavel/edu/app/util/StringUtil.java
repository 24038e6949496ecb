/*
 * Collects static helpers for formatting and parsing text. They split seconds into two-digit clock
 * fields, group thousands, strip non-digits, convert date strings, check years, count days between
 * dates, format numbers to two decimals and read an asset or stream as UTF-8 text. secToTimes and
 * secToTime share unitFormat for padding, initAssets hands its stream to getString, and
 * StringYeartoDate relies on isDate.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.lib.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 传入秒数,返回 时、分、秒 三段字符串
     */
    public static String[] secToTimes(long time) {
        String[] termTimes = new String[3];

        // Zero and negative inputs both give "00" for every field.
        if (time <= 0) {
            termTimes[0] = "00";
            termTimes[1] = "00";
            termTimes[2] = "00";
            return termTimes;

        }
        // Example: 3725 s gives minute 62, so the else branch takes hour 1, minute 2 and second
        // 3725 - 3600 - 120 = 5, returning {"01","02","05"}; hours above 99 print with more
        // digits.
        int minute = (int) (time / 60);
        if (minute < 60) {
            int second = (int) (time % 60);
            termTimes[0] = "00";
            termTimes[1] = unitFormat(minute);
            termTimes[2] = unitFormat(second);
        } else {
            int hour = minute / 60;
            minute = minute % 60;
            int second = (int) (time - hour * 3600 - minute * 60);
            termTimes[0] = unitFormat(hour);
            termTimes[1] = unitFormat(minute);
            termTimes[2] = unitFormat(second);
        }

        return termTimes;
    }


    /**
     * Runs the same split as secToTimes but returns only minutes and seconds joined by a colon, so
     * 3725 s yields "02:05" and the computed hour field is not included.
     */
    public static String secToTime(long time) {
        String[] termTimes = new String[3];

        if (time <= 0) {
            termTimes[0] = "00";
            termTimes[1] = "00";
            termTimes[2] = "00";
            return  termTimes[1]+":"+termTimes[2];

        }
        int minute = (int) (time / 60);
        if (minute < 60) {
            int second = (int) (time % 60);
            termTimes[0] = "00";
            termTimes[1] = unitFormat(minute);
            termTimes[2] = unitFormat(second);
        } else {
            int hour = minute / 60;
            minute = minute % 60;
            int second = (int) (time - hour * 3600 - minute * 60);
            termTimes[0] = unitFormat(hour);
            termTimes[1] = unitFormat(minute);
            termTimes[2] = unitFormat(second);
        }

        return  termTimes[1]+":"+termTimes[2];
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 becomes "05"; negatives and values of 10 or more are
     * returned as plain digits.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


    public static String ChangTime(String str) {
        // Keeps the first ten characters, which for a value shaped like yyyy-MM-dd HH:mm:ss is the
        // date part; shorter input throws StringIndexOutOfBoundsException.
        return str.substring(0, 10);
    }

    public static String formatTosepara(int data) {
        // Uses the default locale's grouping separator, so 1234567 becomes "1,234,567" where that
        // separator is a comma.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        //format 返回的是字符串
        return decimalFormat.format(data);
    }

    /**
     * 判断从后台获取到的是否是整数   返回0  String   返回1  double 返回2
     *
     * @param obj
     * @return
     */
    public static int DateType(Object obj) {
        if (obj instanceof Integer) {
            return 0;
        } else if (obj instanceof String) {
            return 1;
        } else {
            // Anything that is neither Integer nor String, including null, Double or Long, falls
            // here.
            return 2;
        }

    }

    /**
     * 从传递的字符串中获取数字 0098x -- 0098
     *
     * @param content
     * @return
     */
    public static String getNumStr(String content) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(content);
        String result = matcher.replaceAll("");
        return result.trim();
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式时间转换为 HH:mm 格式
     *
     * @param str
     * @return
     */
    public static String getTime(String str) {
        String time = "";

        try {
            if (!StringUtils.isEmpty(str)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // parse reads from the start of the string and ignores trailing text; input that
                // fails to parse leaves time as the empty string.
                Date date = sdf.parse(str);
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                time = sdf2.format(date);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 解析字符串数字 转换为 保留两位数的double
     *
     * @param str
     * @return
     */
    public static Double getDoubleStr(String str) {
        // new BigDecimal(double) takes the exact binary value, so a half like 2.675, stored just
        // below, rounds to 2.67. A lone "." (as a decimal field lets one type) reads as 0; null or other
        // non-numeric input throws.
        Double data = ".".equals(str.trim()) ? 0.0 : Double.parseDouble(str.trim());
        BigDecimal b = new BigDecimal(data);
        data = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入保留两位小数点。
        return data;
    }

    /**
     * 从assets 目录下读取
     * 描述：initAssets().
     *
     * @return
     */
    public static String initAssets(Context mContext, String assetName) {
        String jsonString = null;
        //获得assets资源管理器
        AssetManager assetManager = mContext.getAssets();
        // try-with-resources closes the asset stream; if opening the asset throws, jsonString
        // stays null and null is returned.
        try (InputStream inputStream = assetManager.open(assetName)) {

            jsonString = getString(inputStream);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }




    public static String getString(InputStream stream) {
        InputStreamReader isr;
       String line;
        try {
            isr = new InputStreamReader(stream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            isr = null;
        }

        BufferedReader br = new BufferedReader(isr);
        StringBuffer stringBuffer = new StringBuffer("");
        try {
            // readLine drops each line terminator and "\n" is appended after every line, so \r\n
            // endings come back as \n and non-empty input ends with a newline.
            while ((line = br.readLine()) != null) {
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuffer.toString();

    }



    public static String getTimeDay(Date mDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(mDate);
    }

    //判断字符转是否为年份 然后根据字符串返回对应的每年第一天的date
    public static Date StringYeartoDate(String year) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        // Only a four-digit year from 1900 to 2099 is accepted; other input returns null, and a
        // match yields midnight on 1 January in the default time zone.
        if (isDate(year)) {
            String time = year + "-01-01";
            try {
                date = formatter.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    //判断字符串是否为年份
    public static boolean isDate(String data) {
        //截止到2099年
        String endYear = "((19|20)[0-9]{2})";
        // matches() needs the whole string to fit, so "1999" passes while "2100", "99" or "1999a"
        // fail.
        Pattern p = Pattern.compile(endYear);
        Matcher m = p.matcher(data);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }

    }


    //判断两个时间之间有多少天
    public static long isDay(Date date1, Date date2) {
        long time1 = date1.getTime();   //毫秒
        long time2 = date2.getTime();
        //除以1000变成了秒，又除以60，60又成了分钟60，分钟再变成小时，再小时就是一天
        long diff = time1 - time2;
        // 1000*60*60*24 is 86,400,000 and fits in int; the division truncates toward zero, so 47
        // hours apart counts as 1 day, and the sign is dropped on return.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000 * 60 * 60);
        long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);

        return Math.abs(days);
    }



    public static void main(String[] args) {
       String datetemp=getTimeDay(new Date());
        System.out.println(datetemp);
        Date date=new Date();
        Date date2=StringYeartoDate("2020");
        long Uneed=isDay(date,date2);
        System.out.println(Uneed);
    }

       public static String TwoString(float data){
           try {
               // "0.##" keeps up to two decimals and drops trailing zeros, so 3.10f prints "3.1"
               // and 2.0f prints "2"; DecimalFormat rounds half-even by default.
               DecimalFormat decimalFormat = new DecimalFormat("0.##");
               //format 返回的是字符串
               return decimalFormat.format(data);
           }catch (Exception e){
               e.printStackTrace();
               return "";
           }
    }

    public static String TwoString(String sdata){
        try{
            float data;
            // Empty, null or unparseable input returns "0.00", because the NullPointerException or
            // NumberFormatException is caught below; parsed values use the shorter "0.##" form, so
            // "3" gives "3".
            if(sdata.length()>0) {
                data = Float.parseFloat(sdata);
                DecimalFormat decimalFormat = new DecimalFormat("0.##");
                //format 返回的是字符串
                return decimalFormat.format(data);
            }else{
                return "0.00";
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return "0.00";
    }


}
