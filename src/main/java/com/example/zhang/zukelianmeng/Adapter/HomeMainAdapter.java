/*
 * Binds MyHouseGsonBean listings the same way HomeAgentAdapter binds its data: each row shows
 * title, address, rent with a per-month suffix, and the first photo named in the bean's JSON
 * images string. Binding resets the image to the no-image drawable before any load, so rows with
 * no usable path show that drawable. Tapping a row launches DetailsActivity with the listing id.
 * If an OnItemClick listener was set before binding, the tap instead calls that listener with the
 * view and its current position.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Bean.MyHouseGsonBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ListUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeMainAdapter extends RecyclerView.Adapter<HomeMainAdapter.ViewHoleder_HomeMainAdapter> {
    /**
     * Captured in onCreateViewHolder from the parent view, so binding and tap handling work only
     * after a holder exists.
     */
    private Context context;
    private List<MyHouseGsonBean.DataBean> list=new ArrayList<>();
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row.
     */
    public void setList(List<MyHouseGsonBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public List<MyHouseGsonBean.DataBean> getList() {
        return list;
    }

    @Override
    public ViewHoleder_HomeMainAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new ViewHoleder_HomeMainAdapter(LayoutInflater.from(context).inflate(R.layout.item_home_main,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHoleder_HomeMainAdapter holder, int position) {
        MyHouseGsonBean.DataBean dataBean = list.get(position);
        final String id=dataBean.getId();
        String address=dataBean.getAddress();
        String title=dataBean.getTitle();
        String images=dataBean.getImages();
        String rent=dataBean.getRent();
        // A row without a photo shows the no-image drawable, not the photo a recycled holder had.
        Picasso.with(context).cancelRequest(holder.imageView);
        holder.imageView.setImageResource(R.drawable.wutu);
        try {
            // images must be a JSON array string; otherwise the exception is logged and the
            // placeholder stays.
            JSONArray jsonArray= new JSONArray(images);
            List<String> strings=ListUtil.arrayList2stringList(jsonArray);
            // Only index 0 is used; later paths in the array are not loaded.
            if(strings.size()!=0){
                String s=strings.get(0);
               Picasso.with(context).load("http://www.rental-app.example/"+s).resize(300,178).into(holder.imageView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.tvAddress.setText(address);
        holder.tvTitle.setText(title);
        // rent is shown as received, with the per-month suffix appended.
        holder.tvMoney.setText(rent+"/月");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, DetailsActivity.class);
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
        if(onItemClick!=null) {
            // Replaces the details handler set just above; the position is read at tap time, so it
            // follows moved rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int laypotion=holder.getLayoutPosition();
                    onItemClick.onItemClick(holder.itemView,laypotion);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHoleder_HomeMainAdapter extends RecyclerView.ViewHolder {
        private TextView tvTitle,tvAddress,tvMoney;
        private ImageView imageView;
        public ViewHoleder_HomeMainAdapter(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.Tv_title_item_homeMain);
            tvAddress=itemView.findViewById(R.id.Tv_address_item_homeMain);
            tvMoney=itemView.findViewById(R.id.Tv_money_item_homeMain);
            imageView=itemView.findViewById(R.id.Iv_item_homeMain);
        }
    }

    /**
     * Also the listener type that HomeAgentAdapter.setOnItemClick accepts.
     */
    public interface OnItemClick{
        void onItemClick(View view, int postion);
    }
}
