package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The Qiyu stand-in's service screen: a plain page showing the title and the consult source. */
public class ServiceActivity extends Activity {
    static final String TITLE = "title";
    static final String SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(TITLE) + "\n" + getIntent().getSerializableExtra(SOURCE));
        setContentView(text);
    }
}
