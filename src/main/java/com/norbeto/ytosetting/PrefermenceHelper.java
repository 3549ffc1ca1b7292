/*
 * Keeps scanner settings as ints in the private "settings" SharedPreferences file, committing each
 * write at once. Int keys become decimal strings, so write(764, v) is what readLight reads. Reads
 * return their default when unset.
 */
package com.norbeto.ytosetting;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefermenceHelper {
	private SharedPreferences settings; 
	private SharedPreferences.Editor edit;// 获取编辑器 
	private Context mContext;
	
	public PrefermenceHelper(Context context) {
		mContext = context;
		settings = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		edit = settings.edit();// 获取编辑器 
	}
	
	public void write(int key, int value) {
		edit.putInt("" + key, value);
		edit.commit();// 提交修改     
	}
	public void write(String key, int value) {
		edit.putInt(key, value);
		edit.commit();// 提交修改     
	}
	public int readMinLength(){
		return settings.getInt("9998", 1);
	}
	public int readUsbDebug(){
		// -1 matches neither 1 nor 0, so an unset flag reads as off.
		return settings.getInt("9999", -1);
	}
	public int readLight(){
		return settings.getInt("764", 9);
	}
	public int readAllowed2D(){
		return settings.getInt("293", 1);
	}
	public int readTimeOut(){
		return settings.getInt("timeout", 10);
	}
}
