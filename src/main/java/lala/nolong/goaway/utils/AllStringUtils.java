/*
 * Holds fixed page URLs and the labels of the loan record filter, and turns option strings into
 * AuthenValueBean items.
 */
package lala.nolong.goaway.utils;

import com.example.mylibrary.entity.AuthenValueBean;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.urlutils.RequestUrl;

/**
 * Fixed texts and pages of the app.
 */
public class AllStringUtils {

    /** The user registration agreement page. */
    public static String LOGIN_URL = RequestUrl.BASE_URL + "page/agreement";
    /** The about-us page. */
    public static String ABOUT_US_URL = RequestUrl.BASE_URL + "page/about";

    /** Loan record filters: -1 is every record, 0 to 7 the order statuses, in the same order as filterName. */
    public static int[] filterId = {-1, 0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Shown texts in Indonesian, one for each filterId entry. Both arrays must keep their nine
     * entries in step, so filterName[0] labels id -1.
     */
    public static String[] filterName = {
            "Semua",
            "Menunggu untuk diaudit",
            "Menunggu pencairan dana",
            "Menunggu pembayaran kembali",
            "Dalam proses pembayaran kembali",
            "Terlambat",
            "Pencairan dana gagal",
            "Audit gagal",
            "Telah dibayar kembali"};

    /** The option texts as picker items; a null list gives an empty one. */
    public static List<AuthenValueBean> getListValue(List<String> values) {
        // A new list is always returned, never null, so callers can iterate it without a check;
        // items keep the order of values.
        List<AuthenValueBean> list = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                list.add(new AuthenValueBean(value));
            }
        }
        return list;
    }
}
