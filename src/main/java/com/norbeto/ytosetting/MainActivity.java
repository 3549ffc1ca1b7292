/*
 * Settings screen for the device's barcode scanner. initView restores each control from
 * PrefermenceHelper and attaches listeners that push changes to the scanner, by startService to
 * the 2D service or by broadcasts, and store the new value. The stored keys are 764 for
 * brightness, 293 for the 2D flag, 9999 for USB debugging, 9998 for the minimum-length flag and
 * "timeout". A receiver, registered in onCreate and removed in onDestroy, shows GET_SCANDATA scan
 * data as a toast.
 */
package com.norbeto.ytosetting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norbeto.devices.DeviceModel;

import norbeto.android.app.NorbetoJNI;

public class MainActivity extends Activity {
	private TextView tv_lightning;//显示扫描头亮度
	private TextView tv_allowed2d;//显示是否支持2D
	private TextView tv_timeout;//显示扫描超时时间
	private SeekBar skb_2dlightning;//设置扫描头亮度
	private CheckBox chk_2d;//设置是否支持2D
	private TextView tv_is_allowed;//显示是否支持2D
	private SeekBar skb_timeout;//设置扫描超时时间
	private Button bt_default;//使用2D和6位码
	/**
	 * Tracks the brightness bar's last progress; onStopTrackingTouch and the default button send
	 * and store this value rather than reading the bar.
	 */
	private int lightning = 0;//保存扫描头亮度
	private boolean disableFlag = true;
	private TextView tv_touch_back;
	private CheckBox chk_usbdebug;
	
	private CheckBox chk_6digtal;
	private Button enable_6_digtalcode;
	private Button bt_disable_6_digtal;
	
	private NorbetoJNI jni;
	
	private TextView tv_usbdebug;//显示USB调试是否启用
	
	private PrefermenceHelper ph;
	
	private MyBroadcastReceiver scanDataReceiver;
	
	
    private static final String TAG = "con.norbeto.ytosetting.MainActivity";
    private static final String NORBETO_DISABLE_USB_DEBUG = "com.norbeto.disable_usb_debug";
    public static final String GET_SCANDATA = "com.yto.action.GET_SCANDATA";
	
