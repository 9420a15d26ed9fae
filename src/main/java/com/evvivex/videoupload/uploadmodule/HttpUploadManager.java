/*
 * Gives screens one entry point to the upload queue: it forwards add, delete and list calls to
 * VideoUploadController, writes updates to the database, and starts UploadVideoService with the
 * action that service's onStartCommand treats as upload-all.
 */
package com.evvivex.videoupload.uploadmodule;

import android.app.Activity;
import android.content.Intent;

import com.evvivex.db.DbUploadUtil;
import com.evvivex.videoupload.server.UploadVideoService;

import java.util.List;

public class HttpUploadManager {

	private DbUploadUtil db = DbUploadUtil.getInstance();

	private static volatile HttpUploadManager INSTANCE = null;

	/**
	 * Double-checked locking on the volatile field creates one shared instance even when first
	 * called from several threads.
	 */
	public static HttpUploadManager getInstance() {
		if (INSTANCE == null) {
			synchronized (HttpUploadManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new HttpUploadManager();
				}
			}
		}
		return INSTANCE;
	}

	public void startserver(Activity context) {
		// The action string must equal the one UploadVideoService.onStartCommand compares against,
		// or the service will not start the queue.
		Intent upload_server = new Intent("INTENT_SERVICE_UPLOAD_ALL");
		upload_server.setClass(context, UploadVideoService.class);
		context.startService(upload_server);
	}

	public void addVideo(VideoUpload video) {
		VideoUploadController.getInsatance().addUpload(video);
	}

	public void deleteVideo(VideoUpload video) {
		VideoUploadController.getInsatance().removeUpload(video);
	}

	public void updateVideo(VideoUpload video){
		// Writes straight to the database; the controller's list sees the change on its next
		// reload.
		db.update(video);
	}

	public List<VideoUpload> selsectAllVideo(){
		return VideoUploadController.getInsatance().getAllvideo();
	}
}
