/*
 * Lists time slots, each with a nested three-column grid of cars, and reads back the one chosen
 * car. Each bind builds a fresh grid adapter and gives it that slot's cars, the whole slot list,
 * and a callback that redraws every slot. Selection is stored only in the beans' aBoolean flags.
 * Because of that, getID and getTime can scan the beans to find the choice, and rebuilding the
 * grids loses nothing.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.CalulatorDataBean;
import com.example.zhang.zukelianmeng.Bean.CalulatorTrainBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CalcilatorFourLvAdapter extends RecyclerView.Adapter<CalcilatorFourLvAdapter.ViewHolder_CalcilatorFour> {
    private List<CalulatorTrainBean> list = new ArrayList<>();
    /**
     * Set in onCreateViewHolder and read by the holder constructor for its GridLayoutManager.
     */
    private Context context;

    public void setList(List<CalulatorTrainBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<CalulatorTrainBean> getList() {
        return list;
    }

    @Override
    public ViewHolder_CalcilatorFour onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must run before the holder is constructed on the next line, because that constructor
        // builds a GridLayoutManager from this context.
        context = parent.getContext();
        return new ViewHolder_CalcilatorFour(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calcilator_four_lv, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_CalcilatorFour holder, int position) {
        final CalulatorTrainBean calulatorTrainBean = list.get(position);
        String tiem = calulatorTrainBean.getTiem();
        holder.textView.setText(tiem);
        final List<CalulatorDataBean> dataBeen = calulatorTrainBean.getDataBeen();
        // A new grid adapter on every bind means a redraw rebuilds each grid from the beans, so no
        // selection state is lost with the old adapter.
        CalcilatorFourGvAdapter calcilatorFourGvAdapter = new CalcilatorFourGvAdapter();
        holder.recyclerView.setAdapter(calcilatorFourGvAdapter);
        calcilatorFourGvAdapter.setList(dataBeen);
        // Passes the whole slot list so a tap inside one grid can clear the selection in all the
        // others.
        calcilatorFourGvAdapter.setCalulatorTrainBeen(list);
        calcilatorFourGvAdapter.setOnRefresh(new CalcilatorFourGvAdapter.OnRefresh() {
            @Override
            public void onRefresh() {
                // Redraws every slot, not just this one, because the tap may have cleared a car
                // that was selected in another slot.
                notifyDataSetChanged();
            }
        });
    }

    public String getID() {
        // Returns "" when no car is selected. The labeled break leaves both loops at the first
        // selected car, scanning slots in list order.
        String id = "";
        l1:
        for (CalulatorTrainBean calulatorTrainBean : list) {
            for (CalulatorDataBean calulatorDataBean : calulatorTrainBean.getDataBeen()) {
                if (calulatorDataBean.isaBoolean()) {
                    id = calulatorDataBean.getId();
                    break l1;
                }
            }
        }
        return id;
    }
     public String getTime(){
         // Runs the same scan as getID and returns the time_slot of that same first selected car,
         // or "" if none is selected.
         String time_slot = "";
         l1:
         for (CalulatorTrainBean calulatorTrainBean : list) {
             for (CalulatorDataBean calulatorDataBean : calulatorTrainBean.getDataBeen()) {
                 if (calulatorDataBean.isaBoolean()) {
                     time_slot = calulatorDataBean.getTime_slot();
                     break l1;
                 }
             }
         }
         return time_slot;
     }
    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder_CalcilatorFour extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final RecyclerView recyclerView;

        public ViewHolder_CalcilatorFour(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.Tv_time_item_calcilatorFourLv);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.Rv_item_calcilatorFourLv);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Added once in the constructor because each holder is built once. Adding it on every
            // bind would stack more spacing onto recycled rows.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(10, 10, true));

        }
    }

}
