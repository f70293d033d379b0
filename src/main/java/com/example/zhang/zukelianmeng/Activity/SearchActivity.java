/*
 * Collects a search keyword and opens SelectedListActivity with it in the "type" extra. Either the
 * Enter key in the field or the search button starts the search. The lower title-bar text reads
 * "重置" and clears the field.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.R;

public class SearchActivity extends Base_Activity implements View.OnKeyListener, View.OnClickListener {

    private EditText editText;
    private Button button;

    @Override
    public int setview() {
        return R.layout.search_activity;
    }

    @Override
    public void init() {
        tvTitle.setVisibility(View.GONE);
        tvLowerTitle.setText("重置");
        tvLowerTitle.setVisibility(View.VISIBLE);
        editText = (EditText) findViewById(R.id.Edit_search);
        button = (Button) findViewById(R.id.Btn_search);
    }

    @Override
    public void setbase() {

    }

    @Override
    public void onClickListener() {
        editText.setOnKeyListener(this);
        tvLowerTitle.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public Base_Activity getactiviy() {
        return null;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the Enter ACTION_DOWN event launches the search, so the matching key-up does not
        // open a second screen.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            intent();
            flag = true;
        }

        // Returning false for other keys leaves them to the EditText, so normal typing still
        // works.
        return flag;

    }

    public void intent() {
        // The text is passed as is, so an empty field still opens the list with an empty keyword.
        String key = editText.getText().toString();

        Intent intent = new Intent(this.context, SelectedListActivity.class);
        // SelectedListActivity reads this "type" extra into its keyword field.
        intent.putExtra("type", key);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Tv_lower_titileBar:
                //重置
                editText.setText("");
                break;

            case R.id.Btn_search:
                //跳转页面
                intent();
                break;
            default:
                break;
        }
    }
}
