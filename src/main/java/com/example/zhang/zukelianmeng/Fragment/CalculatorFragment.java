/*
 * Displays, in a vertical RecyclerView, a list passed in through the fragment's arguments. init
 * finds the view and gives it a layout manager, and setBase later attaches the adapter and fills
 * it.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.zhang.zukelianmeng.Adapter.CalculatiorFragmentAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;

public class CalculatorFragment extends Base_Fragment {

    private RecyclerView recyclerView;

    @Override
    public int setview() {
        return R.layout.calculator_fragment;
    }

    @Override
    public void init(View view) {
        recyclerView =(RecyclerView)view.findViewById(R.id.Rv_calculatorFramgment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected void onClickListener() {

    }

    @Override
    protected void setBase() {
        //拿到传过来的数据并加载到recyclerview
        ArrayList<CalulatorFurnitureGsonBean.DataBean.ResBean> resList = (ArrayList<CalulatorFurnitureGsonBean.DataBean.ResBean>) getArguments().getSerializable("resList");
        // The arguments must hold an ArrayList of ResBean under "resList" for the cast above to
        // succeed.
        CalculatiorFragmentAdapter calculatiorFragmentAdapter=new CalculatiorFragmentAdapter();
        // recyclerView comes from init, so init must have run before setBase attaches the adapter
        // here.
        recyclerView.setAdapter(calculatiorFragmentAdapter);
        calculatiorFragmentAdapter.setList(resList);
    }
}