    /**
     * Turns the data extra into text with the platform default charset and shows it in a long
     * toast, only for GET_SCANDATA intents.
     */
    class MyBroadcastReceiver extends BroadcastReceiver{
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		if (GET_SCANDATA.equals(intent.getAction())) {
    			byte[] data = intent.getByteArrayExtra("data");
    			Toast.makeText(getApplicationContext(), "data " + new String(data), Toast.LENGTH_LONG).show();
    		}
    	}
    }
	/**
	 * 描述：<br>
	 * onCreate方法<br>
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		jni = NorbetoJNI.getInstance(getApplicationContext());
		ph = new PrefermenceHelper(getApplicationContext());
		initView();
		scanDataReceiver = new MyBroadcastReceiver();
		registerReceiver(scanDataReceiver, new IntentFilter(GET_SCANDATA));
		// On every model except H703, the back, home and menu touch keys are switched off through
		// JNI.
		if (!DeviceModel.MODEL.equals(DeviceModel.MODEL_H703)) {
			jni.Disable_back_touch_screen();
			jni.Disable_home_touch_screen();
			jni.Disable_menu_touch_screen();
		}

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(scanDataReceiver);
		super.onDestroy();
	}

	/**
	 * 描述：初始化各种控件<br>
	 */
	private void initView() {
		tv_lightning = findViewById(R.id.tv_lightning);
		tv_allowed2d = findViewById(R.id.tv_is_allowed);
		tv_is_allowed = findViewById(R.id.tv_is_allowed);
		chk_2d = findViewById(R.id.chk_2d);
		//创建并初始化扫描头亮度滑动条
		skb_2dlightning = findViewById(R.id.skb_2dlightning);
		skb_2dlightning.setMax(9);//可设置0-9级亮度
		// The listener is attached before the restoring setProgress below, so a restore that moves
		// the bar copies the stored value into lightning. Nothing is sent then, because only
		// onStopTrackingTouch starts the service.
		skb_2dlightning.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				Intent intent = new Intent("com.norbeto.scan2d.para.settings");
				intent.setPackage("com.android.kailibtest");
				intent.putExtra("scan2d_para", 764);
				intent.putExtra("scan2d_para_value", lightning);
				startService(intent);
				tv_lightning.setText("扫描头亮度:" + lightning);
				ph.write(764, lightning);//保存亮度
				Log.i("wubin", TAG + " set 2d lightning:" + lightning);
			}	
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				lightning = progress;
			}
		});
		chk_2d.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked sends value 0 for the four 2D parameters and "0" for the five symbology
				// flags; unchecked sends 1 and "1". The stored 293 flag (1 or 0) feeds the restore
				// call below.
				if(chk_2d.isChecked()){//支持2D
					setScanner2D(15, 0);
					setScanner2D(227, 0);
					setScanner2D(292, 0);
					setScanner2D(293, 0);
					ph.write(293,1);//保存2D开启标志
					Log.i("wubin", TAG + " 2d:1");
					Bundle destParams = new Bundle();//用于保存Scanner参数
					destParams.putString("sym_qr_enable", String.valueOf(0));
					destParams.putString("sym_pdf417_enable", String.valueOf(0));
					destParams.putString("sym_matrix25_enable", String.valueOf(0));
					destParams.putString("sym_aztec_enable", String.valueOf(0));
					destParams.putString("sym_datamatrix_enable", String.valueOf(0));
					Intent intent = new Intent();
					intent.setAction("com.norbeto.scanner");
					intent.putExtra("setscanner", "parameters");
					intent.putExtra("parameters", destParams);
					sendBroadcast(intent);
				}else{//不支持2D
					setScanner2D(15, 1);
					setScanner2D(227, 1);
					setScanner2D(292, 1);
					setScanner2D(293, 1);
					ph.write(293,0);//保存2D开启标志
					Log.i("wubin", TAG + " 2d:0");
					Bundle destParams = new Bundle();//用于保存Scanner参数
					destParams.putString("sym_qr_enable", String.valueOf(1));
					destParams.putString("sym_pdf417_enable", String.valueOf(1));
					destParams.putString("sym_matrix25_enable", String.valueOf(1));
					destParams.putString("sym_aztec_enable", String.valueOf(1));
					destParams.putString("sym_datamatrix_enable", String.valueOf(1));
					Intent intent = new Intent();
					intent.setAction("com.norbeto.scanner");
					intent.putExtra("setscanner", "parameters");
					intent.putExtra("parameters", destParams);
					sendBroadcast(intent);
				}
			}
		});
		tv_lightning.setText("扫描头亮度:" + ph.readLight());
		skb_2dlightning.setProgress(ph.readLight());
		// The listener is already attached, so restoring a state different from the layout's
		// resends the whole 2D set and rewrites key 293.
		chk_2d.setChecked(ph.readAllowed2D() == 1);//初始化设置该checkbox的状态
		tv_timeout = findViewById(R.id.tv_timeout);
		tv_timeout.setText("扫描超时时间:" + ph.readTimeOut()+"秒");
		skb_timeout = findViewById(R.id.skb_timeout);
		skb_timeout.setMax(7);//可设置3-10s的超时时间
		// Maps the stored 3–10 second timeout onto the 0–7 bar; the default 10 gives progress 7.
		// This runs before the listener exists, so nothing fires, which is why the listener seeds
		// its own timeout field from ph.
		skb_timeout.setProgress(ph.readTimeOut() - 3);
		skb_timeout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Holds the saved timeout until the user moves the bar.
			private int timeout = ph.readTimeOut();

			public void onStopTrackingTouch(SeekBar seekBar) {
				// Example: progress 4 gives timeout 7, so parameter 136 is sent as 69 and
				// "timeout" stores 7.
				setScannerTimeOut(timeout);//设置扫描超时时间
				ph.write("timeout", timeout);//保存超时时间
				tv_timeout.setText("扫描超时时间:" + timeout+"秒");
				Log.i("wubin",TAG + " set timeout:" + timeout);
			}	
			public void onStartTrackingTouch(SeekBar seekBar) {}		
			public void onProgressChanged(SeekBar seekBar, int progress,	
					boolean fromUser) {			
				/**
				 * progress ∈[0,7] ：progress + 3 ∈[3,10] : timeout ∈[3,10]
				 */
				timeout = progress + 3;
			}
		});
		//USB调试是否启用
		chk_usbdebug = findViewById(R.id.chk_usb_debug);
		tv_usbdebug = findViewById(R.id.tv_usbdebug);
		// readUsbDebug defaults to -1, so an unset value shows the box unchecked. The state is set
		// before the listener exists, so nothing is broadcast here.
		if(ph.readUsbDebug() == 1){
			chk_usbdebug.setChecked(true);
			tv_usbdebug.setText("启用");
			tv_usbdebug.setTextColor(android.graphics.Color.RED);
		} else {
			chk_usbdebug.setChecked(false);
			tv_usbdebug.setText("关闭");
			tv_usbdebug.setTextColor(android.graphics.Color.BLACK);
		}
		chk_usbdebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(chk_usbdebug.isChecked()){
					// The stored 9999 value is 1 for on and 0 for off, which is what readUsbDebug
					// is compared against on the next start.
					setUsbDebug(true);
					tv_usbdebug.setText("启用");
					tv_usbdebug.setTextColor(android.graphics.Color.RED);
					ph.write(9999, 1);//保存USB调试开启标志
					Log.i("wubin",TAG + " 2d:1");
				}else{
					setUsbDebug(false);
					tv_usbdebug.setText("关闭");
					tv_usbdebug.setTextColor(android.graphics.Color.BLACK);					
					ph.write(9999, 0);//保存USB调试开启标志
					Log.i("wubin", TAG + " 2d:0");
				}
				
			}
		});
		
		
		chk_6digtal = findViewById(R.id.chk_6digtal);
		// readMinLength defaults to 1, so the box starts checked when nothing is stored. No
		// listener exists yet, so nothing is sent.
		chk_6digtal.setChecked(ph.readMinLength() == 1);
		chk_6digtal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked applies a minimum length of 7 and unchecked a minimum of 1; only the
				// flag, not the length, is stored under 9998.
				if(chk_6digtal.isChecked()){
					setMinLength(7);
					ph.write(9998, 1);
				} else {
					setMinLength(1);
					ph.write(9998, 0);
				}
				
			}
		});
		
		bt_default = findViewById(R.id.bt_default);
		bt_default.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//支持2D
				setScanner2D(15, 0);
				setScanner2D(227, 0);
				setScanner2D(292, 0);
				setScanner2D(293, 0);
				chk_2d.setChecked(true);
				ph.write(293,1);//保存2D开启标志
				
				//开启USB调试
				setUsbDebug(true);
				chk_usbdebug.setChecked(true);
				ph.write(9999, 1);//保存USB调试开启标志
				
				//设置6位码
				setMinLength(0x7);
				chk_6digtal.setChecked(true);
				ph.write(9998, 1);
				
				//设置扫描头亮度
				Intent intent = new Intent("com.norbeto.scan2d.para.settings");
				intent.setPackage("com.android.kailibtest");
				intent.putExtra("scan2d_para", 764);
				intent.putExtra("scan2d_para_value", 5);	
				startService(intent);
				// Must precede the next two lines: when it moves the bar it fires
				// onProgressChanged, setting lightning to 5, and both the label and the stored 764
				// value read lightning.
				skb_2dlightning.setProgress(5);
				tv_lightning.setText("扫描头亮度:" + lightning);
				ph.write(764, lightning);//保存亮度
			}
			
		});
	}



	/**
	 * 描述：设置参数<br>
	 *  
	 * @param para
	 * @param value
	 */
	private void setScannerParameter(int para, int value) {
		Intent intent = new Intent();
		intent.setAction("com.yto.action.SCANNER_CONFIG");//指定广播接收程序
		intent.putExtra("para", para);
		intent.putExtra("value", value);
		sendBroadcast(intent);
	}
	
	/***
	 * 描述：设置扫描头扫描超时时间<br>
	 * 
	 * @param time
	 */
	private void setScannerTimeOut(int time) {
		// The value sent is 10 times the seconds minus 1, so 3 gives 29 and 10 gives 99.
		setScannerParameter(136, 10 * time - 1);
	}
	
	/***
	 * 描述：设置USB调试是否开启<br>
	 * 
	 * @param enable
	 */
	private void setUsbDebug(boolean enable) {
		Intent intent = new Intent(NORBETO_DISABLE_USB_DEBUG);
	    // The extra is named for disabling, so enable true is sent as false.
	    intent.putExtra(NORBETO_DISABLE_USB_DEBUG, !enable);
	    sendBroadcast(intent);
	}
	
	/***
	 * 描述：设置2D扫描头参数<br>
	 * 
	 * @param para
	 * @param value
	 */
	private void setScanner2D(int para, int value) {
		Intent intent = new Intent("com.norbeto.scan2d.para.settings");
		// setPackage makes this an explicit service start aimed at that package; every 2D
		// parameter, brightness included, goes this way.
		intent.setPackage("com.android.kailibtest");
		intent.putExtra("scan2d_para", para);
		intent.putExtra("scan2d_para_value", value);	
		startService(intent);
	}
	
	private void setMinLength(int minlength) {
		// Sends the length twice: as an int in a minlength broadcast, then as a decimal string for
		// eight symbologies in a parameters bundle (7 becomes "7" for each sym_*_min key).
		Intent intentminlength = new Intent("com.norbeto.minlength");
		intentminlength.putExtra("minlength", minlength);
		sendBroadcast(intentminlength);	
		Bundle destParams = new Bundle();//用于保存Scanner参数
		
		destParams.putString("sym_codabar_min", ""+minlength);
		destParams.putString("sym_code128_min", ""+minlength);
		destParams.putString("sym_code39_min", ""+minlength);
		destParams.putString("sym_code93_min", ""+minlength);
		destParams.putString("sym_int25_min", ""+minlength);
		destParams.putString("sym_koreapost_min", ""+minlength);
		destParams.putString("sym_strt25_min", ""+minlength);
		destParams.putString("sym_telepen_min", ""+minlength);
		Intent intent = new Intent();
		intent.setAction("com.norbeto.scanner");
		intent.putExtra("setscanner", "parameters");
		intent.putExtra("parameters", destParams);
		sendBroadcast(intent);	

	}
	
}
