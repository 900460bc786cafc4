/*
 * Holds the sticker templates from the local JSON list in one shared list and refreshes them from
 * the network. A background download writes the online list beside the local one and fetches
 * images for templates not yet cached; only then does it swap the list in, and the reload and
 * outcome are announced on the main thread through NotificationCenter. Step images become OpenCV
 * Mats on demand and are released again, and clearCache wipes both memory and the template folder.
 */
package com.norromex.show.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

/**
 * The sticker templates on this device. The list is read from stickers.json in the template
 * folder; startDownload fetches the online list and any missing images in the background, posting
 * "kOnlineUpdateNotice" when an update starts and "kOnlineResourceUpdated" when it is done.
 */
public class StickerManager
{
    private static StickerManager instance;

    /**
     * Plain concatenation: step images are read relative to templateDir, and the list file lies
     * inside it, so clearCache deletes the list as well.
     */
    private static final String templateDir = new StringBuilder(String.valueOf(StickerConfig.sdkDir)).append("stickers/template/").toString();
    private static final String listFile = new StringBuilder(String.valueOf(templateDir)).append("stickers.json").toString();

    /**
     * The same list instance is kept and refilled, since adapters hold it.
     */
    public final List stickers = new ArrayList();

    /**
     * Bound to the main looper; reloads after a download and all notifications go through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from startDownload until its thread finishes; only read or written while holding this.
     */
    private boolean downloading = false;

    public static synchronized StickerManager getInstance()
    {
        if (instance == null)
        {
            instance = new StickerManager();
            // The first call reads the list file on the calling thread while holding the class
            // lock.
            instance.init();
        }
        return instance;
    }

    private StickerManager()
    {
    }

    /**
     * Reads the templates from the local list; a missing or broken list leaves no templates.
     */
    public synchronized void init()
    {
        List<StickerTemplate> templates = readTemplates(listFile);
        // Refilled in place rather than replaced, so whoever holds this list sees the new
        // contents.
        stickers.clear();
        if (templates != null)
            stickers.addAll(templates);
    }

    private List<StickerTemplate> readTemplates(String path)
    {
        File file = new File(path);
        if (!file.isFile())
            return null;
        Reader reader = null;
        try
        {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            // Gson turns JSON objects inside the array into maps; any other kind of element is
            // skipped below.
            List list = new Gson().fromJson(reader, List.class);
            // A file holding JSON null gives null, but an empty array gives an empty list, which
            // callers accept as a valid list with no templates.
            if (list == null)
                return null;
            List<StickerTemplate> templates = new ArrayList<StickerTemplate>();
            for (Object item : list)
            {
                if (item instanceof Map)
                {
                    StickerTemplate template = StickerTemplate.fromMap((Map) item);
                    if (template != null)
                        templates.add(template);
                }
            }
            return templates;
        } catch (Exception e)
        {
            // Any read or parse error, such as malformed JSON, ends up as null, the same as a
            // missing file.
            e.printStackTrace();
            return null;
        } finally
        {
            if (reader != null)
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                }
        }
    }

    /**
     * Fetches the online list and the images it names, then replaces the local list. Does nothing
     * while a download is running.
     */
    public synchronized void startDownload()
    {
        // A call made while a download runs returns at once instead of starting a second thread.
        if (downloading)
            return;
        downloading = true;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean updated = false;
                try
                {
                    updated = downloadTemplates();
                } finally
                {
                    // Cleared in finally, so an exception from downloadTemplates does not block
                    // every later startDownload.
                    synchronized (StickerManager.this)
                    {
                        downloading = false;
                    }
                }
                if (updated)
                {
                    // Both runnables go to the same main-thread handler in order, so init refills
                    // the list before observers of kOnlineResourceUpdated refresh their views.
                    mainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            init();
                        }
                    });
                    post("kOnlineResourceUpdated", "0");
                }
            }
        }).start();
    }

    private boolean downloadTemplates()
    {
        // The online list goes to a .download file next to the local one and is renamed over it
        // only after every image is in place, so a failed update leaves the old list in use.
        String onlineFile = new StringBuilder(String.valueOf(listFile)).append(".download").toString();
        if (!FileUtils.downloadFile(StickerConfig.stickersJsonUrl, onlineFile, null, null))
            return false;
        List<StickerTemplate> templates = readTemplates(onlineFile);
        // An unreadable download is removed and nothing is announced.
        if (templates == null)
        {
            new File(onlineFile).delete();
            return false;
        }
        boolean noticed = false;
        for (StickerTemplate template : templates)
        {
            if (!template.isCached())
            {
                // The notice goes out once, just before the first missing template is fetched; if
                // all templates are cached, no notice is posted.
                if (!noticed)
                {
                    post("kOnlineUpdateNotice", "0");
                    noticed = true;
                }
                // One failed template aborts the whole update; the -1 result is posted here, and
                // because false is returned, startDownload posts nothing more.
                if (!template.downloadAssets())
                {
                    new File(onlineFile).delete();
                    post("kOnlineResourceUpdated", "-1");
                    return false;
                }
            }
        }
        File local = new File(listFile);
        // The rename's result decides whether the update counts; false means no reload and no
        // result notice.
        local.delete();
        return new File(onlineFile).renameTo(local);
    }

    private void post(final String name, final String status)
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The map is built on the main thread, and NotificationCenter delivers
                // synchronously, so observers get status "0" or "-1" on the main thread.
                Map userInfo = new HashMap();
                userInfo.put("status", status);
                NotificationCenter.getInstance().postNotification(name, userInfo);
            }
        });
    }

    /**
     * Loads the step images of a template into Mats for the tracker.
     */
    public void preloadBitmaps(StickerTemplate template)
    {
        if (template == null || template.frames == null)
            return;
        for (List<StickerStep> frame : template.frames)
        {
            for (StickerStep step : frame)
            {
                // Steps that already hold a Mat are skipped, so a second call loads nothing twice.
                if (step.image != null)
                    continue;
                Bitmap bitmap = BitmapFactory.decodeFile(new StringBuilder(String.valueOf(templateDir)).append(step.imagePath).toString());
                // A step whose image cannot be decoded keeps a null image while the remaining
                // steps still load.
                if (bitmap == null)
                    continue;
                Mat image = new Mat();
                Utils.bitmapToMat(bitmap, image);
                // The bitmap is recycled once its pixels are in the Mat, leaving the Mat as the
                // only copy.
                bitmap.recycle();
                step.image = image;
            }
        }
    }

    /**
     * Frees the step images loaded by preloadBitmaps.
     */
    public void releaseBitmaps(StickerTemplate template)
    {
        if (template == null || template.frames == null)
            return;
        for (List<StickerStep> frame : template.frames)
        {
            for (StickerStep step : frame)
            {
                if (step.image != null)
                {
                    step.image.release();
                    // Nulling the field lets a later preloadBitmaps load the image again.
                    step.image = null;
                }
            }
        }
    }

    /**
     * Drops the templates and deletes their files, so the next download starts from scratch.
     */
    public synchronized void clearCache()
    {
        // Mats are released while the templates are still reachable through the list.
        for (Object template : stickers)
            releaseBitmaps((StickerTemplate) template);
        stickers.clear();
        deleteFiles(new File(templateDir));
    }

    private static void deleteFiles(File file)
    {
        // listFiles gives null for a plain file or a missing path, which ends the recursion; each
        // folder is emptied before it is deleted.
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteFiles(child);
        file.delete();
    }
}
