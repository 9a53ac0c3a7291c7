/*
 * Null-or-empty checks for strings and collections. A string of spaces counts as non-empty because
 * only its length is checked.
 */
package com.brinezo.jparedu.utils;

import java.util.Collection;

/**
 * 判空工具
 */
public class CheckEmptyUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
