/*
 * Returns an AlertDialog.Builder preset with a title and a tappable item list. The caller still
 * has to call show(), and the listener receives the index of the tapped item.
 */
package com.dm0858.bianmin.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AndroidUtil {


	public static AlertDialog.Builder getListDialogBuilder(Context context, String[] items,String title,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setItems(items, listener);

		return builder;
	}

}
