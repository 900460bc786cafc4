/*
 * Parses an INI-style text into a map from section to key to string value, then picks one section
 * as the active group that the typed getters read. load must run before the getters to have any
 * effect. Without it, or when a key is missing, each getter returns its default. The group is
 * chosen in the order Mmp Remote, Mmp Local, Mmp TOP10, by whether that section's mmp.version is a
 * nonzero integer.
 */
package com.zenrimex.zmf;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MDM 配置
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ZmfMdm {
	/**
	 * Active section; it starts as Mmp Remote and is chosen again at the end of every complete
	 * load.
	 */
	private static String _group = "Mmp Remote";
	private static Pattern _section = Pattern.compile("\\s*\\[([^]]*)\\]\\s*");
	private static Pattern _keyValue = Pattern.compile("\\s*([^=]*)=(.*)");
	/**
	 * Kept across loads: a second load merges into the existing maps and overwrites repeated keys.
	 */
	private static Map<String, Map<String, String>> _entries = new HashMap<String, Map<String, String>>();

	/**
	 * mdm 配置版本
	 */
	public static int getVersion() {
		// Always reads Mmp Remote rather than the active group, so it can be 0 even when Mmp Local
		// was selected.
		return getInt("Mmp Remote", "mmp.version", 0);
	}

	// Mmp Local
	// Mmp Remote
	// Mmp TOP10

	// mmp.audio.play.mode=SYS
	// mmp.audio.play.mode=MUSIC
	// mmp.audio.play.mode=VoIP
	/**
	 * 由 mmp.audio.play.mode 得出的 stream type，默认为 STREAM_SYSTEM
	 */
	public static String getAudioInput() {
		// Returns an OUTPUT_* stream name. Only an exact, case-sensitive MUSIC or VoIP changes it;
		// for example, music or an absent key gives OUTPUT_SYSTEM.
		String mode = getString(_group, "mmp.audio.play.mode", "SYS");
		return mode.equals("MUSIC") ? ZmfAudio.OUTPUT_MUSIC
				: mode.equals("VoIP") ? ZmfAudio.OUTPUT_VOICE_CALL : ZmfAudio.OUTPUT_SYSTEM;
	}

	// mmp.audio.rec.mode=SYS
	// mmp.audio.rec.mode=VoIP
	/**
	 * 由 mmp.audio.rec.mode 得出的 audio source，默认为 MIC
	 */
	public static String getAudioOutput() {
		// Returns an INPUT_* source name: VoIP gives INPUT_VOICE_COMMUNICATION, and anything else
		// gives INPUT_MIC.
		String mode = getString(_group, "mmp.audio.rec.mode", "SYS");
		return mode.equals("VoIP") ? ZmfAudio.INPUT_VOICE_COMMUNICATION : ZmfAudio.INPUT_MIC;
	}

	// android audio 相关配置 (使用 Android AEC)
	// mmp.android.audio.mode=VoIP
	/**
	 * audio mode，默认为 NORMAL
	 */
	public static int getAudioMode() {
		String mode = getString(_group, "mmp.android.audio.mode", "Normal");
		return mode.equals("VoIP") ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL;
	}

	// mmp.aec.mode=OS
	// mmp.aec.mode=MMP
	/**
	 * aec value
	 */
	public static int getAecMode() {
		String mode = getString(_group, "mmp.aec.mode", "OS");
		// OS, the default, gives 1, and any other value such as MMP gives 0; these are the same
		// numbers as ZmfAudio.AEC_ON and AEC_OFF.
		int aecMode = mode.equals("OS") ? 1 : 0;
		return aecMode;
	}

	// mmp.speaker.volume.max=70
	/**
	 * 音量 + 当按下音量加 - 时。volumeMaxLevel 如果没有配置，则默认为 100
	 */
	public static int getVolumeMaxLevel() {
		return getInt(_group, "mmp.speaker.volume.max", 100);
	}

	/**
	 * A value that is present but not numeric throws NumberFormatException instead of falling back
	 * to target.
	 */
	private static int getInt(String group, String key, int target) {
		String v = null;
		Map<String, String> entry = _entries.get(group);
		if (entry != null) v = entry.get(key);
		return v != null ? Integer.parseInt(v) : target;
	}

	private static double getDouble(String group, String key, double target) {
		String v = null;
		Map<String, String> entry = _entries.get(group);
		if (entry != null) v = entry.get(key);
		return v != null ? Double.parseDouble(v) : target;
	}

	private static float getFloat(String group, String key, float target) {
		String v = null;
		Map<String, String> entry = _entries.get(group);
		if (entry != null) v = entry.get(key);
		return v != null ? Float.parseFloat(v) : target;
	}

	/**
	 * A missing section or a missing key both return target.
	 */
	private static String getString(String group, String key, String target) {
		String v = null;
		Map<String, String> entry = _entries.get(group);
		if (entry != null) v = entry.get(key);
		return v != null ? v : target;
	}

	/**
	 * load mdm 配置
	 */
	public static void load(Reader reader) throws IOException {
		BufferedReader stream = new BufferedReader(reader);
		String section = null;
		// Once a Mmp TOP10 header is seen, every later header is folded into that section, so an
		// [A] after [Mmp TOP10] still adds to TOP10.
		boolean inTop = false;
		for (; ; ) {
			String line = stream.readLine();
			if (line == null) break;
			Matcher matcher = _section.matcher(line);
			if (matcher.matches()) {
				section = matcher.group(1).trim();
				if (section.equals("Mmp TOP10")) {
					inTop = true;
				} else if (inTop) {
					section = "Mmp TOP10";
				}
			} else if (section != null) {
				matcher = _keyValue.matcher(line);
				if (matcher.matches()) {
					// The key ends at the first =, so a=b=c stores key a with value b=c; lines
					// without = are skipped.
					String key = matcher.group(1).trim();
					String value = matcher.group(2).trim();
					Map<String, String> map = _entries.get(section);
					if (map == null) {
						map = new HashMap<String, String>();
						_entries.put(section, map);
					}
					map.put(key, value);
				}
			}
		}
		// For example, Remote with mmp.version absent or 0 and Local with mmp.version=3 selects
		// Mmp Local.
		_group = "Mmp Remote";
		if (getInt(_group, "mmp.version", 0) == 0) {
			_group = "Mmp Local";
			if (getInt(_group, "mmp.version", 0) == 0) {
				_group = "Mmp TOP10";
			}
		}
	}

	/**
	 * load mdm.ini
	 *
	 * @param path mdm.ini 所在目录
	 */
	public static void loadFile(String path) {
		try {
			// Reads mdm.ini inside the directory path. A missing file is only printed and nothing
			// is loaded. A read error part way through keeps the lines already parsed and skips
			// the group reselection.
			FileReader reader = new FileReader(new File(path, "/mdm.ini"));
			load(reader);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
