/*
 * Checks whether a trimmed URL fully matches a regular expression, and finds the Payment constant
 * whose name matches the URL's bankcode query parameter, ignoring case. findPayment reads that
 * value through getQueryParam and returns null when the URL is null or no constant's name matches.
 */
package d.q.a.packagelist;

import android.text.TextUtils;

import com.payu.custombrowser.upiintent.Payment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for matching and reading payment URLs.
 */

public class IntentUtils {

    public static boolean matchesPattern(String url, String pattern) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The pattern is compiled on every call, and matches() needs the whole trimmed URL to fit
        // it, not just a part.
        Pattern patternSms = Pattern.compile(pattern);
        Matcher match = patternSms.matcher(url.trim());
        return !(match == null || !match.matches());
    }

    public Payment findPayment(String url) {
        Payment[] payments = Payment.values();
        if (url != null) {
            String code = getQueryParam(url, "bankcode");
            for (Payment payment : payments) {
                if (payment.getPaymentName().equalsIgnoreCase(code)) {
                    return payment;
                }
            }
        }
        return null;
    }

    public String getQueryParam(String url, String param) {
        // The key of the first segment keeps everything before the first "=", so in
        // "pay?bankcode=X" it is "pay?bankcode" and does not match. The url must not be null.
        for (String string : url.split("&")) {
            String[] keyValue = string.split("=");
            if (keyValue.length >= 2 && param.equalsIgnoreCase(keyValue[0])) {
                // Only the text between the first and second "=" is returned, so "k=a=b" gives
                // "a". A key with no value, as in "k=", is skipped.
                return keyValue[1];
            }
        }
        return "";
    }

}
