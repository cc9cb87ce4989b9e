/*
 * Lets a user attach up to six photos and fill a form whose fields depend on the category, then
 * publishes the listing in two stages. Picked images are scaled, rotated by their EXIF angle and
 * saved as grid thumbnails in pathList, while their original paths go to upPathList. On submit,
 * upload() runs on a worker thread. Each call compresses and posts one original, and each success
 * callback starts the next call, sharing uploadIndex and uploadPhoto. After the last photo,
 * lastUpload() posts the form fields and the joined photo URLs. Form values are read back as JSON
 * from CacheUtils, which onCreate clears first.
 */
package com.dm0858.bianmin.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.qqtheme.framework.util.ScreenUtils;

import com.dm0858.bianmin.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseActivity extends AppCompatActivity {
	/**
	 * Request code passed to Matisse in goPicture and matched in onActivityResult.
	 */
	private static final int REQUEST_CODE_CHOOSE = 10086;
	/**
	 * Request code used when asking for camera and storage permission in goPicture.
	 */
	private static final int REQUEST_CODE_PERMISSIONS = 10110;

	private ImageView iv_back;
	private ListView releaseList;
	private LinearLayout topView;
	private GridView gridview;
	private GridAdapter gridAdapter;
	List<String> mSelected;

	/**
	 * While fewer than six photos are chosen, index 0 holds a "-1" entry that the grid shows as
	 * the add tile, so indices are then one ahead of upPathList.
	 */
	private List<String> pathList = new ArrayList<>(); //显示用图片地址集合
	/**
	 * Original image paths in selection order, one per photo and never holding the "-1" tile;
	 * upload() reads it by uploadIndex.
	 */
	private List<String> upPathList = new ArrayList<>(); //压缩用图片地址集合

	/**
	 * Row height for setGridViewHeight, read once from topView while isOneHeight is true.
	 */
	private int height;
	private boolean isOneHeight = true;
	private ProgressDialog progressDialog; //上传进度条对话框
	private ProgressDialog progressDialogTwo; //加载进度条对话框
	/**
	 * Server URLs from successful photo posts; its size is compared with upPathList before the
	 * form is sent.
	 */
	private List<String> uploadPhoto = new ArrayList<>();
	/**
	 * Position of the photo being uploaded; advanced only in the success callback, and also used
	 * for the compressed file name and the progress text.
	 */
	private int uploadIndex = 0;
	private ReleaseAdapter adapter;
	/**
	 * Thumbnail target size computed in onCreate and passed to both the grid adapter and
	 * amendRotatePhoto.
	 */
	int viewWidth;
	int viewHeight;
	/**
	 * Category code from the launching intent; 10 and 17 select the house and car forms, and any
	 * other value selects the generic form and indexes the titles array in lastUpload.
	 */
	int typeInt;

	/**
	 * Builds the photo grid header and the form list for typeInt, then wires the back button, the
	 * submit button and taps on the grid.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release);
		// Clears the cached form content and photo path so getReleaseBean starts empty and entries
		// from an earlier session are not submitted.
		CacheUtils.setReleaseContent(this,"");
		CacheUtils.setPhotoPath(this,"");

		//获取行业数据，根据此类型显示标题等
		Intent intent = getIntent();
		String typeString = intent.getStringExtra("typeInt");
		// Integer.valueOf throws NumberFormatException when the extra is missing or not a number.
		typeInt = Integer.valueOf(typeString);

		//获取xml页面控件
		LayoutInflater inflater = LayoutInflater.from(this);
		releaseList = findViewById(R.id.releaseList);
		// The grid is inflated into its own layout and added as the list header, so the photos
		// scroll together with the form rows.
		topView = (LinearLayout) inflater.inflate(R.layout.gridphoto_item, null);
		gridview = topView.findViewById(R.id.gridview);
		iv_back = findViewById(R.id.iv_backfabu);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		//初始化GridView数据和视图，获取屏幕宽高
		pathList.add("-1");
		int width = ScreenUtils.widthPixels(this);
		int height = ScreenUtils.heightPixels(this);
		// Example: on a 1080x1920 screen, width is 1080/3-20 = 340 and height is 1920*3/16-20 =
		// 340.
		viewWidth = width / 3 - 20;
		viewHeight = height * 3 / 16 - 20;
		// The adapter is given pathList itself, so later changes to the list only need
		// notifyDataSetChanged.
		gridAdapter = new GridAdapter(this, R.layout.photoitem, pathList, viewWidth, viewHeight,
				this);
		gridview.setAdapter(gridAdapter);
		initProgressDialog();

		releaseList.addHeaderView(topView);
		//设置表格按行业不同显示不同内容，再添加到 ListView 中
		int fieldCount = 0; //表格内容条目数量
		// The titles chosen here must match the keys lastUpload looks up, and their count is the
		// number of cached entries required before submitting.
		if (typeInt == 10) {
			String[] houseFields = new String[]{"标题", "地区", "详细地址",
					"小区名称", "户型", "面积", "价格", "联系人", "联系电话",
					"房源描述"};
			fieldCount = houseFields.length;
			adapter = new ReleaseAdapter(this, R.layout.release_item, houseFields, this);
		} else if (typeInt == 17) {
			String[] carFields = new String[]{"标题", "车型", "里程", "首次上牌",
					"排量+变速箱", "价格", "看车地址", "详细地址", "联系人", "联系电话",
					"车辆描述"};
			fieldCount = carFields.length;
			adapter = new ReleaseAdapter(this, R.layout.release_item, carFields, this);
		} else {
			String[] otherFields = new String[]{"标题", "身份信息",
					"备案证明", "地址", "详细地址", "联系人",
					"联系电话", "内容"};
			fieldCount = otherFields.length;
			adapter = new ReleaseAdapter(this, R.layout.release_item, otherFields, this);
		}

		releaseList.setAdapter(adapter);
		// Copied to a final local so the anonymous listener can read it.
		final int finalFieldCount = fieldCount;
		adapter.setToggleClickListener(new ReleaseAdapter.OnToggleClickListener() {
			@Override
			public void onDoClick() {
				hideKeyboard();
				// Size 1 means only the add tile is present, so no photo is chosen; with six
				// photos the tile is gone and the size is 6.
				if (pathList.size() <= 1) {
					Toast.makeText(ReleaseActivity.this, "请选择照片", Toast.LENGTH_SHORT).show();
					return;
				} else {
					List<ReleaseBean> releaseBeans = getReleaseBean();
					// Every field needs a cached entry; getReleaseBean returns an empty list when
					// nothing is cached, which fails this check.
					if (releaseBeans != null && releaseBeans.size() == finalFieldCount) {
						// Resets the upload state so a retry after a failure starts from the first
						// photo with no leftover URLs.
						uploadPhoto = new ArrayList<>();
						uploadIndex = 0;
						progressDialog.setMessage("0% " + "正在上传...请稍后");
						// upload() decodes and compresses bitmaps, so it starts on a worker thread
						// while the dialog is shown on the main thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								upload();
							}
						}).start();
						progressDialog.show();
					} else {
						Toast.makeText(ReleaseActivity.this, "请将表格填写完整", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
			}
		});

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
			                        long id) {
				// Tapping a photo asks whether to remove it; tapping the "-1" add tile opens the
				// picker instead.
				if (!pathList.get(position).equals("-1")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(ReleaseActivity.this);
					final Dialog dialog = new Dialog(ReleaseActivity.this);
					builder.setTitle("");
					builder.setMessage("是否撤销该照片？");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							//首项为"+"时，上传集合下标比显示集合少一
							int upIndex = pathList.get(0).equals("-1") ? position - 1 : position;
							pathList.remove(position);
							upPathList.remove(upIndex);
							// Removing one of six photos, with no tile shown, leaves size 5, so
							// the add tile goes back to index 0 and picking is allowed again.
							if (pathList.size() == 5 && !pathList.get(0).equals("-1")) {
								pathList.add(0, "-1");
							}
							gridAdapter.notifyDataSetChanged();
							// The row count can change with the item count, so the header height
							// is recomputed.
							setGridViewHeight();
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							dialog.dismiss();
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				} else {
					goPicture();
				}
			}
		});
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//隐藏软键盘
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			}
		}
	}

	//Matisse图片选择框架，需要权限
	private void goPicture() {
		int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		int writeExternalStorage = ActivityCompat.checkSelfPermission(this, android.Manifest
				.permission.WRITE_EXTERNAL_STORAGE);
		// Without both permissions it requests them and returns without opening the picker.
		if (cameraPermission != PackageManager.PERMISSION_GRANTED ||
				writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(this, "无权限，请手动开启拍照存储权限", Toast.LENGTH_SHORT).show();
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
					.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSIONS);
			return;
		}
		// goPicture is reached only by tapping the tile, so pathList holds the tile and 7 - size
		// equals 6 minus the chosen photos; e.g. two photos give size 3 and four more selectable.
		int maxSelectable = 7 - pathList.size();
		Matisse.from(ReleaseActivity.this)
				.choose(MimeType.ofImage(), false)
				.countable(true)
				.capture(true)
				.captureStrategy(new CaptureStrategy(true, "com.bmshfw.fileprovider"))
				//选择最大图片数
				.maxSelectable(maxSelectable)
				.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen
						.design_snackbar_action_inline_max_width))
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
				.thumbnailScale(0.85f)
				.imageEngine(new PicassoEngine())
				.forResult(REQUEST_CODE_CHOOSE);
	}

	/**
	 * Handles only the Matisse result; other request codes just reach super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CHOOSE) {
			// A cancelled picker returns no data, and the lists stay unchanged.
			if (data == null) {
				return;
			}
			mSelected = Matisse.obtainPathResult(data);
			Log.d("Matisse", "mSelected: " + mSelected);
			// Scaling, rotating and saving each thumbnail runs on a worker thread behind the
			// loading dialog, and the adapter refresh is posted back to the main thread.
			progressDialogTwo.show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					//瀑布流照片显示地址集合
					for (int i = 0; i < mSelected.size(); i++) {
						// The index i goes into the thumbnail file name so photos saved within the
						// same second get distinct names; a failed save adds null here.
						pathList.add(amendRotatePhoto(mSelected.get(i), viewWidth, viewHeight, i));
						upPathList.add(mSelected.get(i));
					}
					//超过6张照片，去除首张+
					if (pathList.size() > 6) {
						// Example: the tile plus six photos gives size 7, so the tile at index 0
						// is dropped and the grid is capped at six.
						pathList.remove(0);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							gridAdapter.notifyDataSetChanged();
							setGridViewHeight();
							progressDialogTwo.dismiss();
						}
					});
				}
			}).start();
		}
	}

	public void showContacts() {

	}

	/**
	 * 把List的数据转换成 String类型，每个元素以逗号相隔
	 */
	public String listToString(List<String> list) {
		// Null gives null and an empty list gives an empty string; e.g. [a, b] becomes "a,b".
		if (list == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (String string : list) {
			if (first) {
				first = false;
			} else {
				result.append(",");
			}
			result.append(string);
		}
		return result.toString();
	}

	/**
	 * 设置动态GridView的高度为表格的高度，同时设置相关的页面结构高度
	 */
	public void setGridViewHeight() {
		// Returns early when called before onCreate has created the adapter.
		if (gridAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int count = gridAdapter.getCount();
		int col = gridview.getNumColumns();// 每行对象数
		// Steps by the column count so the loop runs once per row: 7 items in 3 columns give i =
		// 0, 3, 6, which is three rows.
		for (int i = 0; i < count; i += col) {
			View listItem = gridAdapter.getView(i, null, gridview);
			listItem.measure(0, 0);  //计算子项View 的宽高
			// The row height is read from the header only once, so the resizing this method
			// applies to the header does not feed back into later calls.
			if (isOneHeight) {  //获取单行的高度，取头部视图的高度
				isOneHeight = false;
				height = topView.getHeight();
			}
			totalHeight += height;
		}

		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		ViewGroup.LayoutParams params2 = topView.getLayoutParams();
		//参数值
		params.height = totalHeight;
		// The header and the grid get the same height so the list header fits the whole grid.
		params2.height = totalHeight;
		//把高度设置到GridView和头部视图的布局参数中
		gridview.setLayoutParams(params);
		topView.setLayoutParams(params2);
	}

	// String → List
	private List<String> stringToList(String str) {
		// Arrays.asList returns a fixed-size list backed by the split array, so adding to or
		// removing from it throws.
		return Arrays.asList(str.split(","));
	}

	/**
	 * 将图片转换成文件并进行压缩
	 */
	public File compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Starts at JPEG quality 50 and drops by 10 per pass while the data exceeds 500 KB, so
		// there are at most five more passes, down to quality 0.
		int options = 50;
		//质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		int i = 0;
		//循环判断如果压缩后图片是否大于500kb,大于继续压缩，质量到0为止
		while (baos.toByteArray().length / 1024 > 500 && options > 0) {
			//重置baos即让下一次的写入覆盖之前的内容
			baos.reset();
			//图片质量每次减10
			options -= 10;
			//这里压缩options%，把压缩后的数据存放到baos中
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			i++;
			Log.v("------------------", i + "");
		}
		//写入文件
		File file = new File(Environment.getExternalStorageDirectory(), "photo" + uploadIndex +
				".jpeg");
		// Write errors are only printed, and the file object is returned either way; its name
		// reuses uploadIndex, so the same position writes the same file on every run.
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(baos.toByteArray());
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//更新上传进度
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Example with 3 photos: 100/3 = 33, so indices 0 and 1 show 33% and 66%, and the
				// last index shows 99% because the form post still follows.
				if (uploadIndex >= upPathList.size() - 1) {
					progressDialog.setMessage("99% " + "正在上传...请稍后");
				} else {
					int upProgress = 100 / upPathList.size();
					progressDialog.setMessage(upProgress * (uploadIndex + 1) + "% " + "正在上传...请稍后");
				}
			}
		});
		return file;
	}

	/**
	 * 上传失败：upload() 在后台线程运行，关闭进度条和提示都交给主线程
	 */
	private final Runnable uploadFailed = new Runnable() {
		@Override
		public void run() {
			// The message is reset so the next attempt starts at 0%.
			progressDialog.dismiss();
			Toast.makeText(ReleaseActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
			progressDialog.setMessage("0% " + "正在上传...请稍后");
		}
	};

	/**
	 * 上传照片，先上传照片，再上传信息
	 */
	protected void upload() {
		// Ends the chain once every photo was tried; if any response lacked code 200, fewer URLs
		// than photos were collected and the form is not sent.
		if (uploadIndex >= upPathList.size()) {
			if (uploadPhoto.size() != upPathList.size()) {
				runOnUiThread(uploadFailed);
				return;
			}
			lastUpload();
		} else {
			// Reads the original file, rotates it by its EXIF angle and compresses it into the
			// upload body.
			Bitmap bitmap = rotateBitmap(readPictureDegree(upPathList.get(uploadIndex)),
					BitmapFactory.decodeFile(upPathList.get(uploadIndex)));
			AjaxParams params = new AjaxParams();
			try {
				params.put("file", compressImage(bitmap));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				runOnUiThread(uploadFailed);
				return;
			}
			FinalHttp finalHttp = new FinalHttp();
			finalHttp.post("http://release-host.example/phpapi/bmahoutai/uploadone.php", params, new
					AjaxCallBack() {
						@Override
						public void onLoading(long count, long current) {
							Log.v("dddddd", "正在上传");
						}

						@Override
						public void onSuccess(Object o) {
							super.onSuccess(o);
							try {
								JSONObject jsonObject = new JSONObject(o.toString());
								int code = jsonObject.getInt("code");
								// Only code 200 adds a URL; other codes or unparsable JSON still
								// advance to the next photo, and the shortfall is caught by the
								// count check at the end.
								if (code == 200) {
									JSONObject data = jsonObject.getJSONObject("data");
									String url = data.getString("url");
									uploadPhoto.add(url);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// The next photo is handled on a fresh worker thread, so the photos
							// upload strictly one after another.
							uploadIndex++;
							new Thread(new Runnable() {
								@Override
								public void run() {
									upload();
								}
							}).start();
						}

						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							// A network failure stops the chain, and uploadIndex stays where it
							// was until the next submit resets it.
							progressDialog.dismiss();
							Toast.makeText(ReleaseActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
							Log.v("dabadbd", "上传NO");
							progressDialog.setMessage("0% " + "正在上传...请稍后");
						}
					});
		}
	}

	/**
	 * 最后一次，文字内容上传
	 */
	private void lastUpload() {
		// The titles become map keys, so each field's content is looked up by the same text set in
		// onCreate; a repeated title keeps its last content.
		List<ReleaseBean> releaseBeans = getReleaseBean();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		for (int i = 0; i < releaseBeans.size(); i++) {
			ReleaseBean bean = releaseBeans.get(i);
			String title = bean.getTitle();
			String content = bean.getContent();
			hashMap.put(title, content);
		}
		// Joins the URLs with commas, the same format listToString produces.
		String urls = "";
		for (int i = 0; i < uploadPhoto.size(); i++) {
			if (i == 0) {
				urls = uploadPhoto.get(i);
			} else {
				urls = urls + "," + uploadPhoto.get(i);
			}
		}

		AjaxParams params = new AjaxParams();
		String city = CacheUtils.getDriverCity(this);
		// The coordinate is sent as longitude, then latitude, joined by a comma.
		String zuobiao = CacheUtils.getDriverLon(this) + "," + CacheUtils.getDriverLat(this);
		if (typeInt == 10) {
			params.put("classid", "9"); //分类id
			params.put("title", hashMap.get("标题"));  //标题
			params.put("call", hashMap.get("联系电话")); //  电话
			params.put("username", hashMap.get("联系人")); //  姓名
			// The region and the detailed address are concatenated with no separator.
			params.put("address", hashMap.get("地区") + hashMap.get("详细地址")); //   详细地址
			params.put("content", hashMap.get("房源描述")); //  描述
			params.put("zuobiao", zuobiao); //  坐标
			params.put("city", city); //   城市
			params.put("state", "1");
			params.put("xiaoqu", hashMap.get("小区名称"));
			params.put("huxing", hashMap.get("户型"));
			params.put("mianji", hashMap.get("面积"));
			params.put("jiage", hashMap.get("价格"));
			params.put("msgpic", urls);
		} else if (typeInt == 17) {
			params.put("classid", "34"); //分类id
			params.put("title", hashMap.get("标题"));  //标题
			params.put("call", hashMap.get("联系电话")); //  电话
			params.put("username", hashMap.get("联系人")); //  姓名
			params.put("address", hashMap.get("看车地址") + hashMap.get("详细地址")); //   详细地址
			params.put("zuobiao", zuobiao); //  坐标
			params.put("city", city); //   城市
			params.put("state", "1");

			params.put("chengxing", hashMap.get("车型"));
			params.put("licheng", hashMap.get("里程"));
			params.put("shangpai", hashMap.get("首次上牌"));
			params.put("pailiang", hashMap.get("排量+变速箱"));
			params.put("content", hashMap.get("车辆描述")); //  描述
			params.put("jiage", hashMap.get("价格"));
			params.put("msgpic", urls);
		} else {
			// Stays "0" when no cached industry name matches.
			String classid = "0";
			String[] titles = new String[]{"开锁换锁", "五金建材", "家电维修", "电脑维修", "燃具维修",
					"管道疏通", "水电维修", "卷门维修", "搬家服务", "家政服务", "租房买房", "宠物医疗", "家装维修",
					"汽车快修", "同城跑腿", "生活资讯", "教育培训", "二手汽车", "平安代驾", "送桶装水",
					"药店医疗", "用餐住宿", "婚庆摄影", "美容健身", "本地特产", "衣鞋定制", "家电灯饰",
					"批发采购", "超市百货", "旅游购物街", "生活万花筒", "玩转城市", "车辆服务"};
			// typeInt indexes titles, and the id of the cached industry with that name becomes
			// classid; if several names match, the last one wins.
			List<IndustryAll> industryAlls = getIndustryAlls();
			for (int i = 0; i < industryAlls.size(); i++) {
				if (industryAlls.get(i).getName().equals(titles[typeInt])) {
					classid = industryAlls.get(i).getId();
				}
			}
			params.put("classid", classid);// 分类id
			params.put("title", hashMap.get("标题"));  //标题
			params.put("call", hashMap.get("联系电话")); //  电话
			params.put("username", hashMap.get("联系人")); //  姓名
			params.put("address", hashMap.get("地址") + hashMap.get("详细地址")); //   详细地址
			params.put("content", hashMap.get("内容")); //  描述
			params.put("zuobiao", zuobiao); //  坐标
			params.put("city", city); //   城市
			params.put("state", "1");
			params.put("shengfen", hashMap.get("身份信息"));
			params.put("beian", hashMap.get("备案证明"));
			params.put("msgpic", urls);
		}

		//Ajax提交数据
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post("http://release-host.example/phpapi/info.php?func=submitMsg", params, new
				AjaxCallBack() {
					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						// Success closes the dialog and ends the activity without reading the
						// response body.
						progressDialog.dismiss();
						finish();
						Toast.makeText(ReleaseActivity.this, "上传成功", Toast.LENGTH_SHORT)
								.show();
						Log.v("dasddd", "上传完成");
						progressDialog.setMessage("0% " + "正在上传...请稍后");
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						progressDialog.dismiss();
						Toast.makeText(ReleaseActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
						Log.v("dabadbd", "上传NO");
						progressDialog.setMessage("0% " + "正在上传...请稍后");
					}
				});
	}

	/**
	 * 尝试从缓存中获取行业数据
	 */
	public List<IndustryAll> getIndustryAlls() {
		List<IndustryAll> mData = new ArrayList<IndustryAll>();
		String jsonString = CacheUtils.getIndustry(this);
		// Without cached JSON an empty list is returned, which leaves classid at "0" in
		// lastUpload.
		if (jsonString == null) {
			return mData;
		}
		Gson gson = new Gson();
		mData = gson.fromJson(jsonString, new TypeToken<List<IndustryAll>>() {
		}.getType());
		return mData;
	}

	/**
	 * 尝试从缓存中获取表格填写内容
	 */
	public List<ReleaseBean> getReleaseBean() {
		List<ReleaseBean> mData = new ArrayList<ReleaseBean>();
		String jsonString = CacheUtils.getReleaseContent(this);
		// onCreate stores "", so this returns an empty list until the form writes its content.
		if (jsonString == null||jsonString.equals("")) {
			return mData;
		}
		Gson gson = new Gson();
		mData = gson.fromJson(jsonString, new TypeToken<List<ReleaseBean>>() {
		}.getType());
		return mData;
	}

	/**
	 * 初始化上传进度条
	 */
	private void initProgressDialog() {
		// 初始化进度条
		progressDialog = new ProgressDialog(this);
		// 是否显示进度
		progressDialog.setIndeterminate(false);
		// 设置进度条的形式为圆形转动的进度条
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置提示信息
		progressDialog.setMessage("0% " + "正在上传...请稍后");
		// 设置是否可以按下返回键取消
		progressDialog.setCancelable(false);

		// The second dialog covers thumbnail generation in onActivityResult.
		progressDialogTwo = new ProgressDialog(this);
		// 是否显示进度
		progressDialogTwo.setIndeterminate(false);
		// 设置进度条的形式为圆形转动的进度条
		progressDialogTwo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置提示信息
		progressDialogTwo.setMessage("正在加载中...");
		// 设置是否可以按下返回键取消
		progressDialogTwo.setCancelable(false);
	}

	/********************************** 处理手机上获取的照片，进行缩放解决图片不完整，自动打完旋转处理，解决图片右转******************/
	/**
	 * 根据给定的宽和高进行拉伸
	 *
	 * @param origin    原图
	 * @param newWidth  新图的宽
	 * @param newHeight 新图的高 @return new Bitmap
	 */
	public static Bitmap zoomBitmap(Bitmap origin, int newWidth, int newHeight) {
		// Each axis is scaled separately, so the aspect ratio is not kept: a 3000x4000 image
		// fitted to 340x340 uses factors 0.113 and 0.085.
		int height = origin.getHeight();
		int width = origin.getWidth();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
	}

	/**
	 * 修复照片缩放失真以及旋转问题，并保存到本地
	 */
	public String amendRotatePhoto(String filePath, int newWidth, int newHeight, int i) {
		// Scaling happens before rotation, so a photo turned by 90 or 270 degrees ends up
		// newHeight wide and newWidth high.
		Bitmap bit = BitmapFactory.decodeFile(filePath);
		// 读取图片的EXIF信息
		int angle = readPictureDegree(filePath);
		bit = zoomBitmap(bit, newWidth, newHeight);
		bit = rotateBitmap(angle, bit);
		return savePhotoToSD(bit, this, i);
	}

	/**
	 * 读取照片exif信息中的旋转角度
	 *
	 * @param path 照片路径
	 * @return角度
	 */
	public int readPictureDegree(String path) {
		// Stays 0 for the normal orientation, for any other value including flipped ones, and when
		// reading the EXIF data fails.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			//获取数据
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 *
	 * @param angle  被旋转角度
	 * @param bitmap 图片对象
	 * @return旋转后的图片
	 */
	public Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Bitmap returnBm = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		try {
			// createBitmap may return the source itself; the identity check below keeps that
			// bitmap from being recycled, and on OutOfMemoryError the unrotated source is
			// returned.
			returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
					matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bitmap;
		}
		if (bitmap != returnBm) {
			bitmap.recycle();
		}
		return returnBm;
	}

	/**
	 * 将图片保存到本地缓存目录
	 */
	public String savePhotoToSD(Bitmap bitmap, Context context, int i) {
		FileOutputStream fileOutputStream = null;
		String saveDir = getPhotoFileName(context, i);
		try {
			fileOutputStream = new FileOutputStream(saveDir);
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				// The bitmap is recycled here, so callers must not use it after this call.
				if (bitmap != null) {
					bitmap.recycle();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return saveDir;
	}

	/**
	 * 获取存储手机设置缓存跟路径
	 */
	private String getPhoneRootPath(Context context) {
		final String cachePath;
		// Uses the app's external cache when storage is mounted or built in, and the internal
		// cache otherwise.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
				!Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath;
	}

	/**
	 * 生成保存旋转修复后照片的本地文件路径
	 */
	private final String FILES_NAME = "/MyPhoto";
	/**
	 * Gives a timestamp to the second; the index and the .png extension follow it in the file
	 * name.
	 */
	public final String TIME_STYLE = "yyyyMMddHHmmss";
	public final String IMAGE_TYPE = ".png";

	public String getPhotoFileName(Context context, int i) {
		File file = new File(getPhoneRootPath(context) + FILES_NAME);
		// The result of mkdirs is ignored; if the folder is missing, FileOutputStream throws later
		// and savePhotoToSD returns null.
		if (!file.exists()) {
			file.mkdirs();// 创建文件夹
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_STYLE,
				Locale.getDefault());
		Date date = new Date(System.currentTimeMillis());
		String fileName = "/" + dateFormat.format(date) + i + IMAGE_TYPE;
		return file + fileName;
	}
}
