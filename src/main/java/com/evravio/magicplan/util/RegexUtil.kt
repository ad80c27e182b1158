package com.evravio.magicplan.util

import java.util.regex.Pattern

/**
 * This class contains functions that can clean and validate email strings
 * */
object RegexUtil {
    //Regex pattern string for matching email addresses
    private const val emailRegexString =
        ("^[\\p{L}0-9!#$%&'*+\\/=?^_`{|}~-]+(?:\\.[\\p{L}0-9!#$%&'*+\\/=?^_`{|}~-]+)*@"
                + "(?:[_\\p{L}0-9][-_\\p{L}0-9]*\\.)*(?:[\\p{L}0-9][-\\p{L}0-9]{0,62})"
                + "\\.(?:(?:[a-z]{2}\\.)?[a-z]{2,})$")

    //Compiled email regex pattern
    private val emailRegex: Pattern = Pattern.compile(emailRegexString, Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    /**
     * Removes any leading and trailing whitespace from an email.
     * @param email an email address as a string
     * @return the email address in lower case, without any leading or trailing whitespace
     * */
    fun cleanEmail(email: String): String {
        return email.trim().lowercase()
    }

    /**
     * Checks if the given string email address matches the regex pattern for an email address
     * @param email an email address as a string
     * @return true if the string matches the regex pattern, false if it doesn't
     * */
    fun isEmailValid(email: String): Boolean {
        // matches() needs the whole string to fit the pattern, so surrounding spaces fail unless
        // cleanEmail runs first. The flags let [a-z] also accept upper case.
        return emailRegex.matcher(email).matches()
    }

    /**
     * Replaces all symbols, spaces and letters in the string that cannot be parsed to double, by
     * default parser
     * @param string a string holding a number
     * @return the string with ", " replaced by "." and every character other than digits, "-" and "." removed
     * */
    fun prepStringForDouble(string: String): String {
        // Only a comma followed by a space becomes a decimal point. A bare comma is removed, so
        // "1, 5" gives "1.5" but "1,5" gives "15".
        return string.replace(", ", ".").replace("[^\\-\\d.]".toRegex(), "")
    }
}
