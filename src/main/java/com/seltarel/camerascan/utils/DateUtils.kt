/*
 * Turns the device clock, or yyyy-MM-dd and yyyy-MM strings, into the first and last second of a
 * day, week, month or year, and formats millisecond timestamps as text. Each boundary method
 * builds its own Calendar in the default time zone, moves fields to a start or end, and divides
 * timeInMillis by 1000, so those results are Unix seconds. getWeekData and
 * parseTimeInMillisToString take milliseconds instead. Weeks run Monday to Sunday through the two
 * getMondayPlus overloads. The methods that parse a string print any exception and return 0.
 */
package com.seltarel.camerascan.utils

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * 时间相关显示
 */
class DateUtils {
    /**
     * Returns Calendar.AM (0) before noon and Calendar.PM (1) from noon on, in the default time
     * zone.
     */
    fun getAmPm(): Int {
        val calendar = GregorianCalendar()
        return calendar[GregorianCalendar.AM_PM]
    }

    /**
     * Treats time as seconds and truncates to whole days, e.g. 90000 seconds gives 1.
     */
    fun getDayCounts(time:Long) : Int {
        return (time/60/60/24).toInt()
    }

    /**
     * 将天数转换成秒
     *
     * @param days
     * @return
     */
    fun getDaysToSec(days: String): Long {
        // An empty string counts as 0 days, and Float keeps fractions, e.g. "1.5" gives 129600. A
        // non-numeric string makes Float.valueOf throw NumberFormatException.
        return (java.lang.Float.valueOf(if (TextUtils.isEmpty(days)) "0" else days) * 24 * 60 * 60).toLong()
    }


    /**
     * 当天起始时间
     */
    fun getTodayStartTime(): Long {
        val todayStart = Calendar.getInstance()
        todayStart[Calendar.HOUR_OF_DAY] = 0
        todayStart[Calendar.MINUTE] = 0
        todayStart[Calendar.SECOND] = 0
        todayStart[Calendar.MILLISECOND] = 0
        // Dividing by 1000 turns milliseconds into Unix seconds, the unit every boundary method
        // here returns.
        return todayStart.timeInMillis / 1000
    }

    /**
     * 当天结束时间
     */
    fun getTodayEndTime(): Long {
        val todayEnd = Calendar.getInstance()
        // The lenient Calendar accepts hour 24 and rolls it to 00:00 of the next day, so this end
        // equals tomorrow's start rather than 23:59:59 today.
        todayEnd[Calendar.HOUR_OF_DAY] = 24
        todayEnd[Calendar.MINUTE] = 0
        todayEnd[Calendar.SECOND] = 0
        todayEnd[Calendar.MILLISECOND] = 0
        return todayEnd.timeInMillis / 1000
    }


    /**
     * 获取当前周星期一的起始时间
     *
     * @return
     */
    fun getCurrentWeekStartTime(): Long {
        val mondayPlus = getMondayPlus()
        val currentDate = GregorianCalendar()
        // This set() keeps the current milliseconds; the division by 1000 below drops them.
        currentDate.set(currentDate[Calendar.YEAR], currentDate[Calendar.MONTH], currentDate[Calendar.DAY_OF_MONTH], 0, 0, 0)
        currentDate.add(Calendar.DATE, mondayPlus)
        return currentDate.time.time / 1000
    }

    /**
     * Same offset as the Calendar overload below, taken for today's date.
     */
    private fun getMondayPlus(): Int {
        val cd = Calendar.getInstance()
        val dayOfWeek = cd[Calendar.DAY_OF_WEEK]
        // Steps back to Monday: Sunday (1) gives -6, Monday (2) gives 0, Wednesday (4) gives -2.
        return if (dayOfWeek == 1) -6 else 2 - dayOfWeek
    }

