/*
 * Asks Android for one runtime permission and reports the outcome to an allow or a deny listener.
 * startPermission checks the current grant and either calls the allow listener at once or asks the
 * system through the activity. The system's answer does not come back here by itself, so the
 * owning activity must pass its result callback on to onRequestPermissionResult, which picks the
 * listener. The permission name and request code are fixed at construction, and setters can swap
 * the listeners later.
 */
package com.miritia.rushattack.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class BeginRuntimePermission {
	/**
	 * The code the request carries; the system hands it back as requestCode in the result.
	 */
	int permissionCode;

	/**
	 * The single permission string that is checked, requested and passed back to both listeners.
	 */
	String namePermisstions = "";
	AllowListener allowListener;
	DeniedListener deniedListener;
	Context context;

	public BeginRuntimePermission(Context context, String namePermission, int permissionCode,
								  AllowListener onAllowListener, DeniedListener onDeniedListener) {
		this.context = context;
		this.allowListener = onAllowListener;
		this.deniedListener = onDeniedListener;
		this.namePermisstions = namePermission;
		this.permissionCode = permissionCode;

	}

	public void startPermission() {
		// Logs the device's API level under a fixed tag before any check.
		Log.v("ANDROID_VERISON", "" + Build.VERSION.SDK_INT);
		if (checkPermission(namePermisstions, context)) {
			// Permission is already granted
			allowListener.onAllowListener(namePermisstions);
		} else {
			// Permission is not granted. Add to Request
			requestPermission(namePermisstions, permissionCode, context);
		}
	}

	//Request permission.
	public void requestPermission(String strPermission, int perCode, Context context) {
		// The context is cast to Activity, so a non-activity context throws ClassCastException
		// here; each request asks for exactly one permission.
		ActivityCompat.requestPermissions((Activity) context,
				new String[]{strPermission},
				perCode);
	}

	//Check Permission has been granted?
	public boolean checkPermission(String strPermission, Context context) {
		int result = ContextCompat.checkSelfPermission(context, strPermission);
		// Any result other than PERMISSION_GRANTED counts as not granted.
		return (result == PackageManager.PERMISSION_GRANTED);

	}

	/**
	 * Every case, including default, runs the same test on grantResults[0] only, so the outcome
	 * does not depend on which request code comes back; permissions[] is not read, and the
	 * listeners always receive the name given at construction. An empty grantResults, which the
	 * system sends when a request is interrupted, goes to the deny listener. Both listeners are
	 * called without a null check, so each must be set before a result arrives.
	 */
	public void onRequestPermissionResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case PermissionsUtil.PERMISSION_REQUEST_CODE_LOCATION:{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			case PermissionsUtil.PERMISSION_REQUEST_CODE_CAMERA:{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			case PermissionsUtil.PERMISSION_REQUEST_CODE_CONTACT: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			case PermissionsUtil.PERMISSION_REQUEST_CODE_CALENDAR: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			case PermissionsUtil.PERMISSION_REQUEST_CODE_MICROPHONE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			case PermissionsUtil.PERMISSION_REQUEST_CODE_PHONE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			case PermissionsUtil.PERMISSION_REQUEST_CODE_SMS: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			case PermissionsUtil.PERMISSION_REQUEST_CODE_SENSOR: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			case PermissionsUtil.PERMISSION_REQUEST_CODE_STORAGE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
				break;
			}
			// Codes outside PermissionsUtil, such as any other number passed to the constructor,
			// land here and behave like the named cases.
			default: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted.
					allowListener.onAllowListener(namePermisstions);

				} else {
					// Permission denied.
					deniedListener.onDeniedListener(namePermisstions);
				}
			}

		}
	}
	public AllowListener getAllowListener() {
		return allowListener;
	}
	/**
	 * Replacing a listener after startPermission still affects the pending result, since the
	 * listener is read only when the result is handled.
	 */
	public void setAllowListener(AllowListener allowListener) {
		this.allowListener = allowListener;
	}
	public DeniedListener getDeniedListener() {
		return deniedListener;
	}
	public void setDeniedListener(DeniedListener deniedListener) {
		this.deniedListener = deniedListener;
	}

}
