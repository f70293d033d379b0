/*
 * Fills a fixed five rows, each holding a ConvenientBanner given the same two local image
 * resources. Every bind builds a new VpAdapter and passes it the row's banner and the resource id
 * list. A row tap reports the view and its current layout position to OnItemClickLitener when one
 * is set.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;

public class HomeRvAdapter extends RecyclerView.Adapter<HomeRvAdapter.ViewHolder_HomeRvAdapter> {
    private Context context;
    private OnItemClickLitener onItemClickLitener;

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
        // A new VpAdapter and id list are built on every bind, so rebinding a recycled row sets
        // its banner pages again.
        VpAdapter vpAdapter=new VpAdapter(context);
        ArrayList<Integer> arrayList=new ArrayList<>();
        arrayList.add(R.mipmap.img);
        arrayList.add(R.drawable.banner_home);
        vpAdapter.setPage(holder.convenientBanner,arrayList);
        // The tap handler is attached only if the listener is set before the row binds.
        if(onItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition=holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data; there are always five rows.
        return 5;
    }


    class ViewHolder_HomeRvAdapter extends RecyclerView.ViewHolder {
        private ConvenientBanner convenientBanner;

        public ViewHolder_HomeRvAdapter(View itemView) {
            super(itemView);
            convenientBanner=itemView.findViewById(R.id.Vp_home_item);

        }
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

}
