/*
 * Records one microphone clip at a time into an AMR file in the cache directory. A non-null
 * recorder field is the shared sign that a clip is running. onDown first drops any running clip
 * through onDiss, then starts a new one. onUp reports to the listener only if recording had
 * actually started.
 */
package com.rallatix.app.recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * 录音: onDown starts a clip, onUp ends it and hands its length and file to the listener, onDiss
 * drops it.
 */
public class AudioRecordButton {

	public interface AudioFinishRecorderListener {
		void onFinished(float seconds, String filePath);
	}

	private final Context context;
	private AudioFinishRecorderListener listener;
	private MediaRecorder recorder;
	private File file;
	private long startTime;

	public AudioRecordButton(Context context, Handler handler) {
		this.context = context;
	}

	public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
		this.listener = listener;
	}

	public void onDown() {
		onDiss();
		// A millisecond timestamp in the name keeps successive clips from overwriting each other.
		file = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
			startTime = System.currentTimeMillis();
		} catch (IOException | RuntimeException e) {
			// Any setup failure releases at once and leaves recorder null, so a later onUp reports
			// nothing.
			release();
		}
	}

	public void onUp() {
		if (recorder == null) {
			return;
		}
		// Pressed at 1000 ms and released at 3500 ms gives 2.5 seconds. The time is taken before
		// release, so stopping time is not counted.
		float seconds = (System.currentTimeMillis() - startTime) / 1000f;
		release();
		if (listener != null && file.exists()) {
			listener.onFinished(seconds, file.getAbsolutePath());
		}
	}

	public void onDiss() {
		if (recorder != null) {
			release();
			file.delete();
		}
	}

	private void release() {
		try {
			// stop throws when no audio was captured. release still runs and the field is nulled,
			// so onUp and onDiss then see an idle recorder.
			recorder.stop();
		} catch (RuntimeException e) {
			// stopped before any audio was taken
		}
		recorder.release();
		recorder = null;
	}
}
