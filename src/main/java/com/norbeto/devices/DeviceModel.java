/*
 * Works out the device's model once, when the class loads, and uses it to decide which key codes
 * are scan keys. MODEL is Build.MODEL, except that a device reporting H702 whose
 * ro.kaili.product.model property reads H703 is recorded as H703.
 */
package com.norbeto.devices;

import android.os.Build;
import android.os.SystemProperties;

public class DeviceModel {
	public static final String MODEL_510 = "510";	
	public static final String MODEL_520 = "520";
	public static final String MODEL_520S = "520S";
	public static final String MODEL_521 = "521";
	public static final String MODEL_550 = "550";
	public static final String MODEL_560 = "560";
	public static final String MODEL_570 = "570";
	public static final String MODEL_570N = "570";
	public static final String MODEL_585 = "585";
	public static final String MODEL_585P = "585P";
	public static final String MODEL_420 = "420";
	public static final String MODEL_H8 = "H8";
	public static final String MODEL_K7 = "K7";
	public static final String MODEL_K7N = "K7";
	public static final String MODEL_K2N = "K2";
	public static final String MODEL_K2 = "K2";
	public static final String MODEL_W170 = "W170";
	public static final String MODEL_K9 = "K9";
	public static final String MODEL_K211 = "K211";
	public static final String MODEL_571 = "W571";
	public static final String MODEL_H8O = "H8";
	public static final String MODEL_GEENK_Z2 = "GEENK_Z2";
	public static final String MODEL_H702 = "H702";
	public static final String MODEL_H703 = "H703";
	public static final String MODEL_H802 = "H802";
	
	private final static String TAG = "DeviceModel";
	private final static boolean DEBUG = false;
	
	private static final String RO_KAILI_PRODUCT_MODEL_KEY = "ro.kaili.product.model";
	/**
	 * Read during class initialisation and before MODEL below, so getDeviceInternalModel sees the
	 * property; the second argument is what SystemProperties.get returns when the property is
	 * unset.
	 */
	private static final String RO_KAILI_PRODUCT_MODEL_VALUE = SystemProperties.get(RO_KAILI_PRODUCT_MODEL_KEY, "norbeto");
	
	private static String internalModel = "UNKNOWN";
	/**
	 * Static fields initialise in textual order, so this runs after the property read and after
	 * internalModel's placeholder, which it overwrites.
	 */
	public final static String MODEL = getDeviceInternalModel();
	
	public static String getDeviceInternalModel() {
        /*
         * handle the model H703, Build.MODEL is H702 
         */
		if( Build.MODEL.equals(MODEL_H702) && RO_KAILI_PRODUCT_MODEL_VALUE != null
				&& RO_KAILI_PRODUCT_MODEL_VALUE.equals(MODEL_H703))
		{
		    internalModel = MODEL_H703;
		}
		else
		{
		    internalModel = Build.MODEL;
		}
		
        return internalModel;
	}
	

	/**
	 * Example: a device whose MODEL became H703 (Build.MODEL H702 plus the property) takes the
	 * else branch, so 110 also counts.
	 */
	public static boolean isScanKey(int keycode) {
		if (MODEL.equals(DeviceModel.MODEL_H702)) {
			return keycode == 102 || keycode == 103;
		} else {
			return keycode == 102 || keycode == 103 || keycode == 110;
		}
	}
}
