/*
 * Loads images into ImageViews through a lazily created singleton that keeps processed bitmaps in
 * a strong LRU cache for important images and in soft references for the rest, keyed by buildKey.
 * A request first tries memory, then registers the view in viewListeners under its url and, if it
 * is the first view for that url, submits a worker task to a five-thread pool. The package-level
 * dispatchBitmap, notifyProgress and notifyError deliver results to every view registered for a
 * url by posting Messages to the handler, and skip views whose first tag no longer starts with
 * that url. GIF requests go through loadUrl, which lets concurrent downloads of one url share a
 * single task by collecting DownloadCallbacks. The static maps and caches exist only after the
 * first getInstance call.
 */
package com.fenmenix.mycall.app.module.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.CustomFaceActivity;
import com.fenmenix.mycall.app.callback.DownloadCallback;
import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.CacheConsts.ImageShowType;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.norromex.facesdk.FaceSDKGifView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheImageLoader {
	private Context context;
	/**
	 * Volatile so that the double-checked locking in getInstance never publishes a half-built
	 * loader to another thread.
	 */
	private static volatile CacheImageLoader instance = null;
	private static ExecutorService executor = null;
	/**
	 * Soft references to files that exist on disk, keyed by their cache path; loadUrl checks these
	 * before touching the disk.
	 */
	static HashMap<String, SoftReference<File>> fileRefs = null;
	private static HashMap<String, SoftReference<Bitmap>> bitmapRefs = null;
	private static LruCache<String, Bitmap> bitmapCache = null;
	private static LruCache<String, File> fileCache = null;
	/**
	 * Views waiting on an in-flight load, keyed by normalized url; an entry exists from
	 * registerEntity or loadGifImage until dispatchBitmap or notifyError removes it.
	 */
	static HashMap<String, ArrayList<ViewListenerEntity>> viewListeners = null;
	/**
	 * Download callbacks waiting on one url; the first callback for a url starts the GifLoadThread
	 * and later ones are only appended.
	 */
	static HashMap<String, ArrayList<DownloadCallback>> loadCallbacks = null;
	/**
	 * Every result for a view reaches the UI as a Message to this handler, with what 4 for a
	 * bitmap, 6 for progress and the caller's code, such as 7, for errors.
	 */
	Handler handler = new ImageMessageHandler(this);
	private CacheImageLoader() {
		executor = Executors.newFixedThreadPool(5);
		fileRefs = new HashMap<String, SoftReference<File>>();
		bitmapRefs = new HashMap<String, SoftReference<Bitmap>>();
		// Example: a 268435456-byte heap limit gives a budget of 33554432; the same budget goes to
		// both the bitmap and the file LRU caches.
		final int maxMemory = (int) Runtime.getRuntime().maxMemory();
		final int cacheSize = maxMemory / 8;

		bitmapCache = new BitmapLruCache(this, cacheSize);

		fileCache = new FileLruCache(this, cacheSize); 
		viewListeners = new HashMap<String, ArrayList<ViewListenerEntity>>();
		loadCallbacks = new HashMap<String, ArrayList<DownloadCallback>>();
	}

	/**
	 * Returns null when the resolver is null, the id is negative or the thumbnail is missing or
	 * empty; rounding wins over scaling, and the result is cached under buildKey of the id text so
	 * later memory lookups by that id hit it.
	 */
	private Bitmap loadThumbnail(ContentResolver cr, int id, int kind, BitmapFactory.Options options, boolean importance, int round, ImageShowType type, int maxWidth, int maxHeight) {
		if (cr != null && id >= 0) {
			Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, id,
					kind, options);
			if (bitmap != null && FileCacheUtils.getBitmapSize(bitmap) > 0) {
				if (round > 0) {
					bitmap = FileCacheUtils.roundBitmap(null, bitmap, round, type);
				} else if (maxWidth != -1 || maxHeight != -1) {
					bitmap = FileCacheUtils.scaleBitmap(bitmap, maxWidth, maxHeight);
				}
				String url = id + "";
				if (importance) {
					putMemoryCache(buildKey(url, round, maxWidth, maxHeight), bitmap);
				} else {
					putSoftBitmap(buildKey(url, round, maxWidth, maxHeight), bitmap);
				}
				return bitmap;
			}
		}
		return null;
	}
	
	/**
	 * Decodes the cached file in the importance-selected cache directory, applies rounding or
	 * scaling with the same precedence as the other loaders and caches the result; returns null if
	 * the file is absent, empty or undecodable.
	 */
	private Bitmap loadFromDiskCache(String url, boolean importance, int round, ImageShowType type, int maxWidth, int maxHeight) {
		if (FileCacheUtils.fileExists(url, importance ? CacheFileType.IMAGE_IMPORTANCE : CacheFileType.IMAGE_UNIMPORTANCE)
				&& FileCacheUtils.getFileLength(url, importance ? CacheFileType.IMAGE_IMPORTANCE : CacheFileType.IMAGE_UNIMPORTANCE) > 0) {
			Bitmap bitmap = FileCacheUtils.decodeCachedBitmap(url, importance ? CacheFileType.IMAGE_IMPORTANCE : CacheFileType.IMAGE_UNIMPORTANCE);
			if (bitmap != null && FileCacheUtils.getBitmapSize(bitmap) > 0) {
				if (round > 0) {
					bitmap = FileCacheUtils.roundBitmap(null, bitmap, round, type);
				} else if (maxWidth != -1 || maxHeight != -1) {
					bitmap = FileCacheUtils.scaleBitmap(bitmap, maxWidth, maxHeight);
				}
				if (importance) {
					putMemoryCache(buildKey(url, round, maxWidth, maxHeight), bitmap);
				} else {
					putSoftBitmap(buildKey(url, round, maxWidth, maxHeight), bitmap);
				}
				return bitmap;
			}
		}
		return null;
	}

	/**
	 * Only the first caller's context is stored; later calls return the same instance and ignore
	 * their argument.
	 */
	public static CacheImageLoader getInstance(Context context) {
		if (instance == null) {
			synchronized (CacheImageLoader.class) {
				if (instance == null) {
					instance = new CacheImageLoader();
					instance.context = context;
				}
			}
		}
		return instance;
	}

	/**
	 * GIF lookup order is the file LRU cache, then a non-empty file at the IMAGE_GIF cache path,
	 * which is added to the LRU cache when found.
	 */
	private File getCachedFile(String url) {
		File tmp = getDiskFile(url);
		if (tmp == null) {
			if (FileCacheUtils.fileExists(url, CacheFileType.IMAGE_GIF)
					&& FileCacheUtils.getFileLength(url,
							CacheFileType.IMAGE_GIF) != 0) {
				String path = FileCacheUtils.getCachePath(url,
						CacheFileType.IMAGE_GIF);
				tmp = new File(path);
				if (tmp != null) {
					putDiskCache(url, tmp);
				}
			} else {
				tmp = null;
			}
		}
		return tmp;
	}

	/**
	 * Example: url "a.png", round 10, sizes -1 and -1 give "a.png+10@-1#-1", so one url processed
	 * in different ways is cached as separate entries.
	 */
	private String buildKey(String url, int round, int maxWidth, int maxHeight) {
		return url + "+" + round + "@" + maxWidth + "#" + maxHeight;
	}

	// Key format: url+round@maxWidth#maxHeight*flag&showType, read back by parseParams
	private String buildFullKey(String url, int round, int maxWidth, int maxHeight, boolean importance, ImageShowType type) {
		// These codes must match the switch in parseParams; any other show type is written as 0
		// and read back as center crop. Example: importance true, IMAGE_SCALE_ZOOM gives a suffix
		// of "*1&2".
		int convertType = 0;
		switch (type) {
		case IMAGE_CORNER_CENTERCROP:
			convertType = 0;
			break;
		case IMAGE_CORNER_EQUALITY:
			convertType = 1;
			break;
		case IMAGE_SCALE_ZOOM:
			convertType = 2;
			break;
		default:
			convertType = 0;
			break;
		}
		return url + "+" + round + "@" + maxWidth + "#" + maxHeight + "*" + (importance ? 1 : 0) + "&" + convertType;
	}

	private void loadMediaBitmap(ContentResolver cr, int id, int kind, BitmapFactory.Options options, ImageView imageView, int round, boolean importance, ImageShowType type, int maxWidth, int maxHeight, boolean isPrior, ImageLoadListener listener) {
		// Decoding from the media store runs on the pool; the options passed here only reach the
		// worker task.
		BitmapDecodeThread task = new BitmapDecodeThread(this, cr, id, kind, options, imageView, listener, round, importance, type, maxWidth, maxHeight);
		executor.execute(task);
	}

	/**
	 * Drawables are tried in the order empty, failed, before; a 0 or negative id means none is set.
	 * The tag is cleared so that no pending dispatch reaches this view.
	 */
	private void showFallback(ImageView imageView, String url, int beforeID, int failedID, int emptyID, ImageLoadListener listener) {
		if (emptyID > 0) {
			imageView.setImageResource(emptyID);
		} else if (failedID > 0) {
			imageView.setImageResource(failedID);
		} else if (beforeID > 0) {
			imageView.setImageResource(beforeID);
		}
		imageView.setTag(R.id.imageview_tag_first, null);
		if (listener != null) {
			listener.onComplete(imageView, url, false, null);
		}
		FileCacheUtils.logMessage("LoadUtils", "url:" + url + "       |url==null");
	}

	private void submitLoadTask(ImageView imageView, String url, String path, ImageLoadListener listener, int round, boolean importance, ImageShowType type, int maxWidth, int maxHeight, boolean isPrior, ImageLoadListener progressListener) {
		// An empty path falls back to the default cache directory, so the worker always has a
		// target.
		path = (!TextUtils.isEmpty(path)) ? path : FileCacheUtils.getCacheDirByType(null);
		ImageLoadThread task = new ImageLoadThread(this, url, imageView, progressListener, round, importance, type, maxWidth, maxHeight, path);
		executor.execute(task);
	}

	/**
	 * Synchronized on the loader, like dispatchBitmap, notifyError, registerEntity and
	 * loadGifImage, so the listener list is not changed while it is walked. Each waiting view's
	 * entity gets the new totals and its own what 6 message.
	 */
	synchronized void notifyProgress(String url, long total, long current) {
		ArrayList<ViewListenerEntity> listeners = viewListeners.get(url);
		for (ViewListenerEntity entity : listeners) {
			ImageView imageView = entity.getImageView();
			ImageLoadListener loadImageListener = entity.getLoadImageListener();
			entity.setTotal(total);
			entity.setCurrent(current);
			Message msg = new Message();
			msg.what = 6;
			msg.obj = entity;
			handler.sendMessage(msg);
		}
	}

	/**
	 * First value wins: a key that already holds a usable bitmap is left as is, and null values
	 * are ignored.
	 */
	private void putMemoryCache(String key, Bitmap value) {
		Bitmap bitmap = getMemoryBitmap(key);
		if (bitmap == null && value != null) {
			bitmapCache.put(key, value);
		}
	}

	/**
	 * With applyOptions false the bitmap is assumed to be processed already; with true each view's
	 * own rounding and size are read back from its tag, applied and cached. The url entry is
	 * removed at the end, so a later request for the same url starts a fresh load.
	 */
	synchronized void dispatchBitmap(String url, Bitmap bitmap, boolean applyOptions) {
		ArrayList<ViewListenerEntity> listeners = viewListeners.get(url);
		for (ViewListenerEntity entity : listeners) {
			ImageView imageView = entity.getImageView();
			// Entities added by registerEntity carry the same url they are stored under, so
			// reassigning url here keeps the prefix check and the final removal on that key.
			url = entity.getUrl();
			// The tag holds the full key written by registerEntity; a view retagged for another
			// url, or cleared by a cache hit, fails the prefix test and is skipped, and visibility
			// 0 is View.VISIBLE.
			String tag = imageView.getTag(R.id.imageview_tag_first) + "";
			if (tag != null && tag.startsWith(url) && imageView.getVisibility() == 0) {
				entity.setOriginalBitmap(bitmap);
				if (applyOptions) {
					ImageOptions options = parseParams(tag);
					int round = options.getRoundPx();
					// The tag's flag field holds importance; parseParams returns it through isBackGround().
					boolean importance = options.isBackGround();
					Bitmap tmp = null;
					// Rounding takes precedence over scaling, the same order the loaders use, so
					// the cache keys built here match the ones those loaders produce.
					if (round > 0) {
						tmp = FileCacheUtils.roundBitmap(imageView, bitmap, round, options.getShowType());
						entity.setBitmap(tmp);
						if (importance) {
							putMemoryCache(buildKey(url, round, options.getMaxWidth(), options.getMaxHeight()), tmp);
						} else {
							putSoftBitmap(buildKey(url, round, options.getMaxWidth(), options.getMaxHeight()), tmp);
						}
					} else if (options.getMaxWidth() != -1
							|| options.getMaxHeight() != -1) {
						tmp = FileCacheUtils.scaleBitmap(bitmap, options.getMaxWidth(), options.getMaxHeight());
						entity.setBitmap(tmp);
						if (importance) {
							putMemoryCache(buildKey(url, round, options.getMaxWidth(), options.getMaxHeight()), tmp);
						} else {
							putSoftBitmap(buildKey(url, round, options.getMaxWidth(), options.getMaxHeight()), tmp);
						}
					} else {
						entity.setBitmap(bitmap);
						if (importance) {
							putMemoryCache(buildKey(url, round, options.getMaxWidth(), options.getMaxHeight()), bitmap);
						} else {
							putSoftBitmap(buildKey(url, round, options.getMaxWidth(), options.getMaxHeight()), bitmap);
						}
					}
				} else {
					entity.setBitmap(bitmap);
				}
				Message msg = new Message();
				msg.what = 4;
				msg.obj = entity;
				handler.sendMessage(msg);
			}
		}
		viewListeners.remove(url);
	}
	
	/**
	 * Same first-value-wins rule as putMemoryCache, applied to the file LRU cache.
	 */
	void putDiskCache(String key, File value) {
		File tmp = getDiskFile(key);
		if (tmp == null && value != null) {
			fileCache.put(key, value);
		}
	}

	/**
	 * Only views still tagged for this url and visible get the error message; the whole url entry
	 * is dropped either way.
	 */
	synchronized void notifyError(String url, Exception e, String msg, int what) {
		ArrayList<ViewListenerEntity> listeners = viewListeners.get(url);
		for (ViewListenerEntity entity : listeners) {
			ImageView imageView = entity.getImageView();
			String tag = imageView.getTag(R.id.imageview_tag_first) + "";
			if (tag != null && tag.startsWith(url) && imageView.getVisibility() == 0) {
				entity.setException(e);
				entity.setExMsg(msg);
				Message message = new Message();
				message.what = what;
				message.obj = entity;
				handler.sendMessage(message);
			}
		}
		viewListeners.remove(url);
	}

	private void loadUrl(String url, String cacheDir, DownloadCallback callback, boolean thread) {
		// An empty url fails at once through the callback, and no task or listener entry is
		// created.
		if (TextUtils.isEmpty(url)) {
			if (callback != null) {
				callback.onError(url, new Exception("loadUrl is null"), "loadUrl is null");
			}
		} else {
			cacheDir = (!TextUtils.isEmpty(cacheDir)) ? cacheDir : FileCacheUtils.getCacheDirByType(null);
			// Anything that is not http or https is treated as a local path and completed
			// immediately with a File for it.
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				File f = new File(url);
				if (callback != null) {
					callback.onComplete(url, f);
				}
			} else {
				// When thread is true, an existing file at cacheDir completes the request with no
				// download; loadGifImage passes false after it has already checked with
				// getCachedFile.
				if (thread) {
					// Exceptions from the soft-reference lookup are ignored and the disk check
					// below runs instead.
					try {
						if (fileRefs.containsKey(cacheDir)) {
							SoftReference<File> ref = fileRefs.get(cacheDir);
							File f = ref.get();
							if (f != null && f.exists() && f.isFile()) {
								
								if (callback != null) {
									callback.onComplete(url, f);
								}
								return;
							}
						}
					} catch (Exception e) {

					}
					File f = new File(cacheDir);
					if (f.exists() && f.isFile() && f.length() > 0) {
						if (callback != null) {
							callback.onComplete(url, f);
						}
						fileRefs.put(cacheDir, new SoftReference<File>(f));
						return;
					}
				}
				// Example: two requests for one url before the download ends; the first creates
				// the list and submits the task, the second only joins the list, and a callback
				// already in it is not added twice.
				if (loadCallbacks.containsKey(url)) {
					ArrayList<DownloadCallback> callbacks = loadCallbacks.get(url);
					if (!callbacks.contains(callback)) {
						callbacks.add(callback);
						loadCallbacks.put(url, callbacks);
					}
				} else {
					ArrayList<DownloadCallback> callbacks = new ArrayList<DownloadCallback>();
					callbacks.add(callback);
					loadCallbacks.put(url, callbacks);
					CacheConfig config = new CacheConfig(url);
					config.setDirPath(cacheDir);
					GifLoadThread task = new GifLoadThread(this, config, thread,
							cacheDir);
					executor.execute(task);
				}
			}
		}
	}

	/**
	 * Bitmaps from loadThumbnail are already rounded or scaled, so they are dispatched with
	 * applyOptions false; a miss reports code 7 to every view waiting on the id.
	 */
	boolean loadMedia(ContentResolver cr, int id, int kind, BitmapFactory.Options options, ImageView imageView, ImageLoadListener listener, int round, boolean importance, ImageShowType type, int maxWidth, int maxHeight) {
		FileCacheUtils.logMessage("LoadUtils", "加载系统图库图片Image|_id:" + id);
		String url = id + "";
		Bitmap bitmap = loadThumbnail(cr, id, kind, options, importance, round, type, maxWidth, maxHeight);
		if (bitmap != null) {
			dispatchBitmap(url, bitmap, false);
			return true;
		} else {
			notifyError(url, null, null, 7);
		}
		return false;
	}

	/**
	 * The media id in text form is the url for caching and listener lookup. Returns true whenever
	 * a load is satisfied, joined or started, and false only for a null resolver or negative id.
	 */
	private boolean loadFromMediaStore(ImageView imageView, ContentResolver cr, int id, int kind, BitmapFactory.Options options,
			int beforeID, int failedID, int emptyID, ImageLoadListener listener, int round, boolean importance, ImageShowType type) {
		if (cr != null && id >= 0) {
			String url = id + "";
			if (listener != null) {
				listener.onStart(imageView, url);
			}
			if (beforeID != 0) {
				imageView.setImageResource(beforeID);
			}
			boolean loadBitmap = loadCachedBitmap(imageView, url, beforeID, failedID, listener, round, importance, -1, -1, false);
			if (loadBitmap) {
	        	return true;
	        } else {
	        	// False means another view already waits on this id and its task will serve this
	        	// view too, so no second decode is submitted.
	        	if (!registerEntity(imageView, listener, beforeID, failedID, emptyID, round, type, -1, -1, 
	        			false, url, importance)) {
	        		return true;
	        	}
	        }
	        loadMediaBitmap(cr, id, kind, options, imageView, round, importance, type, -1, -1, false, listener);
	        return true;
		} else {
			showFallback(imageView, null, beforeID, failedID, emptyID, listener);
			return false;
		}
	}

	/**
	 * Returns true when this view is the first for the url and the caller must start a load, false
	 * when it joined a load already in flight. The tag is set in both cases so dispatch can find
	 * the view. A view already in the list keeps its old entity, listener and options.
	 */
	private synchronized boolean registerEntity(ImageView imageView, ImageLoadListener listener, int beforeID, int failedID, int emptyID, 
			int round, ImageShowType type, int maxWidth, int maxHeight, boolean backGround, String url, boolean importance) {
		ImageLoadListener loadImageListener = listener;
		if (url.startsWith("file://")) {
			// The prefix is stripped so that local urls are stored under the same plain path the
			// local loaders dispatch under.
			url = url.replaceAll("file://", "");
		}
		imageView.setTag(R.id.imageview_tag_first, buildFullKey(url, round, maxWidth, maxHeight, importance, type));
		if (viewListeners.containsKey(url)) {
			ArrayList<ViewListenerEntity> list = viewListeners.get(url);
			if (list != null) {
				boolean isExists = false;
				for (ViewListenerEntity entity : list) {
					ImageView _imageView = entity.getImageView();
					if (_imageView.equals(imageView)) {
						isExists = true;
						break;
					}
				}
				if (!isExists) {
					ViewListenerEntity le = new ViewListenerEntity();
					le.setImageView(imageView);
					le.setUrl(url);
					le.setLoadImageListener(loadImageListener);
					le.setEmptyResId(emptyID);
					le.setBeforeResId(beforeID);
					le.setFailedResId(failedID);
					le.setBackGround(backGround);
					le.setMaxHeight(maxHeight);
					le.setMaxWidth(maxWidth);
					le.setRoundPx(round);
					le.setShowType(type);
					le.setImportant(importance);
					list.add(le);
					viewListeners.put(url, list);
				}
				return false;
			}
		}
		ArrayList<ViewListenerEntity> listeners = new ArrayList<ViewListenerEntity>();
		ViewListenerEntity entity = new ViewListenerEntity();
		entity.setImageView(imageView);
		entity.setUrl(url);
		entity.setLoadImageListener(loadImageListener);
		entity.setEmptyResId(emptyID);
		entity.setBeforeResId(beforeID);
		entity.setFailedResId(failedID);
		entity.setBackGround(backGround);
		entity.setMaxHeight(maxHeight);
		entity.setMaxWidth(maxWidth);
		entity.setRoundPx(round);
		entity.setShowType(type);
		entity.setImportant(importance);
		listeners.add(entity);
		viewListeners.put(url, listeners);
		return true;
	}

	private boolean loadImageWithFallback(ImageView imageView, String url, int beforeId, int failedId, int emptyId, ImageLoadListener listener, int round, boolean importance, ImageShowType type, int maxWidth, int maxHeight, boolean isGrid, boolean isPrior, View view) {
		// An empty url, or one equal to ServerUrlConfig.currentImageUrl, is treated as no image:
		// fallback drawable, listener told of failure, returns false.
		if (ServerUrlConfig.currentImageUrl.equals(url) || TextUtils.isEmpty(url)) {
			showFallback(imageView, url, beforeId, failedId, emptyId, listener);
			return false;
		}

		if (listener != null) {
			listener.onStart(imageView, url);
		}

		if (beforeId > 0) {
			imageView.setImageResource(beforeId);
		}

		String targetKey;
		// Remote urls are normalized with formatUrl so memory keys, listener keys and cache paths
		// agree; file urls are kept as they are.
		if (!url.startsWith("file://")) {
			targetKey = FileCacheUtils.formatUrl(url);
		} else {
			targetKey = url;
		}

		if (loadCachedBitmap(imageView, targetKey, beforeId, failedId, listener, round, importance, maxWidth, maxHeight, isGrid)) {
			return true;
		}

		// A prior request only uses memory: on a miss the tag is cleared and nothing is loaded.
		if (isPrior) {
			imageView.setTag(R.id.imageview_tag_first, null);
			return true;
		}

		if (!registerEntity(imageView, listener, beforeId, failedId, emptyId, round, type, maxWidth, maxHeight, isGrid, targetKey, importance)) {
			return true;
		}

		// The download target lies in the importance-selected directory, the same one
		// loadFromDiskCache reads from.
		String cachePath = FileCacheUtils.getCachePath(targetKey,
				importance ? CacheFileType.IMAGE_IMPORTANCE : CacheFileType.IMAGE_UNIMPORTANCE);
		submitLoadTask(imageView, targetKey, cachePath, listener, round, importance, type, maxWidth, maxHeight, isGrid, listener);
		return true;
	}

	/**
	 * On a hit the bitmap is shown, the tag cleared so later dispatches skip this view, and the
	 * listener told the result came from cache; on a miss the before or failed drawable is shown
	 * and false returned.
	 */
	private boolean loadCachedBitmap(ImageView imageView, String targetKey, int beforeId, int failedId, ImageLoadListener listener, int round, boolean importance, int maxWidth, int maxHeight, boolean isGrid) {
		Bitmap bitmap;
		String cacheDir = !targetKey.startsWith("file://") ? FileCacheUtils.formatUrl(targetKey) : FileCacheUtils.removeFilePrefix(targetKey);
		if (importance) {
			bitmap = getMemoryBitmap(buildKey(cacheDir, round, maxWidth, maxHeight));
		} else {
			bitmap = getSoftBitmap(buildKey(cacheDir, round, maxWidth, maxHeight));
		}
		if (bitmap != null && FileCacheUtils.getBitmapSize(bitmap) > 0) {
			imageView.setImageBitmap(bitmap);
			imageView.setTag(R.id.imageview_tag_first, null);
			if (listener != null) {
				listener.onComplete(imageView, cacheDir, true, bitmap);
			}
			return true;
		}
		if (beforeId > 0) {
			imageView.setImageResource(beforeId);
		} else if (failedId > 0) {
			imageView.setImageResource(failedId);
		}
		return false;
	}

	/**
	 * The bitmap is dispatched under the prefix-free path, the key registerEntity used for file
	 * urls, and a miss reports code 7.
	 */
	final boolean loadLocalImage(ImageView imageView, String url,
			ImageLoadListener listener, int round, boolean importance, ImageShowType type, int maxWidth, int maxHeight) {
		FileCacheUtils.logMessage("LoadUtils", "加载本地Image|url:" + url);
		boolean ret = false;
		String cacheDir = FileCacheUtils.removeFilePrefix(url);
		Bitmap bitmap = decodeLocalBitmap(cacheDir, importance, round, type, maxWidth, maxHeight);
		if (bitmap != null) {
			ret = true;
			dispatchBitmap(cacheDir, bitmap, false);
		} else {
			notifyError(cacheDir, null, null, 7);
		}
		return ret;
	}
	
	/**
	 * Uses the second tag, separate from the bitmap tag, to mark which url a GIF view expects.
	 * Returns false for an empty or default url and for a missing local file, and true for any
	 * remote url whether it was shown or queued.
	 */
	private synchronized boolean loadGifImage(FaceSDKGifView imageView, String url,
			int emptyId, int failedId, FaceGifListener listener, boolean isFromNetwork) {

		if (listener != null) {
			listener.onStart(imageView, url);
		}

		// Failed takes precedence over empty here, the opposite of showFallback.
		if (TextUtils.isEmpty(url) || ServerUrlConfig.currentImageUrl.equals(url)) {
			if (failedId != 0) {
				imageView.setImageResource(failedId);
			} else if (emptyId != 0) {
				imageView.setImageResource(emptyId);
			}
			return false;
		}

		boolean addListener = true;
		if (url.startsWith("file://")) {
			String path = FileCacheUtils.removeFilePrefix(url);
			File file = fetchFile(path);
			if (file != null && file.exists()) {
				CustomFaceActivity.showGifFromFile(imageView, file);
				if (listener != null) {
					listener.onComplete(imageView, url, true, file);
				}
				return true;
			} else {
				imageView.setImageResource(failedId);
				if (listener != null) {
					listener.onComplete(imageView, url, false, null);
				}
			}
		} else {
			File file = getCachedFile(url);
			if (file!= null && file.exists()) {
				CustomFaceActivity.showGifFromFile(imageView, file);
				if (listener != null) {
					listener.onComplete(imageView, url, true, file);
				}
			} else {
				if (emptyId != 0) {
					imageView.setImageResource(emptyId);
				}
				imageView.setTag(R.id.imageview_tag_second, url);
				// Only the first view for a url creates the list and starts loadUrl; later views
				// join the list, and a view already present is not added again.
				if (viewListeners.containsKey(url)) {
					ArrayList<ViewListenerEntity> list = viewListeners.get(url);
					boolean isExists = false;
					for (ViewListenerEntity entity : list) {
						ImageView _imageView = entity.getImageView();
						if (_imageView.equals(imageView)) {
							isExists = true;
							break;
						}
					}
					if (!isExists) {
						ViewListenerEntity entity = new ViewListenerEntity();
						entity.setImageView(imageView);
						entity.setLoadGifImageListener(listener);
						list.add(entity);
						viewListeners.put(url, list);
					}
					addListener = false;
				}
				if (addListener) {
					ArrayList<ViewListenerEntity> listeners = new ArrayList<ViewListenerEntity>();
					ViewListenerEntity entity = new ViewListenerEntity();
					entity.setImageView(imageView);
					entity.setLoadGifImageListener(listener);
					listeners.add(entity);
					viewListeners.put(url, listeners);
					GifLoadCallback callback = new GifLoadCallback(this, failedId, emptyId);
					// Thread false skips loadUrl's existing-file check, which getCachedFile has
					// just done.
					loadUrl(url,FileCacheUtils.getCachePath(url, CacheFileType.IMAGE_GIF), callback, false);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads only the disk cache; a miss returns false without notifying waiting views, so the
	 * caller handles that case.
	 */
	final boolean loadPathBitmap(String path, ImageLoadListener listener, int round, boolean importance, ImageShowType type, int maxWidth, int maxHeight) {
		boolean ret = false;
		Bitmap bitmap = loadFromDiskCache(path, importance, round, type, maxWidth, maxHeight);
		if (bitmap != null) {
			ret = true;
			dispatchBitmap(path, bitmap, false);
		}
		return ret;
	}
	
	/**
	 * Requires a non-empty regular file; the processed bitmap is cached under buildKey of the
	 * plain path, the key loadCachedBitmap builds for file urls.
	 */
	private Bitmap decodeLocalBitmap(String cacheDir, boolean importance, int round, ImageShowType type, final int maxWidth, final int maxHeight) {
		Bitmap bitmap = null;
		File file = new File(cacheDir);
		if (file.isFile() && file.exists() && file.length() > 0) {
			Bitmap decoded = FileCacheUtils.decodeFile(cacheDir);
			if (decoded != null && FileCacheUtils.getBitmapSize(decoded) > 0) {
				bitmap = decoded;
				if (round > 0) {
					bitmap = FileCacheUtils.roundBitmap(null, bitmap, round, type);
				} else if (maxWidth != -1 || maxHeight != -1) {
					bitmap = FileCacheUtils.scaleBitmap(bitmap, maxWidth, maxHeight);
				}
				if (importance) {
					putMemoryCache(buildKey(cacheDir, round, maxWidth, maxHeight), bitmap);
				} else {
					putSoftBitmap(buildKey(cacheDir, round, maxWidth, maxHeight), bitmap);
				}
			}
		}
		return bitmap;
	}

	/**
	 * Returns a file from the LRU cache or a non-empty regular file at the path, caching the
	 * latter; otherwise null.
	 */
	private File fetchFile(String cacheDir) {
		File tmp = getDiskFile(cacheDir);
		if (tmp == null) {
			tmp = new File(cacheDir);
			if (tmp.isFile() && tmp.exists() && tmp.length() > 0) {
				putDiskCache(cacheDir, tmp);
			} else {
				tmp = null;
			}
		}
		return tmp;
	}
	
	/**
	 * First value wins while its referent lives; getSoftBitmap purges a cleared reference first,
	 * so a new value can then take its place.
	 */
	private void putSoftBitmap(String key, Bitmap value) {
		Bitmap bitmap = getSoftBitmap(key);
		if (bitmap == null && value != null) {
			bitmapRefs.put(key, new SoftReference<Bitmap>(value));
		}
	}

	/**
	 * An entry whose bitmap reports a size of zero or less is evicted and treated as a miss.
	 */
	private Bitmap getMemoryBitmap(String key) {
		Bitmap bitmap = bitmapCache.get(key);
		if (bitmap != null) {
			if (FileCacheUtils.getBitmapSize(bitmap) <= 0) {
				bitmapCache.remove(key);
				bitmap = null;
			}
		} else {
			bitmapCache.remove(key);
		}
		return bitmap;
	}
	
	private File getDiskFile(String key) {
		File tmp = fileCache.get(key);
		if (tmp == null) {
			fileCache.remove(key);
		}
		return tmp;
	}

	/**
	 * A reference the garbage collector has cleared is removed so the map does not keep dead keys.
	 */
	private Bitmap getSoftBitmap(String key) {
		Bitmap bitmap = null;
		SoftReference<Bitmap> tmp = bitmapRefs
				.get(key);
		if (tmp != null) {
			bitmap = tmp.get();
			if (bitmap == null) {
				bitmapRefs.remove(key);
			}
		}
		return bitmap;
	}
	
	/**
	 * The fields follow the url, so lastIndexOf finds them even if the url itself contains + @ # *
	 * or &. Example: "a.png+8@-1#-1*1&1" gives round 8, no size limit, flag true and
	 * IMAGE_CORNER_EQUALITY. A bad number is logged and null returned.
	 */
	private ImageOptions parseParams(String url) {
		ImageOptions options = null;
		try {
			int round = Integer.parseInt(url.substring(
					url.lastIndexOf("+") + 1, url.lastIndexOf("@")));
			int maxWidth = Integer.parseInt(url.substring(
					url.lastIndexOf("@") + 1, url.lastIndexOf("#")));
			int maxHeight = Integer.parseInt(url.substring(
					url.lastIndexOf("#") + 1, url.lastIndexOf("*")));
			boolean backGround = Integer.parseInt(url.substring(
					url.lastIndexOf("*") + 1, url.lastIndexOf("&")))== 1;
			int type = Integer.parseInt(url.substring(url.lastIndexOf("&")+1));
			ImageShowType showType = ImageShowType.IMAGE_CORNER_CENTERCROP;
			// An unknown code keeps the center-crop default set above.
			switch (type) {
			case 0:
				showType = ImageShowType.IMAGE_CORNER_CENTERCROP;
				break;
			case 1:
				showType = ImageShowType.IMAGE_CORNER_EQUALITY;
				break;
			case 2:
				showType = ImageShowType.IMAGE_SCALE_ZOOM;
				break;
			}
			options = new ImageOptionsBuilder().setRoundPx(round)
					.setMaxWidth(maxWidth).setMaxHeight(maxHeight).setBackGround(backGround)
					.setShowType(showType).build();
		} catch (NumberFormatException e) {
			FileCacheUtils.logException("LoadUtils", e);
		}
		return options;
	}
	/**
	 * Only the four caches are emptied; views and callbacks waiting on in-flight loads stay
	 * registered and still receive their results.
	 */
	public void clearCaches() {
		bitmapCache.evictAll();
		fileCache.evictAll();
		bitmapRefs.clear();
		fileRefs.clear();
	}

	/**
	 * Resource bitmaps are cached under the bare id text, with no buildKey suffix. The tag is
	 * cleared first so a pending dispatch cannot overwrite the resource image.
	 */
	public void showResourceImage(ImageView imageView, int resId) {
		Bitmap bitmap;
		imageView.setTag(R.id.imageview_tag_first, null);
		bitmap = getMemoryBitmap(resId + "");
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			bitmap = FileCacheUtils.decodeRawResource(context, resId);
			putMemoryCache(resId + "", bitmap);
			imageView.setImageBitmap(bitmap);
		}

	}
	
	/**
	 * Unimportant resources use the soft cache under the same bare id key.
	 */
	public void showResourceImageCached(ImageView imageView, int resId, boolean importance) {
		if (importance) {
			showResourceImage(imageView, resId);
		} else {
			Bitmap bitmap;
			imageView.setTag(R.id.imageview_tag_first, null);
			bitmap = getSoftBitmap(String.valueOf(resId));
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				bitmap = FileCacheUtils.decodeRawResource(context, resId);
				putSoftBitmap(resId + "", bitmap);
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * The url is normalized the way loadCachedBitmap does it, so the removed key matches the
	 * stored one; only memory entries go, files stay, and other file types change nothing.
	 */
	public void removeCache(String cacheDir, CacheFileType fileType, int round, int maxWidth, int maxHeight) {
		String pathUrlRegex = "file://";
		cacheDir = cacheDir.startsWith(pathUrlRegex) ? FileCacheUtils.removeFilePrefix(cacheDir)
				: FileCacheUtils.formatUrl(cacheDir);
		if (fileType == CacheFileType.IMAGE_IMPORTANCE) {
			bitmapCache.remove(buildKey(cacheDir, round, maxWidth, maxHeight));
		} else if (fileType == CacheFileType.IMAGE_UNIMPORTANCE) {
			bitmapRefs.remove(buildKey(cacheDir, round, maxWidth, maxHeight));
		}
	}

	/**
	 * The target path comes from the file type, and thread true lets an existing file complete the
	 * request without a download.
	 */
	public void loadWithType(String url, CacheFileType type,
			DownloadCallback callback) {
		String cacheDir = FileCacheUtils.getCachePath(url, type);
		loadUrl(url, cacheDir, callback, true);
	}

	public void loadUrlCallback(String url, String cacheDir, DownloadCallback callback) {
		loadUrl(url, cacheDir, callback, true);
	}

	public boolean loadMedia(ImageView imageView, ContentResolver cr, int id,
			int kind, BitmapFactory.Options options, int emptyID) {
		// The one drawable id serves as before, failed and empty drawable; the image is important
		// and unrounded.
		return loadFromMediaStore(imageView, cr, id, kind, options, emptyID, emptyID,
				emptyID, null, 0, true, ImageShowType.IMAGE_CORNER_CENTERCROP);
	}

	public boolean loadImage(ImageView imageView, String url) {
		return loadImageWithListener(imageView, url, 0, null);
	}

	public boolean loadImageWithPlaceholder(ImageView imageView, String url, int emptyId) {
		return loadImageWithListener(imageView, url, emptyId, null);
	}

	public boolean loadImageWithError(ImageView imageView, String url, int emptyId, int round) {
		return loadImageWithRound(imageView, url, emptyId, null, round);
	}

	public boolean loadImageWithListener(ImageView imageView, String url, int emptyId, ImageLoadListener listener) {
		// The shared defaults for the url helpers: important, center crop, no size limit, not
		// prior.
		return loadImageWithFallback(imageView, url, emptyId, emptyId, emptyId, listener, 0, true, ImageShowType.IMAGE_CORNER_CENTERCROP, -1, -1, false, false, null);
	}

	public boolean loadImageWithRound(ImageView imageView, String url, int emptyId, ImageLoadListener listener, int round) {
		return loadImageWithFallback(imageView, url, emptyId, emptyId, emptyId, listener, round, true, ImageShowType.IMAGE_CORNER_CENTERCROP, -1, -1, false, false, null);
	}

	public boolean loadImageWithShowType(ImageView imageView, String url, int emptyId, ImageLoadListener listener, int round, ImageShowType type) {
		return loadImageWithFallback(imageView, url, emptyId, emptyId, emptyId, listener, round, true, type, -1, -1, false, false, null);
	}

	public boolean loadImageWithOptions(ImageView imageView, String url, ImageOptions options) {
		// Null options fall back to the plain defaults; otherwise every field, including isPrior
		// for memory-only loads, comes from the options.
		if (options == null) {
			return loadImage(imageView, url);
		} else {
			return loadImageWithFallback(imageView, url, options.getBeforeResId(), options.getFailedResId(), options.getEmptyResId(), null, options.getRoundPx(), options.isImportant(), options.getShowType(),
					options.getMaxWidth(), options.getMaxHeight(), options.isBackGround(), options.isPrior(), null);
		}
	}

	public boolean loadImageWithOptionsListener(ImageView imageView, String url, ImageOptions options, ImageLoadListener listener) {
		if (options == null) {
			return loadImageWithCallback(imageView, url, listener);
		} else {
			return loadImageWithFallback(imageView, url, options.getBeforeResId(), options.getFailedResId(), options.getEmptyResId(), listener, options.getRoundPx(), options.isImportant(), options.getShowType(),
					options.getMaxWidth(), options.getMaxHeight(), options.isBackGround(), options.isPrior(), null);
		}
	}

	public boolean loadImageWithCallback(ImageView imageView, String url, ImageLoadListener listener) {
		return loadImageWithListener(imageView, url, 0, listener);
	}

	public boolean loadGif(FaceSDKGifView imageView, String url, int resId) {
		// The one drawable id serves as both empty and failed image.
		return loadGifImage(imageView, url, resId, resId, null, true);
	}

	public boolean loadGifWithListener(FaceSDKGifView imageView, String url, int resId, FaceGifListener listener) {
		return loadGifImage(imageView, url, resId, resId, listener, true);
	}
}
