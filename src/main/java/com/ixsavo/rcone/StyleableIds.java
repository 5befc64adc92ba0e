/*
 * Holds four fixed int arrays of attribute resource ids, one array per named view or attribute
 * group. Nothing in this class reads or changes their contents.
 */
package com.ixsavo.rcone;

public final class StyleableIds {
    public static final int[] ColorPickerView = { 2130903412, 2130903413, 2130903575 };
    public static final int[] GradienterView = { 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903399, 2130903518, 2130903519, 2130903520 };
    public static final int[] themeAttrs = { 16842976, 16843049, 16843685, 2130903303 };
    public static final int[] sliderAttrs = { 2130904027, 2130904028, 2130904029, 2130904030, 2130904031, 2130904032, 2130904033, 2130904034, 2130904035, 2130904036 };
}
