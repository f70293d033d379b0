// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base),
// which no registry serves. Rows are, in order: header views, then the data items (or the empty
// view when the data is empty and one is set), then footer views. Click positions are data indexes.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0;
    private static final int EMPTY = 1;
    private static final int HEADER = 1000;
    private static final int FOOTER = 2000;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View emptyView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Every change here redraws the whole list, while the library's remove and addData notify only
     * the removed or inserted rows.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public int addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
        return headers.size() - 1;
    }

    public int addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
        return footers.size() - 1;
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int bodyCount() {
        return mData.isEmpty() && emptyView != null ? 1 : mData.size();
    }

    @Override
    public int getItemCount() {
        // Each header and footer view is a row of its own here, and they stay shown beside the
        // empty view; the library puts all headers in one row and all footers in one row, and by
        // default hides them while the empty view is shown.
        return headers.size() + bodyCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER + position;
        }
        position -= headers.size();
        if (position < bodyCount()) {
            return mData.isEmpty() ? EMPTY : ITEM;
        }
        return FOOTER + position - bodyCount();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == ITEM) {
            final K holder = createHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition() - headers.size();
                    if (onItemClickListener != null && position >= 0 && position < mData.size()) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
            return holder;
        }
        View view = viewType == EMPTY ? emptyView
                : viewType >= FOOTER ? footers.get(viewType - FOOTER) : headers.get(viewType - HEADER);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        @SuppressWarnings("unchecked")
        K holder = (K) new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == ITEM) {
            convert(holder, mData.get(position - headers.size()));
        }
    }

    /** Makes the subclass's holder type K, which may be a non-static inner class of the adapter. */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> holderClass = BaseViewHolder.class;
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseQuickAdapter.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (arg instanceof Class) {
                    holderClass = (Class<?>) arg;
                }
                break;
            }
        }
        try {
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> ctor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                ctor.setAccessible(true);
                return (K) ctor.newInstance(this, view);
            }
            Constructor<?> ctor = holderClass.getDeclaredConstructor(View.class);
            ctor.setAccessible(true);
            return (K) ctor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass, e);
        }
    }
}
