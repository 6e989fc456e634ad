/*
 * Follows sign-in from the splash screen through the select screen and the WeChat callback
 * activity to the lobby. WeChat's behaviour is set per test through static WXAPIFactory fields and
 * a system property. Helpers chain screens by opening each intent the app itself started. The
 * failure paths check that the login button comes back, the loading view hides and the screen
 * stays open.
 */
package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rallatix.app.activity.SelectActivity;
import com.rallatix.app.activity.StartActivity;
import com.rallatix.app.activity.welcomeActivity;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.UserInfo;
import com.rallatix.app.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

	private SelectActivity signInScreen() throws InterruptedException {
		welcomeActivity splash = Robolectric.buildActivity(welcomeActivity.class).setup().get();
		// The splash needs three seconds of main-looper time before it has started the select
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return open(SelectActivity.class, nextStarted(splash));
	}

	/** The platform hands WeChat's answer to the app's callback activity. */
	private void tapLoginAndLetWeChatAnswer(SelectActivity select) throws InterruptedException {
		select.findViewById(R.id.login_view).performClick();
		Intent callback = nextStarted(select);
		// Fails here if the click started anything other than the callback activity.
		assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
		open(WXEntryActivity.class, callback);
	}

	@Test
	public void newUserSignsInThroughWeChatAndReachesTheLobby() throws Exception {
		// Names the account that the WeChat answer signs in as; the saved id below carries the wx_
		// prefix.
		System.setProperty("wechat.account", "alice");
		SelectActivity select = signInScreen();
		tapLoginAndLetWeChatAnswer(select);

		Intent lobby = nextStarted(select);
		assertEquals(StartActivity.class.getName(), lobby.getComponent().getClassName());
		UserInfo saved = MainApplication.getInstance().getUserInfo();
		assertEquals("alice", saved.getWx_name());
		assertEquals("wx_alice", saved.getWx_id());
		StartActivity start = open(StartActivity.class, lobby);
		assertEquals("alice", ((TextView) start.findViewById(R.id.start_user_name)).getText().toString());
		// The lobby shows the saved profile: its name, and its id after the ID: prefix.
		assertEquals("ID:" + saved.getId(), ((TextView) start.findViewById(R.id.start_user_id)).getText().toString());
	}

	@Test
	public void savedProfileGoesStraightToTheLobby() throws Exception {
		// lobbyAs leaves a saved profile behind, so the splash starts the lobby and skips the
		// select screen.
		lobbyAs("lee");
		welcomeActivity splash = Robolectric.buildActivity(welcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(StartActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}

	@Test
	public void refusedSignInPutsTheLoginButtonBack() throws Exception {
		SelectActivity select = signInScreen();
		// Set before the tap, so the answer the callback activity receives is a denial.
		WXAPIFactory.replyErrCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		tapLoginAndLetWeChatAnswer(select);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("微信登录失败", toastText(R.id.activity_toast_count_tv));
		assertEquals(View.VISIBLE, select.findViewById(R.id.login_view).getVisibility());
		assertEquals(View.INVISIBLE, select.findViewById(R.id.loading_loading_ll).getVisibility());
		assertFalse(select.isFinishing());
	}

	@Test
	public void aFailedTokenExchangePutsTheLoginButtonBack() throws Exception {
		SelectActivity select = signInScreen();
		// With the server stopped, the failure comes later, from the token exchange, so the toast
		// is waited for rather than asserted at once.
		server.stop();
		tapLoginAndLetWeChatAnswer(select);
		waitFor(() -> ShadowToast.getLatestToast() != null && "微信登录失败".equals(toastText(R.id.activity_toast_count_tv)));
		assertEquals(View.VISIBLE, select.findViewById(R.id.login_view).getVisibility());
		assertFalse(select.isFinishing());
	}

	@Test
	public void withoutTheWeChatAppTheLoginButtonStaysToRetry() throws Exception {
		SelectActivity select = signInScreen();
		// With no WeChat app, the click ends in a toast instead of the loading view.
		WXAPIFactory.installed = false;
		select.findViewById(R.id.login_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有安装微信,请先安装微信!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, select.findViewById(R.id.login_view).getVisibility());
		assertEquals(View.INVISIBLE, select.findViewById(R.id.loading_loading_ll).getVisibility());
	}

	@Test
	public void leavingTheSignInScreenWhileItLoadsStopsTheLoadingLoop() throws Exception {
		welcomeActivity splash = Robolectric.buildActivity(welcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The controller is kept so the activity can be driven through pause, stop and destroy.
		ActivityController<SelectActivity> select = Robolectric.buildActivity(SelectActivity.class, nextStarted(splash)).setup();
		select.get().findViewById(R.id.login_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, select.get().findViewById(R.id.loading_loading_ll).getVisibility());
		select.pause().stop().destroy();
		// Reads the private handler by reflection; after destroy, no message 1, the loading loop's
		// step, may remain queued.
		assertFalse(((Handler) ReflectionHelpers.getField(select.get(), "mhHandler")).hasMessages(1));
	}

	@Test
	public void agreementCheckboxEnablesLogin() throws Exception {
		SelectActivity select = signInScreen();
		CheckBox agree = select.findViewById(R.id.check_xieyi);
		agree.performClick();
		// The first click leaves the box unchecked, so the box starts out checked.
		assertFalse(agree.isChecked());
		assertFalse(select.findViewById(R.id.login_view).isEnabled());
		agree.performClick();
		assertTrue(select.findViewById(R.id.login_view).isEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(select.getString(R.string.user_xieyi), ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.activity_toast_count_tv)).getText().toString());
	}
}
