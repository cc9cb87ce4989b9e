/*
 * Checks whether a phone number has been approved, and lets the user go on to CategoryActivity
 * once it has. The single button does both jobs, switched by the approved flag: while the flag is
 * false a tap sends the number to the server, and once it is true a tap opens the next screen. The
 * server reply sets the flag and the button label, and any edit to the number clears them again.
 * So an approval applies only to the exact number that was checked.
 */
package com.dm0858.bianmin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dm0858.bianmin.R;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryActivity extends AppCompatActivity {

    private EditText phoneEdit;
    private TextView queryTextView;
    private Button OKBtn;

    /**
     * Endpoint that receives the number as a POST parameter named phone and answers with JSON that
     * carries a status field.
     */
    private String URL = "http://service.example/phpapi/info.php?func=checkPhone";
    /**
     * True only while the number in the field is the one the server approved; it decides what a
     * button tap does.
     */
    private boolean approved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);
        OKBtn = findViewById(R.id.OKBtn);
        phoneEdit = findViewById(R.id.phoneEdit);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit cancels an earlier approval and restores the query label, so an
                // approval never carries over to a different number.
                approved = false;
                OKBtn.setText("查询");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        queryTextView = findViewById(R.id.queryTextView);


        OKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every tap, before either branch runs.
                hideKeyboard();
                if (approved) {
                    Intent intent = new Intent(QueryActivity.this, CategoryActivity.class);
                    startActivity(intent);
                } else {
                    // Only the length is checked: eleven characters of any kind are sent, and any
                    // other length shows the format toast.
                    if (phoneEdit.getText().length() == 11) {


                        phoneQuery();
                    } else {
                        Toast.makeText(QueryActivity.this, "手机号码格式有误", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启
            if (QueryActivity.this.getCurrentFocus() != null) {
                if (QueryActivity.this.getCurrentFocus().getWindowToken() != null) {
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(
                            QueryActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    private void phoneQuery() {
        // The number is captured here so the reply can be compared with the field when it arrives.
        final String phone = phoneEdit.getText().toString();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("phone", phone);

        // A new client is made for each query, so a tap while one request is pending starts
        // another.
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(URL, ajaxParams, new AjaxCallBack() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The answer is for the number sent; once it has been edited the answer is dropped.
                if (!phone.equals(phoneEdit.getText().toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // A status of 1 means approved and 0 means rejected. Any other value is
                    // treated as still pending. A missing status or bad JSON is logged, shown as a
                    // failed query and leaves the button unchanged.
                    int status = jsonObject.getInt("status");
                    hideKeyboard();
                    if (status == 1) {
                        // From here on, a tap on the button opens CategoryActivity instead of
                        // querying.
                        approved = true;
                        OKBtn.setText("去发布信息");
                        Toast.makeText(QueryActivity.this, "审核通过", Toast.LENGTH_SHORT).show();
                    } else if (status == 0) {
                        approved = false;
                        Toast.makeText(QueryActivity.this, "审核未通过", Toast.LENGTH_SHORT).show();
                        OKBtn.setText("查询");
                    } else {
                        approved = false;
                        Toast.makeText(QueryActivity.this, "审核未完成", Toast.LENGTH_SHORT).show();
                        OKBtn.setText("查询");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(QueryActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A transport failure leaves the approved flag and the button label as they were.
                Toast.makeText(QueryActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
