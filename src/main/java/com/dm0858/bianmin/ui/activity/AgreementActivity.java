/*
 * Sets the terms layout and fills its text view from a string resource. Its one button is the only
 * way forward.
 */
package com.dm0858.bianmin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dm0858.bianmin.R;

/**
 * Shows the posting terms; agreeing opens the phone check and closes this screen.
 */
public class AgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        TextView agreementText = findViewById(R.id.agreement_text);
        // Replaces whatever text the layout declares with the agreement_terms string.
        agreementText.setText(R.string.agreement_terms);
        Button agreeBtn = findViewById(R.id.agree_btn);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgreementActivity.this, QueryActivity.class));
                // Finishing after starting the next screen takes this one off the back stack, so
                // Back from QueryActivity does not return to the terms.
                finish();
            }
        });
    }
}
