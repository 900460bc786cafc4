package unnamed;

import org.opencv.core.Mat;

public class ImageMat extends Mat
{

}
