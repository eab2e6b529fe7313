/*
 * Requests runtime permissions through XXPermissions from either an Activity or a Fragment. When
 * every requested permission is granted, it calls the listener. Otherwise it shows a QMUI dialog
 * that offers to open the system permission settings. Each request makes its own callback object
 * whose isShowDialog flag allows at most one such dialog for that request. The Activity and
 * Fragment overloads differ only in where the context for the request and the dialog comes from.
 */
package com.calculator.ifour.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class MyPermissionsUtils {


    /**
     * The listener may be null and is called only when all permissions are granted; in every other
     * case the user sees the settings prompt instead.
     */
    public static void requestPermissionsTurn(Activity activity, final HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    // This flag is per request: whichever of a partial onGranted or onDenied runs
                    // first shows the dialog, and any later call for the same request returns
                    // early.
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (listener != null) {
                                listener.havePermission();
                            }
                            return;
                        }
                        if (isShowDialog) {
                            return;
                        }

                        // The list passed on is the one this callback received, which becomes the
                        // target of the settings page if the user agrees.
                        turnSystemPermission(activity, permissions);
                        isShowDialog = true;
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (isShowDialog) {
                            return;
                        }
                        // The never flag is not consulted, so the same prompt appears whether or
                        // not the system will ask again.
                        turnSystemPermission(activity, permissions);
                        isShowDialog = true;
                    }
                });
    }


    /**
     * 请求权限，未全部授予时提示跳转权限设置
     */
    public static void requestPermissionsTurn(Fragment fragment, final HavePermissionListener listener, String... permissions) {
        XXPermissions.with(fragment)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (listener != null) {
                                listener.havePermission();
                            }
                            return;
                        }
                        if (isShowDialog) {
                            return;
                        }

                        turnSystemPermission(fragment, permissions);
                        isShowDialog = true;
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (isShowDialog) {
                            return;
                        }
                        turnSystemPermission(fragment, permissions);
                        isShowDialog = true;
                    }
                });
    }


    /**
     * The negative action only closes the dialog; the positive one closes it and then opens the
     * app's permission settings for the given list through XXPermissions.
     */
    private static void turnSystemPermission(Activity activity, List<String> permissions) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity, permissions);
                })
                .show();


    }

    private static void turnSystemPermission(Fragment fragment, List<String> permissions) {
        // The dialog is built from the fragment's context, so the fragment must still be attached
        // when the result arrives.
        new QMUIDialog.MessageDialogBuilder(fragment.getContext())
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(fragment, permissions);
                })
                .show();


    }

    /**
     * Called only after every requested permission has been granted.
     */
    public interface HavePermissionListener {
        void havePermission();
    }
}
