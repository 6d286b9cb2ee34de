/*
 * Caches remote images on the device. cacheImage records the URL with a timestamp in ImagesModel,
 * then downloadImage fetches the bytes, writes them to a uniquely named file and stores that
 * file's path against the URL. isImageCached answers from the same table, so callers check it
 * before calling cacheImage.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.Environment;

import com.galvolor.common.AppLogger;
import com.galvolor.data2.ImagesModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.UUID;

import org.apache.http.util.ByteArrayBuffer;

public class ImagesController {

	/**
	 * Lazily created singleton bound to the application context.
	 */
	private static ImagesController instance = null;
	private static String tag = "ImagesController";
	public static String downloadTag = "DownloadFromUrl";
	Context context;
	ImagesModel imageDatabase;
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


	private ImagesController(Context argContext) {
		this.context = argContext;
		this.imageDatabase = new ImagesModel(context);
	}

	public static ImagesController getInstance(Context c) {

		if (instance == null) {
			instance = new ImagesController(c.getApplicationContext());
		}

		return instance;
	}

	
	/**
	 * Method to cache a image
	 */
	public  void cacheImage(String argImageUrl) {
		try {
			final String timeAdded =  dateFormat.format(System.currentTimeMillis());

			// The URL row is written before the download. downloadImage then updates that row with
			// the local path, so a failed download leaves the row with no path set by this code.
			imageDatabase.insertLocalImage(argImageUrl, timeAdded);

			
			downloadImage(argImageUrl);

		} catch (Exception argException) {
			AppLogger.logError(tag, "downloadAndSaveImage", "", argException);
		}

	}
	
	/**
	 * Method to check the image is cached or not?
	 */
	public boolean isImageCached(Context c, String argImageUrl){
		boolean imageCached =  imageDatabase.checkIfImageAlreadyExists(argImageUrl);

		return imageCached;
		
	}

	
	/**
	 * Method to download the image and store the image URL and image path in the database.
	 */
	public  void downloadImage(String argImageUrl) {
		try {

			// The random UUID keeps file names distinct when several images are downloaded within
			// the same second.
			final String fileName = dateFormat.format(System.currentTimeMillis())+"_"+UUID.randomUUID()+".jpg";
			
			File cacheDir;

			// SD Card Mounted
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				// Uses external storage when it is mounted and the app's internal cache directory
				// otherwise; in both cases images go into an "images" subfolder.
				cacheDir=new File(Environment.getExternalStorageDirectory(),"/Android/data/" + context.getPackageName() + "/files");

			}

			// Use internal storage
			else
				cacheDir=context.getCacheDir();

			// Create the cache directory if it doesn't exist
			if(!cacheDir.exists())
				cacheDir.mkdirs();

			File cacheImagesDir = new File(cacheDir.getAbsolutePath() + File.separator
					+ "images");

			cacheImagesDir.mkdirs();

			URL url = new URL(argImageUrl);

			File outputFile = new File(cacheImagesDir+"/" + fileName);

			URLConnection ucon = url.openConnection();
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			// The buffer starts at 50 bytes and grows as bytes arrive, so the whole image is held
			// in memory before it is written.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			/* Write the downloaded bytes to the file. */
			FileOutputStream fos = new FileOutputStream(outputFile);
			fos.write(baf.toByteArray());
			fos.close();

			// Reached only after the file has been written and closed, so a stored path points at
			// a completed write.
			imageDatabase.updateLocalPath(argImageUrl,outputFile.getAbsolutePath());

		} catch (IOException e) {
			// Only IOException is caught here, and that includes a malformed URL. Anything else
			// propagates to the catch in cacheImage.
			AppLogger.logError(tag, "DownloadFromUrl", "", e);
		}
	}

}
