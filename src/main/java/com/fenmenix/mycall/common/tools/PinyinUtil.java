/*
 * Converts text to toneless lowercase pinyin through one shared pinyin4j format, and takes the
 * first letter of the result for alphabetical grouping.
 */
package com.fenmenix.mycall.common.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（用于按字母排序和分组）
 */
public class PinyinUtil {

	/**
	 * Configured once in the static block below and only read afterwards, by every call.
	 */
	private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	static {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 转为小写无声调拼音，汉字以外的字符转为小写后原样保留。例如 "张三a" 转为 "zhangsana"
	 */
	public static String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] pinyins = null;
			// Only characters above 128 are looked up. Characters the library has no reading for
			// come back null and are kept as they are, lowercased; with WITH_V, ü is written as v.
			if (c > 128) {
				try {
					pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
			if (pinyins != null && pinyins.length > 0) {
				// 多音字取第一个读音
				sb.append(pinyins[0]);
			} else {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}

	/**
	 * 拼音首字母（大写），空串返回 '#'
	 */
	public static char getFirstLetter(String text) {
		String pinyin = toPinyin(text);
		if (pinyin.length() == 0) {
			return '#';
		}
		// Returns the first converted character in upper case. "李四" gives "lisi" and 'L', while
		// "9号" gives '9', because only empty text maps to '#'.
		return Character.toUpperCase(pinyin.charAt(0));
	}

	public static char firstLetter(String text) {
		return getFirstLetter(text);
	}

	public static char getInitial(String text) {
		return getFirstLetter(text);
	}
}
