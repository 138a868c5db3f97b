/*
 * Shows an app's icon, title and description with a button that installs that app from the path
 * the device already holds for it. A click looks up that path, registers two broadcast receivers
 * on API 28 and up, then runs an AsyncTask. The task either calls a vendor package manager through
 * reflection or, on API 28 and up, streams the APK into a PackageInstaller session. Results from
 * the task or the receivers go through handleInstallResult, which moves the
 * IDLE/INSTALLING/COMPLETE state, notifies the listener and reports to analytics. Reflected
 * methods and the manager instance are cached in static fields that every instance shares.
 */
package com.meizu.common.recall;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import analytics.RecallAnalytics;

public class InstallView extends FrameLayout {
  /**
   * Prefix of the callback broadcast action; setCallbackAction and installApk both format it as
   * prefix, colon and package, so the receiver's filter matches the intent of the committed
   * session.
   */
  private static final String ACTION_PREFFIX = "INSTALL.VIEW.ACTION";
  /**
   * Keyed by method name and shared by all instances, so each reflected method is looked up once
   * per process; it is filled only on the paths below API 28.
   */
  private static final ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();
  /**
   * Instance returned by the reflected getInstance, kept across calls and instances; while it is
   * null, each reflection path tries again to create it.
   */
  private static Object flymeManager = null;

  private String appPackageName;
  private Drawable appIcon;
  private Drawable defaultIcon;
  private ImageView iconView;

  private String title;
  private TextView titleView;

  private String desc;
  private TextView descView;

  private String callbackAction;
  private String installingText;
  private LoadingTextView loadingView;

  private String installIdleText;
  private Button installButton;
  private String installCompleteText;

  private ImageButton closeButton;

  /**
   * Application context, so receivers registered on it outlive the view; they must be removed on a
   * result or in onDetachedFromWindow.
   */
  private Context context;
  private String packageName;
  private TimeInterpolator interpolator;
  private ValueAnimator fadeAnim;
  private InstallListener listener;
  /**
   * Read by the install button click to choose between install and open; changed only through
   * setState.
   */
  private InstallState state;
  private RecallAnalytics analytics;
  /**
   * Set from onWindowVisibilityChanged and used only to gate the show report.
   */
  private boolean windowVisible;

  /**
   * Guard flags that let register and unregister each act once, however often the click, attach,
   * detach and result paths call them.
   */
  private boolean packageReceiverRegistered;
  private boolean installReceiverRegistered;

  /**
   * Receives the session result broadcast sent by the PendingIntent in installApk. A missing
   * status extra counts as failure, STATUS_SUCCESS maps to 1 and every other status maps to 0.
   * Both receivers are then dropped, since the install has ended.
   */
  private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (!TextUtils.equals(intent.getAction(), getCallbackAction())) {
        return;
      }

