package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Stand-in for the TinyPinyin library (com.github.promeg.pinyinhelper), not served by any registry here:
 * only the member this app calls. The work is done by the served pinyin4j.
 */
public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Each Chinese character becomes its upper-case pinyin without tone (a word pinyin4j knows, such as a city name,
     * reads as that word), other characters stay; separator is passed on to pinyin4j.
     */
    public static String toPinyin(String str, String separator) {
        try {
            // Readings come from pinyin4j's tables rather than TinyPinyin's own, so a character
            // with several readings may be spelled differently than in TinyPinyin.
            return PinyinHelper.toHanYuPinyinString(str, FORMAT, separator, true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }
}
