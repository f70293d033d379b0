/*
 * Lists the user's own houses with first image, title, monthly rent and address. Tapping the image
 * opens DetailsActivity for that house's id. Tapping elsewhere on the row reports the click to the
 * OnItemClickLitener, if one was set before the row was bound. The context comes from the parent
 * in onCreateViewHolder. Images arrive as a JSON array string, of which only the first entry is
 * shown.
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

public class MyHouseRvAdapter extends RecyclerView.Adapter<MyHouseRvAdapter.ViewHolder_HomeRvAdapter> {

    /**
     * setList replaces this reference, and getList hands out the same instance.
     */
    private List<MyHouseGsonBean.DataBean> list = new ArrayList<>();
    private Context context;
    private final VpNetworkAdapter vpNetworkAdapter = new VpNetworkAdapter(context);

    public void setList(List<MyHouseGsonBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<MyHouseGsonBean.DataBean> getList(){
        return list;
    }

    @Override
    public ViewHolder_HomeRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and later used by Picasso and by the image click.
        context = parent.getContext();
        return new ViewHolder_HomeRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHouseRvAdapter.ViewHolder_HomeRvAdapter holder, int position) {
        MyHouseGsonBean.DataBean dataBean = list.get(position);
        final String id = dataBean.getId();
        String title = dataBean.getTitle();
        String rent = dataBean.getRent();
        String address = dataBean.getAddress();
        String images = dataBean.getImages();

        // Only the first array element is loaded, appended to the server base path and resized to
        // 280x208. An empty array shows the wutu placeholder.
        try {
            JSONArray jsonArray = new JSONArray(images);
            List<String> strings = ListUtil.arrayList2stringList(jsonArray);
            if(strings.size()!=0){
                String s = strings.get(0);

                Picasso.with(context)
                        .load("http://www.rental-service.example/" + s)
                        .resize(280,208)
                        .into(holder.imageView);
            }else {
                holder.imageView.setImageResource(R.drawable.wutu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.tvTitle.setText(title);
        // The rent gets a per-month suffix, so "1500" is shown as "1500/月".
        holder.tvMoeny.setText(rent+"/月");
        holder.tvAddress.setText(address);


        // The image has its own listener, so a tap on it opens the details screen rather than
        // reaching the row listener below.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DetailsActivity.class);
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });

        // The listener is checked at bind time. One set after rows are bound only takes effect
        // once those rows are bound again, for example after setList.
        if (onItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // even if items moved after binding.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder_HomeRvAdapter extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvTitle,tvAddress,  tvMoeny;

        public ViewHolder_HomeRvAdapter(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.Vp_home_item);
            tvTitle = itemView.findViewById(R.id.Tv_title_item_home);
            tvAddress = itemView.findViewById(R.id.Tv_address_item_home);
            tvMoeny = itemView.findViewById(R.id.Tv_money_item_home);
        }
    }
}
