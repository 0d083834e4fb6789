/*
 * Substring helpers that return an empty string, rather than throwing, when s is null or empty or
 * the marker is not in it.
 */
package com.xt.common;

import android.text.TextUtils;

public class StringUtils {



    /**
     * Null or empty s gives false without calling String.contains.
     */
    public static boolean contains(String s, CharSequence sub){
        if(!TextUtils.isEmpty(s)){
            return s.contains(sub);
        }
        return false;
    }

    public static String substringAfter(String s, String sub){
        if(contains(s, sub)){
            int index = s.indexOf(sub);
            return s.substring(index+sub.length());
        }else{
            return "";
        }
    }

    /**
     * Both markers are searched from the start: "a[b]c" with "[" and "]" gives "b", while "]x["
     * gives an empty string because the first right marker comes before the end of the left one.
     */
    public static String substringBetween(String s, String left, String right){

        if(contains(s, left) && contains(s, right)){
            int leftIndex = s.indexOf(left) + left.length();
            int rightIndex = s.indexOf(right);
            if(rightIndex > leftIndex) {
                return s.substring(leftIndex, rightIndex);
            }else{
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * Uses the last occurrence: "a/b/c" with "/" gives "c", where substringAfter would give "b/c".
     */
    public static String substringAfterLast(String s, String sub){
        if(contains(s, sub)){
            int index = s.lastIndexOf(sub);
            return s.substring(index+sub.length());
        }else{
            return "";
        }
    }

}
