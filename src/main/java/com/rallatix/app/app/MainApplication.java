/*
 * Holds app-wide state for a card game and sets it up once per process in onCreate: a singleton
 * reference, a main-thread message handler, user and sound settings restored from
 * SharedPreferences, a SoundPool filled from assets on a background task, a looping MediaPlayer
 * for background music, a Volley request queue and push registration. Activities register
 * themselves so exit() can finish them all before killing the process. User identity moves between
 * SharedPreferences and the static fields of Constants: initData and saveUserWx copy it one way or
 * the other, and exitGame and clearUser reset it. The effect and music flags loaded by initData
 * gate play, playbgMusic and resumebgMusic.
 */
package com.rallatix.app.app;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.component.utils.FileUtil;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.rallatix.app.bean.UserInfo;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.push.PdkIntentService;
import com.rallatix.app.util.SharedPreferencesUtil;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application类<br>
 * 功能：管理定义为全局的实例和一些全局资源的缓存
 */
public class MainApplication extends Application {

	/**
	 * Database file name exposed as a constant; nothing here opens it.
	 */
	public static final String DB_NAME = "iqyou.db";

	private final static String Tag = "MainApplication";

	/**
	 * Volley queue shared by callers; it is created and started in onCreate, so it is null before
	 * that.
	 */
	public RequestQueue mRequestQueue;

	/**
	 * Set in onCreate; getInstance returns null until the Application has been created.
	 */
	private static MainApplication instance;

	/**
	 * Activities registered through addActivity; exit walks this list to finish each one.
	 */
	private List<Activity> mActivityList = new ArrayList<Activity>();

	/**
	 * Static so sendMessage can be called without an instance; created once and kept for later
	 * onCreate calls in the same process.
	 */
	private static PdkHandler handler;

	private SoundPool soundpool;

	/**
	 * Maps a short sound key such as "Single_M_11" to a SoundPool sample ID. It is synchronized
	 * because loadSound fills it on a background thread while play may read it on another.
	 */
	private Map<String, Integer> soundmap = Collections.synchronizedMap(new HashMap<String, Integer>());

	private Map<String, Integer> soundplaymap = new HashMap<String, Integer>();

	/**
	 * Gates playbgMusic and resumebgMusic; loaded by initData and changed through setBgmusic.
	 */
	private boolean bgmusic;

	/**
	 * Gates play for sound effects; loaded by initData and changed through setEffectmusic.
	 */
	private boolean effectmusic;

	/**
	 * Single player reused for every background track; playbgMusic resets it before loading a new
	 * source.
	 */
	private MediaPlayer player;

	/**
	 * Not read or written in this class.
	 */
	private int streamid;

	public static synchronized MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before any other setup so code run from initData or the background sound task can
		// already reach the singleton.
		instance = this;
		if (handler == null) {
			// Built on the thread running onCreate, the main thread, so the handler delivers
			// messages on the main looper.
			handler = new PdkHandler();
		}
		initData();

		// Up to 200 streams can play at once, all on the music stream; the last argument is the
		// quality value SoundPool takes.
		soundpool = new SoundPool(200, AudioManager.STREAM_MUSIC, 0);
		player = new MediaPlayer();
		// Sounds load off the main thread; until a given sample is stored in soundmap, play finds
		// no ID for it and stays silent.
		new loadSound().execute(this);

		// Responses are cached on disk in the directory FileUtil returns, and HurlStack performs
		// requests over HttpURLConnection.
		mRequestQueue = new RequestQueue(new DiskBasedCache(FileUtil.getFileCacheDir(this)), new BasicNetwork(new HurlStack()));
		mRequestQueue.start();

