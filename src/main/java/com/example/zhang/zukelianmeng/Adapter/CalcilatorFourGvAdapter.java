/*
 * Draws one time slot's cars as selectable cells and keeps a single selection across every slot. A
 * cell whose is_selected is "0" is colored by its aBoolean flag. Any other value is drawn greyed
 * and only shows a toast when tapped. Tapping a free cell clears aBoolean on every car in every
 * slot given through setCalulatorTrainBeen, sets it on the tapped car, and then calls onRefresh so
 * the owner can redraw. setOnRefresh must be called before any tap.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Bean.CalulatorDataBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CalcilatorFourGvAdapter extends RecyclerView.Adapter<CalcilatorFourGvAdapter.ViewHolder_CalcilatorFourGvAdapter> {

    /**
     * Holds the cars of the one time slot this grid shows.
     */
    List<CalulatorDataBean> list = new ArrayList<>();
    private OnRefresh onRefresh;
    /**
     * Holds every slot's data and is read only by the click handler to clear older selections. If
     * it is left empty, the clear loop does nothing and a car chosen elsewhere stays selected.
     */
    private List<CalulatorTrainBean> calulatorTrainBeen = new ArrayList<>();
    private Context context;

    public void setList(List<CalulatorDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<CalulatorDataBean> getList() {
        return list;
    }

    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    @Override
    public ViewHolder_CalcilatorFourGvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // The toast in the click handler uses this context, so it is set when the first holder is
        // created.
        context = parent.getContext();
        return new ViewHolder_CalcilatorFourGvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calcilator_four_gv, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_CalcilatorFourGvAdapter holder, int position) {
        final CalulatorDataBean calulatorDataBean = list.get(position);
        String car_name = calulatorDataBean.getCar_name();
        holder.textView.setText(car_name);
        final boolean checked = calulatorDataBean.isaBoolean();
        final String is_selected = calulatorDataBean.getIs_selected();
        // is_selected must not be null, because equals is called on it here and again in the click
        // handler.
        if (is_selected.equals("0")) {
            if (checked) {
                holder.textView.setTextColor(Color.parseColor("#ff003c"));
                holder.textView.setBackgroundResource(R.drawable.calciator_four);
            } else {
                holder.textView.setTextColor(Color.parseColor("#343434"));
                holder.textView.setBackgroundResource(R.drawable.calciator_four_x);
            }
        } else {
            holder.textView.setTextColor(Color.parseColor("#cccccc"));
            holder.textView.setBackgroundResource(R.drawable.calciator_four);
            holder.textView.setBackgroundResource(R.drawable.calciator_four_xx);
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_selected.equals("0")) {
                    // Clearing every car in every slot before setting this one keeps at most one
                    // car selected overall. For example, with two slots of three cars each,
                    // tapping a car clears all six flags and then sets one.
                    for (int i = 0; i < calulatorTrainBeen.size(); i++) {
                        List<CalulatorDataBean> dataBeen = calulatorTrainBeen.get(i).getDataBeen();
                        for (int i1 = 0; i1 < dataBeen.size(); i1++) {
                            dataBeen.get(i1).setaBoolean(false);
                        }
                    }
                    calulatorDataBean.setaBoolean(true);
                    // Called with no null check, so a tap before setOnRefresh throws. The redraw
                    // is what removes the old highlight from other slots' grids.
                    onRefresh.onRefresh();
                } else {
                    ToastUtils.toastShow(context, "该车已被预约,请选择其他车辆", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder_CalcilatorFourGvAdapter extends RecyclerView.ViewHolder {
        private final TextView textView;

        public ViewHolder_CalcilatorFourGvAdapter(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.Tv_item_calciatorFourGv);
        }
    }

    public interface OnRefresh {

        void onRefresh();
    }

    public void setCalulatorTrainBeen(List<CalulatorTrainBean> calulatorTrainBeen) {
        this.calulatorTrainBeen = calulatorTrainBeen;
    }
}
