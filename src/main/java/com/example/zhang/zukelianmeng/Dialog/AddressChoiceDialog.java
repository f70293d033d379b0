/*
 * Lets the user pick a city from a grid and, in one mode, then an area from a list. A grid tap
 * stores the city in the field city; with type 1 it makes a new AddressPresenter and asks it for
 * that city's areas, whose names come back through setAddressData, replace the grid with the
 * RecyclerView, and a tap there hands city and area name to OnAddress. With any other type the
 * city is written to the preference key City and the OnClickListener callback runs. The listener
 * for the chosen type must be set before the user taps, as neither callback is null-checked.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.zhang.zukelianmeng.Adapter.AddressChoiceGvAdapter;
import com.example.zhang.zukelianmeng.Adapter.AddressSearchAdapter;
import com.example.zhang.zukelianmeng.Bean.AddressBean;
import com.example.zhang.zukelianmeng.Interface.AddressConteract;
import com.example.zhang.zukelianmeng.Presenter.AddressPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择。默认：选中的城市写入偏好"City"，再回调OnClickListener；
 * type 1：选城市后再选区域，(城市, 区域)交给OnAddress，与定位填的(city, district)一致
 */
public class AddressChoiceDialog extends Dialog implements AddressConteract.View {
    private Context context;
    /**
     * Defaults to 0, which takes the preference path; only 1 switches to the two-step pick.
     */
    private int type;
    private OnClickListener clickListener;
    private OnAddress onAddress;
    private AddressPresenter addressPresenter;
    /**
     * Set on each grid tap and read by the list's tap, so the list reports the city tapped last.
     */
    private String city;
    private GridView gridView;
    private RecyclerView recyclerView;
    private AddressSearchAdapter addressSearchAdapter;

    public AddressChoiceDialog(Context context) {
        super(context, R.style.My_dialog);
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnAddress(OnAddress onAddress) {
        this.onAddress = onAddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_choice);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        gridView = (GridView) findViewById(R.id.Gv_addressChoice);
        // Final so the anonymous listener can read items from it by position.
        final AddressChoiceGvAdapter addressChoiceGvAdapter = new AddressChoiceGvAdapter(context);
        gridView.setAdapter(addressChoiceGvAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = addressChoiceGvAdapter.getItem(position);
                if (type == 1) {
                    // The districts of the city come back in setAddressData.
                    setPresenter();
                    addressPresenter.addressData(city);
                } else {
                    SharedPrefsUtil.putValue(context, "City", city);
                    // Runs after the preference write, so the callback can read the new City
                    // value; clickListener must not be null on this path.
                    clickListener.onClickListener();
                    dismiss();
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.Rv_addressChoice);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addressSearchAdapter = new AddressSearchAdapter();
        addressSearchAdapter.setOnClickListener(new AddressSearchAdapter.OnClickListener() {
            @Override
            public void onClickListener(View view, int indext) {
                // indext indexes the strings handed to the adapter in setAddressData, which are
                // the names from oneList in the same order.
                onAddress.onAddress(city, addressSearchAdapter.getStrings().get(indext));
                dismiss();
            }
        });
        recyclerView.setAdapter(addressSearchAdapter);

        findViewById(R.id.Btn_close_addressChoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A new presenter for each city, because AddressPresenter keeps adding to its lists.
     */
    @Override
    public void setPresenter() {
        addressPresenter = new AddressPresenter(this);
    }

    @Override
    public void setAddressData(List<AddressBean> oneList, List<List<AddressBean>> twoList) {
        // Keeps only the getCity name of each first-level AddressBean; codes and the twoList data
        // are dropped.
        List<String> strings = new ArrayList<>();
        for (AddressBean addressBean : oneList) {
            strings.add(addressBean.getCity());
        }
        addressSearchAdapter.setStrings(strings);
        // Hides the grid so the dialog switches from city choice to area choice; no code in this
        // class shows the grid again.
        gridView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public interface OnClickListener {
        void onClickListener();
    }

    public interface OnAddress {
        void onAddress(String pro, String cit);
    }
}