		// The application context is passed so the push SDK holds no reference to a shorter-lived
		// context.
		PushManager.getInstance().initialize(this.getApplicationContext(), null);
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PdkIntentService.class);
	}

	public static void sendMessage(Message message) {
		// Works only after onCreate has created the handler; before that the static field is null.
		handler.sendMessage(message);
	}

	/**
	 * Plain Handler subclass; the switch on msg.what has no case labels.
	 */
	public static class PdkHandler extends Handler {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			}
		}

	}

	/**
	 * 初始化数据
	 */
	public void initData() {

		// On the first launch no "notfirst" flag is stored, so defaults are written. On later
		// launches the saved user and that user's music settings are restored.
		SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(this);
		boolean notFirst = spu.getPreferencesBoolean("notfirst");
		if (!notFirst) {
			spu.savePreferences("notfirst", true);
			spu.savePreferences("bgmusic", false);
			spu.savePreferences("effectmusic", true);
			// Read back right after being saved, so on the first run bgmusic is false and
			// effectmusic is true.
			bgmusic = spu.getPreferencesBoolean("bgmusic");
			effectmusic = spu.getPreferencesBoolean("effectmusic");
		} else {
			Constants.UserId = spu.getPreferencesString("UserId");
			Constants.UserName = spu.getPreferencesString("UserName");
			Constants.UserHeadUrl = spu.getPreferencesString("UserHeadUrl");
			try{
				// If the stored value cannot be read as an int, the catch below resets the user to
				// an empty id with sex 1 and clears the saved-profile flag.
				Constants.UserSex = spu.getPreferencesInt("UserSex");
			}catch (Exception e){
				Constants.UserId="";
				Constants.UserSex = 1;
				spu.savePreferences("userinfo",false);
			}

			// Music flags are stored per user by prefixing the key with the user id. For UserId
			// "42" the key is "42bgmusic"; for an empty id it becomes "bgmusic", the key written
			// on the first run.
			bgmusic = spu.getPreferencesBoolean(Constants.UserId + "bgmusic");
			effectmusic = spu.getPreferencesBoolean(Constants.UserId
					+ "effectmusic");
		}
	}

	/**
	 * Clears only the stored copy of the user and the saved-profile flag. The in-memory Constants
	 * fields keep their values until something else overwrites them.
	 */
	public void exitGame() {
		SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(this);
		spu.savePreferences("UserId", "");
		spu.savePreferences("UserName", "");
		spu.savePreferences("UserSex", 1);
		spu.savePreferences("UserHeadUrl", "");

		spu.savePreferences("userinfo", false);
	}

	/**
	 * 打开蓝牙
	 */
	public void openDiscovery() {
		// 检查设备是否支持BLE。
		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			// Devices without Bluetooth Low Energy are left untouched.
			return;
		}
		// 初始化蓝牙适配器。
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
		// 检查设备上是否支持蓝牙
		if (mBluetoothAdapter == null) {
			return;
		}
		if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
			// Turns the adapter on directly, without asking the user; the call returns before the
			// radio is actually on.
			mBluetoothAdapter.enable();
		}
	}

	/**
	 * Writes the current Constants user fields under the keys that initData reads on the next
	 * launch.
	 */
	public void saveUserWx() {
		SharedPreferencesUtil spu=SharedPreferencesUtil.getInstance(this);
		spu.savePreferences("UserId",Constants.UserId);
		spu.savePreferences("UserName",Constants.UserName);
		spu.savePreferences("UserSex",Constants.UserSex);
		spu.savePreferences("UserHeadUrl",Constants.UserHeadUrl);
	}

	public void saveUserInfo(UserInfo userInfo) {
		SharedPreferencesUtil spu=SharedPreferencesUtil.getInstance(this);
		// The flag is written first; getUserInfo checks it before reading any of the fields below.
		spu.savePreferences("userinfo",true);
		spu.savePreferences("id",userInfo.getId());
		spu.savePreferences("wx_id",userInfo.getWx_id());
		spu.savePreferences("wx_name",userInfo.getWx_name());
		spu.savePreferences("wx_img",userInfo.getWx_img());
		spu.savePreferences("gold",userInfo.getGold());
		spu.savePreferences("score",userInfo.getScore());
		spu.savePreferences("invatation_code",userInfo.getInvatation_code());
		spu.savePreferences("ip",userInfo.getIp());
		spu.savePreferences("create_time",userInfo.getCreate_time());
		spu.savePreferences("update_time",userInfo.getUpdate_time());
		spu.savePreferences("mac",userInfo.getMac());
	}

	/**
	 * Returns null when no profile has been saved or exitGame has cleared the flag. Otherwise it
	 * rebuilds a UserInfo from the stored fields, and the constructor arguments after mac are
	 * fixed literals rather than stored values.
	 */
	public UserInfo getUserInfo(){
		UserInfo userInfo=null;
		SharedPreferencesUtil spu=SharedPreferencesUtil.getInstance(this);

		boolean userinfo=spu.getPreferencesBoolean("userinfo");
		if(userinfo){
			int id=spu.getPreferencesInt("id");
			String wx_id=spu.getPreferencesString("wx_id");
			String wx_name=spu.getPreferencesString("wx_name");
			String wx_img=spu.getPreferencesString("wx_img");
			int gold=spu.getPreferencesInt("gold");
			int score=spu.getPreferencesInt("score");
			String invatation_code=spu.getPreferencesString("invatation_code");
			String ip=spu.getPreferencesString("ip");
			String create_time=spu.getPreferencesString("create_time");
			String update_time=spu.getPreferencesString("update_time");
			String mac=spu.getPreferencesString("mac");
			userInfo=new UserInfo(id,wx_id,wx_name,wx_img,gold,score,invatation_code,
					ip,create_time,update_time,mac,"",null,0,0,1,0,1);
		}
		return userInfo;
	}

	/**
	 * 添加Activity
	 */
	public void addActivity(Activity activity) {
		Log.d(Tag, "添加Activity=" + activity.getLocalClassName());
		// Uses equals on the activity, so registering the same instance twice keeps a single
		// entry.
		if (!mActivityList.contains(activity)) {
			mActivityList.add(activity);
		}
	}

	/**
	 * 移除Activity
	 */
	public boolean removeActivity(Activity activity) {
		// Returns false if the activity was never added or was already removed.
		boolean flag = mActivityList.remove(activity);
		Log.i(Tag, "移除Activity " + activity.getClass().getSimpleName()
				+ ",mActivityList.size():" + mActivityList.size());
		return flag;
	}

	/**
	 * 返回activityList
	 */
	public List<Activity> getActivityList() {
		// Returns the live list itself, so changes by the caller affect what exit finishes.
		return mActivityList;
	}

	/* 关闭所有activity */
	public void exit() {
		// Stored user data is cleared first, then each registered activity is asked to finish.
		try {
			exitGame();
			for (Activity activity : mActivityList) {
				if (activity != null) {
					activity.finish();
					Log.i(Tag,
							"Activity " + activity.getClass() + " is finished!");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even if clearing or finishing throws, so the process always ends here.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public SoundPool getSoundpool() {
		return soundpool;
	}

	public Map<String, Integer> getSoundmap() {
		// Returns the live synchronized map that loadSound fills.
		return soundmap;
	}

	public boolean getBgmusic() {
		return bgmusic;
	}

	public void setBgmusic(boolean bgmusic) {
		this.bgmusic = bgmusic;
	}

	public boolean getEffectmusic() {
		return effectmusic;
	}

	public void setEffectmusic(boolean effectmusic) {
		this.effectmusic = effectmusic;
	}

	/**
	 * Loads every asset into the SoundPool and records each sample ID under a short key. M and W
	 * file variants get separate keys, and face cards are keyed by rank number: J 11, Q 12, K 13,
	 * A 14, and for singles 2 is 15.
	 */
	class loadSound extends AsyncTask<Context, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(Context... params) {

			int sid;
			// Asset files are opened through the outer Application, not from the Context passed to
			// execute.
			AssetManager am = getAssets();
			try {
				// Each load uses priority 1. It returns an ID right away while decoding goes on in
				// the SoundPool, so a stored ID may not be playable yet.
				sid = soundpool.load(am.openFd("SpecOk.ogg"), 1);
				soundmap.put("SpecOk.ogg", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Aircraft_M.mp3"), 1);
				soundmap.put("Aircraft_M", sid);

				sid = soundpool.load(am.openFd("Audio_Card_Bomb_M.mp3"), 1);
				soundmap.put("Bomb_M", sid);

				sid = soundpool.load(am.openFd("Audio_Card_DoubleLine_M.mp3"),
						1);
				soundmap.put("DoubleLine_M", sid);

				sid = soundpool.load(am.openFd("Audio_Card_OneLine_M.mp3"), 1);
				soundmap.put("OneLine_M", sid);

				sid = soundpool.load(am.openFd("Audio_Card_Three_M.mp3"), 1);
				soundmap.put("Three_M", sid);

				sid = soundpool.load(am.openFd("Audio_Pass1_M.mp3"), 1);
				soundmap.put("PassM_1", sid);

				sid = soundpool.load(am.openFd("Audio_Pass2_M.mp3"), 1);
				soundmap.put("PassM_2", sid);

				sid = soundpool.load(am.openFd("Audio_Pass3_M.mp3"), 1);
				soundmap.put("PassM_3", sid);

				sid = soundpool.load(am.openFd("Audio_Pass4_M.mp3"), 1);
				soundmap.put("PassM_4", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Double_3_M.mp3"), 1);
				soundmap.put("Double_M_3", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Double_4_M.mp3"), 1);
				soundmap.put("Double_M_4", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Double_5_M.mp3"), 1);
				soundmap.put("Double_M_5", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Double_6_M.mp3"), 1);
				soundmap.put("Double_M_6", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_7_M.mp3"), 1);
				soundmap.put("Double_M_7", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_8_M.mp3"), 1);
				soundmap.put("Double_M_8", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_9_M.mp3"), 1);
				soundmap.put("Double_M_9", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_10_M.mp3"), 1);
				soundmap.put("Double_M_10", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_J_M.mp3"), 1);
				soundmap.put("Double_M_11", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_Q_M.mp3"), 1);
				soundmap.put("Double_M_12", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_K_M.mp3"), 1);
				soundmap.put("Double_M_13", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_A_M.mp3"), 1);
				soundmap.put("Double_M_14", sid);
				
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_3_M.mp3"), 1);
				soundmap.put("Single_M_3", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Single_4_M.mp3"), 1);
				soundmap.put("Single_M_4", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_5_M.mp3"), 1);
				soundmap.put("Single_M_5", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_6_M.mp3"), 1);
				soundmap.put("Single_M_6", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_7_M.mp3"), 1);
				soundmap.put("Single_M_7", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_8_M.mp3"), 1);
				soundmap.put("Single_M_8", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_9_M.mp3"), 1);
				soundmap.put("Single_M_9", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_10_M.mp3"), 1);
				soundmap.put("Single_M_10", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_J_M.mp3"), 1);
				soundmap.put("Single_M_11", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_Q_M.mp3"), 1);
				soundmap.put("Single_M_12", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_K_M.mp3"), 1);
				soundmap.put("Single_M_13", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_A_M.mp3"), 1);
				soundmap.put("Single_M_14", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_2_M.mp3"), 1);
				soundmap.put("Single_M_15", sid);
				
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Aircraft_W.mp3"), 1);
				soundmap.put("Aircraft_W", sid);

				sid = soundpool.load(am.openFd("Audio_Card_Bomb_W.mp3"), 1);
				soundmap.put("Bomb_W", sid);

				sid = soundpool.load(am.openFd("Audio_Card_DoubleLine_W.mp3"),
						1);
				soundmap.put("DoubleLine_W", sid);

				sid = soundpool.load(am.openFd("Audio_Card_OneLine_W.mp3"), 1);
				soundmap.put("OneLine_W", sid);

				sid = soundpool.load(am.openFd("Audio_Card_Three_W.mp3"), 1);
				soundmap.put("Three_W", sid);

				sid = soundpool.load(am.openFd("Audio_Pass1_W.mp3"), 1);
				soundmap.put("PassW_1", sid);

				sid = soundpool.load(am.openFd("Audio_Pass2_W.mp3"), 1);
				soundmap.put("PassW_2", sid);

				sid = soundpool.load(am.openFd("Audio_Pass3_W.mp3"), 1);
				soundmap.put("PassW_3", sid);

				sid = soundpool.load(am.openFd("Audio_Pass4_W.mp3"), 1);
				soundmap.put("PassW_4", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Double_3_W.mp3"), 1);
				soundmap.put("Double_W_3", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Double_4_W.mp3"), 1);
				soundmap.put("Double_W_4", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Double_5_W.mp3"), 1);
				soundmap.put("Double_W_5", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Double_6_W.mp3"), 1);
				soundmap.put("Double_W_6", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_7_W.mp3"), 1);
				soundmap.put("Double_W_7", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_8_W.mp3"), 1);
				soundmap.put("Double_W_8", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_9_W.mp3"), 1);
				soundmap.put("Double_W_9", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_10_W.mp3"), 1);
				soundmap.put("Double_W_10", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_J_W.mp3"), 1);
				soundmap.put("Double_W_11", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_Q_W.mp3"), 1);
				soundmap.put("Double_W_12", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_K_W.mp3"), 1);
				soundmap.put("Double_W_13", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Double_A_W.mp3"), 1);
				soundmap.put("Double_W_14", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Single_3_W.mp3"), 1);
				soundmap.put("Single_W_3", sid);

				sid = soundpool
						.load(am.openFd("Audio_Card_Single_4_W.mp3"), 1);
				soundmap.put("Single_W_4", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_5_W.mp3"), 1);
				soundmap.put("Single_W_5", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_6_W.mp3"), 1);
				soundmap.put("Single_W_6", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_7_W.mp3"), 1);
				soundmap.put("Single_W_7", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_8_W.mp3"), 1);
				soundmap.put("Single_W_8", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_9_W.mp3"), 1);
				soundmap.put("Single_W_9", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_10_W.mp3"), 1);
				soundmap.put("Single_W_10", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_J_W.mp3"), 1);
				soundmap.put("Single_W_11", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_Q_W.mp3"), 1);
				soundmap.put("Single_W_12", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_K_W.mp3"), 1);
				soundmap.put("Single_W_13", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_A_W.mp3"), 1);
				soundmap.put("Single_W_14", sid);
				
				sid = soundpool
						.load(am.openFd("Audio_Card_Single_2_W.mp3"), 1);
				soundmap.put("Single_W_15", sid);
				
			} catch (IOException e) {
				// A missing asset throws and skips every load after it, while the sounds already
				// stored in soundmap stay usable.
				e.printStackTrace();
			}
			// Returns true even after an IOException, so onPostExecute prints its message in every
			// case.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Runs on the main thread after doInBackground returns.
			if (result) {
				System.out.println("加载完毕");
			}
		}
	}

	public Map<String, Integer> getSoundplaymap() {
		// Returns the live map; nothing in this class writes to it.
		return soundplaymap;
	}

	public void play(String music) {
		// Unknown keys and sound effects that are turned off both do nothing.
		if (effectmusic) {
			Integer sid = soundmap.get(music);
			if (sid != null) {
				// Plays once at full volume on both channels with priority 0, no loop (0) and
				// normal rate (1.0f). The result is 0 when the sample could not be played, for
				// example because it is still loading.
				int ssd =  soundpool.play(sid, 1.0f, 1.0f, 0, 0, 1.0f);
				System.out.println(ssd+"，"+sid);
			}
		}
	}

	/**
	 * 循环播放音乐
	 */
	public void playbgMusic(String music) {
		if (bgmusic) {
			try {
				// Reset returns the player to the idle state from any earlier state, which
				// setDataSource requires.
				player.reset();
				AssetFileDescriptor fileDescriptor = getAssets().openFd(music);
				// Assets share one file inside the APK, so the offset and length pick out this
				// track. The descriptor can be closed once setDataSource has taken it.
				player.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(),
						fileDescriptor.getLength());
				fileDescriptor.close();
				player.setLooping(true);
				// 设置音频流的类型
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// 准备播放声音
				player.prepare();
				// 播放音频
				player.start();

			} catch (IOException e) {
				// On failure the player is left without a prepared source, and a later
				// resumebgMusic will not start it.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 继续播放音乐
	 * 
	 */
	public void resumebgMusic() {
		if (bgmusic) {
			// Resumes only when music is enabled. After stopbgMusic the player must be prepared
			// again through playbgMusic before it can start.
			player.start();
		}
	}

	/**
	 * 暫停背景音乐
	 */
	public void pausebgMusic() {
		// Pauses regardless of the bgmusic flag.
		player.pause();
	}

	/**
	 * 停止播放背景音乐
	 */
	public void stopbgMusic() {
		// After stop the current source cannot be restarted without preparing it again, which
		// playbgMusic does.
		player.stop();
	}


	/**
	 * 清除玩家信息
	 */
	public void clearUser(){
		// Resets the seat, ready, room, bomb-count and money fields in Constants so the next room
		// starts from defaults.
		Constants.player1Id = 0; // 存放访客的id
		Constants.player1Info = null; // 访客携带的数据信息
		Constants.player1start = false; // 访客是否准备

		Constants.player2start = false; // 自己是否准备

		Constants.player3Id = 0;
		Constants.player3Info = null;
		Constants.player3start = false;
		Constants.gameNum = 1;

		Constants.RoomBean = null;
		Constants.PLAYER_START = false;
		Constants.gameNum = 1;
		// 玩家炸弹个数
		Constants.gamePlayer1BoomNum = 0;
		Constants.gamePlayer2BoomNum = 0;
		Constants.gamePlayer3BoomNum = 0;
		Constants.player1Money = 0;
		Constants.player2Money = 0;
		Constants.player3Money = 0;

		Constants.messgeQuerNum = 1;
		// -1 is used here as the turn value after a reset.
		Constants.turn = -1;
		Constants.RECODER_OVER = true;

		// Resets the dissolve-room vote counter to zero.
		Constants.voteDissoluRoom=0;
	}

}
