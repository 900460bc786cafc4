package com.fenmenix.mycall.common.tools;

/**
 * The name CallVoiceActivity uses for FileSizeFormatter.
 */
public class SizeFormatter extends FileSizeFormatter {
}
