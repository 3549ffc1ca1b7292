/*
 * Drives MainActivity under Robolectric and checks what each control starts, broadcasts, saves and
 * shows. Seek bars and check boxes start scanner services carrying a para and value, send
 * broadcasts, write ints to the "settings" preferences and update labels, and a restart reads the
 * saved values back. Each test gets a freshly set-up activity whose startup services and
 * broadcasts were cleared.
 */
package com.norbeto.ytosetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbeto.devices.DeviceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norbeto.android.app.NorbetoJNI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ShadowApplication app;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so the clears below drop
		// whatever startup itself sent.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		app = shadowOf(activity.getApplication());
		app.clearStartedServices();
		app.clearBroadcastIntents();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private CheckBox box(int id) {
		return (CheckBox) activity.findViewById(id);
	}

	private void slide(int id, int progress) {
		SeekBar bar = (SeekBar) activity.findViewById(id);
		// setProgress alone reaches only onProgressChanged, so the start and stop tracking calls
		// are made by hand to act like a finger lifted from the bar.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		listener.onStopTrackingTouch(bar);
	}

	private int saved(String key) {
		// -100 as default tells a missing key apart from the 0, 1 and bar values the tests expect.
		return activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt(key, -100);
	}

	/** The started scanner services as para=value, in order, cleared after reading. */
	private String services() {
		List<String> sent = new ArrayList<>();
		for (Intent intent : app.getAllStartedServices()) {
			// -1 defaults show a service intent that lacks either extra.
			sent.add(intent.getIntExtra("scan2d_para", -1) + "=" + intent.getIntExtra("scan2d_para_value", -1));
		}
		app.clearStartedServices();
		return sent.toString();
	}

	private Intent lastBroadcast(String action) {
		Intent last = null;
		for (Intent intent : app.getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}

	private void assertScannerParameters(String value, String... keys) {
		Bundle parameters = lastBroadcast("com.norbeto.scanner").getBundleExtra("parameters");
		// The size check makes an extra key fail as well as a missing or different one.
		assertEquals(keys.length, parameters.size());
		for (String key : keys) {
			assertEquals(key, value, parameters.getString(key));
		}
	}

	@Test
	public void startShowsSavedSettingsAndTurnsTouchKeysOff() {
		// With nothing saved yet, the labels show brightness 9 and a 10 second timeout, and the
		// three touch keys come off in back, home, menu order.
		assertEquals("扫描头亮度:9", text(R.id.tv_lightning));
		assertEquals("扫描超时时间:10秒", text(R.id.tv_timeout));
		assertEquals(Arrays.asList("back", "home", "menu"),
				new ArrayList<>(NorbetoJNI.getInstance(activity).getDisabledKeys()));
	}

	@Test
	public void brightnessBarSendsSavesAndShowsTheValueOnRelease() {
		slide(R.id.skb_2dlightning, 3);
		// peek leaves the intent in the list, so services() below still sees it.
		Intent intent = app.peekNextStartedService();
		assertEquals("com.norbeto.scan2d.para.settings", intent.getAction());
		assertEquals("com.android.kailibtest", intent.getPackage());
		assertEquals("[764=3]", services());
		assertEquals("扫描头亮度:3", text(R.id.tv_lightning));
		assertEquals(3, saved("764"));
	}

	@Test
	public void twoDCheckBoxSendsParametersAndSymbologies() {
		String[] symbologies = {"sym_qr_enable", "sym_pdf417_enable", "sym_matrix25_enable", "sym_aztec_enable",
				"sym_datamatrix_enable"};
		// The box starts checked, as the restart test shows, so this first click unchecks it: 1 is
		// sent for the four paras and five symbologies while "293" saves 0.
		box(R.id.chk_2d).performClick();
		assertEquals("[15=1, 227=1, 292=1, 293=1]", services());
		assertScannerParameters("1", symbologies);
		assertEquals(0, saved("293"));
		box(R.id.chk_2d).performClick();
		assertEquals("[15=0, 227=0, 292=0, 293=0]", services());
		assertScannerParameters("0", symbologies);
		assertEquals(1, saved("293"));
	}

	@Test
	public void timeoutBarBroadcastsTenTimesTheSecondsLessOne() {
		// Progress 2 shows and saves as 5 seconds and goes out as para 136 with 5 × 10 − 1 = 49.
		slide(R.id.skb_timeout, 2);
		Intent intent = lastBroadcast("com.yto.action.SCANNER_CONFIG");
		assertEquals(136, intent.getIntExtra("para", -1));
		assertEquals(49, intent.getIntExtra("value", -1));
		assertEquals("扫描超时时间:5秒", text(R.id.tv_timeout));
		assertEquals(5, saved("timeout"));
	}

	@Test
	public void usbDebuggingCheckBoxBroadcastsTheDisableFlag() {
		TextView label = (TextView) activity.findViewById(R.id.tv_usbdebug);
		assertEquals("关闭", label.getText().toString());
		// The box starts unchecked; checking it broadcasts the disable flag false, turns the label
		// red and saves 1 under "9999", and unchecking reverses all three.
		box(R.id.chk_usb_debug).performClick();
		assertFalse(lastBroadcast("com.norbeto.disable_usb_debug").getBooleanExtra("com.norbeto.disable_usb_debug", true));
		assertEquals("启用", label.getText().toString());
		assertEquals(Color.RED, label.getCurrentTextColor());
		assertEquals(1, saved("9999"));
		box(R.id.chk_usb_debug).performClick();
		assertTrue(lastBroadcast("com.norbeto.disable_usb_debug").getBooleanExtra("com.norbeto.disable_usb_debug", false));
		assertEquals("关闭", label.getText().toString());
		assertEquals(Color.BLACK, label.getCurrentTextColor());
		assertEquals(0, saved("9999"));
	}

	@Test
	public void minimumLengthCheckBoxSendsSevenOrOne() {
		String[] minimums = {"sym_codabar_min", "sym_code128_min", "sym_code39_min", "sym_code93_min", "sym_int25_min",
				"sym_koreapost_min", "sym_strt25_min", "sym_telepen_min"};
		// Checked at start, so the first click sends minimum 1 to the broadcast and all eight
		// symbology keys and saves 0; the second sends 7 and saves 1.
		assertTrue(box(R.id.chk_6digtal).isChecked());
		box(R.id.chk_6digtal).performClick();
		assertEquals(1, lastBroadcast("com.norbeto.minlength").getIntExtra("minlength", -1));
		assertScannerParameters("1", minimums);
		assertEquals(0, saved("9998"));
		box(R.id.chk_6digtal).performClick();
		assertEquals(7, lastBroadcast("com.norbeto.minlength").getIntExtra("minlength", -1));
		assertScannerParameters("7", minimums);
		assertEquals(1, saved("9998"));
	}

	@Test
	public void defaultsButtonTurnsEverythingOnAndSetsBrightnessFive() {
		// Two boxes are turned off first so the button has settings to restore, and the services
		// they started are cleared so only the button's are read.
		box(R.id.chk_2d).performClick();
		box(R.id.chk_6digtal).performClick();
		app.clearStartedServices();
		activity.findViewById(R.id.bt_default).performClick();
		assertTrue(box(R.id.chk_2d).isChecked() && box(R.id.chk_usb_debug).isChecked() && box(R.id.chk_6digtal).isChecked());
		// Only the last service is pinned: para 764 set to 5.
		assertTrue(services().endsWith("764=5]"));
		assertEquals(7, lastBroadcast("com.norbeto.minlength").getIntExtra("minlength", -1));
		assertFalse(lastBroadcast("com.norbeto.disable_usb_debug").getBooleanExtra("com.norbeto.disable_usb_debug", true));
		assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(saved("293"), saved("9999"), saved("9998")));
	}

	@Test
	public void scanDataShowsAToastWhileTheScreenLives() {
		activity.sendBroadcast(new Intent(MainActivity.GET_SCANDATA).putExtra("data", "6901234567892".getBytes()));
		// The broadcast is delivered on the main looper, so the looper must run before the toast
		// exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("data 6901234567892", ShadowToast.getTextOfLatestToast());
		controller.pause().stop().destroy();
		assertFalse(app.hasReceiverForIntent(new Intent(MainActivity.GET_SCANDATA)));
	}

	@Test
	public void savedSettingsComeBackOnTheNextStart() {
		slide(R.id.skb_2dlightning, 3);
		slide(R.id.skb_timeout, 2);
		box(R.id.chk_2d).performClick();
		box(R.id.chk_usb_debug).performClick();
		box(R.id.chk_6digtal).performClick();
		controller.pause().stop().destroy();
		// A new activity reads the same preferences, so each changed control must come back as it
		// was left.
		activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("扫描头亮度:3", text(R.id.tv_lightning));
		assertEquals(3, ((SeekBar) activity.findViewById(R.id.skb_2dlightning)).getProgress());
		assertEquals("扫描超时时间:5秒", text(R.id.tv_timeout));
		assertEquals(2, ((SeekBar) activity.findViewById(R.id.skb_timeout)).getProgress());
		assertFalse(box(R.id.chk_2d).isChecked());
		assertTrue(box(R.id.chk_usb_debug).isChecked());
		assertEquals("启用", text(R.id.tv_usbdebug));
		assertFalse(box(R.id.chk_6digtal).isChecked());
	}

	@Test
	public void scanKeysAre102103And110OffTheH702() {
		// Here no H702 model is set, so 110 counts as a scan key, unlike in the H702 test.
		assertTrue(DeviceModel.isScanKey(102) && DeviceModel.isScanKey(103) && DeviceModel.isScanKey(110));
		assertFalse(DeviceModel.isScanKey(104));
	}
}
