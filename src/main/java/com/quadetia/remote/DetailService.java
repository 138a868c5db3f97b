package com.quadetia.remote;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ad.ads.magadsdk.MagAdCallbackManager;
import com.ad.ads.magadsdk.MagAdListenerManager;
import com.ad.ads.predownload.PreDownloadManager;
import com.ad.event.runtimelog.RuntimeLog;
import com.dynamic.modelad.AdManager;
import com.dynamic.modelad.AdRequestTimer;
import com.zk.lk_common.FileUtil;
import com.zk.lk_common.LogUtil;
import com.zk.lk_common.UserAgentUtil;
import com.zk.remote.CommandHandler;
import com.zooking.common.LocalPlayFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DetailService extends Service {
	private BrowserWindow browserWindow;
	private static DetailService instance;
	
	public ControlDeathWatcher controlBinding;//控制接口
	public int minScreenSize;
	public String channel;//渠道
	public String pendingData = null;
	public Bitmap decodedBitmap;
	private BroadcastReceiver screenOffReceiver;//锁屏广播接受器
	private Handler mainHandler,delayHandler;//主线程的Handler
	private com.zk.lk_common.FileSharedPreferences prefs;//设置存储
	private boolean closing = false;//关闭
	protected TelephonyManager telephonyManager;
	protected PhoneStateListener phoneStateListener;
	private ArrayList<StateListener> stateListeners = new ArrayList<StateListener>();
	private String activityClassName = ActivityViewBase.class.getName();
	protected boolean initialized = false;

	/**
	 * 获取对象
	 * @return
	 */
	public static DetailService getInstance(){
		return instance;
	}

	/**
	 * 回调静态事件
	 */
	public void dispatchStaticAction(String eventId, String optionName, String optionResult){
		try {
			if (controlBinding != null && controlBinding.control != null) {
				controlBinding.control.onStaticAction(eventId, optionName, optionResult);
			}
		}catch(Throwable e){
			com.zk.lk_common.ExceptionLogger.log("DetailService", e ,"onStaticAction e"+e.getMessage());
		}
	}

	/**
	 * 调用dispatchDataToUi
	 * @param param
	 */
	public void dispatchDataToUi(String type, int param,String result){
		try {
			LogUtil.getInstance().debug("DetailService", "command ="+param);
			if (controlBinding != null && controlBinding.control != null) {
				controlBinding.control.dataToUi(type, param, result);
			}
		}catch(Throwable e){
			com.zk.lk_common.ExceptionLogger.log("DetailService", e ,"dataToUi e"+e.getMessage());
		}
	}

	/**
	 * 远法调用对象
	 */
	public com.control.IControl.IRemoteService.Stub binder = new com.control.IControl.IRemoteService.Stub() {

		@Override
		public void registerAdResponse(String param, com.control.IControl.IAdResponseCallback callback)
				throws RemoteException {
			if (delayHandler != null) {
				delayHandler.removeCallbacksAndMessages(null);
			}
			AdManager.getInstance().registerAdResponse(param, callback);
		}

		@Override
		public void registerAdListener(String param, com.control.IControl.IAdListener callback)
				throws RemoteException {
			AdManager.getInstance().registerAdListener(param, callback);
		}
		
		@Override
		public void unregisterAdListener(String param) throws RemoteException {
			AdManager.getInstance().unregisterAdListener(param);
		}
		
		@Override
		public void unRegisterAdResponse(String param) throws RemoteException {
			final String adId = param;
			long time = AdRequestTimer.getInstance().getRequestInterval();
			long lastTime = AdRequestTimer.getInstance().getLastRequestTime(adId);
			LogUtil.getInstance().debug("DetailService", "unRegisterAdResponse key="+adId+"System.currentTimeMillis() - lastAdRequestTime ="+(System.currentTimeMillis() - lastTime));
			AdManager.getInstance().cancelAdResponse(param);
			if(System.currentTimeMillis() - lastTime < time){
				if(delayHandler != null){
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							AdManager.getInstance().removeAdResponse(adId);
						}
					}, time);
				}
			}else{
				AdManager.getInstance().removeAdResponse(adId);
			}
		}

		/**
		 * 在浏览器窗口打开
		 * @param url
		 * @param x
		 * @param y
		 * @param width
		 * @param height
		 * @param packageName
		 */
		@Override
		public void openInBrowser(String url, int x, int y, int width, int height,
				String packageName) throws RemoteException {
			LogUtil.getInstance().debug("DetailService", "openInBrowser");
			try {
				closing = false;
				String imagePath = null;
				boolean localImage = false;
				try {
					if (url != null && !url.startsWith("http")) {
						localImage = true;
						imagePath = new JSONObject(url).getString("ad_image_path");
					}
				} catch (Exception e) {}
				if (localImage) {
					browserWindow = new LocalImageWindow(DetailService.this, url);
					browserWindow.open(imagePath, x, y, width, height, packageName);
				} else {
					browserWindow = new WebBrowserWindow(DetailService.this);
					browserWindow.open(url, x, y, width, height, packageName);
				}
			} catch(Exception e){
				e.printStackTrace();
				if (controlBinding != null) {
					if (controlBinding.control != null) {
						controlBinding.control.notifyError("OpenException");
					}
				}
			}
		}

		/**
		 * 关闭浏览器窗口
		 * @param type
		 */
		@Override
		public void closeBrowser(String type) throws RemoteException {
			LogUtil.getInstance().debug("DetailService", "closeBrowser closeType "+type);
			try {
				closing = true;
				if (mainHandler != null) {
					mainHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							closing = false;
						}
					}, 600);
				}
				if(browserWindow != null)browserWindow.close(type);
			}catch(Throwable e){}
		}

		/**
		 * 渠道号
		 * @param ssid
		 */
		@Override
		public void setChannel(String ssid) throws RemoteException {
			if(TextUtils.isEmpty(ssid)){
				return;
			}
			channel = ssid;
		}

		/**
		 * 行为
		 * @param basePath
		 * @param command
		 * @param param
		 * @return
		 */
		@Override
		public String runCommand(String basePath, ParcelFileDescriptor command,
				ParcelFileDescriptor param, Map result) throws RemoteException {
			return RequestHandler.runCommand(basePath, command, param, result);
		}

		/**
		 * 网络
		 */
		@Override
		public String requestWithDescriptor(String url, Map headers, ParcelFileDescriptor post)
				throws RemoteException {
			return RequestHandler.requestWithDescriptor(url, headers, post);
		}

		/**
		 * 网络
		 */
		@Override
		public String requestWithParams(String url, Map headers, String parameters)
				throws RemoteException {
			return RequestHandler.requestWithParams(url, headers, parameters);
		}
		
		/**
		 * 打开activity
		 * @param url
		 * @param x
		 * @param y
		 * @param width
		 * @param height
		 * @param descriptor
		 * @param packageName
		 */
		@Override
		public void openInActivity(final String url, final int x, final int y, final int width,
				final int height, final ParcelFileDescriptor descriptor,
				final String packageName) throws RemoteException {
			LogUtil.getInstance().debug("DetailService", "openInActivity");
			try {
				Thread thread;
				thread = new Thread() {
					public void run() {
						try {
							if (closing) return;
							InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
							byte[] buffer = new byte[1024 * 10];
							int len = 0;
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							while ((len = in.read(buffer)) != -1) baos.write(buffer, 0, len);
							in.close();
							decodedBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.setClassName(getPackageName(), activityClassName);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							if (closing) return;
							startActivity(intent);
							browserWindow = WindowFactory.getWindow();
							browserWindow.open(url, x, y, width, height, packageName);
							if(closing)browserWindow.close("unRegisterResponse");
						} catch (Throwable e) {
							LogUtil.getInstance().debug("DetailService", "openInActivity");
							e.printStackTrace();
							try {
								if (controlBinding != null) {
									if (controlBinding.control != null) {
										controlBinding.control.notifyError("OpenException");
									}
								}
							}catch(Throwable c){}
						}
					}
				};
				thread.start();
			}catch(Throwable e){
				if (controlBinding != null) {
					if (controlBinding.control != null) {
						controlBinding.control.notifyError("OpenException");
					}
				}
			}
		}
		
		/**
		 * 下载文件
		 * @param url
		 * @param headers
		 * @param outputPath
		 * @param listener
		 */
		@Override
		public void downloadFile(String url, Map headers, String outputPath, com.common.download.DownloadListener listener)
				throws RemoteException {
			DetailService.downloadFile(url, headers, new File(outputPath), listener);
		}
		
		/**
		 * handle 父类接口的方法
		 * @param action
		 * @param options
		 */
		@Override
		public void handleCommand(String action, String options) throws RemoteException {
		    LogUtil.getInstance().debug("DetailService", "command ="+action);
            CommandHandler.handle(action, options);
		}

	    /* (non-Javadoc)
	     * @see com.control.IControl.IRemoteService.Stub#setControl(com.control.IControl.IControlCallback)
	     */
	    @Override
	    public void setControl(com.control.IControl.IControlCallback control) throws RemoteException {
            controlBinding = new ControlDeathWatcher(control);
	    }
	    
	    /* (non-Javadoc)
	     * @see com.control.IControl.IRemoteService.Stub#setAdStateListener(com.control.IControl.IAdStateListener)
	     */
	    @Override
	    public void setAdStateListener(com.control.IControl.IAdStateListener listener) throws RemoteException {
	        AdManager.getInstance().setAdStateListener(listener);
	    }
	    
	    /* (non-Javadoc)
	     * @see com.control.IControl.IRemoteService.Stub#clearAdStateListener()
	     */
	    @Override
	    public void clearAdStateListener() throws RemoteException {
	        AdManager.getInstance().clearAdStateListener();
	    }
	    
	    /* (non-Javadoc)
	     * @see com.control.IControl.IRemoteService.Stub#setMagazineListener(com.control.IControl.IMagazineListener)
	     */
	    @Override
	    public void setMagazineListener(com.control.IControl.IMagazineListener listener) throws RemoteException {
	        com.ad.magazine.manager.MagazineManager.getInstance().setMagazineListener(listener);
	    }
	    
	    /* (non-Javadoc)
	     * @see com.control.IControl.IRemoteService.Stub#clearMagazineListener()
	     */
	    @Override
	    public void clearMagazineListener() throws RemoteException {
	        com.ad.magazine.manager.MagazineManager.getInstance().setMagazineListener((com.control.IControl.IMagazineListener) null);
	    }
	    
	    /* (non-Javadoc)
	     * @see com.control.IControl.IRemoteService.Stub#setEventCallback(com.control.IControl.IEventCallback)
	     */
	    @Override
	    public void setEventCallback(com.control.IControl.IEventCallback listener) throws RemoteException {
	    }
	    
	    /* (non-Javadoc)
	     * @see com.control.IControl.IRemoteService.Stub#setActionListener(com.control.IControl.IActionListener)
	     */
	    @Override
	    public void setActionListener(com.control.IControl.IActionListener listener) throws RemoteException {
	    }
	    
	    /* (non-Javadoc)
	     * @see com.control.IControl.IRemoteService.Stub#setStateCallback(com.control.IControl.IStateCallback)
	     */
	    @Override
	    public void setStateCallback(com.control.IControl.IStateCallback listener) throws RemoteException {
	    }
	    
	    @Override
	    public void registerMagAdListener(com.control.IControl.IMagAdListener listener) throws RemoteException {
	        MagAdListenerManager.getInstance().setListener(listener);
	    }
	    
	    @Override
	    public void unregisterMagAdListener(com.control.IControl.IMagAdListener listener) throws RemoteException {
	        MagAdListenerManager.getInstance().setListener((com.control.IControl.IMagAdListener) null);
	    }
	    
	    @Override
	    public void registerMagAdCallback(com.control.IControl.IMagAdCallback listener) throws RemoteException {
	        MagAdCallbackManager.getInstance().setCallback(listener);
	    }
	    
	    @Override
	    public void unregisterMagAdCallback(com.control.IControl.IMagAdCallback listener) throws RemoteException {
	        MagAdCallbackManager.getInstance().setCallback((com.control.IControl.IMagAdCallback) null);
	    }

		@Override
		public void onPause() throws RemoteException {

		}

		@Override
		public void onResume() throws RemoteException {

		}

		@Override
		public void onStop() throws RemoteException {

		}

		@Override
		public int getPlayFileState(boolean param, String param1 ) throws RemoteException {
			return PreDownloadManager.getPlayFileState(param,param1);
		}

		@Override
		public List<LocalPlayFileInfo> getLocalPlayFiles() throws RemoteException {
			return PreDownloadManager.getLocalPlayFiles();
		}

		@Override
		public void removeLocalPlayFile(String param) throws RemoteException {
			PreDownloadManager.removeLocalPlayFile(param);
		}

		@Override
		public LocalPlayFileInfo getLocalPlayFile() throws RemoteException {
			return PreDownloadManager.getLocalPlayFile();
		}

		@Override
		public void updateLocalPlayFile(String param) throws RemoteException {
			PreDownloadManager.updateLocalPlayFile(param);
		}
	};
	
	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.getInstance().debug("DetailService", "onBind");
		if(instance == null)instance = this;
		initService(intent);
		return binder;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onRebind(android.content.Intent)
	 */
	@Override
	public void onRebind(Intent intent) {
		LogUtil.getInstance().debug("DetailService", "onRebind");
		super.onRebind(intent);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.getInstance().debug("DetailService", "onUnbind");
		return super.onUnbind(intent);
	}

	private void initService(Intent intent){
		try {
			if(initialized)return;
			LogUtil.getInstance().debug("DetailService", "onInit");
			//准备缓存空间
			String cacheDir = Environment.getExternalStorageDirectory() + "/.adtemp/" + com.zk.common.config.AppConfig.NAME_PREFIX + getPackageName() + "/";
			File cacheDirFile = new File(cacheDir);
			if(!cacheDirFile.exists())cacheDirFile.mkdirs();
			prefs = com.zk.lk_common.FileSharedPreferences.open(cacheDir, com.zk.common.config.AppConfig.NAME_PREFIX + "service_intent_params");
			if (intent != null) {
				applyIntentParams(intent);
				try {
					LogUtil.getInstance().debug("DetailService", "intent to uri=" + intent.toUri(0));
					prefs.edit().putString("key_intent", intent.toUri(0)).apply();
				}catch(Throwable e){
					e.printStackTrace();
				}
			} else {
				try {
					String uri = prefs.getString("key_intent", "");
					LogUtil.getInstance().debug("DetailService", "intentUri=" + uri);
					if (!TextUtils.isEmpty(uri)) {
						applyIntentParams(Intent.parseUri(uri, 0));
					}
				}catch(Throwable e){
					e.printStackTrace();
				}
			}
			startPolling();
		}catch(Throwable e){}
	}

	private void applyIntentParams(Intent intent){
		if(intent != null){
			try {
				String nChannel = intent.getStringExtra("channel");
				if(nChannel != null && !nChannel.isEmpty()){
					channel = nChannel;
					com.zk.common.config.AppConfig.setChannel(nChannel);
					try {
						if (prefs != null) prefs.edit().putString("channel", channel).apply();
					}catch(Throwable e){}
				}
				boolean useActivity = intent.getBooleanExtra("useActivity", false);
				com.ad.event.impl.EventManager.getInstance().setUseActivity(useActivity);
				boolean isStartByLauncher = intent.getBooleanExtra("startLauncher", true);
				com.ad.event.impl.EventManager.getInstance().setStartLauncher(isStartByLauncher);
				boolean afterUnlock = intent.getBooleanExtra("afterUnlock", false);
				com.ad.event.impl.EventManager.getInstance().setAfterUnlock(afterUnlock);
				boolean openH5InBrowser = intent.getBooleanExtra("open_h5_full_screen", false);
				com.ad.event.impl.EventManager.getInstance().setOpenH5FullScreen(openH5InBrowser);
				boolean use_wm_for_browser = intent.getBooleanExtra("open_h5_full_screen_use_window", false);
				com.ad.event.impl.EventManager.getInstance().setOpenH5FullScreenUseWindow(use_wm_for_browser);
				boolean opentAPPBySystem = intent.getBooleanExtra("open_app_by_system", false);
				com.ad.event.impl.EventManager.getInstance().setOpenAppBySystem(opentAPPBySystem);
				boolean userDefaultSharePreference = intent.getBooleanExtra("use_default_sharedPreferences", true);
				com.ad.event.impl.EventManager.getInstance().setUseDefaultSharedPreferences(userDefaultSharePreference);
                boolean useCustomStyle = intent.getBooleanExtra("use_zhuoyi_stytle", false);
                com.ad.event.impl.EventManager.getInstance().setUseCustomStyle(useCustomStyle);
                boolean useUIProcessOnly = intent.getBooleanExtra("use_ui_process_start_activity_only", false);
                
                com.ad.event.impl.EventManager.getInstance().setUiProcessStartActivityOnly(useUIProcessOnly);
                boolean useMultiProcess = intent.getBooleanExtra("use_multi_process", true);//默认值
                com.ad.event.impl.EventManager.getInstance().setUseMultiProcess(useMultiProcess);
                LogUtil.getInstance().debug("DetailService", "initIntentParams useMultiProcess="+useMultiProcess);
                boolean supportWeather = intent.getBooleanExtra("support_weather", false);
                com.ad.event.impl.EventManager.getInstance().setSupportWeather(supportWeather);
                boolean supportMusic = intent.getBooleanExtra("support_music", false);
                com.ad.event.impl.EventManager.getInstance().setSupportMusic(supportMusic);
                boolean useActivityOpenGame = intent.getBooleanExtra("use_activity_open_game", false);
                com.ad.event.impl.EventManager.getInstance().setUseActivityOpenGame(useActivityOpenGame);
                installCrashHandler();

			}catch(Throwable e){}
		}
	}

	/**
	 * Service被Create时的入口
	 */
	@Override
	public void onCreate() {
		instance = this;

		LogUtil.getInstance().debug("DetailService", "onCreate");
		mainHandler = new Handler(Looper.getMainLooper());
		delayHandler = new Handler();
		try {
			computeScreenSize();
			screenOffReceiver = new BroadcastReceiver(){
				@Override
				public void onReceive(Context context, Intent intent) {
					try {
						if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){
							browserWindow.close("SCREEN_OFF");
						}
					}catch(Throwable e){}
				}
			};
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			registerReceiver(screenOffReceiver, filter);
		}catch(Throwable e){}
		registerPhoneListener();
	}

	private void installCrashHandler(){
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable throwable) {
				try {
					Writer info = new StringWriter();
					PrintWriter printWriter = new PrintWriter(info);
					throwable.printStackTrace(printWriter);
					printWriter.close();

					String result = info.toString();
					info.close();
					LogUtil.getInstance().error("DetailService", "uncaughtException:" + result);

					String desc = "MagazineUncaughtException:" + result;
					RuntimeLog.saveLog(instance, desc);
				}catch (Exception e){
					LogUtil.getInstance().error("DetailService", "deal uncaughtException catch " + e.getMessage());
					return;
				}
				try {
					if (mainHandler != null) {
						mainHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								LogUtil.getInstance().info("DetailService", "now kill self and restart!");
								Process.killProcess(Process.myPid());
							}
						}, 1000);
					}
				}catch (Exception e) {
				}
			}
		});
	}

	private void registerPhoneListener(){
		try {
			telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			phoneStateListener = new PhoneStateListener() {
				@Override
				public void onCallStateChanged(int state, String incomingNumber) {
					int callState = telephonyManager.getCallState();
					if (callState != TelephonyManager.CALL_STATE_IDLE) {
						if (callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == TelephonyManager.CALL_STATE_RINGING) {
							closeWindow("phone_busy");
							for (int i = 0; i < stateListeners.size(); i++) {
								stateListeners.get(i).onPhoneBusy();
							}
						}
					}
				}
			};
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Throwable t) {
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.getInstance().debug("DetailService", "onStartCommand");
		if(instance == null)instance = this;
		initService(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Service被Destroy时的入口
	 */
	@Override
	public void onDestroy() {
		try {
			LogUtil.getInstance().debug("DetailService", "onDestroy");
			instance = null;
			unregisterReceiver(screenOffReceiver);
			if(mainHandler != null){
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
			}
            if(delayHandler != null){
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler = null;
            }
			if (telephonyManager != null && phoneStateListener != null) {
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			}
			if (stateListeners != null)stateListeners.clear();
            com.ad.event.impl.EventManager.getInstance().release();
		}catch(Throwable e){}
	}

	/**
	 * 关闭窗口
	 * @param result
	 */
	public void closeWindow(String result){
		try {
			if(browserWindow != null){
				LogUtil.getInstance().debug("DetailService", "closeWindow closeType "+result);
				this.browserWindow.close(result);
			}
			if (com.ad.event.impl.EventManager.getInstance().getActiveWindow() != null) {
				com.ad.event.impl.EventManager.getInstance().getActiveWindow().dismiss();
			}
		}catch(Throwable e){}
	}
	
	/**
	 * 返回调起界面的状态
	 * @param result
	 */
	public void sendUiState(String result){
		try {
			if (controlBinding != null) {
				if (controlBinding.control != null) {
					controlBinding.control.onUiState(result);
				}
			}
		}catch(Throwable c){
		}
	}
	
	/**
	 * 获取WebView容器
	 * @return
	 */
	public WebView getWebView(){
		return this.browserWindow.getWebView();	
	}

	/**
	 * 计算屏幕大小
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void computeScreenSize(){
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
	    display.getMetrics(dm);
	    int realWidth = dm.widthPixels;
	    int realHeight = dm.heightPixels;
	    if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
	    	try {
	    		realWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
	    		realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
	    	} catch (Exception e) {}
	    }
	    if (Build.VERSION.SDK_INT >= 17) {
	    	try {
				Point size = new Point();
				Method getRealSize = Display.class.getMethod("getRealSize",Point.class);
	    		getRealSize.invoke(display, size);
	    		realWidth = size.x;
				realHeight = size.y;
	    	} catch (Exception e) {}
	    }
	    minScreenSize = realWidth <= realHeight ? realWidth : realHeight;
	}

	/**
	 * 下载链接文件
	 */
	public final static boolean downloadFile(String downUrl, Map<String,String> headers, File outputfile, com.common.download.DownloadListener listener) throws RemoteException{
		if (downUrl == null || downUrl.length() == 0){
			if (listener != null) listener.onError("download url is null");
			return false;
		}
		RandomAccessFile accessFile = null;
		long downloadedLength = 0;
		if (outputfile != null) {
			try {
				if (!outputfile.exists()) {
					FileUtil.createFile(outputfile);
				} else {
					downloadedLength = outputfile.length();
				}
				accessFile = new RandomAccessFile(outputfile, "rw");
			} catch (Exception e) {
				if (listener != null) listener.onError(e.getMessage());
				return false;
			}
		}

		InputStream is = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = followRedirects(downUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("User-Agent", UserAgentUtil.getUserAgent());
			if(headers != null){
				try {
					Set<String> keys = headers.keySet();
					if(keys != null){
						for(String key : keys){
							String value = (String)headers.get(key);
							if(key != null && key.length()>0 && value != null && value.length()>0){
								urlConnection.setRequestProperty(key, value);
							}
						}
					}
				} catch(Exception e){}
			}
			if (downloadedLength > 0 && accessFile != null) {
				urlConnection.setRequestProperty("Range", "bytes=" + downloadedLength + "-");
				accessFile.seek(downloadedLength);
			}
			urlConnection.connect();
			int responseCode = urlConnection.getContentLength();
			if (responseCode == 0 && downloadedLength > 0 && outputfile != null) {
				outputfile.delete();
				if(accessFile != null){
					try {accessFile.close();}catch(Exception e){}
				}
				if(urlConnection != null){
					urlConnection.disconnect();
					urlConnection = null;
				}
				return downloadFile(downUrl, headers, outputfile, listener);
			} else if (responseCode == downloadedLength) {
				if (listener != null) listener.onComplete();
				return true;
			}
			is = urlConnection.getInputStream();
			int readlen = 0;
			// 本次连接已接收的字节数
			int receivedLength = 0;
			byte buffer[] = new byte[8192];
			while (true) {
				if (listener != null && (listener.isPaused() || listener.isCanceled())) {
					if (listener.isPaused()) listener.onPaused();
					if (listener.isCanceled()) listener.onCanceled();
					if(is != null){
						try {
							is.close();
						} catch (Exception e) {}
					}
					if(accessFile != null){
						try {
							accessFile.close();
						} catch (Exception e) {}
					}
					if(urlConnection != null){
						urlConnection.disconnect();
						urlConnection = null;
					}
					return false;
				}
				readlen = is.read(buffer);
				if (readlen < 0) {
					if (responseCode > 0 && receivedLength != responseCode) {
						if (accessFile != null) {
							accessFile.close();
							accessFile = null;
						}
						if (listener != null) listener.onError("downLoad length is not finished");
						if(is != null){
							try {
								is.close();
							} catch (Exception e) {}
						}
						if(accessFile != null){
							try {
								accessFile.close();
							} catch (Exception e) {}
						}
						if(urlConnection != null){
							urlConnection.disconnect();
							urlConnection = null;
						}
						return false;
					}
					if (accessFile != null) {
						accessFile.close();
						accessFile = null;
					}
					if (listener != null) listener.onComplete();
					break;
				} else if (readlen == 0) {
					Thread.sleep(1);
				} else {
					if (accessFile != null) accessFile.write(buffer, 0, readlen);
					receivedLength += readlen;
					if (listener != null) listener.onProgress(responseCode + downloadedLength, receivedLength + downloadedLength);
				}
			}
		} catch (Exception e) {
			if (listener != null) listener.onError(e.getMessage());
			return false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			if (accessFile != null) {
				try {
					accessFile.close();
				} catch (Exception e) {
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return true;
	}
	
	/**
	 * 跟随重定向(最多8次),得到最终地址
	 * @param urlString
	 * @return
	 * @throws Exception
	 */
	public final static URL followRedirects(String urlString) throws Exception {
		URL url = new URL(urlString);
		HttpURLConnection conn;
		for (int i = 0; i < 8; i++) {
			conn = (HttpURLConnection) url.openConnection();
			int status = conn.getResponseCode();
			if (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == 307) {
				String location = conn.getHeaderField("Location");
				url = new URL(location);
				conn.disconnect();
				continue;
			}
			conn.disconnect();
			return url;
		}
		url = new URL(urlString);
		return url;
	}

	protected void startPolling() {
		if (initialized) return;
		LogUtil.getInstance().debug("DetailService", "doInitPolling mChanel ="+channel);
		initialized = true;
		com.ad.event.impl.EventManager.getInstance().init(this, null, null, null);
	}

	public class ControlDeathWatcher implements IBinder.DeathRecipient{
		public com.control.IControl.IControlCallback control;
		
		private ControlDeathWatcher(com.control.IControl.IControlCallback control){
			this.control = control;
			try {
				control.asBinder().linkToDeath(this, 0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
        /* (non-Javadoc)
         * @see android.os.IBinder.DeathRecipient#binderDied()
         */
        @Override
        public void binderDied() {
            control = null;
        }
	}
}
