/*
 * Shows rental listings with their first photo, rent, title, and area plus street, taken from
 * HomeGsonBean data. Each bean's images field is a JSON array string; its first path is appended
 * to a fixed base URL and loaded with Picasso. A no-image drawable is used when the array is empty
 * or cannot be parsed. Tapping the photo opens DetailsActivity with the listing id, while tapping
 * elsewhere on the row goes to OnItemClickLitener if one is set.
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
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ListUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder_HomeRvAdapter> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; binding and both tap handlers rely on it.
     */
    private Context context;
    private List<HomeGsonBean.DataBean> list=new ArrayList<>();
    private OnItemClickLitener onItemClickLitener;
    private final VpNetworkAdapter vpAdapter = new VpNetworkAdapter(context);

    public List<HomeGsonBean.DataBean> getList() {
        return list;
    }
    /**
     * Stores the caller's list itself; addAll and setListClear then change that same list.
     */
    public void setList(List<HomeGsonBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Appends after the current rows; for example, a second page of ten results after the first
     * ten gives twenty rows.
     */
    public void addAll(List<HomeGsonBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Empties the list in place and sends no change notification.
     */
    public void  setListClear(){
        list.clear();
    }
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder_HomeRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return  new ViewHolder_HomeRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_HomeRvAdapter holder, int position) {
        HomeGsonBean.DataBean dataBean=list.get(position);
        final String id=dataBean.getId();
        String title=dataBean.getTitle();
        String rent=dataBean.getRent();
        String images=dataBean.getImages();
        String area=dataBean.getArea();
        String street=dataBean.getStreet();
        try {
            // Throws JSONException when images is not a JSON array, and the catch turns that into
            // the no-image drawable.
            JSONArray jsonArray = new JSONArray(images);
            List<String> strings=ListUtil.arrayList2stringList(jsonArray);
            if(strings.size()!=0)
            {
                String s=strings.get(0);
                final String baseUrl="http://www.rental-app.example/";
                // resize(280,208) scales the decoded image to that pixel size before it is set
                // into the view.
                Picasso.with(context).load(baseUrl+s).resize(280,208).into(holder.imageView);
            }else {
                // An empty array shows the no-image drawable, and so does invalid JSON below.
                holder.imageView.setImageResource(R.drawable.wutu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.imageView.setImageResource(R.drawable.wutu);
        }
        holder.tvMoeny.setText(rent);
        holder.tvTitle.setText(title);
        holder.tvAddress.setText(area+" "+street);
        // Only the image opens the details screen; id is final, so each handler keeps its own
        // row's id.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent =new Intent(context, DetailsActivity.class);
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
        if(onItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time so the reported position matches the row's current place.
                    int layoutPosition=holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();

    }


    class ViewHolder_HomeRvAdapter extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvTitle,tvAddress,tvMoeny;

        public ViewHolder_HomeRvAdapter(View itemView) {
            super(itemView);

            imageView=itemView.findViewById(R.id.Vp_home_item);
            tvTitle=itemView.findViewById(R.id.Tv_title_item_home);
            tvAddress=itemView.findViewById(R.id.Tv_address_item_home);
            tvMoeny=itemView.findViewById(R.id.Tv_money_item_home);

        }
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

}
