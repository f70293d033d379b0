/*
 * Shows a fixed menu of three service entries, each an icon resource and a label, all built in the
 * constructor. Tapping the entry at position 0 opens ShoppingListActivity; tapping any other entry
 * shows a "not yet available" toast. The Context used by the click handler is taken from the
 * parent in onCreateViewHolder, so it is always set before any row is bound or clicked.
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
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Activity.ShoppingListActivity;
import com.example.zhang.zukelianmeng.Bean.ShoppingBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingRvAdapter extends RecyclerView.Adapter<ShoppingRvAdapter.ViewHolder_ShoppingRvAdapter> {
    private Context context;
    /**
     * Filled only by the constructor and never changed afterwards, so getItemCount always returns
     * 3.
     */
    private List<ShoppingBean> list = new ArrayList();

    /**
     * The insertion order matters: the moving-service entry added first becomes position 0, which
     * is the only position the click handler treats as enabled.
     */
    public ShoppingRvAdapter() {
        list.add(new ShoppingBean(R.mipmap.banjia, "搬家服务"));
        list.add(new ShoppingBean(R.mipmap.jiazheng, "家政服务"));
        list.add(new ShoppingBean(R.mipmap.shenghuo, "优享生活"));
    }

    @Override
    public ViewHolder_ShoppingRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so the click listener, which has no parent view at hand, can start activities and
        // show toasts.
        context = parent.getContext();
        return new ViewHolder_ShoppingRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoping, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ShoppingRvAdapter holder, int position) {
        //得到对应的条目
        final ShoppingBean shoppingBean = list.get(position);
        int img = shoppingBean.getImg();
        String name = shoppingBean.getName();
        holder.imageView.setImageResource(img);
        holder.textView.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到条目的位置
                int pos = holder.getLayoutPosition();
                if (pos == 0) {
                    //只有第一项已开通，跳转到列表页
                    context.startActivity(new Intent(context, ShoppingListActivity.class));
                } else {
                    ToastUtils.toastShow(context, "此功能暂未开通", Toast.LENGTH_SHORT);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two child views once for each inflated row, so binding does not call
     * findViewById again.
     */
    class ViewHolder_ShoppingRvAdapter extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public ViewHolder_ShoppingRvAdapter(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.Tv_item_shopping);
            imageView = (ImageView) itemView.findViewById(R.id.Iv_item_shopping);
        }
    }
}
