package com.norbeto.ytosetting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.Arrays;

import norbeto.android.app.NorbetoJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startShowsSavedSettingsAndTurnsTouchKeysOff() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("扫描头亮度:9", ((TextView) activity.findViewById(R.id.tv_lightning)).getText().toString());
		assertEquals("扫描超时时间:10秒", ((TextView) activity.findViewById(R.id.tv_timeout)).getText().toString());
		assertEquals(Arrays.asList("back", "home", "menu"),
				Arrays.asList(NorbetoJNI.getInstance(activity).getDisabledKeys().toArray()));
	}
}
