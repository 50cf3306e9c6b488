/*
 * Sorts the entries by value into a LinkedHashMap, whose iteration keeps that order; List.sort is
 * stable, so equal values keep the input map's own iteration order.
 */
package com.raltedor.sdk.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapUtils {
    /**
     * The map in value order: lowest first when ascending, else highest first.
     */
    public static Map<String, Integer> sortMapByIntegerValue(Map<String, Integer> map, boolean ascending) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(map.entrySet());
        // Example: {a=1, b=3, c=2} descending gives b=3, c=2, a=1; a null value would throw inside
        // the comparator.
        entries.sort(ascending ? Map.Entry.comparingByValue() : Map.Entry.<String, Integer>comparingByValue().reversed());
        Map<String, Integer> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