    /**
     * 获取生效当前周期
     *
     * @param dateTime yyyy-MM-dd
     * @return
     */
    fun getWeekStartTime(dateTime: String?): Long {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val cd = Calendar.getInstance()
            // A null string or one not in yyyy-MM-dd form throws here. The catch prints the
            // exception and the method returns 0.
            val currentDate = inputFormat.parse(dateTime)
            cd.time = currentDate
            val mondayPlus = getMondayPlus(cd)
            val date = GregorianCalendar()
            date.set(cd[Calendar.YEAR], cd[GregorianCalendar.MONTH], cd[GregorianCalendar.DATE], 0, 0, 0)
            // Adding the offset to the date's midnight gives that week's Monday 00:00, e.g. a
            // Wednesday moves back 2 days.
            date.add(Calendar.DATE, mondayPlus)
            return date.time.time / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 获取生效当前周期
     *
     * @param dateTime yyyy-MM-dd
     * @return
     */
    fun getWeekEndTime(dateTime: String?): Long {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val cd = Calendar.getInstance()
            val currentDate = inputFormat.parse(dateTime)
            cd.time = currentDate
            val mondayPlus = getMondayPlus(cd)
            val date = GregorianCalendar()
            // Sets 23:59:59 on the given date, then moves to that week's Sunday (Monday + 6).
            date.set(cd[Calendar.YEAR], cd[GregorianCalendar.MONTH], cd[GregorianCalendar.DATE], 23, 59, 59)
            // For a Wednesday the offset is -2, so adding 4 days lands on Sunday 23:59:59.
            date.add(Calendar.DATE, mondayPlus + 6)
            return date.time.time / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    private fun getMondayPlus(cd: Calendar): Int {
        val dayOfWeek = cd[Calendar.DAY_OF_WEEK] // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        return if (dayOfWeek == 1) -6 else 2 - dayOfWeek // 以星期一作为一周的第一天，返回距本周一的天数偏移
    }

    /**
     * 当天时间转换为周*
     */
    fun getWeekData(time: Long): String {
        // time is in milliseconds, so today's start is scaled back up before subtracting. A future
        // time gives a negative difference and also takes the weekday branch.
        val lastWeek = getTodayStartTime() * 1000 - time
        // Any time later than 7 days before today's midnight is shown as a weekday name.
        if (lastWeek < 7 * 24 * 60 * 60 * 1000) {
            val calendar = Calendar.getInstance()
            val date = Date(time)
            calendar.time = date
            when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> return "周日"
                Calendar.MONDAY -> return "周一"
                Calendar.TUESDAY -> return "周二"
                Calendar.WEDNESDAY -> return "周三"
                Calendar.THURSDAY -> return "周四"
                Calendar.FRIDAY -> return "周五"
                Calendar.SATURDAY -> return "周六"
            }
        }
        // Older times fall back to format 3, yyyy-MM-dd HH:mm.
        return parseTimeInMillisToString(time, 3)
    }


    /**
     * 根据系统时间获得当前月起始时间*
     * **/
    fun getCurrentMonthStartTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0, 0)
        // Moves to the first day of the current month and keeps 00:00:00.
        calendar[Calendar.DATE] = calendar.getActualMinimum(Calendar.DATE)
        return calendar.timeInMillis / 1000
    }

    /**
     * 根据系统时间获得当前月结束时间*
     * **/
    fun getCurrentMonthEndTimes(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0, 0)
        // Uses the month's real length, e.g. 30 for April or 29 for a leap-year February.
        calendar[Calendar.DATE] = calendar.getActualMaximum(Calendar.DATE)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MINUTE] = 59
        return calendar.timeInMillis / 1000
    }

    /**
     * 获取选中一天的开始时间
     *
     * @param dateTime 需要为yyyy-MM-dd类型
     * */
    fun getDayStartTime(dateTime: String?): Long {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val currentDate = inputFormat.parse(dateTime)
            val cl = Calendar.getInstance()
            cl.time = currentDate

            //设置日历的小时：分钟：秒
            cl[Calendar.HOUR_OF_DAY] = 0
            cl[Calendar.MINUTE] = 0
            cl[Calendar.SECOND] = 0
            cl[Calendar.MILLISECOND] = 0
            return cl.timeInMillis / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when parsing failed, so 0 here marks an error rather than a real day start.
        return 0
    }

    /**
     * 获取选中一天的结束时间
     *
     * @param dateTime 需要为yyyy-MM-dd类型
     * */
    fun getDayEndTime(dateTime: String?): Long {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val currentDate = inputFormat.parse(dateTime)
            val cl = Calendar.getInstance()
            cl.time = currentDate

            //设置日历的小时：分钟：秒
            cl[Calendar.HOUR_OF_DAY] = 23
            cl[Calendar.MINUTE] = 59
            cl[Calendar.SECOND] = 59
            // MILLISECOND is left alone because the parsed date starts at 0 ms, and the seconds
            // result ignores milliseconds anyway.
            return cl.timeInMillis / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 获取所选月开始时间
     *
     * @param dateTime 需要为yyyy-MM类型
     * @return
     */
    fun getMonthStartTime(dateTime: String?): Long {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val currentDate = inputFormat.parse(dateTime)
            val cl = Calendar.getInstance()
            // Only year and month are parsed, so the date already sits on the 1st at 00:00. The
            // field sets below make that explicit.
            cl.time = currentDate
            //获取某月最小天数
            val firstDay = cl.getActualMinimum(Calendar.DAY_OF_MONTH)
            //设置日历中月份的第一天
            cl[Calendar.DAY_OF_MONTH] = firstDay
            cl[Calendar.HOUR_OF_DAY] = 0
            cl[Calendar.MINUTE] = 0
            cl[Calendar.SECOND] = 0
            cl[Calendar.MILLISECOND] = 0
            return cl.timeInMillis / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 获取所选月结束时间
     *
     * @param dateTime 需要为yyyy-MM类型
     * @return
     */
    fun getMonthEndTime(dateTime: String?): Long {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val currentDate = inputFormat.parse(dateTime)
            val cl = Calendar.getInstance()
            cl.time = currentDate

            //获取某月最大天数
            val lastDay = cl.getActualMaximum(Calendar.DAY_OF_MONTH)
            //设置日历中月份的最大天数
            cl[Calendar.DAY_OF_MONTH] = lastDay
            // Once the last day is set, these fields give e.g. day 29 at 23:59:59 for a leap-year
            // February.
            cl[Calendar.HOUR_OF_DAY] = 23
            cl[Calendar.MINUTE] = 59
            cl[Calendar.SECOND] = 59
            return cl.timeInMillis / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 获取本年第一天起始时间
     */
    fun getCurrYearFirst(): Long {
        val currentYear = Calendar.getInstance()
        // Under lenient rules, month 0 with day 0 means the last day of the previous December.
        // Hour 24 then rolls into January 1 00:00:00 of the current year. The current milliseconds
        // stay but are dropped by the division.
        currentYear.set(currentYear[Calendar.YEAR], 0, 0, 24, 0, 0)
        return currentYear.timeInMillis / 1000
    }

    /**
     * 时间格式转换
     * 将毫秒时间戳转换为对应时间格式
     *
     * @param time
     * @param type
     * @return
     */
    fun parseTimeInMillisToString(time: Long, type: Int): String {
        // type must be 1 to 12. Any other value leaves format null, and the !! below throws
        // NullPointerException.
        var format: SimpleDateFormat? = null
        when (type) {
            1 ->   //MM-dd
                format = SimpleDateFormat("MM-dd", Locale.CHINA)
            2 ->  //MM
                format = SimpleDateFormat("MM", Locale.CHINA)
            3 ->  //yyyy-MM-dd  HH:mm
                format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            4 ->  //HH:mm
                format = SimpleDateFormat("HH:mm", Locale.CHINA)
            5 ->  //yyyy-MM-dd
                format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            6 ->  //yyyy/MM/dd
                format = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
            7 ->  //yyyy-MM-dd HH:mm:ss
                format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            8 ->   //yyyyMMdd
                format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            9 ->  //yyyy.MM.dd
                format = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
            10 ->  //yyyy年MM月dd日 HH:mm:ss
                format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA)
            11 ->  //yy-MM-dd
                format = SimpleDateFormat("yy-MM-dd", Locale.CHINA)
            12 ->  //yy-MM
                format = SimpleDateFormat("yy-MM", Locale.CHINA)
            else -> {
            }
        }
        // time is in milliseconds, unlike the seconds returned by the boundary methods.
        val obj = Date(time)
        return format!!.format(obj)
    }

    /**
     * 将天数转换成秒
     * @param days
     * @return
     */
    fun getDaysToSec(days: Int) :Long {
        // Converting to Long before multiplying avoids Int overflow, e.g. 30000 days is 2592000000
        // seconds, above Int.MAX_VALUE.
        return days.toLong() * 24 * 60 * 60
    }
}
