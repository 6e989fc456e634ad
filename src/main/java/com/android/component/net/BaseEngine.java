/*
 * Sends one HTTP call per sendRequest on behalf of a subclass. The subclass fills the form in
 * setParams through put, then gets the reply text in onSuccess or a failure text in onFailure. The
 * field map is cleared and rebuilt on every send and snapshotted for Volley, so one engine can be
 * sent again. The optional Handler only receives numbered messages through the send helpers, which
 * subclasses use to report back to their screen.
 */
package com.android.component.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.component.net.client.IHttpClient;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rallatix.app.app.MainApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求基类: builds the form fields in setParams, sends them to host + path through the
 * application's Volley queue and hands the reply to onSuccess or onFailure on the main thread.
 */
public abstract class BaseEngine {

	/**
	 * Passed to onFailure when no network is connected, before any request is built or queued.
	 */
	public static final String NET_BROKEN = "您的网络已断开";

	protected Context mContext;
	/**
	 * May be null; sendEmptyMessage and sendMessage then drop the message silently.
	 */
	protected Handler mHandler;
	/**
	 * Plain concatenation of host and path with nothing added between them, so path must carry its
	 * own leading slash, as the lobby's /RoomOnline/... paths do.
	 */
	private final String url;
	private final IHttpClient.RequestMethod method;
	/**
	 * Written only by put during setParams and cleared at the start of every send.
	 */
	private final Map<String, String> params = new HashMap<String, String>();

	public BaseEngine(Context context, String host, String path, IHttpClient.ClientType clientType,
			IHttpClient.RequestMethod method, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
		this.url = host + path;
		this.method = method;
	}

	/**
	 * Called once per send, after the map is cleared; subclasses call put here.
	 */
	protected abstract void setParams();

	protected abstract void onSuccess(String response);

	/**
	 * Also called directly from sendRequest when offline, so it cannot assume a request went out.
	 */
	protected abstract void onFailure(String error);

	/**
	 * Stores String.valueOf(value), so a null value is sent as the text null, and a repeated key
	 * keeps only the last value.
	 */
	protected void put(String key, Object value) {
		params.put(key, String.valueOf(value));
	}

	public void sendRequest() {
		if (!isConnected()) {
			// The Handler hears about the lost network before onFailure runs.
			sendEmptyMessage(10001);
			onFailure(NET_BROKEN);
			return;
		}
		params.clear();
		setParams();
		// Snapshot of the fields, because Volley reads getParams later on its own thread, and a
		// second sendRequest would clear and refill params in the meantime.
		final Map<String, String> form = new HashMap<String, String>(params);
		StringRequest request = new StringRequest(
				method == IHttpClient.RequestMethod.GET ? Request.Method.GET : Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						onSuccess(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Timeouts and some other errors carry no message, so the error's toString
						// is used instead.
						onFailure(error.getMessage() == null ? error.toString() : error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return form;
			}

			@Override
			protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
				try {
					// Decodes the body as UTF-8 whatever charset the headers name; the null cache
					// entry matches setShouldCache(false).
					return Response.success(new String(response.data, "UTF-8"), null);
				} catch (UnsupportedEncodingException e) {
					// Falls back to Volley's own decoding, which uses the charset from the
					// headers.
					return super.parseNetworkResponse(response);
				}
			}
		};
		request.setShouldCache(false);
		// A 10-second timeout with zero retries: a single attempt that fails after ten seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
		// Uses the one queue held by MainApplication, which must exist before any engine sends.
		MainApplication.getInstance().mRequestQueue.add(request);
	}

	private boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	protected void sendEmptyMessage(int what) {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(what);
		}
	}

	protected void sendMessage(Object obj, int what) {
		if (mHandler != null) {
			// Message.obtain with the handler sets it as target, so obj arrives as msg.obj.
			mHandler.sendMessage(Message.obtain(mHandler, what, obj));
		}
	}

	/** 服务器拒绝: shows its message */
	protected void sendCURDFailure(NetResult result) {
		// Shows the server's msg text, which is empty when the reply had no msg.
		Toast.makeText(mContext, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
	}

	/** 一页数据 */
	protected void sendMoreSuccess(List<?> list) {
		sendMessage(list, 1008);
	}

	/** 没有这一页 */
	protected void sendMoreFailure(String msg) {
		sendMessage(msg, 10011);
	}
}
