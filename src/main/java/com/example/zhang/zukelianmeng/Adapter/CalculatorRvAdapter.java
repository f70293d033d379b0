/*
 * Manages up to two address rows, each tied to its own CalculatorAddressDialog at the same index
 * in dialogList. addView appends a blank row together with a new dialog. Tapping a row opens that
 * row's dialog. The dialog's callbacks then either delete the row and its dialog or replace the
 * row with the address that was entered. Every add and remove changes both lists, so row i and
 * dialog i always belong together.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Bean.CalculatorBean;
import com.example.zhang.zukelianmeng.Dialog.CalculatorAddressDialog;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：计价器地址列表的Adapter
 */
public class CalculatorRvAdapter extends RecyclerView.Adapter<CalculatorRvAdapter.ViewHolder_CalculatorRvAdapter> {
    private List<CalculatorBean> list = new ArrayList<>();
    /**
     * Index i here belongs to row i in list, so both lists must always have the same length.
     */
    private List<Dialog> dialogList = new ArrayList<>();
    private Context context;

    public CalculatorRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder_CalculatorRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_CalculatorRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculator, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_CalculatorRvAdapter holder, int position) {
      final   CalculatorBean calculatorBean = list.get(position);
        // Province, city and address are joined with no separator, so a new blank row shows empty
        // text.
        holder.textView.setText(calculatorBean.getProvince()+calculatorBean.getCity()+calculatorBean.getAddress());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is looked up by layout position at click time, so it still matches
                // its row after an earlier row has been removed.
                final CalculatorAddressDialog dialog = (CalculatorAddressDialog) dialogList.get(holder.getLayoutPosition());
                dialog.setAnInt(holder.getLayoutPosition());
                dialog.setType(1);
                dialog.show();
                dialog.setOnDef(new CalculatorAddressDialog.OnDef() {
                    @Override
                    public void onDef(int position) {
                        // Removes the row and its dialog at the position the dialog reports, which
                        // was set through setAnInt just before the dialog was shown.
                        list.remove(position);
                        dialogList.remove(position);
                              notifyItemRemoved(position);
                    }
                });
            dialog.setOnData(new CalculatorAddressDialog.OnData() {
                @Override
                public void onData(String province, String city, String address, String num, String elevator) {
                    // Only province, city and address are kept in the new bean; num and elevator
                    // are received but not stored by this adapter.
                    list.set(holder.getLayoutPosition(),new CalculatorBean(province, city, address));
                    notifyItemChanged(holder.getLayoutPosition());
                }
            });
            }
        });
    }
    public class ViewHolder_CalculatorRvAdapter extends RecyclerView.ViewHolder {
        private final TextView textView;
        public ViewHolder_CalculatorRvAdapter(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.Edit_item_calculator);
        }
    }
    public List<CalculatorBean> getList() {
        return list;
    }
    public void addView(){
      // Caps the list at two rows. At two, a toast is shown and nothing is added.
      if (list.size()==2){
          ToastUtils.toastShow(context, "已到达最大数量", Toast.LENGTH_SHORT);
      }else {
          // The row and its dialog are added together so their indexes keep matching.
          list.add(new CalculatorBean("","",""));
          dialogList.add(new CalculatorAddressDialog(context));
          notifyDataSetChanged();
      }

    }
    @Override
    public int getItemCount() {
        return list.size();
    }
}