      int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
          PackageInstaller.STATUS_FAILURE);
      String msg = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
      String packageName = null;
      if (msg != null) {
        packageName = msg.split(":")[0];
      }
      boolean success = status == PackageInstaller.STATUS_SUCCESS;
      handleInstallResult(success ? 1 : 0);
      unregisterReceivers();
    }
  };

  /**
   * Fires for every package added on the device; only a name equal to appPackageName counts as
   * success, after which both receivers are removed.
   */
  private final BroadcastReceiver packageAddedReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (!TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
        return;
      }
      Uri data = intent.getData();
      if (data != null) {
        String packageName = data.getSchemeSpecificPart();
        if (!TextUtils.isEmpty(packageName) && appPackageName.equals(packageName)) {
          handleInstallResult(1);
          unregisterReceivers();
        }
      }
    }
  };

  // install results:
  // -2: app path does not exist
  // -1: no need to install
  // 0: install call failed
  // 1: install succeeded
  // other values (2: session committed) are left to the receivers
  private void handleInstallResult(int ret) {
    switch (ret) {
      // Success animates to COMPLETE, where the next click goes to the listener's onOpen.
      case 1:
        setState(InstallState.COMPLETE, true);
        if (listener != null) {
          listener.onComplete();
        }
        analytics.reportResult("recall_success", packageName,
            appPackageName, "ok");
        break;
      // Failure returns to IDLE without animation so the button can be pressed again.
      case 0:
        setState(InstallState.IDLE, false);
        if (listener != null && ret == 0) {
          listener.onError(0);
        }
        analytics.reportResult("recall_error", packageName,
            appPackageName, "install call error");
        break;
      // Shown as COMPLETE without animation, yet reported to the listener as error -1.
      case -1:
        setState(InstallState.COMPLETE, false);
        if (listener != null) {
          listener.onError(-1);
        }
        analytics.reportResult("recall_error", packageName,
            appPackageName, "no need to install");
        break;
      case -2:
        setState(InstallState.IDLE, false);
        if (listener != null) {
          listener.onError(-2);
        }
        analytics.reportResult("recall_error", packageName,
            appPackageName, "filepath not exist");
        break;
      default:
        break;
    }

  }

  private String getCallbackAction() {
    return callbackAction;
  }

  /**
   * Must run before registerReceivers, which builds its filter from this value; for package
   * "com.example.app" the action is "INSTALL.VIEW.ACTION:com.example.app".
   */
  private void setCallbackAction(String packageName) {
    this.callbackAction = String.format("%s:%s", ACTION_PREFFIX, packageName);
  }

  public InstallView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Order matters: attributes are read before inflation, and applyDefaults then fills the inflated
   * views from them; listeners bind once the buttons exist. The interpolator is set last, which
   * works because applyDefaults calls setState without animation.
   */
  public InstallView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context.getApplicationContext();
    packageName = this.context.getPackageName();
    analytics = new RecallAnalytics(this.context);
    readAttributes(context, attrs, defStyleAttr);
    inflateViews();
    applyDefaults();
    bindListeners();
    interpolator = new PathInterpolator(0.3f, 0f, 0.7f, 1f);
  }

  /**
   * fromView fades in from alpha 0 to 1 and toView fades out from 1 to 0 over 80 ms; at the end
   * fromView is opaque and toView is GONE. Callers therefore pass the view to reveal first, so
   * crossFade(loadingView, installButton) shows the loading text.
   */
  private void crossFade(final View fromView, final View toView) {
    ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
    // Kept so setState can end a running fade before it applies another state.
    fadeAnim = anim;
    anim.setDuration(80);
    anim.setInterpolator(interpolator);
    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        fromView.setAlpha(progress);
        toView.setAlpha(1.0f - progress);
      }
    });
    anim.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Both views stay visible for the whole fade so that each alpha change can be seen.
        fromView.setVisibility(View.VISIBLE);
        toView.setVisibility(VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        fromView.setAlpha(1.0f);
        toView.setAlpha(0.0f);
        toView.setVisibility(GONE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });

    anim.start();
  }

  private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    // Any attribute left unset comes back null; applyDefaults fills the three texts and the
    // default icon, while title, desc and package name may stay null.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InstallView, defStyleAttr, 0);
    title = ta.getString(R.styleable.InstallView_mcAppTitle);
    defaultIcon = ta.getDrawable(R.styleable.InstallView_mcDefaultIcon);
    desc = ta.getString(R.styleable.InstallView_mcAppDesc);
    installingText = ta.getString(R.styleable.InstallView_mcInstallingText);
    installIdleText = ta.getString(R.styleable.InstallView_mcInstallButtonTextIdle);
    installCompleteText = ta.getString(R.styleable.InstallView_mcInstallButtonTextComplete);
    appPackageName = ta.getString(R.styleable.InstallView_mcAppPackageName);
    ta.recycle();
  }

  /**
   * defaultIcon has to be filled before loadAppIcon runs, because that method returns it when no
   * path is found. The method ends in IDLE without animation, which puts the idle text on the
   * button.
   */
  private void applyDefaults() {
    if (installingText == null) {
      installingText = getResources().getString(R.string.installing_text);
    }
    if (installIdleText == null) {
      installIdleText = getResources().getString(R.string.install_idle_text);
    }
    if (installCompleteText == null) {
      installCompleteText = getResources().getString(R.string.install_complete_text);
    }
    if (defaultIcon == null) {
      defaultIcon = getResources().getDrawable(R.drawable.icon_default);
    }
    appIcon = loadAppIcon(context, appPackageName);
    iconView.setImageDrawable(appIcon);
    titleView.setText(title);
    descView.setText(desc);
    loadingView.setLoadText(installingText);
    setState(InstallState.IDLE, false);
  }

  private void bindListeners() {
    installButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // In IDLE the click installs. The path lookup runs on the UI thread, and on API 28 and up
        // it scans the installed application list.
        if (state == InstallState.IDLE) {
          analytics.reportClick("recall_click_install",
              packageName, appPackageName);
          if (findSystemAppPath(appPackageName) != null) {
            // Only the session path sends the callback broadcast, so receivers are registered only
            // on API 28 and up, and before the task starts so an early result is not missed.
            if (Build.VERSION.SDK_INT >= 28) {
              setCallbackAction(appPackageName);
              registerReceivers();
            }
            startInstall(appPackageName);
          } else {
            if (listener != null) {
              listener.onPathNotFound();
            }
            analytics.reportResult("recall_error", packageName,
                appPackageName, "find app path failed");
          }
        } else if (state == InstallState.COMPLETE) {
          if (listener != null) {
            listener.onOpen();
          }
          analytics.reportClick("recall_click_open", packageName,
              appPackageName);
        }
      }
    });
    closeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onClose();
        }
        analytics.reportClick("recall_click_close", packageName,
            appPackageName);
      }
    });
  }

  private void inflateViews() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflated without a parent, so layout params are set by hand to fill this frame before
    // addView.
    View root = inflater.inflate(R.layout.installview_layout, null);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    root.setLayoutParams(params);
    iconView = root.findViewById(R.id.installview_icon);
    titleView = root.findViewById(R.id.installview_title);
    descView = root.findViewById(R.id.installview_desc);
    loadingView = root.findViewById(R.id.loadText);
    installButton = root.findViewById(R.id.installbutton);
    closeButton = root.findViewById(R.id.bt_close);
    addView(root);
  }

  public String getAppPackageName() {
    return appPackageName;
  }

  public String getDescText() {
    return desc;
  }


  public String getInstallButtonCompleteText() {
    return installCompleteText;
  }

  public String getInstallButtonIdleText() {
    return installIdleText;
  }

  public String getInstallingText() {
    return installingText;
  }

  public InstallState getState() {
    return state;
  }

  public String getTitleText() {
    return title;
  }

  /**
   * Reads the icon from the archive at the found path; sourceDir and publicSourceDir are set to
   * that path so loadIcon resolves resources from the file. Returns defaultIcon when no path is
   * found, and null when the archive can't be parsed or loading the icon throws.
   */
  protected Drawable loadAppIcon(Context context, String packageName) {
    String systemAppPath = findSystemAppPath(packageName);
    if (systemAppPath == null) {
      return defaultIcon;
    }
    PackageManager pm = context.getPackageManager();
    PackageInfo packageInfo = pm.getPackageArchiveInfo(systemAppPath, 1);
    if (packageInfo != null) {
      ApplicationInfo appInfo = packageInfo.applicationInfo;
      appInfo.sourceDir = systemAppPath;
      appInfo.publicSourceDir = systemAppPath;
      try {
        Drawable icon = appInfo.loadIcon(pm);
        return icon;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Find the installed path of an app.
   *
   * @param packageName the package name of the app
   * @return the path of the app, or null if it can't be found
   */
  protected String findSystemAppPath(String packageName) {
    // A cached method means the path below API 28 already ran once, so the method is invoked
    // directly on the stored instance.
    Method getSystemAppPathMethod = methodCache.get("getSystemAppPath");
    try {
      if (getSystemAppPathMethod == null) {
        // On API 28 and up the result is the sourceDir of the first entry whose name matches;
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed with their data kept.
        // Nothing is cached on this path.
        if (Build.VERSION.SDK_INT >= 28) {
          PackageManager pm = context.getPackageManager();
          List<ApplicationInfo> packs = pm.getInstalledApplications(
              PackageManager.GET_UNINSTALLED_PACKAGES);
          for (ApplicationInfo info : packs) {
            if (info.packageName.equals(packageName)) {
              return info.sourceDir;
            }
          }
          return null;
        } else {
          // Below API 28 the vendor manager class is loaded by name; if the class or a method is
          // absent, the exception is logged and null is returned.
          Class<?> flymeManagerClazz = Class.forName("android.content.pm.FlymePackageManager");
          if (flymeManager == null) {
            Method getInstanceMethod = flymeManagerClazz.getMethod("getInstance", Context.class);
            flymeManager = getInstanceMethod.invoke(flymeManagerClazz, context);
          }
          if (flymeManager == null) {
            return null;
          }
          getSystemAppPathMethod = flymeManagerClazz.getMethod("getSystemAppPath", String.class);
          methodCache.put("getSystemAppPath", getSystemAppPathMethod);
        }
      }
      return (String) getSystemAppPathMethod.invoke(flymeManager, packageName);
    } catch (ClassCastException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Called from InstallTask off the UI thread; returns a code for handleInstallResult: 0 on any
   * failure or caught exception, 2 once an API 28+ session commits, and below API 28 whatever the
   * reflected installPackage returns.
   */
  private static int installViaFlyme(Context context, String packageName) {
    Method installPackageMethod = methodCache.get("installPackage");
    try {
      if (installPackageMethod == null) {
        Class<?> flymeManagerClazz = Class.forName("android.content.pm.FlymePackageManager");
        if (flymeManager == null) {
          Method getInstanceMethod = flymeManagerClazz.getMethod("getInstance", Context.class);
          flymeManager = getInstanceMethod.invoke(flymeManagerClazz, context);
        }
        if (flymeManager == null) {
          return 0;
        }

        // Even on API 28 and up the vendor instance must exist; otherwise 0 is returned before the
        // session path is tried.
        if (Build.VERSION.SDK_INT >= 28) {
          String packagePath = null;
          PackageManager pm = context.getPackageManager();
          List<ApplicationInfo> packs = pm.getInstalledApplications(
              PackageManager.GET_UNINSTALLED_PACKAGES);
          for (ApplicationInfo info : packs) {
            if (info.packageName.equals(packageName)) {
              packagePath = info.sourceDir;
              break;
            }
          }
          if (packagePath == null) {
            return 0;
          }
          boolean installSuccess = installApk(context, packagePath, packageName);
          return installSuccess ? 2 : 0;
        }


        // Cached only below API 28; the session branch returns before this point, so on newer
        // releases every call repeats the class and instance checks.
        installPackageMethod = flymeManagerClazz.getMethod("installPackage", String.class);
        methodCache.put("installPackage", installPackageMethod);
      }
      int ret = (Integer) installPackageMethod.invoke(flymeManager, packageName);
      return ret;
    } catch (ClassCastException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Copies the APK at apkPath into a new full-install session and commits it; true means the
   * commit was handed to the installer, not that the install finished. The outcome arrives later
   * as a broadcast whose action equals the callback action built for the same package.
   */
  @TargetApi(21)
  public static boolean installApk(Context context, String apkPath, String packageName) {
    boolean installSuccess = false;
    PackageManager pm = context.getPackageManager();
    PackageInstaller.Session session = null;
    InputStream isStream = null;
    OutputStream osStream = null;
    try {
      PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
          PackageInstaller.SessionParams.MODE_FULL_INSTALL);
      PackageInstaller installer = pm.getPackageInstaller();
      File apkFile = new File(apkPath);
      int sessionId = installer.createSession(params);
      // Each read writes exactly c bytes, so a short final chunk is copied correctly.
      byte[] buffer = new byte[65535];

      session = installer.openSession(sessionId);
      long sizeBytes = apkFile.length();
      int c;

      try {
        isStream = new FileInputStream(apkFile);
        // The total size is given up front so the session knows how many bytes to expect.
        osStream = session.openWrite("InstallSession", 0, sizeBytes);

        while ((c = isStream.read(buffer)) != -1) {
          osStream.write(buffer, 0, c);
        }
        // Flushes the written bytes to the session before it is committed.
        session.fsync(osStream);
      } catch (Exception e) {
        // copying the apk into the session failed: close the streams and give up
        if (isStream != null) {
          isStream.close();
        }
        if (osStream != null) {
          osStream.close();
        }
        return false;
      }
      isStream.close();
      if (osStream != null) {
        osStream.close();
      }
      // The intent is limited to this app's package, and sessionId as the request code gives each
      // session its own PendingIntent.
      Intent intent = new Intent(String.format("%s:%s", ACTION_PREFFIX, packageName));
      intent.setPackage(context.getPackageName());
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId,
          intent, PendingIntent.FLAG_UPDATE_CURRENT);
      session.commit(pendingIntent.getIntentSender());
      installSuccess = true;
    } catch (IOException e) {
      // installSuccess stays false
    } finally {
      // The local session handle is closed in every case; closing it does not abandon a committed
      // session.
      if (session != null) {
        session.close();
      }
    }
    return installSuccess;
  }


  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Reports a show only while the window is visible and the changed view, this one or an
    // ancestor, becomes VISIBLE; it fires again each time visibility switches back.
    if (windowVisible && visibility == VISIBLE) {
      analytics.reportShow("recall_show", packageName, appPackageName);
    }
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    this.windowVisible = visibility == VISIBLE;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Reattaching during an install restores the receivers dropped on detach, as long as a click
    // on API 28 and up has set the callback action.
    if (state == InstallState.INSTALLING && callbackAction != null
        && Build.VERSION.SDK_INT >= 28) {
      registerReceivers();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unregistered first so that receivers held by the application context stop delivering results
    // to a detached view.
    unregisterReceivers();
    super.onDetachedFromWindow();
  }

  public void setAppPackageName(String pkgname) {
    // The icon reloads at once; the callback action is rebuilt from the new name only on the next
    // install click.
    this.appPackageName = pkgname;
    appIcon = loadAppIcon(context, appPackageName);
    iconView.setImageDrawable(appIcon);
  }

  public void setDesc(String text) {
    this.desc = text;
    descView.setText(text);
  }

  public void setInstallButtonCompleteText(String text) {
    // Stored only; the button shows it at the next setState(COMPLETE).
    this.installCompleteText = text;
  }

  public void setInstallButtonIdleText(String text) {
    // Stored only; the button shows it at the next setState(IDLE).
    this.installIdleText = text;
  }

  public void setInstallingText(String text) {
    this.installingText = text;
    loadingView.setLoadText(text);
  }

  public void setOnInstallViewListener(InstallListener listener) {
    this.listener = listener;
  }

  public void setTitle(String text) {
    this.title = text;
    titleView.setText(text);
  }

  protected void startInstall(final String packageName) {

    new InstallTask().execute(packageName);
  }

  protected void registerReceivers() {
    // Expects callbackAction to be set, which the click and attach paths ensure. From API 33 the
    // install receiver is registered as not exported; the package receiver uses the plain call.
    if (!installReceiverRegistered) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(getCallbackAction());
      if (Build.VERSION.SDK_INT >= 33) {
        context.registerReceiver(installReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
      } else {
        context.registerReceiver(installReceiver, filter);
      }
      installReceiverRegistered = true;
    }

    if (!packageReceiverRegistered) {
      IntentFilter packageFilter = new IntentFilter();
      packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
      packageFilter.addDataScheme("package");
      context.registerReceiver(packageAddedReceiver, packageFilter);
      packageReceiverRegistered = true;
    }
  }

  private void unregisterReceivers() {
    // Each call is wrapped because the platform throws IllegalArgumentException for a receiver
    // that is not registered; the flag is cleared either way, so a later register works.
    if (installReceiverRegistered) {
      try {
        context.unregisterReceiver(installReceiver);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
      installReceiverRegistered = false;
    }

    if (packageReceiverRegistered) {
      try {
        context.unregisterReceiver(packageAddedReceiver);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
      packageReceiverRegistered = false;
    }
  }

  /**
   * IDLE resets the alphas, so the button is fully opaque again after an animated switch.
   */
  public void setState(InstallState state, boolean useAnim) {
    // A running fade is ended first, so its end listener sets the final alpha and visibility
    // before this state's settings are applied.
    this.state = state;
    if (fadeAnim != null && fadeAnim.isRunning()) {
      fadeAnim.end();
    }
    switch (state) {
      case IDLE:
        installButton.setText(installIdleText);
        installButton.setAlpha(1.0f);
        loadingView.setAlpha(1.0f);
        installButton.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        closeButton.setClickable(true);
        break;
      case INSTALLING:
        // Close is disabled while installing; IDLE and COMPLETE enable it again.
        closeButton.setClickable(false);
        if (useAnim) {
          crossFade(loadingView, installButton);
        } else {
          installButton.setAlpha(1.0f);
          loadingView.setAlpha(1.0f);
          installButton.setVisibility(GONE);
          loadingView.setVisibility(VISIBLE);
        }
        break;
      case COMPLETE:
        closeButton.setClickable(true);
        installButton.setText(installCompleteText);
        if (useAnim) {
          // Reveals the button with its complete text while the loading text fades out.
          crossFade(installButton, loadingView);
        } else {
          installButton.setAlpha(1.0f);
          loadingView.setAlpha(1.0f);
          installButton.setVisibility(VISIBLE);
          loadingView.setVisibility(GONE);
        }
        break;
      default:
        break;
    }

  }

  /**
   * onPreExecute and onPostExecute run on the UI thread, before and after the background install.
   */
  private class InstallTask extends AsyncTask<String, Object, Integer> {
    @Override
    protected Integer doInBackground(String... strings) {
      return installViaFlyme(context, strings[0]);
    }

    @Override
    protected void onPostExecute(Integer status) {
      super.onPostExecute(status);
      handleInstallResult(status);
      // Code 2 means a committed session whose result is still to come, so the receivers stay
      // registered; every other code is final.
      if (status != 2) {
        unregisterReceivers();
      }
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Set before the background work starts, so a second click finds INSTALLING and does
      // nothing.
      setState(InstallState.INSTALLING, true);
      if (listener != null) {
        listener.onInstallStart();
      }
    }
  }

  /**
   * onError receives the codes 0, -1 and -2 passed on by handleInstallResult.
   */
  public interface InstallListener {
    void onError(int code);

    void onComplete();

    void onInstallStart();

    void onPathNotFound();

    void onOpen();

    void onClose();
  }

  /**
   * IDLE shows the idle text on the button, INSTALLING the loading text and COMPLETE the complete
   * text; clicks act only in IDLE and COMPLETE.
   */
  public enum InstallState {
    IDLE, INSTALLING, COMPLETE
  }

}
