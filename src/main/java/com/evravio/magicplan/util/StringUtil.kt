package com.evravio.magicplan.util

import android.content.Context
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.swig
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtil {
    /**
     * Formats a percentage decimal number to return as a String with a max of 1 decimal place.
     *
     * For example: 23.72941 will return "23.7" as a String. This is the displayed percentage.
     *
     * @param doubleValue a Double that will be formatted
     */
    fun formatSimplePercentage(doubleValue: Double): String {
        // The default locale sets the separator, so 23.72941 may give "23,7".
        return String.format("%.1f", doubleValue)
    }
    
    fun removeScientificNotation(value: Double): String {
        // Locale.US symbols keep '.' on every device. The pattern always gives six decimals, so
        // 12.5 gives "12.500000" and 1.0E-7 gives "0.000000".
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.decimalSeparator = '.'
        val formatter: DecimalFormat = DecimalFormat("#0.000000", symbols)

        return formatter.format(value)
    }

    /**
     * Uppercases the first letter of a string
     *
     * For example: hello world will return Hello world.
     */
    fun ucFirst(baseString: String): String {
        // An empty string throws StringIndexOutOfBoundsException here.
        val firstLetter = baseString.substring(0, 1).uppercase()
        val otherPart = baseString.substring(1)
        return firstLetter + otherPart
    }

    /**
     * Retrieves a url from a string, if present. The url ends at the next space, tab or newline.
     *
     * For example: hello http://www.google.com world will return http://www.google.com.
     */
    @JvmStatic
    fun getUrlSubstringForString(value: String?): String {
        if (value == null) {
            return ""
        }
        var startURLPos: Int = value.indexOf("http://")
        if (startURLPos == -1) {
            startURLPos = value.indexOf("https://")
        }
        if (startURLPos == -1) {
            startURLPos = value.indexOf("www.")
        }
        var startURLSubStrPos: Int = startURLPos
        if (startURLPos != -1) {
            // Only space, tab, newline or the end of the string ends the URL. Trailing characters
            // such as ')' or '\r' stay in it.
            while (startURLSubStrPos < value.length && value[startURLSubStrPos] != '\n' && value[startURLSubStrPos] != '\t' && value[startURLSubStrPos] != ' ') {
                startURLSubStrPos++
            }
        }
        var url = ""
        if (startURLPos != -1) {
            url = value.substring(startURLPos, startURLSubStrPos)
        }
        return url
    }

    /**
     * Formats a String ISO date into the device default date format, in case of success
     *
     * For example: 2021-07-09T07:55:29.000Z will return Jul 9, 2021 in US.
     */
    fun formatIsoDate(date: String?): String {
        if (!date.isNullOrEmpty() && date.contains("T")) {
            val isoDate: String = date.substring(0, date.indexOf("T"))

            val originalFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            // This throws ParseException if the text before 'T' is not yyyy-MM-dd. The date is
            // read in the default time zone, so the day shown matches the text.
            val finalDate: Date = originalFormat.parse(isoDate)

            return DateFormat.getDateInstance().format(finalDate) // device default format
        }

        return ""
    }

    fun getOutOfBoundariesMessage(min: Double, max: Double, context: Context): String {
        val msg: String= context.getString(R.string.InvalidAttributeValueRange)
        val minStr: String = swig.FormatDistance(min)
        val maxStr: String= swig.FormatDistance(max)
        // The resource string receives the formatted min first and then max.
        return String.format(msg, minStr, maxStr)
    }
}
