/*
 * Sticker template made of frames, each a list of StickerSteps, parsed from a nested map. It can
 * check whether its thumbnail and every step image already sit under the template directory, and
 * download any missing ones from StickerConfig.baseUrl to the same relative paths.
 */
package com.norromex.show.sticker;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StickerTemplate
{
    /**
     * Built from sdkDir once, when the class is loaded; later changes to sdkDir do not move it.
     */
    private static final String templateDir = new StringBuilder(String.valueOf(StickerConfig.sdkDir)).append("stickers/template/").toString();
    public String thumbName;
    public String name;
    public List<List<StickerStep>> frames;

    /**
     * Returns null if anything in the map has the wrong type, or if a frame has no steps list,
     * since the failure is caught here.
     */
    public static StickerTemplate fromMap(Map dict)
    {
        StickerTemplate template = new StickerTemplate();
        try
        {
            template.name = ((String) dict.get("name"));
            template.thumbName = ((String) dict.get("thumb"));
            template.frames = new LinkedList();

            List framesDict = (List) dict.get("frames");
            if (framesDict != null)
            {
                Iterator iterator = framesDict.iterator();
                while (iterator.hasNext())
                {
                    Map frameDict = (Map) iterator.next();
                    List frame = new LinkedList();

                    List stepsDict = (List) frameDict.get("steps");
                    // Steps that fail to parse are dropped without failing the template.
                    for (Map stepDict : (List<Map>) stepsDict)
                    {
                        StickerStep step = StickerStep.fromMap(stepDict);
                        if (step != null) {
                            frame.add(step);
                        }
                    }
                    // Frames left with no valid steps are skipped, so every stored frame holds at
                    // least one step.
                    if (frame.size() > 0)
                        template.frames.add(frame);
                }
            }
        }
        catch (Throwable e)
        {
            return null;
        }

        return template;
    }

    /**
     * True only when the thumbnail and every step image exist locally; the first missing file
     * returns false.
     */
    public boolean isCached()
    {
        File thumbFile = new File(new StringBuilder(String.valueOf(templateDir)).append(this.thumbName).toString());
        if (!thumbFile.exists())
            return false;

        for (int n = 0; n < this.frames.size(); n++)
        {
            List frame = (List)this.frames.get(n);
            for (int m = 0; m < frame.size(); m++)
            {
                StickerStep step = (StickerStep)frame.get(m);
                File imgFile = new File(new StringBuilder(String.valueOf(templateDir)).append(step.imagePath).toString());
                if (!imgFile.exists())
                {
                    return false;
                }

            }


        }


        return true;
    }

    /**
     * Downloads only missing files and stops at the first failure, returning false; files fetched
     * before that stay on disk, so a retry resumes from there.
     */
    public boolean downloadAssets()
    {
        File thumbFile = new File(new StringBuilder(String.valueOf(templateDir)).append(this.thumbName).toString());
        if (!thumbFile.exists())
        {
            if (!FileUtils.downloadFile(new StringBuilder(String.valueOf(StickerConfig.baseUrl)).append(this.thumbName).toString(), thumbFile.getAbsolutePath(), null, null))
            {
                return false;
            }
        }

        for (int n = 0; n < this.frames.size(); n++)
        {
            List frame = (List)this.frames.get(n);
            for (int m = 0; m < frame.size(); m++)
            {
                StickerStep step = (StickerStep)frame.get(m);
                File imageFile = new File(new StringBuilder(String.valueOf(templateDir)).append(step.imagePath).toString());
                if (!imageFile.exists())
                {
                    if (!FileUtils.downloadFile(new StringBuilder(String.valueOf(StickerConfig.baseUrl)).append(step.imagePath).toString(), imageFile.getAbsolutePath(), null, null))
                    {
                        return false;
                    }
                }
            }

        }

        return true;
    }
}
