package norbeto.android.app;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the scanner device's own system library, which turns its touch keys off. No device
 * is here, so it only remembers which keys were turned off, for a run to see.
 */
public class NorbetoJNI {
	private static NorbetoJNI instance;
	private final Set<String> disabledKeys = new LinkedHashSet<>();

	public static synchronized NorbetoJNI getInstance(Context context) {
		if (instance == null) {
			instance = new NorbetoJNI();
		}
		return instance;
	}

	public Set<String> getDisabledKeys() {
		return disabledKeys;
	}

	public void Disable_back_touch_screen() {
		disabledKeys.add("back");
	}

	public void Disable_home_touch_screen() {
		disabledKeys.add("home");
	}

	public void Disable_menu_touch_screen() {
		disabledKeys.add("menu");
	}
}
