/*
 * Checks that when the product model system property says H703, an H702 build is treated as H703:
 * starting the activity turns no touch keys off and key 110 is a scan key.
 */
package com.norbeto.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbeto.ytosetting.MainActivity;

import norbeto.android.app.NorbetoJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

/** DeviceModel reads the model once, so this class runs in a JVM of its own (reuseForks=false). */
@RunWith(RobolectricTestRunner.class)
public class DeviceModelH703Test {
	@Test
	public void h702WhoseProductModelIsH703CountsAsH703AndKeepsItsTouchKeys() {
		// Both overrides precede setupActivity and the first DeviceModel read, so the one-time
		// read sees H703.
		ShadowBuild.setModel("H702");
		ShadowSystemProperties.override("ro.kaili.product.model", "H703");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("H703", DeviceModel.MODEL);
		assertTrue(NorbetoJNI.getInstance(activity).getDisabledKeys().isEmpty());
		assertTrue(DeviceModel.isScanKey(110));
	}
}
