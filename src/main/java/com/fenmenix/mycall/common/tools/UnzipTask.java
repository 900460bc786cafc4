/*
 * Extracts a face-pack zip on a background thread into a directory named after zipPath without its
 * extension, then fills in descriptions from the faceProperties XML. Every file entry is written
 * to disk, and entries other than faceProperties that contain a dot also become FaceEntity objects
 * in faces. faces and successCount are written in the background and read by onPostExecute, which
 * passes them with the success flag to the callback after onPreExecute has called onStart.
 */
package com.fenmenix.mycall.common.tools;

import android.util.Log;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.entity.FaceEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class UnzipTask extends android.os.AsyncTask<Void, Void, Boolean> {
	ArrayList<FaceEntity> faces;
	int successCount;
	final DownloadManager manager;
	File zipFile;
	String zipPath, zipFileId, tag;
	private FaceDownloadCallback listener;

	public UnzipTask(DownloadManager manager, String tag, File zipFile, String zipPath, String zipFileId, FaceDownloadCallback listener) {
		this.manager = manager;
		this.zipFile = zipFile;
		this.zipPath = zipPath;
		this.zipFileId = zipFileId;
		this.tag = tag;
		this.listener = listener;
	}

	protected Boolean extractZip(Void... voids) {
		Boolean extractionSucessful;
		try {
			ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
			BufferedInputStream in = new BufferedInputStream(inZip);
			ZipEntry zEntry;
			// 取得解压缩路径(去点扩展名)
			String newFile = DownloadManager.stripExtension(zipPath);
			faces = new ArrayList<FaceEntity>();
			while ((zEntry = inZip.getNextEntry()) != null) {
				if (zEntry.isDirectory()) {
					continue;
				}
				FaceEntity fe = new FaceEntity();
				// 本文件名
				String curFile = zEntry.getName();
				// The properties entry loses its extension, so faceProperties.xml is written as
				// faceProperties, and it is never added to faces.
				if (curFile.contains("faceProperties")) {
					// 本文件后缀名
					if (curFile.contains(".")) {
						String extra = curFile.substring(curFile.indexOf("."), curFile.length());
						// 文件Name
						String nameStr = curFile.substring(0, curFile.indexOf("."));
						curFile = nameStr;
					}
				} else {
					// Splits at the first dot: smile.png gives smile and .png, a.b.png gives a and
					// .b.png; names without a dot are written but not listed.
					if (curFile.contains(".")) {
						// 本文件后缀名
						String extra = curFile.substring(curFile.indexOf("."), curFile.length());
						// 文件Name
						String nameStr = curFile.substring(0, curFile.indexOf("."));
						curFile = nameStr;
						fe.setZipFileId(zipFileId);
						fe.setFileName(curFile);
						fe.setExtensions(extra);
						// 本文件名编码
						fe.setFaceCode(fe.getFaceCode());
						faces.add(fe);
					}
				}

				// 获取解压文件全路径
				File file = new File(newFile, curFile);
				// Rejects entries that resolve outside the target directory, such as ../x.png; the
				// IOException ends extraction with false.
				if (!isInsideDir(new File(newFile == null ? "" : newFile), file)) {
					throw new IOException("Zip entry outside target directory: " + zEntry.getName());
				}
				if (!file.exists()) {
					// 创建新目录
					new File(file.getParent()).mkdirs();
				}
				FileOutputStream out = new FileOutputStream(file);
				BufferedOutputStream Bout = new BufferedOutputStream(out);
				int b;
				// -1 marks the end of the current entry, not of the whole zip.
				while ((b = in.read()) != -1) {
					Bout.write(b);
				}
				Bout.close();
				out.close();
				// Counts every written file, faceProperties included.
				successCount++;
			}
			in.close();
			inZip.close();
			File faceProperties = new File(FaceHelper.getFaceFolder(zipFileId) + "faceProperties");
			List<FaceEntity> faceDataList;
			try {
				// Any failure here, including a missing properties file, returns false although
				// all files and faces are already in place.
				faceDataList = manager.parseFaceXml(new FileInputStream(faceProperties));
				if (faceDataList != null && faceDataList.size() > 0) {
					for (FaceEntity face : faces) {
						for (FaceEntity faceDesc : faceDataList) {
							// 按文件名匹配表情描述
							if (face.getFileName().equals(faceDesc.getFileName())) {
								face.setDescription(faceDesc.getDescription());
							}
						}
					}
				}
			} catch (Exception e) {
				DebugLog.logError("Zip", Log.getStackTraceString(e));
				extractionSucessful = false;
				return extractionSucessful;
			}
			extractionSucessful =  true;
		} catch (FileNotFoundException e) {
			DebugLog.logInfo("Zip", Log.getStackTraceString(e));
			extractionSucessful = false;
		} catch (IOException e) {
			DebugLog.logInfo("Zip", Log.getStackTraceString(e));
			extractionSucessful = false;
		}
		return extractionSucessful;
	}

	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		// The trailing separator keeps a sibling such as /faces2/x from passing as inside /faces.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	protected void notifyResult(Boolean result) {
		if (listener != null) {
			listener.onResult(result, faces, successCount, tag);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return extractZip(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
		super.onPreExecute();
	}
}
