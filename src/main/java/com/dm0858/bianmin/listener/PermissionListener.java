/*
 * Callback pair for a runtime permission request, either all granted or a list of denied names.
 */
package com.dm0858.bianmin.listener;

import java.util.List;

/**
 * Describe:  运行时权限的监听类
 */
public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermission);

}
