/*
 * Handles the 100 built-in smileys and two small icon sets. The page methods slice fixed counts
 * into lists of names per page, and two maps translate between a code such as smiley_0 and its
 * bracketed text. buildExpressionSpan hands a string and a bracket pattern to buildSpannable.
 * applyExpressions then finds each match, looks up its code, reads the drawable id from the
 * DrawableIds field of that name by reflection, and sets an ImageSpan. It must refresh the shared
 * resources field before loadDrawable uses it, and drawables are kept in a shared LRU cache keyed
 * by resource id.
 */
package com.fenmenix.mycall.common.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.fenmenix.mycall.DrawableIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyHelper {
	/** 表情每页显示个数 */
	public static int facePageSize = 20;

	/** 表情数量 */
	public static int smileyCount = 100;
	/**
	 * Holds the Resources of the last context passed to applyExpressions. loadDrawable reads it,
	 * so it is only valid after applyExpressions has run.
	 */
	private static Resources resources;
	/**
	 * Holds the drawable made for the most recent span; applyExpressions overwrites it for each
	 * match.
	 */
	private static Drawable spanDrawable;

	/** 获取表情总页数 */
	public static int getSmileyPageCount(int pageSize) {
		// Ceiling division: with 100 smileys, pageSize 20 gives 5 pages and pageSize 30 gives 3 +
		// 1 = 4. A pageSize of 0 throws ArithmeticException.
		return smileyCount / pageSize + (smileyCount % pageSize == 0 ? 0 : 1);
	}

	/**
	 * 获取某面表情 page 从1 开始
	 * 
	 * @return
	 */
	public static ArrayList<String> getSmileyPage(Context context, int page, int pageSize) {
		ArrayList<String> datas = new ArrayList<String>();
		// Both bounds are clamped to smileyCount. For example, page 5 with size 20 gives indexes
		// 80 to 99, and page 6 gives begin = end = 100 and so an empty list.
		int beginPos = (page - 1) * pageSize;
		int endPos = page * pageSize;
		if (smileyCount < beginPos) {
			beginPos = smileyCount;
		}
		if (smileyCount < endPos) {
			endPos = smileyCount;
		}
		for (int i = beginPos; i < endPos; i++) {
			datas.add("smiley_" + i);
		}

		// The delete entry is appended only to a non-empty page, so page 5 above returns 21 names
		// and an empty page returns none.
		if (datas != null && datas.size() > 0) {
			datas.add("icon_del_express_btn_normal");
		}
		return datas;
	}

	/** 表情代码对应表情文本 */
	public static Map<String, String> smileyCodeToText = new HashMap<String, String>();
	/** 表情文本对应表情代码 */
	public static Map<String, String> smileyTextToCode = new HashMap<String, String>();
	// 表情文本
	static {
		// Codes run from smiley_0 to smiley_99 to match smileyCount. Each code is also a field
		// name in DrawableIds, which applyExpressions resolves by reflection.
		smileyCodeToText.put("smiley_0", "[微笑]");
		smileyCodeToText.put("smiley_1", "[撇嘴]");
		smileyCodeToText.put("smiley_2", "[色]");
		smileyCodeToText.put("smiley_3", "[发呆]");
		smileyCodeToText.put("smiley_4", "[得意]");
		smileyCodeToText.put("smiley_5", "[流泪]");
		smileyCodeToText.put("smiley_6", "[害羞]");
		smileyCodeToText.put("smiley_7", "[闭嘴]");
		smileyCodeToText.put("smiley_8", "[睡]");
		smileyCodeToText.put("smiley_9", "[大哭]");
		smileyCodeToText.put("smiley_10", "[尴尬]");
		smileyCodeToText.put("smiley_11", "[发怒]");
		smileyCodeToText.put("smiley_12", "[调皮]");
		smileyCodeToText.put("smiley_13", "[呲牙]");
		smileyCodeToText.put("smiley_14", "[惊讶]");
		smileyCodeToText.put("smiley_15", "[难过]");
		smileyCodeToText.put("smiley_16", "[酷]");
		smileyCodeToText.put("smiley_17", "[冷汗]");
		smileyCodeToText.put("smiley_18", "[抓狂]");
		smileyCodeToText.put("smiley_19", "[吐]");
		smileyCodeToText.put("smiley_20", "[偷笑]");
		smileyCodeToText.put("smiley_21", "[愉快]");
		smileyCodeToText.put("smiley_22", "[白眼]");
		smileyCodeToText.put("smiley_23", "[傲慢]");
		smileyCodeToText.put("smiley_24", "[饥饿]");
		smileyCodeToText.put("smiley_25", "[困]");
		smileyCodeToText.put("smiley_26", "[惊恐]");
		smileyCodeToText.put("smiley_27", "[流汗]");
		smileyCodeToText.put("smiley_28", "[憨笑]");
		smileyCodeToText.put("smiley_29", "[悠闲]");
		smileyCodeToText.put("smiley_30", "[奋斗]");
		smileyCodeToText.put("smiley_31", "[咒骂]");
		smileyCodeToText.put("smiley_32", "[疑问]");
		smileyCodeToText.put("smiley_33", "[虚]");
		smileyCodeToText.put("smiley_34", "[晕]");
		smileyCodeToText.put("smiley_35", "[疯了]");
		smileyCodeToText.put("smiley_36", "[衰]");
		smileyCodeToText.put("smiley_37", "[骷髅]");
		smileyCodeToText.put("smiley_38", "[敲打]");
		smileyCodeToText.put("smiley_39", "[再见]");
		smileyCodeToText.put("smiley_40", "[擦汗]");
		smileyCodeToText.put("smiley_41", "[抠鼻]");
		smileyCodeToText.put("smiley_42", "[拍手]");
		smileyCodeToText.put("smiley_43", "[糗大了]");
		smileyCodeToText.put("smiley_44", "[坏笑]");
		smileyCodeToText.put("smiley_45", "[左哼哼]");
		smileyCodeToText.put("smiley_46", "[右哼哼]");
		smileyCodeToText.put("smiley_47", "[哈气]");
		smileyCodeToText.put("smiley_48", "[鄙视]");
		smileyCodeToText.put("smiley_49", "[委屈]");
		smileyCodeToText.put("smiley_50", "[快哭了]");
		smileyCodeToText.put("smiley_51", "[阴险]");
		smileyCodeToText.put("smiley_52", "[亲亲]");
		smileyCodeToText.put("smiley_53", "[吓]");
		smileyCodeToText.put("smiley_54", "[可怜]");
		smileyCodeToText.put("smiley_55", "[菜刀]");
		smileyCodeToText.put("smiley_56", "[西瓜]");
		smileyCodeToText.put("smiley_57", "[啤酒]");
		smileyCodeToText.put("smiley_58", "[篮球]");
		smileyCodeToText.put("smiley_59", "[乒乓]");
		smileyCodeToText.put("smiley_60", "[咖啡]");
		smileyCodeToText.put("smiley_61", "[饭]");
		smileyCodeToText.put("smiley_62", "[猪头]");
		smileyCodeToText.put("smiley_63", "[玫瑰]");
		smileyCodeToText.put("smiley_64", "[凋谢]");
		smileyCodeToText.put("smiley_65", "[嘴唇]");
		smileyCodeToText.put("smiley_66", "[爱心]");
		smileyCodeToText.put("smiley_67", "[心碎]");
		smileyCodeToText.put("smiley_68", "[蛋糕]");
		smileyCodeToText.put("smiley_69", "[闪电]");
		smileyCodeToText.put("smiley_70", "[炸弹]");
		smileyCodeToText.put("smiley_71", "[刀]");
		smileyCodeToText.put("smiley_72", "[足球]");
		smileyCodeToText.put("smiley_73", "[瓢虫]");
		smileyCodeToText.put("smiley_74", "[便便]");
		smileyCodeToText.put("smiley_75", "[月亮]");
		smileyCodeToText.put("smiley_76", "[太阳]");
		smileyCodeToText.put("smiley_77", "[礼物]");
		smileyCodeToText.put("smiley_78", "[拥抱]");
		smileyCodeToText.put("smiley_79", "[强]");
		smileyCodeToText.put("smiley_80", "[弱]");
		smileyCodeToText.put("smiley_81", "[握手]");
		smileyCodeToText.put("smiley_82", "[胜利]");
		smileyCodeToText.put("smiley_83", "[抱拳]");
		smileyCodeToText.put("smiley_84", "[勾引]");
		smileyCodeToText.put("smiley_85", "[拳头]");
		smileyCodeToText.put("smiley_86", "[差劲]");
		smileyCodeToText.put("smiley_87", "[爱你]");
		smileyCodeToText.put("smiley_88", "[NO]");
		smileyCodeToText.put("smiley_89", "[OK]");
		smileyCodeToText.put("smiley_90", "[两颗心]");
		smileyCodeToText.put("smiley_91", "[冷饮]");
		smileyCodeToText.put("smiley_92", "[剪刀头]");
		smileyCodeToText.put("smiley_93", "[小鬼]");
		smileyCodeToText.put("smiley_94", "[小黄鸭]");
		smileyCodeToText.put("smiley_95", "[恶魔]");
		smileyCodeToText.put("smiley_96", "[星星]");
		smileyCodeToText.put("smiley_97", "[小蛋糕]");
		smileyCodeToText.put("smiley_98", "[大足球]");
		smileyCodeToText.put("smiley_99", "[高跟鞋]");

		// This is the exact inverse of the map above and the only map applyExpressions consults. A
		// text must also be one to three letters or CJK ideographs inside brackets, or the span
		// pattern never matches it.
		smileyTextToCode.put("[微笑]", "smiley_0");
		smileyTextToCode.put("[撇嘴]", "smiley_1");
		smileyTextToCode.put("[色]", "smiley_2");
		smileyTextToCode.put("[发呆]", "smiley_3");
		smileyTextToCode.put("[得意]", "smiley_4");
		smileyTextToCode.put("[流泪]", "smiley_5");
		smileyTextToCode.put("[害羞]", "smiley_6");
		smileyTextToCode.put("[闭嘴]", "smiley_7");
		smileyTextToCode.put("[睡]", "smiley_8");
		smileyTextToCode.put("[大哭]", "smiley_9");
		smileyTextToCode.put("[尴尬]", "smiley_10");
		smileyTextToCode.put("[发怒]", "smiley_11");
		smileyTextToCode.put("[调皮]", "smiley_12");
		smileyTextToCode.put("[呲牙]", "smiley_13");
		smileyTextToCode.put("[惊讶]", "smiley_14");
		smileyTextToCode.put("[难过]", "smiley_15");
		smileyTextToCode.put("[酷]", "smiley_16");
		smileyTextToCode.put("[冷汗]", "smiley_17");
		smileyTextToCode.put("[抓狂]", "smiley_18");
		smileyTextToCode.put("[吐]", "smiley_19");
		smileyTextToCode.put("[偷笑]", "smiley_20");
		smileyTextToCode.put("[愉快]", "smiley_21");
		smileyTextToCode.put("[白眼]", "smiley_22");
		smileyTextToCode.put("[傲慢]", "smiley_23");
		smileyTextToCode.put("[饥饿]", "smiley_24");
		smileyTextToCode.put("[困]", "smiley_25");
		smileyTextToCode.put("[惊恐]", "smiley_26");
		smileyTextToCode.put("[流汗]", "smiley_27");
		smileyTextToCode.put("[憨笑]", "smiley_28");
		smileyTextToCode.put("[悠闲]", "smiley_29");
		smileyTextToCode.put("[奋斗]", "smiley_30");
		smileyTextToCode.put("[咒骂]", "smiley_31");
		smileyTextToCode.put("[疑问]", "smiley_32");
		smileyTextToCode.put("[虚]", "smiley_33");
		smileyTextToCode.put("[晕]", "smiley_34");
		smileyTextToCode.put("[疯了]", "smiley_35");
		smileyTextToCode.put("[衰]", "smiley_36");
		smileyTextToCode.put("[骷髅]", "smiley_37");
		smileyTextToCode.put("[敲打]", "smiley_38");
		smileyTextToCode.put("[再见]", "smiley_39");
		smileyTextToCode.put("[擦汗]", "smiley_40");
		smileyTextToCode.put("[抠鼻]", "smiley_41");
		smileyTextToCode.put("[拍手]", "smiley_42");
		smileyTextToCode.put("[糗大了]", "smiley_43");
		smileyTextToCode.put("[坏笑]", "smiley_44");
		smileyTextToCode.put("[左哼哼]", "smiley_45");
		smileyTextToCode.put("[右哼哼]", "smiley_46");
		smileyTextToCode.put("[哈气]", "smiley_47");
		smileyTextToCode.put("[鄙视]", "smiley_48");
		smileyTextToCode.put("[委屈]", "smiley_49");
		smileyTextToCode.put("[快哭了]", "smiley_50");
		smileyTextToCode.put("[阴险]", "smiley_51");
		smileyTextToCode.put("[亲亲]", "smiley_52");
		smileyTextToCode.put("[吓]", "smiley_53");
		smileyTextToCode.put("[可怜]", "smiley_54");
		smileyTextToCode.put("[菜刀]", "smiley_55");
		smileyTextToCode.put("[西瓜]", "smiley_56");
		smileyTextToCode.put("[啤酒]", "smiley_57");
		smileyTextToCode.put("[篮球]", "smiley_58");
		smileyTextToCode.put("[乒乓]", "smiley_59");
		smileyTextToCode.put("[咖啡]", "smiley_60");
		smileyTextToCode.put("[饭]", "smiley_61");
		smileyTextToCode.put("[猪头]", "smiley_62");
		smileyTextToCode.put("[玫瑰]", "smiley_63");
		smileyTextToCode.put("[凋谢]", "smiley_64");
		smileyTextToCode.put("[嘴唇]", "smiley_65");
		smileyTextToCode.put("[爱心]", "smiley_66");
		smileyTextToCode.put("[心碎]", "smiley_67");
		smileyTextToCode.put("[蛋糕]", "smiley_68");
		smileyTextToCode.put("[闪电]", "smiley_69");
		smileyTextToCode.put("[炸弹]", "smiley_70");
		smileyTextToCode.put("[刀]", "smiley_71");
		smileyTextToCode.put("[足球]", "smiley_72");
		smileyTextToCode.put("[瓢虫]", "smiley_73");
		smileyTextToCode.put("[便便]", "smiley_74");
		smileyTextToCode.put("[月亮]", "smiley_75");
		smileyTextToCode.put("[太阳]", "smiley_76");
		smileyTextToCode.put("[礼物]", "smiley_77");
		smileyTextToCode.put("[拥抱]", "smiley_78");
		smileyTextToCode.put("[强]", "smiley_79");
		smileyTextToCode.put("[弱]", "smiley_80");
		smileyTextToCode.put("[握手]", "smiley_81");
		smileyTextToCode.put("[胜利]", "smiley_82");
		smileyTextToCode.put("[抱拳]", "smiley_83");
		smileyTextToCode.put("[勾引]", "smiley_84");
		smileyTextToCode.put("[拳头]", "smiley_85");
		smileyTextToCode.put("[差劲]", "smiley_86");
		smileyTextToCode.put("[爱你]", "smiley_87");
		smileyTextToCode.put("[NO]", "smiley_88");
		smileyTextToCode.put("[OK]", "smiley_89");
		smileyTextToCode.put("[两颗心]", "smiley_90");
		smileyTextToCode.put("[冷饮]", "smiley_91");
		smileyTextToCode.put("[剪刀头]", "smiley_92");
		smileyTextToCode.put("[小鬼]", "smiley_93");
		smileyTextToCode.put("[小黄鸭]", "smiley_94");
		smileyTextToCode.put("[恶魔]", "smiley_95");
		smileyTextToCode.put("[星星]", "smiley_96");
		smileyTextToCode.put("[小蛋糕]", "smiley_97");
		smileyTextToCode.put("[大足球]", "smiley_98");
		smileyTextToCode.put("[高跟鞋]", "smiley_99");

	}

	/**
	 * Holds up to 50 drawables keyed by resource id. The default LRU sizing counts each entry as
	 * one, so the limit is an entry count.
	 */
	private static android.support.v4.util.LruCache<Integer, Drawable> drawableCache = new android.support.v4.util.LruCache<Integer, Drawable>(
			50);

	/**
	 * 功能：构建表情Span
	 * 
	 * @param context
	 * @param text
	 * @param facewh
	 *            表情宽高
	 * @return
	 */
	public static SpannableString buildExpressionSpan(Context context, String text, int facewh) {
		// Starting from an empty string means a caught error returns empty text rather than the
		// input. For null or empty text, buildSpannable returns null without throwing, so null is
		// returned.
		SpannableString spannableString = new SpannableString("");

		// 表情
		try {
			// The pattern matches '[' followed by one to three letters or CJK ideographs and then
			// ']', as in [微笑] or [NO].
			spannableString = buildSpannable(
					context,
					text,
					"\\[[a-z|A-Z|\u4e00-\u9fa5]{1,3}\\]",
					facewh);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (StackOverflowError e) {
			e.printStackTrace();
		}
		return spannableString;
	}

	/**
	 * 构建正则匹配表情的Span
	 * 
	 * @param context
	 * @param text
	 * @param regex
	 * @param facewh
	 *            表情宽高
	 * @return
	 */
	public static SpannableString buildSpannable(Context context, String text, String regex, int facewh) {
		SpannableString spannableString = null;
		if (!TextUtils.isEmpty(text)) {
			spannableString = new SpannableString(text);
			// The pattern is compiled on every call and is case-insensitive, but the later map
			// lookup is exact: [ok] matches the pattern, finds no code and stays as plain text.
			Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			try {
				applyExpressions(context, spannableString, pattern, 0, facewh);
			} catch (Exception e) {
				Log.e("dealExpression", e.getMessage());
			}
		}
		return spannableString;
	}

	/**
	 * 功能：表情图标
	 * 
	 * @param context
	 *            上下文句柄
	 * @param spannableString
	 *            支持span
	 * @param patten
	 *            匹配器
	 * @param start
	 *            开始
	 * @throws NoSuchFieldException
	 * @throws IllegalAccessException
	 */
	public static void applyExpressions(Context context, SpannableString spannableString, Pattern patten, int start,
			int facewh) throws IllegalAccessException, NoSuchFieldException {
		// The field is refreshed whenever a different context's Resources arrives, and
		// loadDrawable depends on it being set here first.
		if (resources == null || resources != context.getResources()) {
			resources = context.getResources();
		}
		Log.i("dl", "dealExpression() faceWidth = " + facewh);
		// The matcher runs over the SpannableString itself; setSpan adds markup without changing
		// the characters, so matching is unaffected.
		Matcher matcher = patten.matcher(spannableString);
		while (matcher.find()) {
			String key = matcher.group();
			// Matches that begin before start are skipped rather than the search starting there.
			// buildSpannable passes 0, so every match is processed.
			if (matcher.start() < start) {
				continue;
			}
			String smiley = smileyTextToCode.get(key);
			if (!TextUtils.isEmpty(smiley)) {
				// The code doubles as a DrawableIds field name: smiley_0 reads that static field,
				// converts its value to text and parses the resource id. A missing field throws
				// NoSuchFieldException out of this method.
				String value = DrawableIds.class.getDeclaredField(smiley).get(null).toString();
				int iconId = Integer.parseInt(value);
				// An id of 0 is skipped, and the bracket text stays plain.
				if (iconId != 0) {
					// The cached drawable is shared, so each span gets its own instance from the
					// cached constant state and setBounds only changes the size of this span.
					Drawable cached = loadDrawable(iconId);
					Drawable.ConstantState state = cached.getConstantState();
					spanDrawable = state != null ? state.newDrawable(resources) : cached;
					// With facewh of 0 or less, the bounds are left as the drawable already has
					// them.
					if (facewh > 0)
						spanDrawable.setBounds(0, 0, facewh, facewh);

					// ALIGN_BOTTOM lines the image up with the bottom of the line, and each match
					// gets its own span and drawable.
					ImageSpan span = new ImageSpan(spanDrawable, ImageSpan.ALIGN_BOTTOM);
					int startIndex = matcher.start();
					int endIndex = startIndex + key.length();
					// For "hi[微笑]" the match covers indexes 2 to 6, so the image replaces those
					// four characters. The exclusive flags keep text typed at either edge out of
					// the span.
					spannableString.setSpan(span, matcher.start(), matcher.end(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}

	/*
	 * 获取单个Drawable，带缓存
	 */
	private static Drawable loadDrawable(int res) {
		Drawable drawable = drawableCache.get(res);
		if (drawable == null) {
			// Requires resources to be set, which applyExpressions does before its only call here.
			// On a miss the drawable is loaded and stored for reuse.
			drawable = resources.getDrawable(res);
			drawableCache.put(res, drawable);
		}
		return drawable;
	}

	/**
	 * 小表情数量
	 */
	public static int iconCount = 8;

	/**
	 * icon表情
	 */
	public static ArrayList<String> getExpressMqPage(Context context, int page, int pageSize) {
		ArrayList<String> datas = new ArrayList<String>();
		// Uses the same clamping as getSmileyPage but with iconCount and no delete entry. With
		// pageSize 5, page 2 gives indexes 5 to 7 and the names icon_express_mq5 to
		// icon_express_mq7.
		int beginPos = (page - 1) * pageSize;
		int endPos = page * pageSize;
		if (iconCount < beginPos) {
			beginPos = iconCount;
		}
		if (iconCount < endPos) {
			endPos = iconCount;
		}
		for (int i = beginPos; i < endPos; i++) {
			datas.add("icon_express_mq" + i);
		}
		return datas;
	}

	/**
	 * icon表情
	 */
	public static ArrayList<String> getExpressVnPage(Context context, int page, int pageSize) {
		ArrayList<String> datas = new ArrayList<String>();
		// Shares iconCount with getExpressMqPage, so both sets page the same way and only the name
		// prefix differs.
		int beginPos = (page - 1) * pageSize;
		int endPos = page * pageSize;
		if (iconCount < beginPos) {
			beginPos = iconCount;
		}
		if (iconCount < endPos) {
			endPos = iconCount;
		}
		for (int i = beginPos; i < endPos; i++) {
			datas.add("icon_express_vn" + i);
		}
		return datas;
	}

	/** 获取小表情总页数 */
	public static int getIconPageCount(int pageSize) {
		// Uses the same ceiling division as getSmileyPageCount but on iconCount: pageSize 5 gives
		// 8 / 5 + 1 = 2 pages.
		return iconCount / pageSize + (iconCount % pageSize == 0 ? 0 : 1);
	}

}
