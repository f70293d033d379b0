/*
 * Lists the user's collected houses with title, address, rent and first image. Tapping a row opens
 * DetailsActivity for that entry's id. The context is taken from the parent in onCreateViewHolder,
 * which the RecyclerView always calls before binding, so binding and click handling can use it.
 * Image names arrive as a JSON array string.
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
import com.example.zhang.zukelianmeng.Bean.MyCollectionGsonBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ListUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyCollectionRvAdapter extends RecyclerView.Adapter<MyCollectionRvAdapter.ViewHolder_HomeRvAdapter> {

    /**
     * getList returns this same instance. A caller that changes it has to notify the adapter
     * itself.
     */
    List<MyCollectionGsonBean.DataBean> list = new ArrayList<>();
    private Context context;

    public void setList(List<MyCollectionGsonBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<MyCollectionGsonBean.DataBean> getList(){
        return list;
    }

    @Override
    public ViewHolder_HomeRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter has no constructor that takes a context, so it keeps the parent's. Picasso
        // and the row click both need it.
        context = parent.getContext();
        return new ViewHolder_HomeRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCollectionRvAdapter.ViewHolder_HomeRvAdapter holder, final int position) {
        final MyCollectionGsonBean.DataBean dataBean = list.get(position);
        String title = dataBean.getTitle();
        holder.tvTitile.setText(title);

        String address = dataBean.getAddress();
        holder.tvAddress.setText(address);

        String rent = dataBean.getRent();
        holder.tvMoney.setText(rent);

        // The string is parsed as a JSON array, and only its first element is used. That element
        // is appended to the server base path and the image is resized to 280x208. For example,
        // ["a.jpg","b.jpg"] loads a.jpg. An empty array or a parse failure shows the wutu
        // placeholder instead.
        String images = dataBean.getImages();
        try {
            List<String> strings = ListUtil.arrayList2stringList(new JSONArray(images));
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
            holder.imageView.setImageResource(R.drawable.wutu);
        }




        // A new listener is set on each bind and captures this row's dataBean, so the id sent is
        // always the one currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DetailsActivity.class);
                intent.putExtra("id",dataBean.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Row-click callback carrying the clicked view and its position, stored through
     * setOnItemClickLitener.
     */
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
        private final TextView tvTitile;
        private final TextView tvAddress;
        private final TextView tvMoney;
        private final ImageView imageView;

        public ViewHolder_HomeRvAdapter(View itemView) {
            super(itemView);
            tvTitile = itemView.findViewById(R.id.Tv_titile_item_myCollection);
            tvAddress = itemView.findViewById(R.id.Tv_address_item_myCollection);
            tvMoney = itemView.findViewById(R.id.Tv_money_item_myCollection);
            imageView = itemView.findViewById(R.id.Iv_item_myCollection);
        }
    }
}
