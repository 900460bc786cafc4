/*
 * OpenCV Mat subclass that adds no fields or behaviour of its own.
 */
package com.norromex.show.sticker;

import org.opencv.core.Mat;

public class ImageMat extends Mat
{

}
