/*
 * One placement step of a sticker frame, parsed from a map of strings: an integer offset from
 * centre, a target name and an image path.
 */
package com.norromex.show.sticker;

import android.graphics.Point;

import java.util.Map;

import org.opencv.core.Mat;

public class StickerStep {

	public Point fromCenter;
	public String target;
	public Mat image;
	public String imagePath;

	/**
	 * Returns null if any field is missing or malformed: "12, 34" gives fromCenter (12, 34), while
	 * "12" or "a,b" fails and yields null.
	 */
	public static StickerStep fromMap(Map dict)
	{
		StickerStep frame;
		frame = new StickerStep();

		try {
			frame.fromCenter = new Point();
			String pointStr = (String) dict.get("from_center");
			String[] pieces = pointStr.split(",");
			frame.fromCenter.x = Integer.parseInt(pieces[0].trim());
			frame.fromCenter.y = Integer.parseInt(pieces[1].trim());

			// Image path and target are read without checks, so they may be null in a step that
			// still parses.
			frame.imagePath = (String)dict.get("image_path");
			frame.target = (String)dict.get("target");

		}
		catch (Throwable e) {
			return null;
		}

		return frame;
	}
}
