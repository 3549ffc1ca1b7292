package com.norbeto.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** DeviceModel reads the model once, so this class runs in a JVM of its own (reuseForks=false). */
@RunWith(RobolectricTestRunner.class)
public class DeviceModelH702Test {
	@Test
	public void onAnH702Key110IsNoScanKey() {
		ShadowBuild.setModel("H702");
		assertEquals("H702", DeviceModel.MODEL);
		assertTrue(DeviceModel.isScanKey(102) && DeviceModel.isScanKey(103));
		assertFalse(DeviceModel.isScanKey(110));
	}
}
